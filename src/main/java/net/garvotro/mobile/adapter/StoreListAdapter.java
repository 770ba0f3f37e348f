/*
 * Lists stores by name and description and paints one selected row in a highlight colour, keeping
 * its own copy of the store list.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.cmm.tnm.str.mvo.StoreMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<StoreMvo> stores;

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public StoreListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.stores = new ArrayList<>();
        selectedPosition = -1;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for the highlight to
     * move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Copies the given stores into the adapter's own list, so later changes to the caller's list
     * do not show. Like setSelectedPosition, it does not notify.
     */
    public void setStores(List<StoreMvo> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder storeViewHolder;
        // Inflates the row and caches its two text views only when no view is recycled; a recycled
        // view's tag is taken to be a StoreViewHolder.
        if (convertView == null) {
            storeViewHolder = new StoreViewHolder();
            convertView = inflater.inflate(R.layout.item_store, null);
            storeViewHolder.nameText = (TextView) convertView.findViewById(R.id.store_textview);
            storeViewHolder.descText = (TextView) convertView.findViewById(R.id.desc_textview);

            convertView.setTag(storeViewHolder);
        } else {
            storeViewHolder = (StoreViewHolder) convertView.getTag();
        }


        StoreMvo item = stores.get(position);

        storeViewHolder.nameText.setText(item.getStreNm());
        storeViewHolder.descText.setText(item.getStreDesc());

        // Both branches set a background, so a recycled row that was highlighted before is reset
        // to white.
        if (selectedPosition != position) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.opus_blue_20);
        }
        return convertView;
    }

    private class StoreViewHolder {

        private TextView nameText;
        private TextView descText;

    }
}
