/*
 * Home screen that links four buttons to the participant, CMT, email and SMS screens. Each tap
 * starts its target on top, so the dashboard stays in the back stack and comes back when that
 * screen finishes.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lormelix.com.rifads.t64thftc.R;

public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Each call pairs one button id with the screen it opens; adding a screen means one more
        // line here.
        open(R.id.buttonParticipants, ParticipantsActivity.class);
        open(R.id.buttonCMT, CMTActivity.class);
        open(R.id.buttonEmail, EmailActivity.class);
        open(R.id.buttonMessage, MessageActivity.class);
    }

    //A tap on the button opens the screen
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen class is captured per call of open, so each listener starts only its
                // own screen.
                startActivity(new Intent(DashboardActivity.this, screen));
            }
        });
    }
}
