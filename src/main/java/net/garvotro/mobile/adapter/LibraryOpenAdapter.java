/*
 * Lists a user's library contents in a ListView, each row showing a thumbnail, content type,
 * title, optional course name, end date, progress rate and selection state. Callers pass data
 * through setItems and setSelections, which copy the lists into new ones. Neither method notifies
 * the list, so callers refresh it themselves. getView binds one MyLibraryMvo per row and reads the
 * selection flag at the same position, reusing views through a tagged OpenItemHolder.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class LibraryOpenAdapter extends BaseAdapter {

    private final String tag = LibraryOpenAdapter.class.getSimpleName();
    /**
     * Starts empty so that getCount returns 0 before setItems is called.
     */
    private List<MyLibraryMvo> items;
    /**
     * Null until setSelections is called; while it is null, getView skips selection styling.
     */
    private List<Boolean> selections;
    public LayoutInflater inflater;
    private final Context context;

    public LibraryOpenAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }
    public void setItems(final List<MyLibraryMvo> items){
        this.items = new ArrayList();
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        this.items.addAll(items);
    }

    public void setSelections(final List<Boolean> selections){
        this.selections = new ArrayList();
        this.selections.clear();
        AppLog.logDebug("LibraryAdapter", "mIsSelected.size() : "+selections.size());
        // Needs an entry for every item position, because getView reads selections.get(position)
        // for each row.
        this.selections.addAll(selections);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpenItemHolder holder;

        if (convertView == null) {
            holder = new OpenItemHolder();
            convertView = inflater.inflate(R.layout.item_library_open_list, null);

            holder.container = (RelativeLayout) convertView.findViewById(R.id.library_open_list_item);
            holder.selectFrame = (FrameLayout) convertView.findViewById(R.id.clipListSelectFrame);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.library_open_list_image);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.library_open_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.library_open_title);
            holder.courseTitleText = (TextView) convertView.findViewById(R.id.library_open_crs_title);
            holder.endDateText = (TextView) convertView.findViewById(R.id.library_open_endDate);
            holder.dDayText = (TextView) convertView.findViewById(R.id.library_open_dDay);
            holder.percentText = (TextView) convertView.findViewById(R.id.library_open_percent);

            convertView.setTag(holder);
        } else {
            holder = (OpenItemHolder) convertView.getTag();
        }

        MyLibraryMvo mvo = items.get(position);

        AppLog.logDebug(tag ,"image UUID : "+ mvo.getImgFileUuid());
        // With an image UUID, the remote image fills the thumbnail and a small type icon is shown
        // over it. Without one, a type-specific placeholder becomes the thumbnail and the icon is
        // hidden. Example: CNT03 with a UUID loads the image and shows list_ico_document, while
        // CNT03 without a UUID shows list_thumb_document.
        if (!TextUtils.isEmpty(mvo.getImgFileUuid())) {
            ImageLoader.loadImage(mvo.getImgFileUuid(), holder.thumbnail);

            switch (mvo.getCntsTypCd()) {
                case "CNT01":
                    holder.typeIcon.setImageResource(R.drawable.list_ico_play);
                    break;
                case "CNT03":
                    holder.typeIcon.setImageResource(R.drawable.list_ico_document);
                    break;
                case "CNT05":
                    holder.typeIcon.setImageResource(R.drawable.list_ico_scrom);
                    break;
                case "CNT06":
                    holder.typeIcon.setImageResource(R.drawable.list_ico_epub);
                    break;
                case "CNT07":
                    holder.typeIcon.setImageResource(R.drawable.list_ico_html5);
                    break;
            }
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            switch (mvo.getCntsTypCd()) {
                case "CNT01":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_play);
                    break;
                case "CNT03":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_document);
                    break;
                case "CNT05":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_scorm);
                    break;
                case "CNT06":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_epub);
                    break;
                case "CNT07":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_html5);
                    break;
                // CNT08 has a placeholder thumbnail here but no matching overlay icon in the
                // branch above.
                case "CNT08":
                    holder.thumbnail.setImageResource(R.drawable.list_thumb_swipe);
                    break;
            }
            holder.typeIcon.setVisibility(View.GONE);
        }

        // Both branches show the content title; only the course-name line differs, and it appears
        // only when crsNm is non-empty.
        if (!TextUtils.isEmpty(mvo.getCrsNm())) {
            holder.titleText.setText(mvo.getCntsTitle());
            holder.courseTitleText.setVisibility(View.VISIBLE);
            holder.courseTitleText.setText(mvo.getCrsNm());
        } else {
            holder.titleText.setText(mvo.getCntsTitle());
            holder.courseTitleText.setVisibility(View.GONE);
        }

        holder.endDateText.setText(context.getString(R.string.library_open_ended_subtitle)+" "+DisplayUtil.formatDate(mvo.getRlsEndDtm()));
        // The D-day field is hidden for every row.
        holder.dDayText.setVisibility(View.GONE);

        //학습율
        if (!TextFormatter.isNull(mvo.getPrgsRt()) && !TextFormatter.isBlank(mvo.getCrsNm())) {
            // Reached only when a progress rate exists and the item has a non-blank course name,
            // so items without a course never show a percentage. Example: prgsRt 75 displays
            // "75%".
            int percent = mvo.getPrgsRt();
            holder.percentText.setVisibility(View.VISIBLE);
            holder.percentText.setText(percent+"%");
        } else {
            holder.percentText.setVisibility(View.GONE);
        }

        // Selected rows get a tinted background, the visible select frame and a fixed highlight
        // text color. Unselected rows reset each of these, which matters because row views are
        // recycled.
        if(selections != null){
            if (selections.get(position)) {
                holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.opus_black_5)); //원하는 배경색상
                holder.selectFrame.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(Color.parseColor("#FF2c75f6"));
                holder.courseTitleText.setTextColor(Color.parseColor("#FF2c75f6"));
            } else {
                holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.white));
                holder.selectFrame.setVisibility(View.GONE);
                holder.titleText.setTextColor(convertView.getResources().getColor(R.color.opus_black_90));
                holder.courseTitleText.setTextColor(convertView.getResources().getColor(R.color.opus_black_90));
            }
        }


        return convertView;
    }

    /**
     * Field views for one row, found once when the row is inflated and kept as the row's tag.
     */
    private class OpenItemHolder {

        private RelativeLayout container;
        private FrameLayout selectFrame;
        //썸네일
        private ImageView thumbnail;
        private ImageView typeIcon;
        //컨텐츠이름
        private TextView titleText;
        //학습경로일 때만 표출, 해당 컨텐츠 경로이름
        private TextView courseTitleText;
        //언제끝나는지
        private TextView endDateText;
        // D-day / 미사용
        private TextView dDayText;
        //학습율
        private TextView percentText;

    }
}
