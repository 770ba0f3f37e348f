/*
 * Builds the top part of the left drawer from left_drawer_header: the user's photo, name, group,
 * certificate, points, badges, and the in-progress and complete counts. setDataProfile fills these
 * views from a MyInfoMvo and also writes two of its values into fields on the LeftDrawerView host.
 * Some taps start an activity through MainActivity and close the drawer; others ask the host to
 * navigate to a fragment. The progress and complete buttons share this view's own onClick, which
 * tells the dashboard which button was chosen, and disableDashboard switches off the parts that
 * lead to personal pages.
 */
package net.garvotro.mobile.activity.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.ptl.pnt.cmm.mvo.BadgeSmryMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyBoardActivity;
import net.garvotro.mobile.activity.MyProfileActivity;
import net.garvotro.mobile.certificate.fragments.MyCertificationFragment;
import net.garvotro.mobile.fragment.MyDashboardFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class DrawerHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Used to start activities, to close the drawer, and as the context for the placeholder badge
     * drawable.
     */
    private MainActivity mainActivity;
    private LeftDrawerView host;
    private CircleImageDrawable profileImage;
    private LinearLayout profileLayout;
    private RelativeLayout myDashboardLayout;
    private TextView nameText;
    private TextView groupText;
    private TextView certificateText;
    private LinearLayout pointLayout;
    private LinearLayout badgeLayout;
    private LinearLayout myLayout;
    private CircleImageDrawable badgeIcon;
    private TextView badgeText;
    private TextView pointText;
    private ImageView pointIcon;
    private View topMargin;
    private ImageView progressButton;
    private TextView progressCount;
    private ImageView completeButton;
    private TextView completeCount;

    /**
     * Listeners can only be attached after the views are looked up, so initViews has to run first.
     */
    public DrawerHeaderView(LeftDrawerView host, MainActivity mainActivity) {
        super(host.getContext());
        this.host = host;
        this.mainActivity = mainActivity;
        initViews();
        setClickListeners();
    }

    private void initViews() {
        // Attaching the inflated layout to this view lets the findViewById calls below find its
        // children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.left_drawer_header, this, true);
        profileLayout = (LinearLayout) findViewById(R.id.drawer_header_iv_profile_layout);
        profileImage = (CircleImageDrawable) findViewById(R.id.drawer_header_iv_profile);
        nameText = (TextView) findViewById(R.id.drawer_header_tv_name);
        groupText = (TextView) findViewById(R.id.drawer_header_tv_group);
        certificateText = (TextView) findViewById(R.id.drawer_header_tv_certificate_text);
        pointLayout = (LinearLayout) findViewById(R.id.drawer_header_tv_point_layout);
        badgeLayout = (LinearLayout) findViewById(R.id.drawer_header_tv_badge_layout);
        myLayout = (LinearLayout) findViewById(R.id.drawer_header_tv_my_layout);
        badgeIcon = (CircleImageDrawable) findViewById(R.id.drawer_header_tv_badge_icon);
        badgeText = (TextView) findViewById(R.id.drawer_header_tv_badge_text);
        pointText = (TextView) findViewById(R.id.drawer_header_tv_point);
        pointIcon = (ImageView) findViewById(R.id.drawer_header_tv_point_icon);
        myDashboardLayout = (RelativeLayout) findViewById(R.id.drawer_header_mydashboard);
        topMargin = findViewById(R.id.drawer_header_top_margin);

        progressButton = (ImageView) findViewById(R.id.leftmenu_header_btn_progress);
        progressCount = (TextView) findViewById(R.id.leftmenu_header_text_progress_cnt);

        completeButton = (ImageView) findViewById(R.id.leftmenu_header_btn_complete);
        completeCount = (TextView) findViewById(R.id.leftmenu_header_text_complete_cnt);

        TextView myBoardText = (TextView) findViewById(R.id.drawer_header_tv_myboard_label);
        // The label text comes from a localized string looked up by key, not from the layout.
        myBoardText.setText(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"));


        // Both buttons route to this class's onClick, which tells them apart by view id.
        progressButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    private void setClickListeners() {
        // Profile, points and badges open separate activities, while the dashboard and certificate
        // entries are fragments shown by the host.
        profileLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    final Intent intent = new Intent(mainActivity, MyProfileActivity.class);
                    mainActivity.startActivity(intent);
                    mainActivity.closeDrawer();
                }
            }
        });
        myDashboardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                host.navigateTo(MyDashboardFragment.class);
            }
        });
        certificateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                host.navigateTo(MyCertificationFragment.class);
            }
        });

        pointText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                host.openActivity(MyBoardActivity.class);
                // The host starts the board activity, and the drawer is closed here afterwards.
                mainActivity.closeDrawer();
            }
        });
        pointIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The point icon does not navigate; it only calls the host's getLeftDrawerData.
                host.getLeftDrawerData();
            }
        });
        badgeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    final Intent intent = new Intent(mainActivity, MyBoardActivity.class);
                    // Passes selectTab = 1 to the board activity, which the point text's route
                    // does not set.
                    intent.putExtra("selectTab", 1);
                    mainActivity.startActivity(intent);
                    mainActivity.closeDrawer();
                }
            }
        });
    }

    /**
     * Profile and certificate stay visible but stop taking clicks. The dashboard entry, its
     * section and the top spacer are removed from the layout, and setTopMargin can bring the
     * spacer back.
     */
    public void disableDashboard() {
        myDashboardLayout.setEnabled(false);
        myLayout.setVisibility(View.GONE);
        topMargin.setVisibility(View.GONE);
        myDashboardLayout.setVisibility(View.GONE);
        profileLayout.setEnabled(false);
        certificateText.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The from key is set to progress or complete so MyDashboardFragment knows which button
        // was tapped. Ids other than these two buttons do nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.leftmenu_header_btn_progress:
                bundle.putString("from", "progress");
                host.navigateTo(MyDashboardFragment.class, bundle);
                break;
            case R.id.leftmenu_header_btn_complete:
                bundle.putString("from", "complete");
                host.navigateTo(MyDashboardFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument leaves every view unchanged. Values not covered by a branch keep what an
     * earlier call set; for example, the old photo stays when the new photo id is blank.
     */
    public void setDataProfile(MyInfoMvo myInfo) {
        if (myInfo != null) {
            // 유저 프로필 사진
            if (!TextFormatter.isBlank(myInfo.getUserPhotoUuid()))
                ImageLoader.loadImage(myInfo.getUserPhotoUuid(), profileImage);
            // Copies the user name and organisation id into the host's selectedMenuUrl and
            // selectedCategoryNid fields.
            host.selectedMenuUrl = myInfo.getUserNm();
            host.selectedCategoryNid = myInfo.getOrgNid();
            nameText.setText(myInfo.getUserNm());
            groupText.setText(myInfo.getJbgpNm());
            String certificateTxt = myInfo.getCertification();
            if (TextFormatter.isBlank(certificateTxt)) {
                // INVISIBLE rather than GONE keeps the certificate's space, so the views around it
                // do not shift.
                certificateText.setVisibility(View.INVISIBLE);
            } else {
                certificateText.setVisibility(View.VISIBLE);
                certificateText.setText(certificateTxt);
            }
            // 포인트
            if (!"Y".equals(myInfo.getPointDispYn())) {
                // The point section is shown only for the exact flag Y; null or any other value
                // hides it.
                pointLayout.setVisibility(View.GONE);
            } else {
                pointLayout.setVisibility(View.VISIBLE);
            }

            // 배지
            if (!"Y".equals(myInfo.getBadgeDispYn()) || MainActivity.libraryMode) {
                // Badges are hidden unless the flag is Y, and they are always hidden in library
                // mode.
                badgeLayout.setVisibility(View.GONE);
            } else {
                // A missing summary, a null or zero total, or a null list shows the empty-badge
                // image with no count text.
                if (myInfo.getBadgeInfo() == null || myInfo.getBadgeInfo().getTotalBadgeCnt() == null || myInfo.getBadgeInfo().getTotalBadgeCnt().intValue() == 0 || myInfo.getBadgeInfo().getMyBadgeList() == null) {
                    badgeLayout.setVisibility(View.VISIBLE);
                    badgeText.setVisibility(View.GONE);
                    badgeIcon.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.badge_big_none));
                } else {
                    badgeLayout.setVisibility(View.VISIBLE);
                    // Only the first badge is drawn, which assumes the list holds at least one
                    // entry whenever the total is nonzero.
                    BadgeSmryMvo badgeSmryMvo = myInfo.getBadgeInfo().getMyBadgeList().get(0);
                    if (badgeSmryMvo.getBadgeImgFileUuid() != null) {
                        ImageLoader.loadImage(badgeSmryMvo.getBadgeImgFileUuid(), badgeIcon);
                    }
                    // The text counts the badges not drawn: a total of 4 shows "+ 3", and a total
                    // of 1 hides the text.
                    if (myInfo.getBadgeInfo().getTotalBadgeCnt().intValue() > 1) {
                        badgeText.setText("+ " + Integer.toString(myInfo.getBadgeInfo().getTotalBadgeCnt().intValue() - 1));
                        badgeText.setVisibility(View.VISIBLE);
                    } else {
                        badgeText.setVisibility(View.GONE);
                    }
                }
            }

            // The point text is set even when the point section is hidden.
            pointText.setText(TextFormatter.formatCount(myInfo.getEventPoint()));

            // Counts above 999 are capped: 1000 shows +999, while 999 shows 999.
            if (myInfo.getInprogressCnt().intValue() > 999) {
                progressCount.setText("+999");
            } else {
                progressCount.setText(myInfo.getInprogressCnt().toString());
            }

            if (myInfo.getCompleteCnt().intValue() > 999) {
                completeCount.setText("+999");
            } else {
                completeCount.setText(myInfo.getCompleteCnt().toString());
            }
        }
    }

    /**
     * Shows the spacer above the header or removes it; GONE takes up no layout space.
     */
    public void setTopMargin(boolean show) {
        if (show) {
            topMargin.setVisibility(View.VISIBLE);
        } else {
            topMargin.setVisibility(View.GONE);
        }
    }
}
