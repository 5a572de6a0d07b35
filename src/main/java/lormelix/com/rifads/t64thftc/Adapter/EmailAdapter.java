/*
 * Supplies checkable rows of participants for picking email recipients. The constructor takes
 * parallel lists indexed by row position and resets the static flag list to one false per entry.
 * Each checkbox writes its state into flag at its position, so code holding the lists can read
 * flag to learn which rows were ticked.
 */
package lormelix.com.rifads.t64thftc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import lormelix.com.rifads.t64thftc.R;

public class EmailAdapter extends BaseAdapter {
    ArrayList<String> email;
    ArrayList<String> userId;
    ArrayList<String> userRoll;
    ArrayList<String> userName;
    ArrayList<String> userDesignation;
    ArrayList<String> userImage;
    /**
     * Static, so there is one list per class: building a new adapter replaces it for every reader,
     * and index i matches index i of the parallel lists.
     */
    public static ArrayList<Boolean> flag;
    public Context context;
    String userNameString;
    String userRollString;
    String userDesignationString;
    String userImageString;
    String userIdString;

    public EmailAdapter(Context context, ArrayList<String> userId, ArrayList<String> email, ArrayList<String> userName,
                        ArrayList<String> userDesignation, ArrayList<String> userImage, ArrayList<String> userRoll) {
        this.context = context;
        this.userId = userId;
        this.userDesignation = userDesignation;
        this.userImage = userImage;
        this.userName = userName;
        this.userRoll = userRoll;
        this.email=email;
        // Starts every row unchecked; for three ids the list becomes false, false, false.
        flag = new ArrayList<Boolean>();
        for(int i=0;i<userId.size();i++){
            flag.add(i,false);
        }
    }

    @Override
    public int getCount() {
        // The row count comes from userId, while getView reads userName, userDesignation and
        // userRoll at the same position, so those lists must be at least as long.
        return userId.size();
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

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.email_adapter, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.TextViewPName);
        TextView textViewRoll = convertView.findViewById(R.id.TextViewPRoll);
        TextView textViewDesignation = convertView.findViewById(R.id.TextViewPDesignation);
        CircleImageView imageViewParticipant = convertView.findViewById(R.id.imageViewParticipantsadapter);
        CheckBox checkBox = convertView.findViewById(R.id.checkboxEmail);

        userNameString = userName.get(position);
        userDesignationString = userDesignation.get(position);
        // This field is filled from the roll list, not from userImage, and serves as both the
        // photo key and the shown roll.
        userImageString= userRoll.get(position);

        Context c = imageViewParticipant.getContext();
        // Roll "7" becomes the drawable name "p7"; getIdentifier returns 0 if no such drawable
        // exists.
        int id = c.getResources().getIdentifier("p" + userImageString, "drawable", c.getPackageName());
        imageViewParticipant.setImageResource(id);
        textViewName.setText(""+userNameString);
        textViewDesignation.setText(""+userDesignationString);
        textViewRoll.setText(""+userImageString);
        // The listener is replaced before setChecked runs: on a recycled view moving from row 2 to
        // row 9, the old listener would otherwise write row 9's state into flag at index 2.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flag.set(position, isChecked);
            }
        });
        // Restores the stored state, since a recycled checkbox still shows whatever its previous
        // row had.
        checkBox.setChecked(flag.get(position));
        return convertView;
    }

}
