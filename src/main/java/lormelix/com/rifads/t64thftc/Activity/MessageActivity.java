/*
 * Shows every participant from DBHelper.getMessageData in a checkable MessageAdapter list. On Send
 * it opens one SMS compose screen addressed to every checked number. The mobile field is filled in
 * row order and read by position against MessageAdapter's static flag list, so the two must stay
 * index-aligned.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import lormelix.com.rifads.t64thftc.Adapter.MessageAdapter;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

/**
 * Checkable participant list; Send opens one SMS to the checked numbers.
 */
public class MessageActivity extends AppCompatActivity {
    /**
     * Row-ordered phone numbers, kept as a field because the Send listener reads them after
     * onCreate has returned.
     */
    ArrayList<String> mobile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ArrayList<String> userId = new ArrayList<>();
        ArrayList<String> userName = new ArrayList<>();
        ArrayList<String> userDesignation = new ArrayList<>();
        ArrayList<String> userRoll = new ArrayList<>();
        // One entry per participant goes into each list, keeping them aligned with the adapter's
        // row positions.
        for (Participants participant : new DBHelper(this).getMessageData()) {
            userId.add(participant.getId());
            mobile.add(participant.getMobile());
            userName.add(participant.getName());
            userDesignation.add(participant.getDesignation());
            userRoll.add(participant.getRoll());
        }
        // userRoll stands in for userImage too: the adapter keys the photo by roll.
        ListView listViewMessage = findViewById(R.id.listViewMessage);
        listViewMessage.setAdapter(new MessageAdapter(this, userId, mobile, userName, userDesignation, userRoll, userRoll));

        findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> to = new ArrayList<>();
                for (int i = 0; i < mobile.size(); i++) {
                    // Only checked positions contribute; checking rows 1 and 5 yields those two
                    // numbers in list order.
                    if (MessageAdapter.flag.get(i))
                        to.add(mobile.get(i));
                }
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                // All numbers are joined with semicolons into the single address extra, so two
                // checked rows give "first;second", and none checked gives an empty string.
                smsIntent.putExtra("address", TextUtils.join(";", to));
                try {
                    // No chooser is used here: the intent goes straight to the app that handles
                    // this SMS type, and a missing handler is ignored.
                    startActivity(smsIntent);
                }
                catch (ActivityNotFoundException ex) {}
            }
        });
    }
}
