/*
 * Backs a ListView of title and count rows from two parallel string lists, recycling row views
 * through a holder stored as each view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;

public class LibraryCountAdapter extends BaseAdapter {

    public List<String> titles;
    /**
     * Indexed by the same position as titles. getCount uses the size of titles, so counts needs at
     * least as many entries.
     */
    public List<String> counts;
    /**
     * Scratch holder reassigned on each getView call; it refers to the row currently being bound
     * and keeps no per-row state.
     */
    private ItemViewHolder holder;
    private final Context context;

    public class ItemViewHolder {
        TextView titleView;
        TextView countView;

    }

    public LibraryCountAdapter(Context context, List<String> titles, List<String> counts) {
        this.context = context;
        this.titles = titles;
        this.counts = counts;
    }

    public String getTitle(int pos) {
        return titles.get(pos);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and stores its holder as the view's tag. A recycled row
        // takes the holder back from the tag, so findViewById runs only once per view.
        if (convertView == null) {
            holder = new ItemViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_library_mainlist, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.item_library_mainlist_textview_title);
            holder.countView = (TextView) convertView.findViewById(R.id.item_library_mainlist_textview_count);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(getTitle(position));
        holder.countView.setText(counts.get(position));

        return convertView;
    }
}
