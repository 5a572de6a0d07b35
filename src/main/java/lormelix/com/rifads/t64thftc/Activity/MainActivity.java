/*
 * Runs the sign-in screen. A password of at least five characters is posted to the login endpoint,
 * and on success two background downloads fill the local DBHelper database before the dashboard
 * opens. The three AsyncTasks form a strict chain: each is started from the previous one's
 * onPostExecute on the UI thread. They share the outer jsonParser, dbHelper, progressDialog and
 * message fields. The progress dialog opened by SignIn stays up across the whole chain and is
 * dismissed only on a failure or when the last task finishes. A stored signed-in flag makes later
 * launches skip straight to DashboardActivity.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lormelix.com.rifads.t64thftc.Model.CMT;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.ConnectionDetector;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;
import lormelix.com.rifads.t64thftc.Utils.JSONParser;
import lormelix.com.rifads.t64thftc.Utils.SharedPreferences;
import lormelix.com.rifads.t64thftc.Utils.Url;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{
    EditText editTextPassword;
    /**
     * One dialog is reused by all three tasks; it is shown in SignIn.onPreExecute and dismissed by
     * whichever task ends the chain.
     */
    ProgressDialog progressDialog;
    /**
     * Read from the field at click time and sent by SignIn.doInBackground, so it must be set
     * before execute() is called.
     */
    String passwordString;
    SharedPreferences preferences;
    Button buttonLogin;

    //connection detector
    ConnectionDetector connectionDetector;
    //internet checking flag
    boolean isInternet = false;

    /**
     * Shared by all three tasks, which never overlap because each one is started only after the
     * previous one has finished.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * Holds the server message from the latest response; it is written on a background thread and
     * read in onPostExecute for the failure toast.
     */
    String message;

    DBHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = new SharedPreferences(this);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        dbHelper = new DBHelper(this);

        editTextPassword = findViewById(R.id.editTextPassword);

        buttonLogin = findViewById(R.id.bt_login);


        // Once GetParticipantData has stored the flag, later launches open the dashboard and
        // finish this activity without asking for the password again.
        if(preferences.isSystemIn()){
            startActivity(new Intent(MainActivity.this,DashboardActivity.class));
           finish();
        }


        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordString = editTextPassword.getText().toString();
                // Passwords shorter than five characters are rejected locally and no request is
                // sent: "abcd" (4) shows the field error, while "abcde" (5) goes on to the
                // connectivity check.
                if(passwordString.length()<5){
                    editTextPassword.setError("Invaild password length");
                }
                else {
                    //Checking device Internet connection
                    isInternet = connectionDetector.isConnectingToInternet();
                    if (isInternet) {
                        // Starts the chain SignIn → GetCMTData → GetParticipantData.
                        new SignIn().execute();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        createinternetalert();
                    }

                }
            }
        });

    }

    //view internet enable or disable
    private void createinternetalert() {
        // The dialog is not cancelable, so the user must pick one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your internet is disconnected, please enable it for using the app")
                .setCancelable(false)
                .setPositiveButton("Enable internet",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Opens the general system Settings screen; this activity is not
                                // finished, so the user can return and tap login again.
                                startActivityForResult(new Intent(
                                        Settings.ACTION_SETTINGS), 0);
                            }
                        });
        builder.setNegativeButton("Do nothing",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining closes the login screen entirely.
                        finish();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * First step of the chain: sends the password to the server and reads the result.
     */
    private class SignIn extends AsyncTask<String,String,String>{

        /**
         * Stays 0 unless the response parses, so a response without a readable "success" key takes
         * the failure branch.
         */
        int success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please wait ........");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair>nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("password",passwordString));
            JSONObject jsonObject = jsonParser.makeHttpRequest(Url.Login,"POST",nameValuePairs);
            try {
                // The server sends success as a string; only the parsed value 1 counts as a
                // successful login.
                success=Integer.parseInt(jsonObject.getString("success"));
                message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread, where clearAndUpdateAll is called on the local database
            // before the downloads begin; the dialog is left open for the next task.
            if (success==1){
                dbHelper.clearAndUpdateAll();
                new GetCMTData().execute();
            }
            else{
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Second step: downloads the CMT list and inserts each entry into the local database as soon
     * as it is parsed.
     */
    private class GetCMTData extends AsyncTask<String,String,String>{

        int success;
        int ins_cmt;

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            nameValuePairList.add(new BasicNameValuePair("fac","fac"));
            JSONObject jsonObject = jsonParser.makeHttpRequest(Url.GetCMT,"POST",nameValuePairList);
            try {
                // success and message are read before the results array, so if a later row fails
                // to parse, the rows already inserted remain and success keeps its parsed value.
                success=Integer.parseInt(jsonObject.getString("success"));
                message=jsonObject.getString("message");

                JSONArray jsonArray = jsonObject.getJSONArray("results");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);

                    CMT cmt = new CMT();

                    cmt.setId(c.getString("id"));
                    cmt.setName(c.getString("name"));
                    cmt.setEmail(c.getString("email"));
                    cmt.setPhone(c.getString("phone"));
                    cmt.setImage(c.getString("image"));
                    cmt.setDesignation(c.getString("designation"));
                    cmt.setCourse_responsibility(c.getString("course_responsibility"));

                    // Each row is inserted on the background thread, one call per row; the
                    // returned value is only logged under the tag "cmt".
                    ins_cmt=dbHelper.insertCMT(cmt);
                    Log.e("cmt", String.valueOf(ins_cmt));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a success of 1 moves on to the participant download; otherwise the chain ends
            // here and the server message is shown.
            if (success==1){
                new GetParticipantData().execute();
            }
            else {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Last step: downloads the participants, stores them, and on success marks the device as
     * signed in.
     */
    private class GetParticipantData extends AsyncTask<String,String,String>{
        int success,ins_part;


        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            nameValuePairList.add(new BasicNameValuePair("part","part"));
            JSONObject jsonObject = jsonParser.makeHttpRequest(Url.GetData,"POST",nameValuePairList);
            try {

                // optString is used for the log so that a missing message does not throw before
                // the required fields are read.
                Log.e("data", jsonObject.optString("message"));
                success = Integer.parseInt(jsonObject.getString("success"));
                message = jsonObject.getString("message");

                JSONArray jsonArray = jsonObject.getJSONArray("results");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);

                    // JSON keys map to differently named setters: shortName → short_name, roomNo →
                    // room_no, w_district/w_station → work district/station, h_district → home
                    // district.
                    Participants participants = new Participants();
                    participants.setRoll(c.getString("roll"));
                    participants.setSection(c.getString("section"));
                    participants.setName(c.getString("name"));
                    participants.setShort_name(c.getString("shortName"));
                    participants.setCadre(c.getString("cadre"));
                    participants.setDesignation(c.getString("designation"));
                    participants.setMobile(c.getString("mobile"));
                    participants.setEmail(c.getString("email"));
                    participants.setRoom_no(c.getString("roomNo"));
                    participants.setBatch(c.getString("batch"));
                    participants.setWork_district(c.getString("w_district"));
                    participants.setWork_station(c.getString("w_station"));
                    participants.setHome_district(c.getString("h_district"));
                    participants.setBlood(c.getString("blood"));


                    ins_part = dbHelper.insert(participants);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed on both outcomes because this task always ends the chain.
            progressDialog.dismiss();
            if (success==1){
                // The flag is set here, only after both downloads succeeded, and it is what lets
                // onCreate skip this screen next time.
                preferences.setIsSystemIn(true);
                startActivity(new Intent(MainActivity.this,DashboardActivity.class));
                finish();
            }
            else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

        }
    }

}
