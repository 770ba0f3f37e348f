/*
 * Loads one course by the id in the intent and turns its activity list into grouped rows. Three
 * adapters are kept in homeData, one per tab, so changing tabs only swaps the ListView's adapter.
 * The course response builds the module and standard adapters. When the course has a community, it
 * then starts a second request whose post adapter arrives later. Opening an activity records its
 * id. Any result coming back reruns loadCourse, which rebuilds every adapter and scrolls back to
 * that activity.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.lms.act.mvo.CrsInfoMvo;
import com.garvotro.ptl.lms.act.mvo.CrsResMvo;
import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.model.ActivityItem;
import net.garvotro.libedutto.model.HomeData;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.adapter.CompleteStandardAdapter;
import net.garvotro.mobile.adapter.CourseModuleAdapter;
import net.garvotro.mobile.renewalcommunity.adapter.PostListAdapter;

/**
 * A course's home ("todo_crs_nid_name", titled "todo_process_name"): its period, and as tabs its
 * activities (opened from here), its completion standard and its community posts (liked from
 * here). Returning from an activity or a post reloads the course.
 */
public class RenewalCourseDetailActivity extends BaseActivity implements CourseModuleAdapter.ModuleActionListener {

    /** The activity opened last; the list comes back scrolled to it. */
    public int selectedActvtImplNid;

    private int crsNid;
    /**
     * Its notice, banner and profile slots hold the module, standard and post adapters, tabs 0, 1
     * and 2 in that order. The object lives for the whole screen, so a reload replaces the slots
     * it fills and leaves the others as they were.
     */
    private final HomeData homeData = new HomeData();
    private ListView listView;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_course_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("todo_process_name"));
        crsNid = getIntent().getIntExtra("todo_crs_nid_name", 0);
        listView = (ListView) findViewById(R.id.screens_list);
        tabs = (TabLayout) findViewById(R.id.screens_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.screens_course_modules));
        tabs.addTab(tabs.newTab().setText(R.string.screens_course_standard));
        tabs.addTab(tabs.newTab().setText(R.string.screens_course_community));
        // The listener is added after the tabs, so the first tab's automatic selection does not
        // reach showTab. The first adapter is applied only once the course arrives.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadCourse();
    }

    private void loadCourse() {
        ApiRequest request = new ApiRequest();
        request.put("toDoNid", crsNid);
        showLoadingDialog();
        new ApiClient(this).post("/ptl/lms/act/Todo/selectCrs.mob", request, CrsResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // An empty response ends the screen through the finishing alert instead of showing
                // empty tabs.
                if (data == null) {
                    showFinishAlert(getString(R.string.common_no_data));
                    return;
                }
                CrsResMvo course = (CrsResMvo) data;
                List<ActivityItem> activities = new ArrayList<>();
                // A null list is treated as empty, so the loop and both adapters always get a
                // list.
                List<DispGrpActvtMvo> actvtList = course.getActvtList() == null ? new ArrayList<DispGrpActvtMvo>() : course.getActvtList();
                // A run of equal dispGrpNm is one group (CourseModuleAdapter): every item in it is
                // selected, its first is the header holding the run's length as its position, its
                // last is pinned for the bottom divider; an item with no group stands alone.
                ActivityItem header = null;
                // Worked example for names A, A, none, B. The first A becomes the header, is
                // pinned and is counted once. The second A unpins the first, is pinned itself and
                // counts the header again. The unnamed item clears header, so it is neither
                // counted nor pinned here. B starts a new header counted once. Names are compared
                // only with the current header, so A, B, A makes three runs.
                for (DispGrpActvtMvo actvt : actvtList) {
                    ActivityItem item = new ActivityItem();
                    item.setGroup(actvt);
                    item.setSelected(!TextUtils.isEmpty(actvt.getDispGrpNm()));
                    if (!item.isSelected()) {
                        header = null;
                    } else if (header != null && actvt.getDispGrpNm().equals(header.getGroup().getDispGrpNm())) {
                        // The previous row is in the same run, so it loses its pin and only the
                        // newest row of the run stays pinned.
                        activities.get(activities.size() - 1).setPinned(false);
                    } else {
                        header = item;
                        // Only a run's first row has read set here.
                        item.setRead(true);
                    }
                    if (header != null) {
                        header.setPosition(header.getPosition() + 1);
                        item.setPinned(true);
                    }
                    activities.add(item);
                }
                homeData.setActivities(activities);
                // The module adapter gets the built rows, while the standard adapter below gets
                // the raw server list.
                homeData.setNotice(new CourseModuleAdapter(RenewalCourseDetailActivity.this, activities, RenewalCourseDetailActivity.this));
                homeData.setBanner(new CompleteStandardAdapter(RenewalCourseDetailActivity.this, actvtList));
                CrsInfoMvo info = course.getCrsInfo();
                // Without crsInfo, the title from the intent stays and the info line stays
                // unfilled. No posts are requested either, so the community tab keeps whatever
                // post adapter an earlier load left, which is none on the first load.
                if (info != null) {
                    setTitle(info.getCrsNm());
                    ((TextView) findViewById(R.id.screens_course_info)).setText(TextFormatter.formatString(RenewalCourseDetailActivity.this,
                            R.string.screens_course_info, TextFormatter.emptyIfBlank(info.getCrsDtmStsNm()),
                            TextFormatter.emptyIfBlank(info.getCrsStrDtm()), TextFormatter.emptyIfBlank(info.getCrsEndDtm())));
                    loadPosts(info);
                }
                // The current tab's adapter is reapplied so that a reload replaces the one the
                // list was showing.
                showTab(tabs.getSelectedTabPosition());
                // This finds the row whose activity id matches the one opened last.
                // selectedActvtImplNid starts at 0, so before any open only an id of 0 would
                // match. If several rows match, the last one decides the position.
                for (ActivityItem item : activities) {
                    if (item.getGroup().getActvtImplNid() != null && item.getGroup().getActvtImplNid() == selectedActvtImplNid) {
                        listView.setSelection(activities.indexOf(item));
                    }
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                // A failed load ends the screen through the alert, and this includes a reload
                // after returning from an activity.
                showFinishAlert(message);
            }
        });
    }

    private void loadPosts(CrsInfoMvo info) {
        // A course with no community id skips the post request entirely.
        if (info.getCmtNid() == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.put("cmtNid", info.getCmtNid());
        request.putString("userAuthCd", info.getUserAuthCd());
        // This request shows no loading dialog, and a failure only shows a notice, so the course
        // tabs stay usable without posts.
        new ApiClient(this).post("/ptl/lms/chn/ChnPrgMob/selectListPost.mob", request, ChnHomeCmtMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                ChnHomeCmtMvo community = (ChnHomeCmtMvo) data;
                // A null body leaves any earlier post adapter in place.
                if (community != null) {
                    List<ChnHomePostMvo> posts = community.getPstsList() == null ? new ArrayList<ChnHomePostMvo>() : community.getPstsList();
                    homeData.setPosts(posts);
                    homeData.setProfile(new PostListAdapter(RenewalCourseDetailActivity.this, posts, community, true, new PostListAdapter.OnPostSelectedListener() {
                        @Override
                        public void onPostSelected(ChnHomePostMvo post) {
                            // The attachment area opens the post's attached files.
                            if (post.getAttFileList() != null) {
                                ActionRouter.getInstance().openCommunityFile(RenewalCourseDetailActivity.this, new ArrayList<>(post.getAttFileList()));
                            }
                        }
                    }));
                    // Posts arrive after the course, so the tab is reapplied here in case the
                    // community tab is already selected.
                    showTab(tabs.getSelectedTabPosition());
                }
            }

            @Override
            public void onFailure(String message, String code) {
                showNotice(message);
            }
        });
    }

    /**
     * Any position other than 0 or 1 shows the post adapter. That adapter is null until posts
     * load, which leaves the list empty.
     */
    private void showTab(int position) {
        if (position == 0) {
            listView.setAdapter(homeData.getNotice());
        } else if (position == 1) {
            listView.setAdapter(homeData.getBanner());
        } else {
            listView.setAdapter(homeData.getProfile());
        }
    }

    /**
     * Redraws the module rows in place without rebuilding them. It does nothing before the first
     * course load has built the adapter.
     */
    public void notifyModuleAdapter() {
        if (homeData.getNotice() != null) {
            homeData.getNotice().notifyDataSetChanged();
        }
    }

    public void likePost(final ChnHomePostMvo post) {
        changeGood(post, "/ptl/cmt/pst/PostsMob/insertGood.mob", "Y", 1);
    }

    public void unlikePost(final ChnHomePostMvo post) {
        changeGood(post, "/ptl/cmt/pst/PostsMob/deleteGood.mob", "N", -1);
    }

    /**
     * The post is changed only after the server accepts, and then the post list is redrawn. A like
     * sets myGoodYn to "Y" and adds 1, so 4 becomes 5. An unlike sets "N" and subtracts 1. Each
     * successful call applies its delta once, so two successful likes add 2.
     */
    private void changeGood(final ChnHomePostMvo post, String url, final String myGoodYn, final int delta) {
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", post.getPstsNid());
        new ApiClient(this).post(url, request, Integer.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                post.setMyGoodYn(myGoodYn);
                post.setGoodCnt(post.getGoodCnt() + delta);
                if (homeData.getProfile() != null) {
                    homeData.getProfile().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                showNotice(message);
            }
        });
    }

    @Override
    public void onModuleOpen(DispGrpActvtMvo item) {
        // The id is remembered so the reload triggered by onActivityResult can scroll back to this
        // row. An item without an id keeps the previously remembered one.
        if (item.getActvtImplNid() != null) {
            selectedActvtImplNid = item.getActvtImplNid();
        }
        openDispGroupActivity(item, true);
    }

    /** The adapter calls this for onAirStsCd "E", which the module view and the live screen read as on air. */
    @Override
    public void onLiveEnded(DispGrpActvtMvo item) {
        // Handled exactly like a normal open, so it also records the id used for scrolling back.
        onModuleOpen(item);
    }

    @Override
    public boolean isItemExpanded(int position) {
        // No row is ever reported as expanded.
        return false;
    }

    @Override
    public void onPendingItemChanged(int position) {
        // Scrolls smoothly to the row the adapter reports as pending.
        listView.smoothScrollToPosition(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result reloads the course, whatever its request or result code, so
        // changes made in the opened screen show up here.
        loadCourse();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
