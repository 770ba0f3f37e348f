/*
 * A ViewPager adapter that shows one community card per entry, inflating a plain layout and
 * looking its views up by id. The list is kept by reference. The status label is chosen from the
 * community step code first and falls back to the user's status code. Every card shares a single
 * click listener.
 */
package net.garvotro.mobile.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

public class CommunityPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CmtMvo> communities;

    private View.OnClickListener clickListener;

    /**
     * The list is stored by reference, so the caller must not change it without notifying the
     * pager.
     */
    public CommunityPagerAdapter(Context context, List<CmtMvo> details) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.communities = details;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        // The list must be non-null here, even though instantiateItem checks it.
        return communities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_main_community, container, false);

        TextView communityState = (TextView) view.findViewById(R.id.item_community_list_textview_state);
        TextView communityTitle = (TextView) view.findViewById(R.id.item_community_list_textview_title);
        TextView communityCreatorName = (TextView) view.findViewById(R.id.item_community_list_textview_username);
        TextView communityOpenClose = (TextView) view.findViewById(R.id.item_community_list_textview_status);
        TextView communityCount = (TextView) view.findViewById(R.id.item_community_list_textview_joinUserCount);
        TextView communityClientCompany = (TextView) view.findViewById(R.id.item_community_list_textview_info);
        TextView communityContent = (TextView) view.findViewById(R.id.item_community_list_textview_content);
        ImageView communityBgImage = (ImageView) view.findViewById(R.id.item_community_list_imageview_bg);

        if (communities != null) {
            CmtMvo detail = communities.get(position);

            ImageLoader.loadImage(detail.getFileUuid(), communityBgImage);

            // The label is made visible first, and the branches below hide it when no code gives
            // it a text.
            communityState.setVisibility(View.VISIBLE);
            // The step code takes priority over user status: step "03" with user status "04" shows
            // the step-03 text. Unmatched step codes fall through to the user status, where "04"
            // formats the invite date-time into the text, and an empty or unknown status hides the
            // label.
            if ("04".equals(detail.getCmtStepCd())) {
                communityState.setText(context.getString(R.string.community_type_state_04));
            } else if ("01".equals(detail.getCmtStepCd())) {
                communityState.setText(context.getString(R.string.community_type_state_01));
            } else if ("03".equals(detail.getCmtStepCd())) {
                communityState.setText(context.getString(R.string.community_type_state_03));
            } else if (!TextUtils.isEmpty(detail.getUserStsCd())) {
                if ("01".equals(detail.getUserStsCd())) {
                    communityState.setText(context.getString(R.string.community_usertype_state_01));
                } else if ("03".equals(detail.getUserStsCd())) {
                    communityState.setText(context.getString(R.string.community_usertype_state_03));
                } else if ("04".equals(detail.getUserStsCd())) {
                    communityState.setText(TextFormatter.formatString(context, R.string.community_usertype_state_04, detail.getInvtDtm()));
                } else {
                    communityState.setVisibility(View.GONE);
                }
            } else {
                communityState.setVisibility(View.GONE);
            }

            String communityOpenClostText = "";
            if ("Y".equals(detail.getOpenYn())) {
                communityOpenClostText = context.getString(R.string.community_notice_state_open);
            } else {
                communityOpenClostText = context.getString(R.string.community_notice_state_close);
            }

            // The info line joins admin name, open or closed text and the formatted member count
            // with " | " between them. The separate views below show the same parts again one by
            // one.
            String clientCompany = detail.getAdmNm() + " | " + communityOpenClostText + " | " + TextFormatter.formatString(context, R.string.community_join_member_count, String.valueOf(detail.getJoinUserCnt()));
            communityTitle.setText(detail.getCmtNm());
            communityClientCompany.setText(clientCompany);
            communityCreatorName.setText(detail.getAdmNm());
            communityOpenClose.setText(communityOpenClostText);
            communityCount.setText(TextFormatter.formatString(context, R.string.community_join_member_count, String.valueOf(detail.getJoinUserCnt())));
            communityContent.setText(detail.getCmtDesc());
        }
        // The listener is attached even when the list is null, and it receives the card view
        // rather than a position.
        view.setOnClickListener(clickListener);

        container.addView(view);
        return view;
    }
}
