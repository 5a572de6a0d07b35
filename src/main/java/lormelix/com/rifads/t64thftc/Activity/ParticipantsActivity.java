/*
 * Shows the locally stored participants in a list and narrows it with five spinners: cadre,
 * section, work district, batch and blood group. onCreate fills four spinners from DBHelper
 * queries and the section spinner from a fixed array. It then shows every participant via
 * getPartData and asks for the CALL_PHONE permission if it is missing. Every spinner selection
 * calls getSpinData, which reads all five current choices, turns placeholder labels into empty
 * strings and passes them through getData to db.getParticipantsData. getData then switches between
 * the list and the no-data label depending on whether any row matched.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lormelix.com.rifads.t64thftc.Adapter.ParticipantsAdapter;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

public class ParticipantsActivity extends AppCompatActivity {
    DBHelper db;

    /**
     * Reused as the filter object for every query; getData overwrites all five filter fields each
     * time, so no value from an earlier selection is carried over.
     */
    Participants data = new Participants();

    ArrayAdapter<String> arrayAdapter;
    ArrayList<String> userId;
    ArrayList<String> userName;
    ArrayList<String> userRoll;
    ArrayList<String> userImage;
    ArrayList<String> userDesignation;
    ArrayList<String> participantArrayList;

    Spinner spinnerCadre,spinnerSection,spinnerStation,spinnerBatch,spinnerBlood;
    ArrayAdapter<String> cadreArrayAdapter,sectionsArrayAdapter,stationArrayAdapter,batchArrayAdapter,bloodArrayAdapter;

    ListView listViewParticipants;

    Button buttonSearch;
    TextView no_data;

    ImageView back;

    String[] blood;
    String[] station;
    String[] cadre;
    String[] section;
    String[] batch;

    ArrayAdapter<String>listAdapter;

    String sectionString,cadreString,stationString,bloodString,batchString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participants);
        db = new DBHelper(this);

        // Spinner contents come from the local database, so they reflect whatever was stored there
        // when these queries run.
        List<String> cadreList = db.getAllCadre();
        List<String> workdisList = db.getAllWorkDistrict();
        List<String> batchList = db.getBatch();
        List<String> bloodList = db.getBloodGroup();

        spinnerCadre = findViewById(R.id.spinnerCadre);
        spinnerBatch = findViewById(R.id.spinnerBatch);
        spinnerBlood = findViewById(R.id.spinnerBlood);
        spinnerSection = findViewById(R.id.spinnerSection);
        spinnerStation = findViewById(R.id.spinnerWorkStation);
        listViewParticipants = findViewById(R.id.listViewParticipants);
        no_data = findViewById(R.id.no_data);
        // Hidden at start; only getData shows it, and only when a filter matches no rows.
        no_data.setVisibility(View.GONE);
        back = findViewById(R.id.btnPrev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the custom transition and closes the screen; onBackPressed uses the same
                // animation pair.
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
                finish();
            }
        });

        userId = new ArrayList<>();
        userDesignation = new ArrayList<>();
        userName = new ArrayList<>();
        userRoll = new ArrayList<>();
        userImage = new ArrayList<>();
        participantArrayList = new ArrayList<>();

        // "Section" is the placeholder entry that getSpinData maps to an empty filter; "A" and "B"
        // are the real choices.
        section = new String[]{
                "Section", "A", "B"
        };

        cadreArrayAdapter  = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,cadreList);
        cadreArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCadre.setAdapter(cadreArrayAdapter);

        sectionsArrayAdapter  = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,section);
        sectionsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSection.setAdapter(sectionsArrayAdapter);

        stationArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,workdisList);
        stationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStation.setAdapter(stationArrayAdapter);

        bloodArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,bloodList);
        bloodArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBlood.setAdapter(bloodArrayAdapter);

        batchArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,batchList);
        batchArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBatch.setAdapter(batchArrayAdapter);

        // Fills the list with every participant before any filter is applied.
        getPartData();

        //This lines of code is for requesting Dialer call permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED)
        {
            Log.d("PLAYGROUND", "Permission is not granted, requesting");
            // Asks for CALL_PHONE with request code 123; the screen does not wait for the answer,
            // and the list is already loaded either way.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    123);
        }
        else
        {
            Log.d("PLAYGROUND", "Permission is granted");
        }



        // All five spinners share the same handler: any change re-runs the full filter with the
        // current value of every spinner, not just the one that changed. A Spinner also reports
        // its first selection once it is laid out, so this runs shortly after onCreate and
        // replaces the unfiltered list with the filtered one.
        spinnerCadre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getSpinData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerBlood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getSpinData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spinnerBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getSpinData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getSpinData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getSpinData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    //Get spinner data values
    public void getSpinData(){
        // toString gives the shown label of the selected item, which is compared against the
        // placeholder texts below.
        cadreString = spinnerCadre.getSelectedItem().toString();
        sectionString = spinnerSection.getSelectedItem().toString();
        stationString = spinnerStation.getSelectedItem().toString();
        batchString = spinnerBatch.getSelectedItem().toString();
        bloodString = spinnerBlood.getSelectedItem().toString();

        // Each placeholder label becomes "" so that getParticipantsData gets no value for that
        // field. For example, Section "A" with every other spinner on its placeholder sends
        // section "A" and four empty strings.
        if(cadreString.equals("Select Cadre"))
            cadreString = "";
        if (sectionString.equals("Section"))
            sectionString = "";
        if (stationString.equals("Select Work District"))
            stationString="";

        if (bloodString.equals("Select Blood Group"))
            bloodString = "";

        if (batchString.equals("Select Batch"))
            batchString = "";

        getData();

    }

    //This function is preparing user data for view
    public void getPartData(){
        userId = new ArrayList<>();
        userName = new ArrayList<>();
        userRoll = new ArrayList<>();
        userDesignation = new ArrayList<>();
        userImage = new ArrayList<>();
        ArrayList<String> mobiles = new ArrayList<>();

        // Unfiltered query; if it returns nothing, the ListView keeps no adapter and no_data stays
        // hidden.
        ArrayList<Participants> datas = db.getPartData();

        if(datas.size()>0) {
            for (int i=0; i<datas.size(); i++) {
                userId.add(datas.get(i).getId());
                userName.add(datas.get(i).getName());
                userRoll.add(datas.get(i).getRoll());
                userDesignation.add(datas.get(i).getDesignation());
                userImage.add(datas.get(i).getRoll());
                mobiles.add(datas.get(i).getMobile());
            }

            // The adapter receives the full list of Participants objects.
            ParticipantsAdapter adapter = new ParticipantsAdapter(this,datas);
            listViewParticipants.setAdapter(adapter);
        }
    }

    //Shows the participants matching the selected spinner values
    public void getData(){

        data.setCadre(cadreString);
        data.setSection(sectionString);
        data.setWork_district(stationString);
        data.setBlood(bloodString);
        data.setBatch(batchString);


        userId = new ArrayList<>();
        userName = new ArrayList<>();
        userRoll = new ArrayList<>();
        userDesignation = new ArrayList<>();
        userImage = new ArrayList<>();
        ArrayList<String> mobiles = new ArrayList<>();

        // Filtered query driven by the five values just copied into data.
        ArrayList<Participants> datas = db.getParticipantsData(data);

        // A new adapter is built for every query instead of changing the data of the old one.
        if(datas.size()>0) {
            for (int i=0; i<datas.size(); i++) {
                userId.add(datas.get(i).getId());
                userName.add(datas.get(i).getName());
                userRoll.add(datas.get(i).getRoll());
                userDesignation.add(datas.get(i).getDesignation());
                userImage.add(datas.get(i).getRoll());
                mobiles.add(datas.get(i).getMobile());
            }

            ParticipantsAdapter adapter = new ParticipantsAdapter(this,datas);
            // Both views have their visibility set in each branch because an earlier query may
            // have left the list hidden and the label showing.
            listViewParticipants.setVisibility(View.VISIBLE);
            listViewParticipants.setAdapter(adapter);
            no_data.setVisibility(View.GONE);

        }

        else {
            // When nothing matches, the list is hidden and the no-data label is shown until a
            // later selection finds rows.
            listViewParticipants.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // Plays the same exit animation as the back arrow before closing.
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        finish();
        super.onBackPressed();
    }
}
