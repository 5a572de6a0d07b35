/*
 * Loads one CMT member by the id extra of the starting intent and fills the detail text views and
 * photo from that one record. The Call label is wired to CallMember and the back button to finish.
 * The record is fetched once and held in a final local, so the call listener dials the same phone
 * number that is shown on screen.
 */
package lormelix.com.rifads.t64thftc.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lormelix.com.rifads.t64thftc.Model.CMT;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.CallMember;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

/**
 * Shows one CMT member's stored record, looked up by the "id" extra that CMTAdapter puts.
 */
public class CMTDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmt_details);

        // The id comes from the intent that CMTAdapter starts, and every line below reads this
        // single record.
        final CMT cmt = new DBHelper(this).getCMTDetailsData(getIntent().getStringExtra("id"));

        ((TextView) findViewById(R.id.textViewCName)).setText(cmt.getName());
        ((TextView) findViewById(R.id.textViewCDesignation)).setText(cmt.getDesignation());
        ((TextView) findViewById(R.id.textViewCEmail)).setText(cmt.getEmail());
        ((TextView) findViewById(R.id.textViewCPhone)).setText(cmt.getPhone());
        ((TextView) findViewById(R.id.textViewCResponsibility)).setText(cmt.getCourse_responsibility());

        // Same image choice as CMTAdapter: the image name, or cmt_new when it is empty.
        ImageView imageView = findViewById(R.id.imageViewCMTDetails);
        if (cmt.getImage().equals("")) {
            imageView.setImageResource(R.drawable.cmt_new);
        } else {
            // getIdentifier maps the stored name to a drawable id in this app's package and
            // returns 0 when no drawable has that name.
            imageView.setImageResource(getResources().getIdentifier(cmt.getImage(), "drawable", getPackageName()));
        }

        findViewById(R.id.textViewCCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CallMember dials at once when CALL_PHONE is already granted; otherwise it asks
                // for the permission, and this tap places no call.
                new CallMember(CMTDetailsActivity.this, cmt.getPhone()).call();
            }
        });
        findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
                // Same close as the list screen: the animation pair is set, then the activity
                // finishes and the list screen shows again.
                finish();
            }
        });
    }
}
