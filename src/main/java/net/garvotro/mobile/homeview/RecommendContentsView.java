/*
 * Builds a home-screen section that shows one recommendation group: its title comes from a
 * CntsRcmdMvo, and its rows come from that group's CntsRcmdInfoMvo list. setDataList stores the
 * group and its list, and renderItems rebuilds the rows, limiting the count by six, by the list
 * size and by the group's own maximum. loadThumbnail picks each row's thumbnail placeholder and
 * type icon from the content type code. The group's end-day flag decides whether a row shows the
 * provider name and start date, or its progress, points and date range. Row taps report the row's
 * record to an OnContentItemClickedListener.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.cms.cnt.rcm.mvo.CntsRcmdInfoMvo;
import com.garvotro.cms.cnt.rcm.mvo.CntsRcmdMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class RecommendContentsView extends LinearLayout {
    private OnContentItemClickedListener contentItemClickedListener;
    /**
     * setDataList replaces this with the group's own list object rather than copying it.
     */
    private List<CntsRcmdInfoMvo> dataList = new ArrayList<>();
    private LinearLayout listLayout;
    private RelativeLayout titleLayout;
    /**
     * Starts as an empty group so the field is not null before the first setDataList call.
     */
    private CntsRcmdMvo recommendData = new CntsRcmdMvo();
    private TextView titleView;

    public RecommendContentsView(Context context) {
        this(context, null);
    }

    public RecommendContentsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_recommend_content, this);
        initViews();
    }

    private void initViews() {
        listLayout = (LinearLayout) findViewById(R.id.view_main_recommend_listlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_recommend_title_layout);
        titleView = (TextView) findViewById(R.id.view_main_recommend_title);
    }

    /**
     * maxCount arrives already limited to six and to the list size, and is then reduced to the
     * group's maximum. For example, 8 items with a group maximum of 4 give min(8,6)=6 and then
     * min(6,4)=4 rows.
     */
    private void renderItems(int maxCount) {

        // Old rows are removed first; an empty list also hides the title.
        listLayout.removeAllViews();

        if (dataList == null || dataList.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            return;
        }

        titleLayout.setVisibility(View.VISIBLE);

        titleView.setText(recommendData.getCntsRcmdNm());

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // A group maximum of zero or less draws no rows, even though the title stays visible.
        maxCount = Math.min(maxCount, recommendData.getCntsRcmdMaxCount());
        for (int i = 0; i < maxCount; i++) {
            View row = inflater.inflate(R.layout.item_main_contents, listLayout, false);

            CntsRcmdInfoMvo data = dataList.get(i);
            // The tag carries the record to the shared click handler.
            row.setTag(data);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentItemClickedListener != null) {
                        contentItemClickedListener.onItemClicked((CntsRcmdInfoMvo) v.getTag());
                    }
                }
            });

            ImageView imageView = (ImageView) row.findViewById(R.id.contents_content_image);
            ImageView clipImage = (ImageView) row.findViewById(R.id.contents_content_image_clip);

            TextView contentTitle = (TextView) row.findViewById(R.id.contents_content_title);
            TextView contentTime = (TextView) row.findViewById(R.id.contents_content_time);
            ProgressBar progressBG = (ProgressBar) row.findViewById(R.id.play_seek_bg);
            TextView percent = (TextView) row.findViewById(R.id.play_progress_percent);

            TextView leftCountText = (TextView) row.findViewById(R.id.contents_content_leftcount_text);
            TextView rightCountText = (TextView) row.findViewById(R.id.contents_content_rightcount_text);
            TextView pointText = (TextView) row.findViewById(R.id.contents_text_point);
            TextView providerText = (TextView) row.findViewById(R.id.contents_content_provider);

            contentTitle.setText(data.getCntsTitle());


            loadThumbnail(data.getThumbImgUuid(), imageView, clipImage, data.getCntsTypCd());

            leftCountText.setText(String.valueOf(data.getCntsHitFgr()));
            rightCountText.setText(String.valueOf(data.getCntsMrkAvgPt()));

            leftCountText.setVisibility(View.VISIBLE);
            rightCountText.setVisibility(View.VISIBLE);

            // Only "N" takes the provider-and-start-date branch. Any other value, including null,
            // takes the progress branch, because "N".equals is false for it.
            if ("N".equals(recommendData.getCntsEndDayDispYn())) {//제공처 표시
                pointText.setVisibility(View.GONE);
                providerText.setVisibility(View.GONE);

                // Whatever visibility was set just before, the provider name ends up visible in
                // this branch.
                providerText.setText(data.getChNm());
                providerText.setVisibility(View.VISIBLE);

                contentTime.setText(DisplayUtil.formatDate(data.getRlsStrDtm()));//시작일자 표시
            } else {//진도율 표시
                // The bar gets the rate cut to an int by intValue, while the label shows the
                // rate's own string form followed by "%".
                progressBG.setProgress(data.getPrgsRt().intValue());
                percent.setText(data.getPrgsRt() + "%");

                pointText.setVisibility(View.VISIBLE);
                // Mileage points are shown with thousands grouping done by TextFormatter.
                pointText.setText(TextFormatter.formatIntThousands(data.getMilePt()));

                providerText.setVisibility(View.VISIBLE);
                // The last call wins, so in the progress branch the provider text ends up hidden.
                providerText.setVisibility(View.GONE);

                // Shows both release dates joined as "start ~ end".
                contentTime.setText(DisplayUtil.formatDate(data.getRlsStrDtm()).concat(" ~ ").concat(DisplayUtil.formatDate(data.getRlsEndDtm())));
            }

            listLayout.addView(row);
        }

    }

    /**
     * The clip icon is visible only when a thumbnail uuid is present. Each of the type codes CNT01
     * to CNT08 picks its own placeholder and icon. Any other code loads the image without a
     * placeholder and clears the icon background.
     */
    private void loadThumbnail(String imgUuid, ImageView imageView, ImageView clipImage, String cntsTypCd) {
        if (!TextFormatter.isBlank(imgUuid)) {
            clipImage.setVisibility(View.VISIBLE);
        } else {
            clipImage.setVisibility(View.GONE);
        }

        // Switching on a String needs cntsTypCd to be non-null; a null code throws
        // NullPointerException here.
        switch (cntsTypCd) {
            case "CNT02":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_media);
                clipImage.setBackgroundResource(R.drawable.list_ico_media);
                break;
            case "CNT03":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_document);
                clipImage.setBackgroundResource(R.drawable.list_ico_document);
                break;
            case "CNT04":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_syncbook);
                clipImage.setBackgroundResource(R.drawable.list_ico_syncbook);
                break;
            case "CNT05":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_scorm);
                clipImage.setBackgroundResource(R.drawable.list_ico_scrom);
                break;
            case "CNT06":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_epub);
                clipImage.setBackgroundResource(R.drawable.list_ico_epub);
                break;
            case "CNT07":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_html5);
                clipImage.setBackgroundResource(R.drawable.list_ico_html5);
                break;
            case "CNT08":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_swipe);
                clipImage.setBackgroundResource(R.drawable.list_ico_swipe);
                break;
            case "CNT01":
                ImageLoader.loadImageWithPlaceholder(imgUuid, imageView, R.drawable.list_thumb_play);
                clipImage.setBackgroundResource(R.drawable.list_ico_play);
                break;
            default:
                ImageLoader.loadImage(imgUuid, imageView);
                clipImage.setBackground(null);
                break;
        }
    }

    /**
     * The group and its list must both be non-null. The list is used directly, so later changes to
     * it show on the next render.
     */
    public void setDataList(CntsRcmdMvo dataList) {
        recommendData = dataList;
        this.dataList = recommendData.getCntsRcmdList();

        // The first cap is six rows. For example, ten recommendations pass in six, and four pass
        // in four.
        renderItems(Math.min(this.dataList.size(), 6));
    }

    public void setOnContentItemClickedListener(OnContentItemClickedListener listener) {
        contentItemClickedListener = listener;
    }

    public interface OnContentItemClickedListener {
        void onItemClicked(CntsRcmdInfoMvo item);
    }
}
