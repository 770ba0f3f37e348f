/*
 * Supplies rows for a list of category items, inflating a row layout only when no recycled view is
 * given and caching its subviews in a holder stored as the view's tag. getView picks each row's
 * title, thumbnail placeholder, icon and counters from the item's activity type code: codes that
 * contain "CRS" in any case count as courses. It then picks between a provider-and-date layout and
 * a progress-and-points layout from the item's HrdYn flag. Items are kept in a list owned by the
 * adapter, so the view only sees new data through setItems, after which the caller has to notify
 * the list view for rows to redraw.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.ptl.ctg.lst.mvo.CategoryItemMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 카테고리 리스트에 필요한 어댑터
 */

public class CategoryListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Final list owned by the adapter; the constructor and setItems copy entries into it, so later
     * changes to a caller's list are not seen here.
     */
    private final List<CategoryItemMvo> items = new ArrayList<>();

    public CategoryListAdapter(Context context, List<CategoryItemMvo> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public CategoryItemMvo getCategoryItem(int position) {
        return items.get(position);
    }

    public void setItems(List<CategoryItemMvo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategoryItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id names a different item after setItems reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // Lookups happen once per inflated row; a recycled convertView brings back the holder set
        // as its tag below.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            // Inflated with no parent, so the layout parameters on the row's XML root are not
            // applied by the inflater.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_contents_list, null);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.contents_content_image);
            holder.thumbnailClip = (ImageView) convertView.findViewById(R.id.contents_content_image_clip);

            holder.title = (TextView) convertView.findViewById(R.id.contents_content_title);
            holder.time = (TextView) convertView.findViewById(R.id.contents_content_time);

            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.contents_content_progress_layout);

            holder.iconPointLayout = (LinearLayout) convertView.findViewById(R.id.contents_icon_point_layout);
            holder.seekBar = (ProgressBar) convertView.findViewById(R.id.play_seek_bg);
            holder.progressPercent = (TextView) convertView.findViewById(R.id.play_progress_percent);

            holder.leftCount = (TextView) convertView.findViewById(R.id.contents_content_leftcount_text);
            holder.rightCount = (TextView) convertView.findViewById(R.id.contents_content_rightcount_text);

            holder.pointText = (TextView) convertView.findViewById(R.id.contents_text_point);
            holder.provider = (TextView) convertView.findViewById(R.id.contents_content_provider);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        final CategoryItemMvo item = getCategoryItem(position);

        String titleText;

        // Upper-casing makes the test case-insensitive, e.g. "crs01" counts as a course and shows
        // the course name; a null or empty code falls to the content title.
        if( !TextUtils.isEmpty(item.getActvtTypCd()) && item.getActvtTypCd().toUpperCase().contains("CRS") ){
            titleText = item.getCrsNm();
        }else{
            titleText = item.getCntsTitle();
        }

        holder.title.setText(titleText);
        updateThumbnail(item.getThumbImgUuid(), holder.thumbnail, holder.thumbnailClip, item.getActvtTypCd(), item.getCntsTypCd());
        // Counts are filled for every row and then hidden for courses by the same "CRS" test
        // below.
        holder.leftCount.setText(String.valueOf(item.getCntsHitFgr()));
        holder.rightCount.setText(String.valueOf(item.getCntsMrkAvgPt()));

        // Both branches set visibility on the two counters, so a recycled row never keeps the
        // previous item's state.
        if (!TextUtils.isEmpty(item.getActvtTypCd()) && item.getActvtTypCd().toUpperCase().contains("CRS")) {
            holder.leftCount.setVisibility(View.GONE);
            holder.rightCount.setVisibility(View.GONE);
        } else {
            holder.leftCount.setVisibility(View.VISIBLE);
            holder.rightCount.setVisibility(View.VISIBLE);

        }

        // Only the exact value "Y" selects the provider layout; each branch sets the same four
        // visibilities so recycled rows are fully reset.
        if (!TextFormatter.isBlank(item.getHrdYn()) && "Y".equals(item.getHrdYn())) {

            holder.iconPointLayout.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);

            holder.pointText.setVisibility(View.GONE);
            holder.provider.setVisibility(View.VISIBLE);

            // Shows the category path text where points would otherwise be, with the creation date
            // in the time field.
            holder.provider.setText(item.getCtgrNmPathVal());
            holder.time.setText(DisplayUtil.formatDate(item.getCntsCrtDt()));

        } else {
            holder.iconPointLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);

            // intValue truncates any fraction, e.g. 42.7 becomes 42; getPrgsRt must be non-null
            // here.
            holder.seekBar.setProgress(item.getPrgsRt().intValue());

            holder.progressPercent.setText(TextFormatter.formatIntThousands(item.getPrgsRt()).concat("%"));


            holder.pointText.setText(TextFormatter.formatIntThousands(item.getMilePt()));

            holder.pointText.setVisibility(View.VISIBLE);
            holder.provider.setVisibility(View.GONE);

            // Shows the study schedule as "start ~ end" with both dates formatted the same way.
            holder.time.setText(DisplayUtil.formatDate(item.getStuSchdStrDtm()) + " ~ " + DisplayUtil.formatDate(item.getStuSchdEndDtm()));
        }


        return convertView;
    }

    /**
     * Shows the clip icon only for a non-blank uuid, then chooses the placeholder drawable and
     * clip icon: course items get the process pair, other items are matched on content type codes
     * CNT01 to CNT08. contsTypeCode must be non-null for non-course items, because a switch on a
     * null String throws NullPointerException.
     */
    private void updateThumbnail(String uuid, ImageView thumbnail, ImageView clip, String actvtTypeCode, String contsTypeCode) {

        if (!TextFormatter.isBlank(uuid)) {
            clip.setVisibility(View.VISIBLE);
        } else {
            clip.setVisibility(View.GONE);
        }

        // 코스일 경우
        if (TextFormatter.emptyIfBlank(actvtTypeCode).toUpperCase().contains("CRS")) {
            ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_process);
            clip.setBackgroundResource(R.drawable.list_ico_process);
        } else {
            switch (contsTypeCode) {
                case "CNT01":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_play);
                    clip.setBackgroundResource(R.drawable.list_ico_play);
                    break;
                case "CNT02":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_media);
                    clip.setBackgroundResource(R.drawable.list_ico_media);
                    break;
                case "CNT03":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_document);
                    clip.setBackgroundResource(R.drawable.list_ico_document);
                    break;
                case "CNT04":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_syncbook);
                    clip.setBackgroundResource(R.drawable.list_ico_syncbook);
                    break;
                case "CNT05":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_scorm);
                    clip.setBackgroundResource(R.drawable.list_ico_scrom);
                    break;
                case "CNT06":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_epub);
                    clip.setBackgroundResource(R.drawable.list_ico_epub);
                    break;
                case "CNT07":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_html5);
                    clip.setBackgroundResource(R.drawable.list_ico_html5);
                    break;
                case "CNT08":
                    ImageLoader.loadImageWithPlaceholder(uuid, thumbnail, R.drawable.list_thumb_swipe);
                    clip.setBackgroundResource(R.drawable.list_ico_swipe);
                    break;
                // Unknown codes load with no placeholder and clear the clip background, so a
                // recycled row does not keep the previous icon.
                default:
                    ImageLoader.loadImage(uuid, thumbnail);
                    clip.setBackground(null);
                    break;
            }

        }

    }

    /**
     * Caches the row's subviews so getView skips findViewById on recycled rows.
     */
    private class CategoryViewHolder {
        private ImageView thumbnail;
        private ImageView thumbnailClip;
        private TextView title;
        private TextView time;

        private LinearLayout progressLayout;

        private LinearLayout iconPointLayout;
        private ProgressBar seekBar;
        private TextView progressPercent;
        private TextView leftCount;
        private TextView rightCount;
        private TextView pointText;

        private TextView provider;
    }
}
