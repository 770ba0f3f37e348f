/*
 * Shows the user's dashboard: a profile header filled from one API call and a pager of tabs for
 * tasks, contents and, optionally, a daily quiz. onCreateView reads the fragment arguments, starts
 * loadDashboard, builds the pager, then looks up the header views and attaches their click
 * listeners. The response arrives later through a callback, and bindUserInfo writes it into those
 * header views. The static userName and orgId are shared with other classes. When opened from a
 * quiz notification, onCreateView starts the quiz activity and onStart hides this view once.
 */
package net.garvotro.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.ptl.pnt.cmm.mvo.BadgeSmryMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.ToolbarFragment;
import net.garvotro.libedutto.widget.spinner.TabStyles;
import net.garvotro.mobile.adapter.FragmentTabAdapter;
import net.garvotro.mobile.activity.DailyquizDetailActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyBoardActivity;
import net.garvotro.mobile.activity.MyProfileActivity;
import net.garvotro.mobile.certificate.fragments.MyCertificationFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * @todo DashBoardFragment이다.
 */
public class MyDashboardFragment extends ToolbarFragment {
    /**
     * Static, so every instance shares them; they are overwritten on each successful bind and stay
     * null until the first one.
     */
    public static String userName;
    public static Integer orgId;

    private static final String TAG = MyDashboardFragment.class.getSimpleName();
    public TabLayout           tabLayout;
    public ViewPager           viewPager;
    public FragmentTabAdapter  pagerAdapter;

    private View                rootView;
    private MainActivity        activity;
    private RelativeLayout      profileLayout; // 프로필 이미지 레이아웃
    private CircleImageDrawable profileImage; // 프로필 이미지
    private TextView            nameText; // 성명
    private TextView            groupText; // 직급/직책
    private LinearLayout        pointLayout; // 포인트 레이아웃
    private LinearLayout        badgeLayout; // 뱃지 레이아웃
    private LinearLayout        rankingLayout; // 랭킹 레이아웃
    private CircleImageDrawable badgeIcon; // 뱃지아이콘
    private TextView            badgeText; // 뱃지개수
    private TextView            rankingText; // 랭킹번호
    private TextView            certificateText; // 자격증
    private TextView            pointText; // 포인트
    private ImageView           pointIcon; // 포인트 아이콘

    /**
     * Default to 0 unless the arguments carry a chatbot request; they are passed to the tasks tab
     * when the pager is built.
     */
    private int chatbotMtlType   = 0;
    private int chatbotMtlStatus = 0;
    /**
     * -1 means no tab was requested, so the pager keeps its first page.
     */
    private int tabIndex         = -1;

    /**
     * @todo 사용자 정보 - 레이아웃에 바인딩
     */
    private void bindUserInfo(MyInfoMvo mvo) {
        // A null response leaves every header view as it was.
        if (mvo != null) {
            // 프로필 이미지 uuid가 있으면 이미지 로딩
            if (!TextFormatter.isBlank(mvo.getUserPhotoUuid())) {
                // A blank uuid skips loading, so any image already shown stays.
                ImageLoader.loadImage(mvo.getUserPhotoUuid(), profileImage);
            }

            userName = mvo.getUserNm();
            orgId = mvo.getOrgNid();

            nameText.setText(mvo.getUserNm()); // 성명바인딩
            groupText.setText(mvo.getJbgpNm()); // 직급/직책 바인딩

            // 자격증
            String certification = mvo.getCertification();
            if (TextFormatter.isBlank(certification)) {
                // INVISIBLE rather than GONE keeps the certificate text's space in the layout.
                certificateText.setVisibility(View.INVISIBLE);
            } else {
                certificateText.setVisibility(View.VISIBLE);
                certificateText.setText(certification);
            }

            // Only the exact string "Y" shows the point layout; null or any other value hides it.
            if (!"Y".equals(mvo.getPointDispYn())) {
                pointLayout.setVisibility(View.GONE); //포인트 사용안할경우 layout 숨김
            } else {
                pointLayout.setVisibility(View.VISIBLE);
            }

            // 뱃지
            if ("Y".equals(mvo.getBadgeDispYn()) && !MainActivity.badgeDisabled) {

                // The badge row counts as earned only when the total is present, non-zero and the
                // list exists and is not empty; otherwise the empty badge icon is shown, as long as
                // badges are enabled.
                if (mvo.getBadgeInfo() != null && mvo.getBadgeInfo().getTotalBadgeCnt() != null && mvo.getBadgeInfo().getTotalBadgeCnt().intValue() != 0 && mvo.getBadgeInfo().getMyBadgeList() != null && !mvo.getBadgeInfo().getMyBadgeList().isEmpty()) {
                    badgeLayout.setVisibility(View.VISIBLE);
                    // The list is read at index 0; the check above ensures it is not empty.
                    final BadgeSmryMvo badgeSmryMvo = mvo.getBadgeInfo().getMyBadgeList().get(0);
                    // A null image uuid leaves whatever icon was set before.
                    if (badgeSmryMvo.getBadgeImgFileUuid() != null) {
                        ImageLoader.loadImage(badgeSmryMvo.getBadgeImgFileUuid(), badgeIcon);
                    }

                    // The first badge's icon stands for one badge and the text counts the rest.
                    // For example, a total of 3 shows "+ 2", and a total of 1 hides the text.
                    if (mvo.getBadgeInfo().getTotalBadgeCnt().intValue() > 1) {
                        badgeText.setText("+ " + Integer.toString(mvo.getBadgeInfo().getTotalBadgeCnt().intValue() - 1));
                        badgeText.setVisibility(View.VISIBLE);
                    } else {
                        badgeText.setVisibility(View.GONE);
                    }
                } else {
                    // 뱃지 아무것도 안가지고 있을때
                    badgeLayout.setVisibility(View.VISIBLE);
                    badgeText.setVisibility(View.GONE); // +1 레이아웃 숨김
                    // Badges are enabled but none are earned, so the empty badge icon shows with
                    // no count.
                    badgeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.badge_big_none)); //빈 뱃지 아이콘 세팅
                }
            } else {
                // 뱃지 사용 안할경우
                badgeLayout.setVisibility(View.GONE);
            }

            // 랭킹
            if (!"Y".equals(mvo.getRankDispYn())) {
                rankingLayout.setVisibility(View.GONE);
            } else {
                rankingLayout.setVisibility(View.VISIBLE);
                // A rank that formats as "0" is shown as "-". For example, rank 0 shows "-" and
                // rank 7 shows "7".
                rankingText.setText("0".equals(TextFormatter.integerToString(mvo.getRank())) ? "-" : TextFormatter.integerToString(mvo.getRank()));
            }

            // Set even when the point layout is hidden, so the text is current if that layout is
            // shown again.
            pointText.setText(TextFormatter.formatPoint(mvo.getEventPoint())); // 포인트 바인딩
        }
    }

    /**
     * Does nothing when the host is not a MainActivity, because activity is then null.
     */
    private void openScreen(Class clazz) {
        if (activity != null) {
            activity.showFragment(clazz);
        }
    }

    private void setupViewPager() {
        AppLog.logDebug(TAG, "setupViewPager()");
        tabLayout.setOnTabSelectedListener(TabStyles.createSelectedTabListener());
        // Detaching the adapter first makes the pager drop the previous adapter before the new one
        // is attached.
        viewPager.setAdapter(null);
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // getString returns null when the arguments lack "from", so the tasks tab may receive null
        // instead of the empty default.
        String arg = "";
        if (getArguments() != null) {
            arg = getArguments().getString("from");
        }
        // The chatbot type and status must already be read from the arguments; onCreateView does
        // this before calling here.
        pagerAdapter.addTab(MyDashboardTodoFragment.newInstance(chatbotMtlType, chatbotMtlStatus, arg), TextFormatter.getLocalizedString(getContext(), "myJob"));
        pagerAdapter.addTab(new MyDashboardContentsFragment(), getString(R.string.todo_filter_contents));
        // The quiz tab is added only when the "QUZ01" preference is true, so there are two or
        // three tabs, and the quiz tab is last when present.
        if (PrefsUtil.getBoolean(getContext(), "QUZ01")) {
            pagerAdapter.addTab(new DailyQuizFragment(), getString(R.string.myboard_quiz_title));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * @todo api 호출 - 해당 대시보드 정보 가져와서 바인드
     */
    private void loadDashboard() {
        // Sends no parameters; the callback receives the response typed as MyInfoMvo.
        new ApiClient(getContext()).request("/ptl/mbd/cmm/MyDashboardMob/selectMyDashboardFrame.mob", null, MyInfoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String msg) {
                AppLog.logDebug(TAG, "onSuccess");
                // A null result only logs and shows a toast; the header keeps its current values.
                if (result == null) {
                    AppLog.logDebug(TAG, "getLeftDrawerData() - onSuccess() / objectMvo is null.");
                    ToastHelper.makeText(getContext(), "getLeftDrawerData() - onSuccess() / objectMvo is null.", Toast.LENGTH_SHORT).show();
                    // todo error ui 필요함
                } else {
                    MyInfoMvo myInfoMvo = (MyInfoMvo) result;

                    // A JsonSyntaxException thrown while binding is logged and not rethrown, so
                    // some header views may already be updated.
                    try {
                        bindUserInfo(myInfoMvo);
                    } catch (JsonSyntaxException jse) {
                        AppLog.logErrorMessage(TAG, "getLeftDrawerData() - onSuccess() / JsonSyntaxException = " + jse);
                    }
                }
            }

            @Override
            public void onError(String errMsg, String cd) {
                AppLog.logDebug(TAG, "errorMsg : " + errMsg);
                // The server's error message is shown as a toast, and the header is left
                // unchanged.
                ToastHelper.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                //todo error ui 필요함
            }
        });
    }

    /**
     * @todo 전체 버튼 클릭 리스너
     */
    private void setClickListeners() {
        //프로필이미지 클릭시 프로필수정화면 이동
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    Intent intent = new Intent(activity, MyProfileActivity.class);
                    // Launched from the host activity with request code 2.
                    activity.startActivityForResult(intent, 2);
                }
            }
        });

        // 자격증
        certificateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(MyCertificationFragment.class);
            }
        });

        // 포인트
        pointText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent intent = new Intent(activity, MyBoardActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // 새로고침
        pointIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh icon reloads only the header data; the pager and its tabs are not
                // rebuilt.
                loadDashboard();
            }
        });

        // 뱃지
        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent intent = new Intent(activity, MyBoardActivity.class);
                    // "selectTab" chooses the tab that MyBoardActivity opens: 1 from the badge
                    // layout and 2 from the ranking layout. The point text sends no extra.
                    intent.putExtra("selectTab", 1);
                    activity.startActivity(intent);
                }
            }
        });

        // 랭킹
        rankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent intent = new Intent(activity, MyBoardActivity.class);
                    intent.putExtra("selectTab", 2);
                    activity.startActivity(intent);
                }
            }
        });
    }

    // TODO 자격증 정보 수정하고 왔을때 한번 콜백 방법!을 찾아야한다!
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the header for every result, whatever the request code or result code.
        loadDashboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mydashboard, container, false);
        initWithHomeButton(rootView, getHostActivity(), false);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);

        // When the host is not a MainActivity, activity stays null and the click handlers do
        // nothing.
        if (getActivity() instanceof MainActivity) activity = (MainActivity) getActivity();

        // 챗봇에서 마이잡 건으로 왔을때 자동으로 해당 객체르로 이동시켜주는 기능 구현
        Bundle args = getArguments();
        if (args != null) {
            // The chatbot values are read only when the flag is set, and this must happen before
            // setupViewPager passes them to the tasks tab.
            if (args.getBoolean("is_from_chatbot_intent")) {
                chatbotMtlType = args.getInt("chatbot_mtl_type");
                chatbotMtlStatus = args.getInt("chatbot_mtl_status");
            }
        }

        loadDashboard(); // 마이보드 프로필정보 가져오기
        setupViewPager(); // 마이보드 todo - contents - quiz 선언 및 세팅
        tabLayout.setupWithViewPager(viewPager);
        // This listener replaces the default one set in setupViewPager, so tab taps move the
        // pager.
        tabLayout.setOnTabSelectedListener(TabStyles.createViewPagerTabListener(viewPager));

        if (args != null) {
            // Stored here and applied only after the click listeners are set further down.
            tabIndex = args.getInt("tab_index", -1);
            boolean quizNoti = args.getBoolean("quiz_notiToQuiz");
            if(quizNoti){
                // Moves to the last page, which is the quiz tab when "QUZ01" is on. For example,
                // with three tabs this selects index 2; with two tabs it selects the contents tab.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1);
                // The quiz name, id and order number are copied from the arguments into the quiz
                // activity's extras under the same keys.
                Intent quizIntent = new Intent(getContext(), DailyquizDetailActivity.class );
                quizIntent.putExtra("quiz_actvtImplNm",args.getString("quiz_actvtImplNm"));
                quizIntent.putExtra("quiz_actvtImplNid",args.getInt("quiz_actvtImplNid"));
                quizIntent.putExtra("quiz_quizImplOdnum",args.getInt("quiz_quizImplOdnum"));
                startActivity(quizIntent);
            }
        }

        // The header fields are assigned here, after loadDashboard was started; bindUserInfo reads
        // them when the response arrives.
        profileImage = (CircleImageDrawable) rootView.findViewById(R.id.drawer_header_iv_profile); //사용자 이미지
        profileLayout = (RelativeLayout) rootView.findViewById(R.id.drawer_header_iv_profile_layout); // 사용자 이미지 레이아웃
        nameText = (TextView) rootView.findViewById(R.id.drawer_header_tv_name); //사용자 성명
        groupText = (TextView) rootView.findViewById(R.id.drawer_header_tv_group); // 사용자 직급/직책
        certificateText = (TextView) rootView.findViewById(R.id.drawer_header_tv_certificate_text); // 사용자 자격증
        pointLayout = (LinearLayout) rootView.findViewById(R.id.drawer_header_tv_point_layout); // 포인트 레이아웃
        badgeLayout = (LinearLayout) rootView.findViewById(R.id.drawer_header_tv_badge_layout); // 뱃지 레이아웃
        rankingLayout = (LinearLayout) rootView.findViewById(R.id.drawer_header_tv_ranking_layout); //랭킹 레이아웃
        badgeIcon = (CircleImageDrawable) rootView.findViewById(R.id.drawer_header_tv_badge_icon); // 사용자 뱃지 아이콘
        badgeText = (TextView) rootView.findViewById(R.id.drawer_header_tv_badge_text); // 뱃지 수 텍스트
        rankingText = (TextView) rootView.findViewById(R.id.drawer_header_tv_ranking_text); // 랭킹 텍스트
        pointText = (TextView) rootView.findViewById(R.id.drawer_header_tv_point); // 사용자 포인트
        pointIcon = (ImageView) rootView.findViewById(R.id.drawer_header_tv_point_icon); // 포인트 새로고침 아이콘

        setClickListeners(); // 전체 버튼 및 이미지 클릭 이벤트 설정

        // Applied after the pager has its adapter and the tab listener, so the tab strip follows
        // the selected page.
        if (tabIndex >= 0) {
            viewPager.setCurrentItem(tabIndex);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyToolbarStyle(5);
        // The toolbar title is looked up as a localized string each time the fragment resumes.
        setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, false, false);
    }

    @Override
    public void onStart() {
        Bundle args = getArguments();
        // On the first start after a quiz notification the view is hidden while the quiz activity
        // runs. The flag is then cleared, so the next start, such as returning from the quiz,
        // shows the view again.
        if(args!=null && args.getBoolean("quiz_notiToQuiz") && rootView!=null){
            rootView.setVisibility(View.GONE);
            args.putBoolean("quiz_notiToQuiz",false);
        }else{
            if(rootView!=null) rootView.setVisibility(View.VISIBLE);
        }
        if (getListener() != null) {
            // Tells the listener, when one is set, that index 2 is selected on every start.
            getListener().onSelected(2);
        }
        super.onStart();
    }
}
