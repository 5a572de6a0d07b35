/*
 * Shows one participant's full profile and lets the user call, email or text that person. onCreate
 * reads a roll value from the launching intent, loads the participant from DBHelper and picks a
 * photo drawable named after the roll. It then fills the text views, asks for the phone-call
 * permission if it is not held yet, and attaches click listeners. Each listener uses the loaded
 * participant record, so that lookup must finish before any listener can run.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.CallMember;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

public class ParticipantsDetailsActivity extends AppCompatActivity{

    Participants data = new Participants();
    TextView textViewName;
    TextView textViewEmail;
    TextView textViewMobile;
    TextView textViewDesignation;
    TextView textViewCall;
    ImageView imageView;
    DBHelper db;
    TextView textViewSms;
    String roll;
    String NameString;
    String EmailString;
    String MobileString;
    String callString;
    String smsString;
    String mailString;
    String DesignationString;
    String bloodString;
    String batchString;
    String workStationString;
    String workDistrictString;
    String HomeDistrictString;
    TextView textViewMail;
    TextView textViewWorkStation,textViewHomeDistrict,textViewWorkDistrict,textViewBatch;
    TextView textViewBlood,textViewCadre,textViewSection;
    TextView textViewBirth;

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participants_details);
        // The helper has to exist before the details lookup below, which goes through it.
        db = new DBHelper(this);

        textViewName = findViewById(R.id.textViewFName);
        textViewEmail = findViewById(R.id.textViewFEmail);
        textViewMobile = findViewById(R.id.textViewFMobile);
        textViewDesignation = findViewById(R.id.textViewFDesignation);
        textViewCall = findViewById(R.id.textViewFCall);
        textViewSms = findViewById(R.id.textViewFSms);
        textViewMail=findViewById(R.id.textViewFmail);


        textViewHomeDistrict=findViewById(R.id.textViewPHomeDistricts);
        textViewWorkDistrict=findViewById(R.id.textViewPWorkDistricts);
        textViewWorkStation=findViewById(R.id.textViewPWorkStation);
        textViewBatch=findViewById(R.id.textViewPBatch);
        textViewBlood=findViewById(R.id.textViewPBloodGroup);
        textViewCadre=findViewById(R.id.textViewPCadre);
        textViewSection=findViewById(R.id.textViewPSection);

        imageView =findViewById(R.id.imageViewParticipantsDeatilsImage);

        // ParticipantsAdapter puts this "roll" extra when a row is tapped; getExtras() must not be
        // null here, so the activity expects to be started with that extra.
        roll = getIntent().getExtras().getString("roll");

        data.setRoll(roll);
        // Declared final so the call, mail and SMS listeners can capture it; every setText below
        // calls its getters directly, so the lookup is expected to return a record for this roll.
        final Participants participant = db.getParticipantsDetailsData(roll);
        final Context c = imageView.getContext();
        // Photos are looked up by resource name: roll "12" gives the drawable name "p12";
        // getIdentifier returns 0 when no drawable has that name.
        int id = c.getResources().getIdentifier("p" + roll, "drawable", c.getPackageName());
        imageView.setImageResource(id);



        // Combines the full and short name, so a name "X" with short name "Y" shows as "X (Y)".
        textViewName.setText(participant.getName()+" (" + participant.getShort_name() + ")");
        textViewMobile.setText(participant.getMobile());
        textViewEmail.setText(participant.getEmail());
        textViewDesignation.setText(participant.getDesignation());

        textViewBlood.setText(participant.getBlood());
        textViewBatch.setText(participant.getBatch());
        textViewWorkStation.setText(participant.getWork_station());
        textViewWorkDistrict.setText(participant.getWork_district());
        textViewHomeDistrict.setText(participant.getHome_district());
        textViewCadre.setText(participant.getCadre());
        textViewSection.setText(participant.getSection());

        // The check runs once at creation, and the request is made without waiting for the user's
        // answer; the call listener is attached either way.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("PLAYGROUND", "Permission is not granted, requesting");
            // 123 is the request code that comes back with the user's answer to this permission
            // request.
            ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        123);
            } else {
                // Permission has already been granted
                Log.d("PLAYGROUND", "Permission is granted");
            }

        back = findViewById(R.id.btnPrev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the enter/leave animations for the screen change as this activity closes.
                overridePendingTransition(R.anim.animation_enter,
                        R.anim.animation_leave);
                finish();
            }
        });
        textViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a CallMember with the participant's mobile number and hands the dialing
                // to its call().
                CallMember callToMembers = new CallMember(c, participant.getMobile());
                callToMembers.call();
            }
        });
        textViewMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Send email", "");
                String[] TO = { participant.getEmail() };
                String[] CC = { "" };
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                // Intent.setType clears the data set on the line before, so apps are matched by
                // the text/plain type and the recipient reaches them only through EXTRA_EMAIL.
                emailIntent.setType("text/plain");


                // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // If no app can handle the chooser intent, the exception is caught and the tap
                // simply does nothing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    Log.i("Finished sending Email", "");
                }
                catch (ActivityNotFoundException ex) {}
            }
        });


        textViewSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Send SMS", "");
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("smsto:"));
                // As with the mail intent, setType drops the smsto: data, so the number reaches
                // the messaging app only through the "address" extra on the next line.
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", participant.getMobile());
                try {
                    startActivity(smsIntent);
                    Log.i("Finished sending SMS...", "");
                }
                catch (ActivityNotFoundException ex) {}
            }
        });
    }
}
