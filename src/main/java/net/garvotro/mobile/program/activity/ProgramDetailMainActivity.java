/*
 * Shows one program's detail screen as tabs. It reads the program number and name from the
 * launching intent, sets up the toolbar, then posts a channel request whose response decides the
 * tabs. On a parsed response the title is replaced with the server's name, and a detail tab and a
 * course list tab are built, plus a community tab only when community use is Y; all of them share
 * one argument bundle. The ViewPager and TabLayout have no adapter until that response arrives,
 * and a string response is shown as a notice instead.
 */
package net.garvotro.mobile.program.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garvotro.ptl.lms.chn.mvo.ChnHomeMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.FragmentTabAdapter;
import net.garvotro.mobile.program.fragment.ProgramCourseListFragment;
import net.garvotro.mobile.program.fragment.ProgramDetailFragment;
import net.garvotro.mobile.renewalcommunity.list.RenewalCommunityListFragment;

public class ProgramDetailMainActivity extends BaseActivity {
    private final String tag = ProgramDetailMainActivity.class.getSimpleName();
    private ActionBar actionBar; // 액션바
    public Integer programNid = 0; // 채널 기본 번호
    private String programName = ""; // 채널 명
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgramDetailFragment detailFragment;

    private void initViews(){
        // Both extras are read only when chPrgNid is present; otherwise programNid stays 0,
        // programName stays empty, and the request below is sent with 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("chPrgNid")) {
            programNid = getIntent().getIntExtra("chPrgNid", 0);
            programName = getIntent().getStringExtra("chPrgNm") == null ? "" : getIntent().getStringExtra("chPrgNm");
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon(); // 뒤로가기
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(programName);
        }

        tabLayout = (TabLayout) findViewById(R.id.program_detail_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.program_detail_pager_list);

        // This sends the channel request that builds the tabs.
        loadChannel();

        // Selecting another page rebuilds the options menu, so the menu can differ per tab; the
        // scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();//옵션메뉴 동적으로 변경시
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * 채널정보 및 커뮤니티 사용여부 가져오기
     */
    public void loadChannel() {
        // The dialog stays up until one of the two callback overloads dismisses it.
        showLoadingDialog();
        ApiClient apiClient = new ApiClient(ProgramDetailMainActivity.this);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("chPrgNid", programNid);
        apiClient.post("/ptl/lms/chn/ChnPrgMob/selectChannel.mob", apiRequest, ChnHomeMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(final Object result, final String nextUrl) {
                dismissLoadingDialog();

                try {
                    final ChnHomeMvo mvo = (ChnHomeMvo) result;

                    // A null result leaves the pager without tabs.
                    if(mvo != null) {

                        // The server's name replaces the intent's name only while an action bar
                        // exists.
                        if(actionBar != null){
                            programName = mvo.getChPrgNm();
                            actionBar.setTitle(programName);
                        }

                        // One Bundle, holding chPrgNid and the channel's cmtNid, is handed to all
                        // three fragments.
                        Bundle args = new Bundle();
                        args.putInt("chPrgNid", programNid);
                        args.putInt("cmtNid", mvo.getCmtNid());

                        // 프로그램 상세 fragment 생성
                        detailFragment = ProgramDetailFragment.newInstance();
                        detailFragment.setArguments(args);

                        // 목록 fragment 생성
                        ProgramCourseListFragment courseListFragment =
                                ProgramCourseListFragment.newInstance();
                        courseListFragment.setArguments(args);

                        // 커뮤니티 fragment 생성
                        RenewalCommunityListFragment communityListFragment =
                                RenewalCommunityListFragment.newInstance();
                        communityListFragment.setArguments(args);

                        // Tabs appear in the order they are added: detail, course list, then
                        // community when it is enabled. The community tab is therefore third or
                        // absent.
                        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
                        tabAdapter.addTab(detailFragment, getString(R.string.program_lbl_program_detail));
                        tabAdapter.addTab(courseListFragment, getString(R.string.todo_filter_process));
                        // 커뮤니티 사용 여부가 Y일 때만 탭으로 보여준다.
                        if ("Y".equalsIgnoreCase(mvo.getCmtUseYn())) {
                            //커뮤니티 tab 추가
                            tabAdapter.addTab(communityListFragment, getString(R.string.community));
                        }
                        // The adapter is set before setupWithViewPager so the TabLayout can create
                        // one tab per page, using the adapter's titles.
                        viewPager.setAdapter(tabAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                } catch (Exception e) {
                    // Any exception while building the tabs is only logged; the dialog is already
                    // dismissed, so the screen stays without tabs.
                    AppLog.logException(tag, e);
                }
            }

            @Override
            public void onResult(final String result, final String returnResult) {
                // The String overload shows the received message as a notice instead of building
                // tabs.
                dismissLoadingDialog();
                showNotice(result);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_detail_main);
        // initViews needs the layout set first, because it looks up the toolbar, tab layout and
        // pager by id.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen; the call still returns the superclass result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
