/*
 * Shows a list of address-book groups, one row per ABookMvo, with each row displaying the group
 * name. The adapter keeps its own list, which the constructor fills and setItems replaces. getView
 * reuses row views through a ViewHolder stored as the view's tag, so the name TextView is looked
 * up only when a new row is inflated.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.ABookMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 사용자 주소록 그룹 리스트를 표출하는 Adapter
 */
public class AddressGroupAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ABookMvo> addressGroups;

    
    public AddressGroupAdapter(Context context, List<ABookMvo> list) {
        inflater = LayoutInflater.from(context);
        // The entries are copied into a new list, so later adds or removes on the caller's list do
        // not change what the adapter shows; a null list makes addAll throw.
        addressGroups = new ArrayList<ABookMvo>();
        addressGroups.addAll(list);
    }

    /**
     * Replaces all entries in place. No change notification is sent here, so the caller calls
     * notifyDataSetChanged for the list to redraw.
     */
    public void setItems(List<ABookMvo> list) {
    	addressGroups.clear();
    	addressGroups.addAll(list);
    }
    
	@Override
	public int getCount() {
		return addressGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return addressGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_myprofile_address_group, null);
            
			holder.nameView = (TextView) view.findViewById(R.id.address_textview_group_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		ABookMvo abookInfo = (ABookMvo) getItem(position);
		// A blank name is cleared, so a recycled row does not keep the previous group's name.
		if (!TextFormatter.isBlank(abookInfo.getAbookNm())) {
			holder.nameView.setText(abookInfo.getAbookNm());
		}
		else {
			holder.nameView.setText("");
		}
		
		return view;
	}

	private class ViewHolder {
		private TextView nameView;
	}
	
}
