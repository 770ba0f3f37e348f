/*
 * Supplies two kinds of views to the spinner from one list of strings. getView builds the closed
 * view through a tagged ViewHolder, and getDropDownView builds plain text rows. The dropdown
 * highlights selectedPosition, which CommonSpinner updates after each selection. Each row click
 * goes to the listener given at construction rather than through the spinner's usual click
 * handling, and setItems swaps the list and refreshes both kinds of view.
 */
package net.garvotro.libedutto.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final CommonSpinner.SelectionListener listener;
    /**
     * Starts at 0 to match the spinner's initial selection.
     */
    private int selectedPosition = 0 ;

    private ArrayList<String> items;

    private boolean textHidden;

    SpinnerAdapter(Context context, CommonSpinner.SelectionListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
        this.listener = listener;
    }

    void enableTextHiding() {
        textHidden = true;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

    }

    /**
     * The caller's list is kept, not copied, so later changes to it show after the next refresh;
     * null is treated as empty.
     */
    public void setItems(ArrayList<String> items) {
        if (items != null)
            this.items = items;
        else
            this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Closed views carry a ViewHolder tag and are never reused as dropdown rows. Untagged
        // views are reused, so the row layout's root must be a TextView for the cast below.
        if (convertView != null && !(convertView.getTag() instanceof ViewHolder)) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
        }
        TextView textView = (TextView) view;
        textView.setText(items.get(position));
        // Only the text colour marks the selected row; both branches set the same background.
        if (position == selectedPosition) {
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.opus_blue));
            view.setBackgroundColor(context.getResources().getColor(R.color.opus_black_2));
        } else {
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.opus_black));
            view.setBackgroundColor(context.getResources().getColor(R.color.opus_black_2));
        }

        // The row listener replaces the list's own click handling, so the chosen position reaches
        // CommonSpinner only through listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemChosen(position);
            }
        });
        return view;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_spinner_label, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Subtitle and count are reset on every bind, so values set through setSubtitle or
        // setCount last only until the view is rebound. Once hiding is on the title stays hidden,
        // since nothing makes it visible again.
        viewHolder.setTitle(items.get(position));
        viewHolder.subtitleView.setVisibility(View.GONE);
        viewHolder.hideCount();
        if (textHidden)
            viewHolder.hideTitle();
        return convertView;
    }


    /**
     * Looks up the three text views of the closed layout once and is stored as the view's tag,
     * which is how CommonSpinner.setCount finds it.
     */
    public class ViewHolder {

        final TextView titleView;
        final TextView subtitleView;
        final TextView countView;

        ViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.spinner_text);
            subtitleView = (TextView) itemView.findViewById(R.id.spinner_subtext);
            countView = (TextView) itemView.findViewById(R.id.spinner_text_count);
        }

        void hideCount() {
            countView.setVisibility(View.GONE);
        }

        void setCount(int count) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        }

        public void setTitle(final CharSequence value) {
            titleView.setText(value);
        }

        void hideTitle() {
            titleView.setVisibility(View.GONE);
        }

        public void setSubtitle(final CharSequence value) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(value);
        }
    }
}
