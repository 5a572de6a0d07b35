/*
 * Supplies list rows for a list of CMT members, each row showing a photo, a name and a
 * designation. Tapping the row opens CMTDetailsActivity for that member's id, and tapping the call
 * icon dials the member's phone through CallMember. getCount is driven by the list passed to the
 * constructor.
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

import lormelix.com.rifads.t64thftc.Activity.CMTDetailsActivity;
import lormelix.com.rifads.t64thftc.Model.CMT;
import lormelix.com.rifads.t64thftc.R;
import lormelix.com.rifads.t64thftc.Utils.CallMember;

public class CMTAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference, and getView indexes into it by row position.
     */
    ArrayList<CMT> cmtArrayList;

    String userNameString;
    String userDesignationString;
    String userImageString;
    String userIdString;
    String userMobileString;
    private Context context;


    public CMTAdapter(Context context, ArrayList<CMT> cmtArrayList) {
        this.context = context;

        this.cmtArrayList = cmtArrayList;
    }

    @Override
    public int getCount() {
        return cmtArrayList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused as is; only a new row is inflated, so everything below
        // must overwrite all of the row's content and listeners.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.cmt_adapter, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.TextViewName);
        TextView textViewDesignation = convertView.findViewById(R.id.TextViewDesignation);
        CircleImageView imageViewFaculty = convertView.findViewById(R.id.imageViewFacultyadapter);
        final ImageView imageViewCall = convertView.findViewById(R.id.imageViewFacultyCall);

        final CMT cmt = cmtArrayList.get(position);
        // These fields are overwritten on every getView call and only hold the current row's
        // values.
        userNameString = cmt.getName();
        userDesignationString = cmt.getDesignation();
        userImageString= cmt.getImage();
        userMobileString = cmt.getPhone();


        final Context c = imageViewFaculty.getContext();
        // An empty image name falls back to the cmt_new drawable instead of a lookup.
        if(userImageString.equals("")){
            imageViewFaculty.setImageResource(R.drawable.cmt_new);
        }else {
            // Otherwise the image string is used as a drawable name, and getIdentifier returns 0
            // when nothing matches.
            int id = c.getResources().getIdentifier(userImageString, "drawable", c.getPackageName());
            imageViewFaculty.setImageResource(id);
        }


        textViewName.setText(""+userNameString);
        textViewDesignation.setText(""+userDesignationString);




        // Listeners are set again on every call so that a recycled view points at the current
        // member rather than the one it last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent in = new Intent(c, CMTDetailsActivity.class);
                // The member id is passed under the key "id" for the details screen.
                in.putExtra("id", cmt.getId());
                c.startActivity(in);

            }
        });

        imageViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallMember call = new CallMember(c,cmt.getPhone());
                call.call();
            }
        });
        return convertView;
    }

}
