/*
 * Fills one recycled row with a QuestTryMvo: author name, location, posting time, text, profile
 * image, comment count, a points count with a crown icon, and a tutor mark. bind sets the plain
 * fields first, then bindCrown picks the crown icon and bindContents fills the media area by the
 * item's media type code. Clicks are forwarded to the QuestActionListener given through
 * setListener. Each shown click handler reads the listener field when it fires, so setListener can
 * run before or after bind.
 */
package net.garvotro.mobile.quest.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;
import net.garvotro.mobile.quest.ContentsLayout;
import net.garvotro.mobile.quest.EllipsizeHelper;
import net.garvotro.mobile.quest.adapter.QuestRecyclerAdapter.QuestActionListener;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class AllItemHolder extends RecyclerView.ViewHolder {
    private final CircleImageDrawable profileImage;
    private final TextView descText;
    private final TextView nameText;
    private final TextView locationText;
    private final TextView periodText;
    private final TextView viewAllText;
    private final TextView commentCountText;
    private final TextView favCountText;
    public final TextView titleText;
    private final ContentsLayout contentsLayout;
    private final View teacherOkView;

    public final View rootView;
    /**
     * Read by the click handlers at click time, not captured at bind time.
     */
    private QuestActionListener listener;

    public AllItemHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        profileImage = rootView.findViewById(R.id.levelup_quest_item_all_iv_profile_img);
        descText = rootView.findViewById(R.id.tv_item_all_desc);
        nameText = rootView.findViewById(R.id.levelup_quest_item_all_tv_profile_name);
        locationText = rootView.findViewById(R.id.levelup_quest_item_all_tv_profile_location);
        periodText = rootView.findViewById(R.id.levelup_quest_item_all_tv_profile_period);
        viewAllText = rootView.findViewById(R.id.levelup_quest_item_all_tv_descr_viewall);
        // The "view all" text is made visible here and its click is wired in bind.
        viewAllText.setVisibility(View.VISIBLE);
        commentCountText = rootView.findViewById(R.id.levelup_quest_item_all_tv_count_comment);
        favCountText = rootView.findViewById(R.id.levelup_quest_item_all_tv_count_fav);
        titleText = rootView.findViewById(R.id.levelup_quest_item_all_tv_title);
        contentsLayout = rootView.findViewById(R.id.contents_layout);
        teacherOkView = rootView.findViewById(R.id.levelup_quest_item_all_teacher_ok);
    }

    /**
     * Chooses the media view from getMediaTypCd: "001" shows an image pager, and "002" and "003"
     * show the contents view; any other code adds nothing after resetViews.
     */
    private void bindContents(final QuestTryMvo mvo) {
        String cd;
        // A null code is replaced by "" because switching on a null String throws
        // NullPointerException; "" matches no case.
        if (mvo.getMediaTypCd() == null) cd = "";
        else cd = mvo.getMediaTypCd();

        // Runs before the switch, so every bind starts from the reset layout whatever the previous
        // item showed.
        contentsLayout.resetViews();

        switch (cd) {
            case "001":
                contentsLayout.showPager(mvo.getImageList(), new ImagePagerWithIndicator.PageClickListener() {
                    @Override
                    public void onPageScrolled(int position) {
                    }

                    @Override
                    public void onPageClick(int position) {
                        if (listener != null) {
                            // Passes the pager's current image list and the tapped index; for
                            // example, tapping the third image sends position 2.
                            listener.onAnswerSelected(contentsLayout.getPager().getList(), position);
                        }
                    }
                });
                break;
            case "002":
                contentsLayout.showContents();
                contentsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvo.getCntsInfo() != null) {
                            // The boolean is true for "002" and false for "003"; the item's
                            // contents info and the detail title string go with it, and the click
                            // does nothing when the contents info is null.
                            listener.onMediaUploaded(mvo.getCntsInfo(), true, rootView.getContext().getString(R.string.level_up_quest_detail));
                        }
                    }
                });
                break;

            case "003":
                contentsLayout.showContents();
                contentsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mvo.getCntsInfo() != null) {
                            listener.onMediaUploaded(mvo.getCntsInfo(), false, rootView.getContext().getString(R.string.level_up_quest_detail));
                        }
                    }
                });
                break;
        }


    }

    private void bindCrown(QuestTryMvo mvo) {
        // Skips the icon when the view or its context is missing, since the drawable lookup needs
        // a context.
        if (favCountText == null || favCountText.getContext() == null) return;
        // "Y" selects the filled crown, and any other value, null included, selects the plain one;
        // either is drawn to the left of the points text.
        if ("Y".equals(mvo.getRcgtYn())) {
            favCountText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(favCountText.getContext(), R.drawable.community_ico_crown_on), null, null, null);
        } else {
            favCountText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(favCountText.getContext(), R.drawable.community_ico_crown_nor), null, null, null);
        }
    }

    public void bind(final QuestTryMvo mvo) {
        // A null item leaves the row showing whatever it held before.
        if (mvo == null) return;
        nameText.setText(mvo.getRegUserNm());
        locationText.setText(mvo.getRegUserBlng());
        commentCountText.setText(String.valueOf(mvo.getCmmtCnt()));
        favCountText.setText(String.valueOf(mvo.getRcgtGainPt()));
        bindCrown(mvo);
        periodText.setText(mvo.getRegDtm());
        descText.setText(mvo.getQuestTryCont());
        ImageLoader.loadImageWithPlaceholder(mvo.getRegUserPhotoUuid(), profileImage, R.drawable.profile_default);


        // Each bind replaces the previous click listener, so the click reports the item bound
        // last.
        viewAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTryResult(mvo);
                }
            }
        });

        // Only "Y" shows the tutor mark; any other value, null included, hides it.
        if ("Y".equals(mvo.getTutorRcgtYn())) {
            teacherOkView.setVisibility(View.VISIBLE);

        } else {
            teacherOkView.setVisibility(View.GONE);
        }

        // Name and location are each limited to a single line.
        EllipsizeHelper.applyEllipsis(rootView.getContext(), nameText, 1);
        EllipsizeHelper.applyEllipsis(rootView.getContext(), locationText, 1);

        // bindContents also registers click handlers on the contents layout that use this holder's
        // listener.
        bindContents(mvo);
    }

    public void setListener(QuestActionListener listener) {
        this.listener = listener;
    }
}
