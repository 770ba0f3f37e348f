/*
 * Fills a ranking row from a QuestImplRankMvo: a swipeable pager of the ranked users' photos with
 * a rank label for the current page, and the viewer's own rank over the total count. bind first
 * runs bindProfiles, which loads the photos and relabels the name through bindRankName on each
 * page scroll. It then runs bindMyRank, which shows either the rank numbers or a default image
 * whose click asks the listener to dismiss.
 */
package net.garvotro.mobile.quest.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestImplRankMvo;
import com.garvotro.act.qst.imp.mvo.QuestImplRankUserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;

import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;
import net.garvotro.mobile.quest.adapter.QuestRecyclerAdapter.QuestActionListener;

public class GradeItemHolder extends RecyclerView.ViewHolder {
    private final ImagePagerWithIndicator profilePager;
    private final TextView nameText;
    private final TextView myGradeText;
    private final TextView totalGradeText;
    private final ImageView defaultGradeImage;
    private final View myGradeView;
    private final View defaultProfileView;

    private final View rootView;
    private QuestActionListener listener;


    public GradeItemHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;

        profilePager = (ImagePagerWithIndicator) itemView.findViewById(R.id.profile_pager);
        nameText = itemView.findViewById(R.id.levelup_quest_profile_tv_name);

        myGradeText = itemView.findViewById(R.id.levelup_quest_profile_tv_my_grade);
        totalGradeText = itemView.findViewById(R.id.levelup_quest_profile_tv_total_grade);
        defaultGradeImage = itemView.findViewById(R.id.levelup_quest_profile_iv_my_grade_default);
        myGradeView = itemView.findViewById(R.id.levelup_quest_profile_iv_my_grade);
        defaultProfileView = itemView.findViewById(R.id.level_up_grade_circle_profile_default);
    }

    /**
     * Builds the label from the rank string for the page position and that user's name; nothing
     * changes if the user list is null.
     */
    private void bindRankName(final QuestImplRankMvo mvo, int position) {
        int title = R.string.common_rank_1;

        if (mvo.getQuestImplRankUserList() != null) {
            // Positions 0, 1 and 2 map to the first, second and third rank strings; title starts
            // as the first rank string and keeps it for any other position.
            switch (position) {
                case 0:
                    title = R.string.common_rank_1;
                    break;
                case 1:
                    title = R.string.common_rank_2;
                    break;
                case 2:
                    title = R.string.common_rank_3;
                    break;
            }

            // Example: position 1 shows the second rank string, a space, and then the name of the
            // second user in the list.
            nameText.setText(rootView.getContext().getResources().getString(title) + " " + mvo.getQuestImplRankUserList().get(position).getUserNm());
        }

    }

    private void bindProfiles(final QuestImplRankMvo mvo) {

        if (!mvo.getQuestImplRankUserList().isEmpty()) {
            nameText.setVisibility(View.VISIBLE);
            defaultProfileView.setVisibility(View.GONE);
            profilePager.setVisibility(View.VISIBLE);
            // One photo id is added per ranked user in list order, so pager position n matches
            // list index n as used by bindRankName.
            ArrayList<String> images = new ArrayList<>();
            for (QuestImplRankUserMvo imageMvo : mvo.getQuestImplRankUserList()) {
                images.add(imageMvo.getUserPhotoUuid());
            }

            profilePager.clearPager();

            profilePager.setPagerStringList(images);
            profilePager.setOnPageClickListener(new ImagePagerWithIndicator.PageClickListener() {


                @Override
                public void onPageScrolled(int position) {
                    // The name label follows the pager: each scroll report relabels it for that
                    // position.
                    bindRankName(mvo, position);
                }

                @Override
                public void onPageClick(int position) {

                }
            });

        } else {

            defaultProfileView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the name's space in the layout while the default profile shows.
            nameText.setVisibility(View.INVISIBLE);
            profilePager.setVisibility(View.GONE);

        }


    }

    private void bindMyRank(final QuestImplRankMvo mvo) {
        // The null test must come first, because comparing a null Integer with 0 would unbox it
        // and throw; a rank of 0 is treated the same as no rank.
        if (mvo.getMyRank() == null || mvo.getMyRank() == 0) {
            defaultGradeImage.setVisibility(View.VISIBLE);
            myGradeView.setVisibility(View.GONE);
            defaultGradeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Tapping the default grade image asks the listener to dismiss, and
                        // nothing happens when no listener is set.
                        listener.onDismiss();
                    }
                }
            });
        } else {
            defaultGradeImage.setVisibility(View.GONE);
            myGradeView.setVisibility(View.VISIBLE);
            myGradeText.setText(String.valueOf(mvo.getMyRank()));
            // Example: rank 3 of 25 shows "3" and "/25".
            totalGradeText.setText("/".concat(String.valueOf(mvo.getTotalNmprFgr())));

        }


    }

    public void bind(final QuestImplRankMvo mvo) {
        // A null item leaves the row unchanged.
        if (mvo == null) return;
        bindProfiles(mvo);
        bindMyRank(mvo);
    }

    public void setListener(QuestActionListener listener) {
        this.listener = listener;
    }
}
