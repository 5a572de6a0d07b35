/*
 * Supplies checkable participant rows for choosing message recipients, in the same way as the
 * email picker but with a mobile list and its own layout. The constructor stores parallel lists
 * indexed by position and resets the static flag list to false for each entry. Each checkbox
 * records its state at its own index in flag, which other code can read after the user has ticked
 * rows.
 */
package lormelix.com.rifads.t64thftc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lormelix.com.rifads.t64thftc.R;

public class MessageAdapter extends BaseAdapter {
    ArrayList<String> mobile;
    ArrayList<String> userId;
    ArrayList<String> userRoll;
    ArrayList<String> userName;
    ArrayList<String> userDesignation;
    ArrayList<String> userImage;
    /**
     * One static list for the whole class, so the most recently built adapter decides its
     * contents; its indexes match the parallel lists.
     */
    public static ArrayList<Boolean> flag;
    public Context context;
    String userNameString;
    String userRollString;
    String userDesignationString;
    String userImageString;
    String userIdString;

    public MessageAdapter(Context context, ArrayList<String> userId, ArrayList<String> mobile, ArrayList<String> userName,
                          ArrayList<String> userDesignation, ArrayList<String> userImage, ArrayList<String> userRoll) {
        this.context = context;
        this.userId = userId;
        this.userDesignation = userDesignation;
        this.userImage = userImage;
        this.userName = userName;
        this.userRoll = userRoll;
        this.mobile=mobile;
        // A fresh list sized to userId, so a new adapter always starts with nothing selected.
        flag = new ArrayList<Boolean>();
        for(int i=0;i<userId.size();i++){
            flag.add(i,false);
        }
    }

    @Override
    public int getCount() {
        // getView reads userName, userDesignation and userRoll by the same position, so each must
        // hold at least userId.size() entries.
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

        // Inflates only when there is no recycled view; the rest of the method rewrites every
        // field of the row.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.message_adapter, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.TextViewPName);
        TextView textViewRoll = convertView.findViewById(R.id.TextViewPRoll);
        TextView textViewDesignation = convertView.findViewById(R.id.TextViewPDesignation);
        ImageView imageViewParticipant = convertView.findViewById(R.id.imageViewParticipantsadapter);
        CheckBox checkBox = convertView.findViewById(R.id.checkboxMessage);

        userNameString = userName.get(position);
        userDesignationString = userDesignation.get(position);
        // The roll list feeds both the photo lookup and the roll text.
        userImageString= userRoll.get(position);

        Context c = imageViewParticipant.getContext();
        // The photo resource name is "p" followed by the roll, e.g. "p15" for roll "15".
        int id = c.getResources().getIdentifier("p" + userImageString, "drawable", c.getPackageName());
        imageViewParticipant.setImageResource(id);
        textViewName.setText(""+userNameString);
        textViewDesignation.setText(""+userDesignationString);
        textViewRoll.setText(""+userImageString);
        // The listener is set first so that the setChecked call below updates this row's slot, not
        // the slot of the row the recycled view showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flag.set(position, isChecked);
            }
        });
        // Puts back the remembered state for this position on reused checkboxes.
        checkBox.setChecked(flag.get(position));
        return convertView;
    }

}
