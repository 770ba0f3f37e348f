/*
 * Feeds a ListView with one row per content or course entry, held in a private list that
 * setContents refills. getView inflates or recycles a row and picks the title, date range and
 * counter visibility from the course/content code. bindThumbnail then chooses the thumbnail
 * placeholder and the overlay icon. A code of "2" marks a course; any other code is treated as
 * content and split further by its type code.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsMtrlMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * 콘텐츠 목록을 표시하는 View, ListView에 연결할 어댑터
 *
 */
public class ContentsListAdapter extends BaseAdapter {
    private final Context context;

    /** 콘텐츠 데이터 목록 */
    private final List<CmsCntsMtrlMvo> contents;


    /**
     * 생성자
     * @param context 시스템의 전역 정보에 접근하기 위한 인스턴스
     */
    public ContentsListAdapter(Context context) {
        this.context = context;

        this.contents = new ArrayList<>();
    }

    /**
     * 콘텐츠 목록의 썸네일 및 썸네일 위에 표시할 아이콘을 설정한다.
     * @param thumbUuid 썸네일에 대한 파일 UUID
     * @param thumbnail 썸네일을 표시할 뷰
     * @param clipThumbnail 썸네일 위에 겹쳐 표시할 아이콘을 표시할 뷰
     * @param iconType 콘텐츠의 콘텐츠 과정 구분 코드
     * @param typCd 콘텐츠 유형 코드
     */
    private void bindThumbnail(String thumbUuid, ImageView thumbnail, ImageView clipThumbnail, String iconType, String typCd) {
        // The overlay icon shows only when a thumbnail UUID is present, but its background is
        // still set below in either case.
        if(!TextFormatter.isBlank(thumbUuid)){
            clipThumbnail.setVisibility(View.VISIBLE);
        } else {
            clipThumbnail.setVisibility(View.GONE);
        }

        // Course rows ignore the type code and always use the course placeholder and icon.
        if("2".equals(iconType)) { //과정
            ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_process);
            clipThumbnail.setBackgroundResource(R.drawable.list_ico_process);
        } else { //콘테츠
            String fileType = typCd;
            int contentType = -1;
            // Maps the type code to an index from 0 to 7. Any other code leaves -1 and falls to
            // the default branch below. A null typCd throws here, since switching on a null String
            // fails.
            switch (fileType) {
                case "CNT01" ://모바일 동영상
                    contentType = 0;
                    break;
                case "CNT02" ://모바일 오디오
                    contentType = 1;
                    break;
                case "CNT03" ://문서
                    contentType = 2;
                    break;
                case "CNT04" ://교과서
                    contentType = 3;
                    break;
                case "CNT05" ://스콤
                    contentType = 4;
                    break;
                case "CNT06" ://이펍
                    contentType = 5;
                    break;
                case "CNT07" :
                    contentType = 6;
                    break;
                case "CNT08" :
                    contentType = 7;
                    break;
            }

            // Each index pairs a thumbnail placeholder with the overlay icon of the same kind; for
            // example, CNT03 becomes 2 and loads the document placeholder and document icon.
            switch(contentType) {
                case 0:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_play);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_play);
                    break;
                case 1:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_media);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_media);
                    break;
                case 2:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_document);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_document);
                    break;
                case 3:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_syncbook);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_syncbook);
                    break;
                case 4:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_scorm);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_scrom);
                    break;
                case 5:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_epub);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_epub);
                    break;
                case 6:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_html5);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_html5);
                    break;
                case 7:
                    ImageLoader.loadImageWithPlaceholder(thumbUuid, thumbnail, R.drawable.list_thumb_swipe);
                    clipThumbnail.setBackgroundResource(R.drawable.list_ico_swipe);
                    break;
                default:
                    // For unknown types the thumbnail loads with no placeholder and the overlay background
                    // is removed, so a recycled row keeps no stale icon.
                    ImageLoader.loadImage(thumbUuid, thumbnail);
                    clipThumbnail.setBackground(null);
            }
        }
    }

    /**
     * 표시할 콘텐츠 목록 데이터를 설정한다.
     * @param contents 표시할 콘텐츠 목록 데이터
     */
    public void setContents(List<CmsCntsMtrlMvo> contents){
        // Copies the caller's items, so later changes to their list do not show here. A null
        // argument throws from addAll. Call notifyDataSetChanged afterwards for the list to
        // redraw.
        this.contents.clear();
        this.contents.addAll(contents);
    }

    @Override
    public int getCount() {
        return this.contents.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, with no link to the content's own identifier.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContentsViewHolder vh;
        // View holder pattern: the views are looked up once per inflated row and kept in the tag
        // for reuse.
        if (convertView == null) {
            vh = new ContentsViewHolder();

            // A new LayoutInflater is obtained from the stored context each time a row has to be
            // inflated.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_contents_list, null);
            vh.thumbnail = (ImageView)convertView.findViewById(R.id.contents_content_image);
            vh.clipThumbnail = (ImageView)convertView.findViewById(R.id.contents_content_image_clip);
            vh.titleView = (TextView)convertView.findViewById(R.id.contents_content_title);
            vh.timeView = (TextView)convertView.findViewById(R.id.contents_content_time);
            vh.seekBar = (ProgressBar)convertView.findViewById(R.id.play_seek_bg);
            vh.percentView = (TextView)convertView.findViewById(R.id.play_progress_percent);
            vh.leftCountView =(TextView)convertView.findViewById(R.id.contents_content_leftcount_text);
            vh.rightCountView = (TextView)convertView.findViewById(R.id.contents_content_rightcount_text);
            vh.pointView = (TextView)convertView.findViewById(R.id.contents_text_point);

            convertView.setTag(vh);
        } else {
            vh = (ContentsViewHolder) convertView.getTag();
        }

        final CmsCntsMtrlMvo data = this.contents.get(position);
        String title = null;
        // Course rows show the course name and course dates and hide both counters. Other rows
        // show the content title and release dates and make the counters visible again, which a
        // recycled course row needs.
        if("2".equals(data.getCntsCrsClCd())) {
            title = data.getCrsNm();
            vh.timeView.setText(DisplayUtil.formatDate(data.getCrsStrDt()) + " ~ " + DisplayUtil.formatDate(data.getCrsEndDt()));

            vh.leftCountView.setVisibility(View.GONE);
            vh.rightCountView.setVisibility(View.GONE);
        } else {
            title = data.getCntsTitle();
            vh.timeView.setText(DisplayUtil.formatDate(data.getRlsStrDt()) + " ~ " + DisplayUtil.formatDate(data.getRlsEndDt()));

            vh.leftCountView.setVisibility(View.VISIBLE);
            vh.rightCountView.setVisibility(View.VISIBLE);
        }

        vh.titleView.setText(title);
        // The course/content code and the type code go to bindThumbnail together, since the first
        // decides whether the second is used.
        bindThumbnail(data.getThumbImgUuid(), vh.thumbnail, vh.clipThumbnail, data.getCntsCrsClCd(), data.getCntsTypCd());

        // The same progress rate drives both the bar and the label, which is formatted by
        // TextFormatter.formatIntThousands and suffixed with "%".
        vh.seekBar.setProgress(data.getEntrnPrgsRt());
        vh.percentView.setText(TextFormatter.formatIntThousands(data.getEntrnPrgsRt()) + "%");

        // The counters and points are set on course rows too, even though the counters are hidden
        // there.
        vh.leftCountView.setText(String.valueOf(data.getCntsHitFgr()));
        vh.rightCountView.setText(String.valueOf(data.getAvgMrkPt()));
        vh.pointView.setText(TextFormatter.formatIntThousands(data.getMilePt()));

        return convertView;
    }

    /**
     * 콘텐츠 목록의 각 항목과 항목 데이터를 저장하고 있는 뷰홀더
     *
     */
    private class ContentsViewHolder {
        private ImageView thumbnail;
        private ImageView clipThumbnail;
        private TextView titleView;
        private TextView timeView;
        private ProgressBar seekBar;
        private TextView percentView;
        private TextView leftCountView;
        private TextView rightCountView;
        private TextView pointView;
    }

}
