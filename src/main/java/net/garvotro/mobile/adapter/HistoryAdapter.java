/*
 * Feeds a RecyclerView with one row per HistoryMvo from a list that updateItems appends to or
 * replaces before asking for a full redraw. Each bind picks the thumbnail placeholder and small
 * icon by the item's activity type code, then fills the title and date range. It then shows either
 * the progress and completion pair (type CRS) or the single status label (every other type),
 * coloured by whether the item counts as done. A row tap hands the item at the bound position to
 * the hosting activity, which the click handler casts to BaseActivity.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.mbd.his.mvo.HistoryMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held as passed in, not copied, so updateItems changes the caller's own list object.
     */
    private final List<HistoryMvo> items;
    /**
     * Used only by row taps; the click handler casts it to BaseActivity, so the activity passed in
     * must be one or the tap throws ClassCastException.
     */
    private final FragmentActivity activity;

    public HistoryAdapter(Context context, List<HistoryMvo> items, FragmentActivity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Appends the new items to the held list, emptying it first when refresh is true; e.g. 10 rows
     * plus 5 new gives 15 without refresh and 5 with it. notifyDataSetChanged redraws every row
     * because no finer change events are sent.
     */
    public void updateItems(List<HistoryMvo> items, boolean refresh) {
        if(refresh) {
            this.items.clear();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, so one view type, 0, is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Ids are the adapter positions, so an item's id changes when the list is cleared or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only builds HistoryViewHolder.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        // When the list is empty none of the views are filled, but the click listener below is
        // still set.
        if(getItemCount() > 0) {
            HistoryMvo item = items.get(position);

            /**
             * 과정 : CRS
             * 시험 : ACT001
             * 설문 : ACT002
             * 레벨업 : ACT010
             * 강의실 : ACT007
             */
            switch(item.getActvtTypCd()) {
                // A switch on a String calls equals on the code, so a null type code throws
                // NullPointerException. Every branch loads the thumbnail from getFileUuid with a
                // type-specific placeholder, and only ACT010 uses a different small icon.
                case "CRS":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_process);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;

                case "ACT001":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_test);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;

                case "ACT002":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_survey);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;

                case "ACT007":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_icon_lecture);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;

                case "ACT008":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_icon_task);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;

                case "ACT010":
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_levelup);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_levelup);
                    break;

                // Any code not listed above, e.g. an empty string, gets the default placeholder
                // and the common icon.
                default:
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_default);
                    viewHolder.iconImage.setImageResource(R.drawable.list_ico_process);
                    break;
            }

            // The small icon shows only when the item has a non-empty file uuid; both branches set
            // visibility so a recycled row does not keep the previous item's state.
            if(TextUtils.isEmpty(item.getFileUuid())) {
                viewHolder.iconImage.setVisibility(View.GONE);
            }
            else {
                viewHolder.iconImage.setVisibility(View.VISIBLE);
            }

            viewHolder.titleText.setText(item.getActvtImplNm());
            // Shown as start, " ~ ", end, each part run through DisplayUtil.formatDate.
            viewHolder.dateText.setText(DisplayUtil.formatDate(item.getStuSchdStrDtm()) + " ~ " + DisplayUtil.formatDate(item.getStuSchdEndDtm()));

            // CRS rows show progress and completion type and hide the status label, while other
            // rows do the reverse. Both branches set all three visibilities so a row recycled from
            // the other kind shows nothing stale.
            if("CRS".equals(item.getActvtTypCd())) {
                viewHolder.progressText.setVisibility(View.VISIBLE);
                viewHolder.crsStatusText.setVisibility(View.VISIBLE);
                viewHolder.stateText.setVisibility(View.GONE);
                // The percent text uses the raw getLastTryPt value, while the colour test parses
                // it with DisplayUtil.toInt; e.g. 100 shows "100%" in the highlight colour, and 80
                // shows "80%" in the point colour.
                viewHolder.progressText.setText(item.getLastTryPt() + "%");
                viewHolder.crsStatusText.setText(item.getComplTypNm());
                if(DisplayUtil.toInt(item.getLastTryPt()) == 100) {
                    viewHolder.progressText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_highlight));
                    viewHolder.crsStatusText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_highlight));
                }
                else {
                    viewHolder.progressText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_point));
                    viewHolder.crsStatusText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_point));
                }
            }
            else {
                viewHolder.progressText.setVisibility(View.GONE);
                viewHolder.crsStatusText.setVisibility(View.GONE);
                viewHolder.stateText.setVisibility(View.VISIBLE);
                // Only status code A gets the highlight colour; every other value gets the point
                // colour.
                if(TextFormatter.emptyIfBlank(item.getActvtStsCd()).equals("A"))
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_highlight));
                else
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context, R.color.mydashboard_list_item_text_color_point));
                viewHolder.stateText.setText(item.getActvtStsNm());
            }
        }


        // The listener is replaced on every bind and reads items at the position captured at bind
        // time, so a tap opens whatever item sits at that index when it happens.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)activity).openHistoryItem(items.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows reuse the dashboard to-do item layout; attachToRoot is false so the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mydashboard_todo, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    /**
     * Looks up the row's child views once at creation so binds do not repeat findViewById.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout layout;
        ImageView thumbImage;
        TextView titleText;
        TextView dateText;
        TextView progressText;
        TextView crsStatusText;
        TextView stateText;
        ImageView iconImage;

        public HistoryViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.mydashboard_todo_layout);
            thumbImage = (ImageView)view.findViewById(R.id.mydashboard_todo_item_img);
            titleText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_title);
            dateText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_date);
            progressText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_progress);
            crsStatusText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_crs_status);
            stateText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_state);
            iconImage = (ImageView) view.findViewById(R.id.mydashboard_todo_item_icon);
        }
    }
}
