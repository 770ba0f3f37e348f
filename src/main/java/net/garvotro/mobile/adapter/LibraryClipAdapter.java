/*
 * Supplies library clip rows to an Android list view: thumbnail, creation time, creator, a
 * bracketed position range, clip title and content title. Callers replace the data with setClips
 * and may pass per-row selection flags with setSelection; getView reads both by position. When
 * selection flags are present, selected rows get a dark background, a visible overlay and blue
 * time and creator text, and all others are reset to the plain style. Rows are recycled through a
 * holder kept in the view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class LibraryClipAdapter extends BaseAdapter  {
    private final Context context;
    /**
     * Rows shown by the list; replaced with a fresh copy on each setClips call.
     */
    private List<MyLibraryMvo> libraryClips;
    /**
     * Per-row selection flags read by position, parallel to libraryClips; null until setSelection
     * is called, in which case getView leaves the selection styling alone.
     */
    private List<Boolean> selection;

    public LibraryClipAdapter(Context context) {
        this.context = context;
        this.libraryClips = new ArrayList<>();
    }

    /**
     * Builds a new list and copies the clips into it, so the caller's list can change afterwards
     * without affecting the rows.
     */
    public void setClips(List<MyLibraryMvo> clips) {
        this.libraryClips = new ArrayList<>();
        this.libraryClips.addAll(clips);
    }

    /**
     * Copies the flags into a new list; it must hold at least one entry per clip, because getView
     * indexes it by row position.
     */
    public void setSelection(List<Boolean> selected) {
        this.selection = new ArrayList<>();
        this.selection.clear();

        AppLog.logDebug("LibraryAdapter", "mIsSelected.size() : " + selected.size() );
        this.selection.addAll(selected);
    }

    @Override
    public int getCount() {
        return this.libraryClips.size();
    }

    @Override
    public Object getItem(int position) {
        return this.libraryClips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LibraryClipViewHolder viewHolder;
        // No recycled view is available: inflate the row and cache its child views in a holder tag
        // for later binds.
        if (convertView == null) {
            viewHolder = new LibraryClipViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_library_clip_list, null);
            viewHolder.itemLayout  = (RelativeLayout) convertView.findViewById(R.id.library_clip_list_item);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.library_clip_list_image);

            viewHolder.createTime = (TextView) convertView.findViewById(R.id.library_clip_createTime);
            viewHolder.creatorName = (TextView) convertView.findViewById(R.id.library_clip_createrName);
            viewHolder.pageRange = (TextView) convertView.findViewById(R.id.library_clip_startEnd);
            viewHolder.clipTitle = (TextView) convertView.findViewById(R.id.library_clip_title);
            viewHolder.contentsName = (TextView) convertView.findViewById(R.id.library_clip_contentsName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LibraryClipViewHolder) convertView.getTag();
        }

        MyLibraryMvo librayClipMvo =  this.libraryClips.get(position);

        // Loads the thumbnail by its file UUID, showing the default profile drawable until it
        // arrives or when it cannot be loaded.
        ImageLoader.loadImageWithPlaceholder(librayClipMvo.getImgFileUuid(),  viewHolder.image, R.drawable.profile_default);

        viewHolder.selectedOverlay = (FrameLayout) convertView.findViewById(R.id.library_clip_list_image_selected);
        viewHolder.createTime.setText(DisplayUtil.formatDateTime(librayClipMvo.getRegDtm()));
        viewHolder.creatorName.setText(librayClipMvo.getUserNm());

        // Builds the bracketed range label, and its format depends on the content type code.
        StringBuffer sb = new StringBuffer();
        sb.append("[");

        switch (librayClipMvo.getCntsTypCd()) {
            // Positions are integer strings formatted as durations, and the length counts both
            // ends, so start 10 and end 70 give "[" + formatDuration(10) + " - " +
            // formatDuration(70) + " (" + formatDuration(61) + ")]". With no end, only the
            // formatted start is shown.
            case "CNT01":
                if (librayClipMvo.getEndLocFgr() != null) {
                    sb.append(
                            TextFormatter.formatDuration(Integer.parseInt(librayClipMvo.getStrLocFgr()))
                    );

                    sb.append((" - "));

                    sb.append(
                            TextFormatter.formatDuration(Integer.parseInt(librayClipMvo.getEndLocFgr()))
                    );

                    sb.append(" (");
                    sb.append(
                            TextFormatter.formatDuration(
                                    Integer.parseInt(librayClipMvo.getEndLocFgr()) - Integer.parseInt(librayClipMvo.getStrLocFgr()) + 1
                            )
                    );
                    sb.append(")");
                    sb.append("]");
                } else {
                    sb.append(
                            TextFormatter.formatDuration(Integer.parseInt(librayClipMvo.getStrLocFgr()))
                    );
                    sb.append("]");
                }

                break;

            // Both codes share a page format: start 3 and end 5 give "[3Page - 5Page (3Page)]",
            // the count being end - start + 1. With no end, the result is "[3Page]".
            case "CNT06":
            case "CNT03":
                if (librayClipMvo.getEndLocFgr() != null) {
                    sb.append(librayClipMvo.getStrLocFgr());
                    sb.append("Page");
                    sb.append(" - ");
                    sb.append(librayClipMvo.getEndLocFgr());
                    sb.append("Page");
                    sb.append(" (");
                    sb.append(Integer.parseInt(librayClipMvo.getEndLocFgr()) - Integer.parseInt(librayClipMvo.getStrLocFgr()) + 1);
                    sb.append("Page");
                    sb.append(")");
                    sb.append("]");
                } else {
                    sb.append(librayClipMvo.getStrLocFgr());
                    sb.append("Page");
                    sb.append("]");
                }

                break;
        }

        viewHolder.pageRange.setText(new String(sb));
        viewHolder.clipTitle.setText(librayClipMvo.getClipTitle());
        viewHolder.contentsName.setText(librayClipMvo.getCntsTitle());

        // Both branches set every styled view, so a recycled row always shows the selection state
        // of its current position.
        if (this.selection != null) {
            if (this.selection.get(position)) {
                viewHolder.itemLayout.setBackgroundColor(convertView.getResources().getColor(R.color.opus_black_5));
                viewHolder.selectedOverlay.setVisibility(View.VISIBLE);

                // The selected text colour is a fixed ARGB literal rather than a colour resource.
                viewHolder.createTime.setTextColor(Color.parseColor("#FF2c75f6"));
                viewHolder.creatorName.setTextColor(Color.parseColor("#FF2c75f6"));
            } else {
                viewHolder.itemLayout.setBackgroundColor(convertView.getResources().getColor(R.color.white));
                viewHolder.selectedOverlay.setVisibility(View.GONE);

                viewHolder.createTime.setTextColor(convertView.getResources().getColor(R.color.opus_black_50));
                viewHolder.creatorName.setTextColor(convertView.getResources().getColor(R.color.opus_black_50));
            }
        }

        return convertView;
    }

    /**
     * Caches the row's child views so getView need not look them up again on every bind.
     */
    private class LibraryClipViewHolder {
        private RelativeLayout itemLayout;

        private ImageView image;
        private FrameLayout selectedOverlay;

        private TextView creatorName;
        private TextView createTime;
        private TextView pageRange;
        private TextView clipTitle;
        private TextView contentsName;
    }
}
