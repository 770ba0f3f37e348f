/*
 * Presents one section of a HomeData as list rows, choosing the section by a type string: "module"
 * uses the notice, "info" the banner and "community" the profile. Count, item and view calls are
 * each forwarded to that section, so the adapter holds no items of its own.
 */
package net.garvotro.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.garvotro.libedutto.model.HomeData;

public class CompositeAdapter extends BaseAdapter {
	
	private HomeData source;
	/**
	 * Starts as the HomeData title and can be changed by setType. It must not be null, since a
	 * switch on a null String throws NullPointerException.
	 */
	private String type;
	
	public CompositeAdapter(HomeData homeData) {
		source = homeData;
		type = homeData.getTitle();
	}

	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		switch (type) {
		case "module":
			count = source.getNotice().getCount();
			break;
		case "info":
			count = source.getBanner().getCount();
			break;
		case "community":
			count = source.getProfile().getCount();
			break;
		// Any other type, for example "news", yields a count of 0, a null item and a null view.
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object ret = null;
		switch (type) {
		case "module":
			// Positions at or past the section's count return null instead of reaching the
			// section.
			if (position < getCount()) {
				ret = source.getNotice().getModule(position);
			}
			break;
		case "info":
			if (position < getCount()) {
				ret = source.getBanner().getItem(position);
			}
			break;
		case "community":
			if (position < getCount()) {
				ret = source.getProfile().getPost(position);
			}
			break;

		default:
			break;
		}
		return ret;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View ret = null;
		switch (type) {
		case "module":
			ret = source.getNotice().getView(position, convertView, parent);
			break;
		case "info":
			ret = source.getBanner().getView(position, convertView, parent);

			break;
		case "community":
			ret = source.getProfile().getView(position, convertView, parent);

			break;
		default:
			break;
		}
		return ret;
	}

}
