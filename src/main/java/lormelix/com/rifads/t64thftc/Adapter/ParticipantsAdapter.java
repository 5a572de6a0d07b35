/*
 * Supplies participant list rows with a photo, a name, a designation and a roll number. Tapping a
 * row starts ParticipantsDetailsActivity with the participant's roll, which that activity reads to
 * load the full record. Tapping the call icon dials the participant's mobile through CallMember.
 * Rows are rebuilt from the participant at each position on every getView call.
 */
package lormelix.com.rifads.t64thftc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import lormelix.com.rifads.t64thftc.Activity.ParticipantsDetailsActivity;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.CallMember;

public class ParticipantsAdapter extends BaseAdapter {
    /**
     * The empty list assigned here is replaced by the constructor's argument, whose reference the
     * adapter keeps.
     */
    ArrayList<Participants> participantsArrayList = new ArrayList<Participants>();
    ArrayList<String> mobiles;
    ArrayList<String> userId;
    ArrayList<String> userRoll;
    ArrayList<String> userName;
    ArrayList<String> userDesignation;
    ArrayList<String> userImage;
    public Context context;
    String userNameString;
    String userRollString;
    String userDesignationString;
    String userImageString;
    String userIdString;

    public ParticipantsAdapter(Context context, ArrayList<Participants> participantsArrayList) {
        this.context = context;

        this.participantsArrayList = participantsArrayList;
    }

    @Override
    public int getCount() {
        // One row per participant in the list handed to the constructor.
        return participantsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled views skip inflation, so the row's text, image and both listeners are reset
        // below every time.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.participants_adapter, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.TextViewPName);
        TextView textViewRoll = convertView.findViewById(R.id.TextViewPRoll);
        TextView textViewDesignation = convertView.findViewById(R.id.TextViewPDesignation);
        CircleImageView imageViewParticipant = convertView.findViewById(R.id.cimageViewParticipantsadapter);
                      ImageView imageViewCall =convertView.findViewById(R.id.imageViewParticipantsCall);

        // Final so both click listeners capture the participant for this position rather than
        // reading a shared field later.
        final Participants participants = participantsArrayList.get(position);

        final Context c = imageViewParticipant.getContext();
        // Photos follow the naming rule "p" plus roll, which ParticipantsDetailsActivity uses as
        // well, so both screens show the same drawable; getIdentifier gives 0 when none exists.
        int id = c.getResources().getIdentifier("p" + participants.getRoll(), "drawable", c.getPackageName());
        imageViewParticipant.setImageResource(id);
        textViewName.setText(participants.getName());
        textViewDesignation.setText(""+participants.getDesignation());
        textViewRoll.setText(""+participants.getRoll());
        // Listeners are attached on every call so a reused row opens and calls the participant it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(c, ParticipantsDetailsActivity.class);
                // The key "roll" must match the key ParticipantsDetailsActivity reads from its
                // extras.
                in.putExtra("roll", participants.getRoll());
                c.startActivity(in);
            }
        });

                      imageViewCall.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // Dialing is delegated to CallMember with the participant's mobile
                              // number.
                              CallMember call = new CallMember(c,participants.getMobile());
                              call.call();
                          }
                      });

        return convertView;
    }

}
