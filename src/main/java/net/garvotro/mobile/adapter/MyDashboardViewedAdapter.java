/*
 * Shows viewed-content rows for MyLibraryMvo items, hosted either by MyDashboardContentsFragment
 * or, when the fragment is null, directly by a BaseActivity. A parallel selectionStates list with
 * one entry per item drives the select and unselect overlays. In edit mode a tap flips an entry
 * between 2 and 1, reports the change to the fragment and redraws all rows. Outside edit mode a
 * tap opens ContentDetailActivity with the content ids and the parsed start and end positions.
 * Bind picks a thumbnail and small badge by content type code and fills the title, viewed date and
 * progress.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.fragment.MyDashboardContentsFragment;

public class MyDashboardViewedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag under which failed position parses are logged.
     */
    private static final String TAG = MyDashboardViewedAdapter.class.getSimpleName();

    private final Context context;
    /**
     * Held as passed in; selectionStates is sized from it only in the constructor, so both lists
     * must keep the same length or selectionStates.get(position) throws.
     */
    private final List<MyLibraryMvo> items;
    // Per item: 0 = normal, 1 = shown as unselected, 2 = selected
    public List<Integer> selectionStates;

    /**
     * May be null; every use checks it, and a null fragment also means edit mode is treated as
     * off.
     */
    private MyDashboardContentsFragment fragment;
    /**
     * Used for navigation only when fragment is null.
     */
    private BaseActivity activity;

    public MyDashboardViewedAdapter(Context context, List<MyLibraryMvo> items, MyDashboardContentsFragment fragment, BaseActivity activity) {
        this.context = context;
        this.selectionStates = new ArrayList<Integer>();
        this.items = items;
        // Every item starts in state 0, so no overlay shows until states 1 or 2 are written into
        // the public list or set by a tap.
        for(int i=0; i<items.size(); i++) {
            selectionStates.add(0);
        }
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Counts entries equal to 2; e.g. states [0, 2, 1, 2] give 2.
     */
    public int getSelectedCount() {
        int ret = 0;
        for(int elem : selectionStates) {
            if(elem == 2) ret++;
        }
        return ret;
    }

    /**
     * Every row uses one layout, so a single view type, 0, is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Ids are positions, so they shift if items are inserted or removed.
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewedViewHolder viewHolder = (ViewedViewHolder) holder;
        // Both overlays are hidden first and at most one is shown again, so a recycled row never
        // keeps its previous item's overlay; state 0 leaves both hidden.
        viewHolder.unselectLayout.setVisibility(View.GONE);
        viewHolder.selectLayout.setVisibility(View.GONE);
        if(selectionStates.get(position) == 2) {
            viewHolder.selectLayout.setVisibility(View.VISIBLE);
        }
        else if(selectionStates.get(position) == 1) {
            viewHolder.unselectLayout.setVisibility(View.VISIBLE);
        }

        MyLibraryMvo item = items.get(position);

        // Drops the previous item's bitmap before the type branch sets or loads the new thumbnail.
        viewHolder.thumbImage.setImageBitmap(null);

        boolean hasImage = false;

        // A null or empty image uuid means the item has no image of its own; loading still runs
        // with the placeholder, but the small badge stays hidden.
        if(item.getImgFileUuid() != null && !item.getImgFileUuid().isEmpty()) {
            hasImage = true;
        }

        // A null type code makes this switch throw NullPointerException. Branches that load from
        // the uuid show their badge only when hasImage is true, while CNT02, CNT04 and unknown
        // codes set a fixed thumbnail and always hide the badge.
        switch(item.getCntsTypCd()) {
            case "CNT01": // 동영상
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_play);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_play);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT02": // 음성
                viewHolder.thumbImage.setImageResource(R.drawable.list_thumb_music);
                viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT03": // 문서
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_document);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_document);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT04": // 싱크북
                viewHolder.thumbImage.setImageResource(R.drawable.list_thumb_syncbook);
                viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT05": // SCORM
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_scorm);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_scrom);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT06": // 전자책
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_epub);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_epub);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT07": // HTML5
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_html5);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_html5);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            case "CNT08": // 스와이프
                ImageLoader.loadImageWithPlaceholder(item.getImgFileUuid(), viewHolder.thumbImage, R.drawable.list_thumb_swipe);
                if(hasImage) {
                    viewHolder.smallImage.setVisibility(View.VISIBLE);
                    viewHolder.smallImage.setImageResource(R.drawable.list_ico_swipe);
                }
                else
                    viewHolder.smallImage.setVisibility(View.GONE);
                break;

            default:
                viewHolder.thumbImage.setImageResource(R.drawable.list_thumb_default);
                viewHolder.smallImage.setVisibility(View.GONE);
                break;
        }

        // Set visible on every bind, so the viewed block shows on every row of this adapter.
        viewHolder.viewedLayout.setVisibility(View.VISIBLE);

        viewHolder.titleText.setText(item.getCntsTitle());
        // Text is the viewed_date label, a space, then getUpdDtm formatted by
        // DisplayUtil.formatDate.
        viewHolder.dateText.setText(context.getString(R.string.viewed_date) + " " + DisplayUtil.formatDate(item.getUpdDtm()));
        // Both the text and the colour test parse getPrgsRt with DisplayUtil.toInt; e.g. 100 gives
        // "100%" in the highlight colour, and 45 gives "45%" in the point colour.
        viewHolder.progressText.setText(DisplayUtil.toInt(item.getPrgsRt()) + "%");
        if(DisplayUtil.toInt(item.getPrgsRt()) == 100)
            viewHolder.progressText.setTextColor(context.getResources().getColor(R.color.mydashboard_list_item_text_color_highlight));
        else
            viewHolder.progressText.setTextColor(context.getResources().getColor(R.color.mydashboard_list_item_text_color_point));

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Edit mode is read from the fragment class's static isEditMode flag and counts
                // only when a fragment instance exists, which also keeps the fragment calls below
                // from running on null.
                if((fragment == null ? false : MyDashboardContentsFragment.isEditMode)) {
                    // A selected entry (2) becomes 1, and any other value, 0 included, becomes 2;
                    // e.g. tapping a state-0 row twice goes 0 to 2, then 2 to 1. The flag passed
                    // to updateSelectAll matches whether this tap selected the item.
                    if(selectionStates.get(position) == 2) {
                        selectionStates.set(position, 1);
                        fragment.updateSelectAll(false);
                    }
                    else {
                        selectionStates.set(position, 2);
                        fragment.updateSelectAll(true);
                    }
                    // Redraws every row so each overlay matches its new state.
                    notifyDataSetChanged();
                }
                else {
                    Intent intent;
                    if(fragment != null)
                        intent = new Intent(fragment.getActivity(), ContentDetailActivity.class);
                    else
                        intent = new Intent(activity, ContentDetailActivity.class);

                    intent.putExtra("extra_cntsNid", items.get(position).getCntsNid());
                    intent.putExtra("extra_chNid", items.get(position).getChNid());
                    intent.putExtra("extra_clipNid", items.get(position).getClipNid());

                    // Both positions default to -1. A null or non-numeric string makes parseInt
                    // throw NumberFormatException, which is logged, not rethrown. Because start is
                    // parsed first, "30" and "x" give 30 and -1, while "x" and "60" give -1 and
                    // -1.
                    int strPos = -1;
                    int endPos = -1;

                    try {
                        strPos = Integer.parseInt(items.get(position).getStrLocFgr());
                        endPos = Integer.parseInt(items.get(position).getEndLocFgr());
                    } catch(Exception e) {
                        AppLog.logException(TAG, e);
                    }

                    intent.putExtra("EXTRA_START_POSITION", strPos);
                    intent.putExtra("EXTRA_END_POSITION", endPos);

                    // The slide-in animation is set on the same activity that started the detail
                    // screen, reached through getHostActivity when a fragment is present.
                    if(fragment != null) {
                        fragment.startActivity(intent);
                        fragment.getHostActivity()
                                .overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
                    }
                    else {
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mydashboard_contents_viewed, viewGroup, false);
        return new ViewedViewHolder(view);
    }

    /**
     * Looks up the row's child views once at creation so binds do not repeat findViewById.
     */
    class ViewedViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout itemLayout;
        ImageView thumbImage;
        RelativeLayout selectLayout;
        RelativeLayout unselectLayout;
        ImageView smallImage;
        LinearLayout viewedLayout;
        TextView titleText;
        TextView dateText;
        TextView progressText;

        public ViewedViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.mydashboard_contents_item_layout);
            thumbImage = (ImageView)view.findViewById(R.id.mydashboard_todo_item_img);
            selectLayout = (RelativeLayout) view.findViewById(R.id.mydashboard_todo_item_select_layout);
            unselectLayout = (RelativeLayout) view.findViewById(R.id.mydashboard_todo_item_unselect_layout);
            smallImage = (ImageView)view.findViewById(R.id.mydashboard_todo_item_small_img);
            viewedLayout = (LinearLayout) view.findViewById(R.id.mydashboard_contents_layout_viewed);
            titleText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_title);
            dateText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_date);
            progressText = (TextView) view.findViewById(R.id.mydashboard_todo_item_text_progress);
        }
    }
}
