/*
 * Lists every course management team member stored by DBHelper. The whole list is read once in
 * onCreate and handed to CMTAdapter, and the back button only closes the screen.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import lormelix.com.rifads.t64thftc.Adapter.CMTAdapter;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

/**
 * The stored course management team, one CMTAdapter row per member.
 */
public class CMTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmt);

        ListView listViewCMT = findViewById(R.id.listViewCMT);
        // The data is read only when the screen is created, so rows stored later appear only after
        // the screen is opened again.
        listViewCMT.setAdapter(new CMTAdapter(this, new DBHelper(this).getCMTData()));

        findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transition animation is set just before finish so that closing uses these
                // enter and leave animations.
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
                finish();
            }
        });
    }
}
