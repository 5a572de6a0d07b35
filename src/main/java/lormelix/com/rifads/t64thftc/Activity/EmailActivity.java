/*
 * Shows every participant from DBHelper.getMailData in a checkable EmailAdapter list. On Send it
 * builds one ACTION_SEND mail addressed to the checked rows. The email field holds the addresses
 * in row order, and EmailAdapter's static flag list holds each row's checked state by position.
 * Index i in both lists must therefore mean the same participant.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import lormelix.com.rifads.t64thftc.Adapter.EmailAdapter;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

/**
 * Checkable participant list; Send mails the checked addresses together.
 */
public class EmailActivity extends AppCompatActivity {
    /**
     * Row-ordered addresses, kept as a field because the Send listener reads them long after
     * onCreate returns.
     */
    ArrayList<String> email = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);

        ArrayList<String> userId = new ArrayList<>();
        ArrayList<String> userName = new ArrayList<>();
        ArrayList<String> userDesignation = new ArrayList<>();
        ArrayList<String> userRoll = new ArrayList<>();
        // Each participant adds exactly one entry to every list, so all five lists stay aligned by
        // position with the rows.
        for (Participants participant : new DBHelper(this).getMailData()) {
            userId.add(participant.getId());
            email.add(participant.getEmail());
            userName.add(participant.getName());
            userDesignation.add(participant.getDesignation());
            userRoll.add(participant.getRoll());
        }
        // userRoll stands in for userImage too: the adapter keys the photo by roll.
        ListView listViewEmail = findViewById(R.id.listViewEmail);
        listViewEmail.setAdapter(new EmailAdapter(this, userId, email, userName, userDesignation, userRoll, userRoll));

        findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> to = new ArrayList<>();
                for (int i = 0; i < email.size(); i++) {
                    // flag is read at the same index as email; with rows 0 and 4 checked, to holds
                    // those two addresses in list order.
                    if (EmailAdapter.flag.get(i))
                        to.add(email.get(i));
                }
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                // EXTRA_EMAIL takes a String array; with nothing checked the array is empty and
                // the mail opens without recipients.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to.toArray(new String[0]));
                try {
                    // The chooser lets the user pick a mail app; if no app can take the intent,
                    // the exception is swallowed and the tap has no effect.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
                catch (ActivityNotFoundException ex) {}
            }
        });
    }
}
