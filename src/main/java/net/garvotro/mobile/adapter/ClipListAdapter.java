/*
 * Supplies an ExpandableListView with one group row per clip and no child rows. setClips replaces
 * the backing list, and getGroupView inflates or recycles a row, then fills the thumbnail, dates,
 * author, range text and title from the clip at that position. The content type code given to the
 * constructor is fixed for the adapter's life. It decides both which placeholder or fixed image a
 * row gets and whether the range is shown as times or as pages. A selection list, when present,
 * drives an overlay and the text colours of each row.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.cms.eco.clp.mvo.ClipMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;

/**
 * 클립 목록의 ExpandableListView에 넣어줄 데이터와 데이터에 대한 뷰 형식을 구성하는 클래스
 *
 */
public class ClipListAdapter extends BaseExpandableListAdapter {
    /** 클립 데이터 목록 */
    private List<ClipMvo> clips;
    /** 클립에 또는 포함된 콘텐츠에 대한 콘텐츠 유형 코드 */
    private final String contentType;

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    /** 콘텐츠 목록에서 클립들이 선택되었는지 정보를 담은 리스트 */
    private List<Boolean> selectedFlags;

    /**
     * 생성자
     * @param context 시스템의 전역 정보에 접근하기 위한 인스턴스
     * @param contentType 콘텐츠 유형 코드
     */
    public ClipListAdapter(Context context, String contentType) {
        // Must not be null, because getGroupView switches on it and a switch on a null String
        // throws NullPointerException.
        this.contentType = contentType;
        this.inflater = LayoutInflater.from(context);

        // Starts empty, so getGroupCount reports zero until setClips is called.
        this.clips = new ArrayList<>();
    }

    /**
     * 클립 목록 데이터를 설정한다.
     * @param clips 클립 데이터 목록
     */
    public void setClips(List<ClipMvo> clips) {
        // Copies into a fresh list, so later changes to the caller's list do not alter what the
        // adapter shows. A null argument throws from addAll. No change notification is sent, so
        // the caller must call notifyDataSetChanged for the list to redraw.
        this.clips = new ArrayList<>();
        this.clips.addAll(clips);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so each clip appears as a single row with nothing
        // under it, and the child methods above only return empty values.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.clips.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.clips.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id; with hasStableIds returning false, the list does not
        // rely on ids surviving data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ClipViewHolder vh;
        // View holder pattern: the child views are looked up once per inflated row and kept in the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            vh = new ClipViewHolder();

            convertView = inflater.inflate(R.layout.item_library_clip_list, null);
            vh.thumbnail = (ImageView) convertView.findViewById(R.id.library_clip_list_image);
            vh.createTimeView = (TextView) convertView.findViewById(R.id.library_clip_createTime);
            vh.creatorNameView = (TextView) convertView.findViewById(R.id.library_clip_createrName);
            vh.periodView = (TextView) convertView.findViewById(R.id.library_clip_startEnd);
            vh.titleView = (TextView) convertView.findViewById(R.id.library_clip_title);
            vh.contentsNameView = (TextView) convertView.findViewById(R.id.library_clip_contentsName);

            convertView.setTag(vh);
        } else {
            vh = (ClipViewHolder) convertView.getTag();
        }

        final ClipMvo clip = this.clips.get(groupPosition);

        //이미지 적용
        vh.thumbnail.setImageBitmap(null);
        // CNT01, CNT03 and CNT05 to CNT08 load the clip's image by file UUID over a type-specific
        // placeholder. CNT02 and CNT04 always show a fixed drawable, and any other code shows the
        // default drawable.
        switch(this.contentType) {
            case "CNT01" ://모바일 동영상
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_play);
                break;
            case "CNT02" ://모바일 오디오
                vh.thumbnail.setImageResource(R.drawable.list_thumb_music);
                break;
            case "CNT03" ://문서
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_document);
                break;
            case "CNT04" ://교과서
                vh.thumbnail.setImageResource(R.drawable.list_thumb_syncbook);
                break;
            case "CNT05" ://스콤
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_scorm);
                break;
            case "CNT06" ://이펍
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_epub);
                break;
            case "CNT07" :
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_html5);
                break;
            case "CNT08" :
                ImageLoader.loadImageWithPlaceholder(clip.getImgFileUuid(), vh.thumbnail, R.drawable.list_thumb_swipe);
                break;
            default :
                vh.thumbnail.setImageResource(R.drawable.list_thumb_default);
                break;
        }

        //체크 여부에 따른 이미지 표시 및 폰트 색상 변경
        vh.selectedOverlay = (FrameLayout) convertView.findViewById(R.id.library_clip_list_image_selected);
        vh.createTimeView.setText(clip.getUpdDtm());

        vh.creatorNameView.setText(clip.getUserNm());

        // Builds the range label. For CNT01 the start and end go through DisplayUtil.formatTime.
        // For any other type they are page numbers, so start 3 and end 7 give "[3page - 7page]
        // (4page)", and start 3 with no end gives "[3page]".
        StringBuffer time = new StringBuffer("[");

        if("CNT01".equals(this.contentType)) {
            time.append(DisplayUtil.formatTime(clip.getStrLocFgr()));

            if (clip.getEndLocFgr() != null) {
                time.append(" - ");
                time.append(DisplayUtil.formatTime(clip.getEndLocFgr()));
                // The duration is end minus start, computed as a number before formatting; for
                // start 90 and end 150, formatTime receives 60.
                time.append("] (" + DisplayUtil.formatTime(clip.getEndLocFgr() - clip.getStrLocFgr()) + ")");
            } else {
                time.append("]");
            }
        } else {
            time.append(clip.getStrLocFgr());
            time.append("page");

            if (clip.getEndLocFgr() != null) {
                time.append(" - ");
                time.append(clip.getEndLocFgr());
                time.append("page");
                time.append("] (" + (clip.getEndLocFgr() - clip.getStrLocFgr()) + "page)");
            } else {
                time.append("]");
            }
        }

        vh.periodView.setText(time.toString());

        vh.titleView.setText(clip.getClipTitle());
        // The contents-name field is hidden on every bind in this list.
        vh.contentsNameView.setVisibility(View.GONE);

        // Both branches set the overlay and both text colours, so a recycled row never keeps the
        // previous clip's selection look. The list needs an entry for every group position, and a
        // null entry would throw when unboxed.
        if(this.selectedFlags != null) {
            if(this.selectedFlags.get(groupPosition)) {
                vh.selectedOverlay.setVisibility(View.VISIBLE);

                int color = Color.parseColor("#FF2c75f6");
                vh.createTimeView.setTextColor(color);
                vh.creatorNameView.setTextColor(color);
            } else {
                vh.selectedOverlay.setVisibility(View.GONE);

                int color = convertView.getResources().getColor(R.color.opus_black_50);
                vh.createTimeView.setTextColor(color);
                vh.creatorNameView.setTextColor(color);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 목록의 각 항목의 뷰와 데이터를  저장하기 위한 뷰홀더
     */
    private class ClipViewHolder {
        /**
         * Assigned on every bind in getGroupView rather than when the row is inflated.
         */
        private FrameLayout selectedOverlay;
        private ImageView thumbnail;

        private TextView createTimeView;

        private TextView creatorNameView;
        private TextView periodView;
        private TextView titleView;
        private TextView contentsNameView;
    }
}
