/*
 * ListView adapter for user rows that show a photo, name, login id, rank and department from
 * UserMvo. It works on its own copy of the user list, which setUsers replaces, and getView reuses
 * convertView with an AddressViewHolder kept in the view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

public class UserAdapter extends BaseAdapter {

    private final Context context;
    private List<UserMvo> users;

    /**
     * Copies the caller's list into a new ArrayList, so later adds or removes on the caller's list
     * do not reach this adapter.
     */
    public UserAdapter(Context context, List<UserMvo> users) {
        this.context = context;
        this.users = new ArrayList<>();
        this.users.addAll(users);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * Ids are plain positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        // A row is inflated and its child views are looked up only when there is no convertView to
        // reuse; the holder is stored as the view's tag and read back on reuse.
        if(convertView == null) {
            viewHolder = new AddressViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myprofile_address, null);
            viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.myprofile_address_imageview_user_Image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.myprofile_address_textview_user_name);
            viewHolder.emailText = (TextView) convertView.findViewById(R.id.myprofile_address_textview_user_email);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.myprofile_address_textview_user_jikgup);
            viewHolder.departmentText = (TextView) convertView.findViewById(R.id.myprofile_address_textview_user_buseo);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }

        UserMvo user = users.get(position);
        // A blank photo uuid sets the default drawable directly instead of calling the loader.
        if(!TextFormatter.isBlank(user.getUserPhotoUuid())) {
            ImageLoader.loadImageWithPlaceholder(user.getUserPhotoUuid(), viewHolder.photoImage, R.drawable.profile_default);
        }
        else {
            viewHolder.photoImage.setImageResource(R.drawable.profile_default);
        }

        // Blank fields are cleared, so a recycled convertView does not keep the
        // previous user's text in those rows.
        if(!TextFormatter.isBlank(user.getUserNm())) {
            viewHolder.nameText.setText(user.getUserNm());
        }
        else {
            viewHolder.nameText.setText("");
        }

        if(!TextFormatter.isBlank(user.getLgnId())) {
            viewHolder.emailText.setText(user.getLgnId());
        }
        else {
            viewHolder.emailText.setText("");
        }

        if(!TextFormatter.isBlank(user.getJbgpNm())) {
            viewHolder.rankText.setText(user.getJbgpNm());
        }
        else {
            viewHolder.rankText.setText("");
        }

        if(!TextFormatter.isBlank((user.getBlngNm()))) {
            viewHolder.departmentText.setText(user.getBlngNm());
        }
        else {
            viewHolder.departmentText.setText("");
        }

        return convertView;
    }

    /**
     * Swaps in a fresh copy of the list but does not call notifyDataSetChanged, so the caller must
     * do that for the ListView to redraw.
     */
    public void setUsers(List<UserMvo> users) {
        this.users = new ArrayList<UserMvo>();
        this.users.addAll(users);
    }

    /**
     * Holds the row's child views so a reused convertView needs no new lookups.
     */
    private class AddressViewHolder {
        private ImageView photoImage;
        private TextView nameText;
        private TextView emailText;
        private TextView rankText;
        private TextView departmentText;
    }
}
