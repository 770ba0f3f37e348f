/*
 * Shows a board's posts as a list that grows page by page, and opens the detail and write screens
 * from it. onCreate reads the board and user type from the starting intent, initViews wires the
 * list, write button, scroll and click listeners around the shared posts list, and loadPosts then
 * fetches the first page. Each request sends the id of the last loaded post, so every response is
 * appended after what is already shown. The list or the empty-state layout is shown depending on
 * the total count. Coming back from the write screen, or any RESULT_OK, clears the list and
 * reloads it from the start.
 */
package net.garvotro.mobile.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvotro.ptl.cmt.brd.mvo.BoardMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsListMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.community.adapter.CommunityDetailAdapter;

public class CommunityNoticeListActivity  extends BaseActivity {

    private final String logTag = CommunityNoticeListActivity.class
            .getSimpleName();
    
    private ListView listView;
    private LinearLayout noDataLayout;
    private CommunityDetailAdapter adapter;
    /**
     * One list instance is shared by the adapter, the click handler and loadPosts, so appending to
     * it and notifying the adapter is enough to refresh the rows.
     */
    private final List<PostsMvo> posts = new ArrayList<PostsMvo>();
    private BoardMvo board;
    /**
     * Last page response, null until the first successful load; its moreYn value decides whether
     * scrolling to the end asks for another page.
     */
    private PostsListMvo postsList;
    /**
     * Set by onScroll when the last row comes into view and cleared in onScrollStateChanged once
     * scrolling stops.
     */
    private boolean loadingMore = false;
    private String userType;
    
    /**
     * <pre>
     * 게시글 상세 화면 열기
     * </pre>
     * @param postMvo
     */
    private void openPostDetail(PostsMvo postMvo) {

        // 상세보기 화면에 전달할 파라메터 담기
        
        Intent intent = new Intent(this, CommunityViewDetailActivity.class);
        intent.putExtra("community_write_pstsMvo", postMvo);
        intent.putExtra("community_write_user_type", userType);
        // The result comes back through onActivityResult, where RESULT_OK reloads the list.
        startActivityForResult(intent, 703);
    }
	
	private void initViews() {
        
	    // board is null when the intent had no "notice_item" extra; the title is then blank and
	    // loadPosts does nothing.
	    if (board != null) {
	        setTitle(board.getMenuNm());
	    } else {
	        setTitle("");
	    }
	    
	    listView = (ListView)findViewById(R.id.community_noticelist);
	    ImageButton buttonWrite = (ImageButton)findViewById(R.id.community_noticelist_btn_write);
	    noDataLayout = (LinearLayout)findViewById(R.id.community_noticelist_nodata_layout);
	    
	    adapter = new CommunityDetailAdapter(this, posts);
        listView.setAdapter(adapter);
        
	    buttonWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	openWriteArticle();
            }
        });
	    
	    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
 	       
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               
            	// True when the last row is visible, e.g. 30 rows with the first visible at 22 and
            	// 8 visible gives 22 + 8 = 30; the totalItemCount check keeps an empty list, where
            	// 0 + 0 == 0, from counting as the end.
            	if ((totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) == totalItemCount)) {
            		
            		// 다음 페이지를 가져와야 할 화면인지.
            		if (!loadingMore) {
            			loadingMore = true;
                	}
            	}
            } 
	       
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                
            	// The page request waits until scrolling settles, so one fling that fires many
            	// onScroll calls leads to at most one request.
            	if (scrollState == SCROLL_STATE_IDLE && loadingMore) {
            	
            		// 다음 페이지 가져오기?
            		if (postsList != null) {
            			// Only "Y" asks for more; while postsList is null no further page is
            			// requested.
            			if ( "Y".equals(postsList.getMoreYn()) )
            				loadPosts();
            		}
            		
            		// Loading Flag 초기화
            		loadingMore = false;
            	}
            }
        });
	    
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes posts directly because no header views are added to this list.
                openPostDetail(posts.get(position));
            }            
        });
        
    }
	
	private void loadPosts() {
		
	    if (board != null) { 
	        showLoadingDialog();
	        
	        AppLog.logDebug(logTag, "getData ::::::::");
	        
	        ApiClient client = new ApiClient(this);
	        ApiRequest request = new ApiRequest();

	        request.put("brdNid", board.getBrdNid());
	        // Cursor paging: the last loaded post's pstsNid marks where the next page starts, and
	        // 0 is sent for the first page or after the list was cleared.
	        if(posts != null && posts.size() > 0 ){
	            request.put("pstsNid", posts.get(posts.size() - 1).getPstsNid());
	        }else{
	            request.put("pstsNid", 0);
	        }
	        request.put("pageSize", 30);
	        request.put("srhTxt", "");
	        request.put("ordTyp", "rdtm");

	        client.post("/ptl/cmt/pst/PostsMob/selectListPstsByBrd.mob", request, PostsListMvo.class, new ApiClient.ResultCallback() {
	            @Override
	            public void onSuccess(Object object, String message) {
	                dismissLoadingDialog();

	                AppLog.logDebug(logTag, "onSuccess / objectMvo = " + object);
	                
	                try {
	                    // A failure here is only logged, and the steps below still run with
	                    // whatever postsList holds.
	                    postsList = (PostsListMvo) object;
	                    AppLog.logDebug(logTag, "mvo.MoreYn = " + postsList.getMoreYn());
	                    AppLog.logDebug(logTag, "mvo.TotalCnt = " + postsList.getTotalCnt());
	                    AppLog.logDebug(logTag, "mvo.PstsList = " + (postsList.getPstsList() != null ? postsList.getPstsList().size() : "0") );
	                } catch (Exception e) {
	                    AppLog.logException(logTag, e);
	                }
	                
	                // 데이터 담아주기
	                if (postsList != null && postsList.getPstsList() != null) {
	                    // Pages accumulate, so each response is appended rather than replacing the
	                    // list.
	                    posts.addAll(postsList.getPstsList());
	                }
	                
	                // 데이터가 존재 할 경우
	                if (posts.size() > 0) {

	                    adapter.setPosts(posts);
	                    adapter.notifyDataSetChanged();
	                    
	                    listView.setVisibility(View.VISIBLE);
	                    noDataLayout.setVisibility(View.GONE);
	                    
	                }
	                // 데이터가 없을 때
	                else {
	                    listView.setVisibility(View.GONE);
	                    noDataLayout.setVisibility(View.VISIBLE);
	                }
	            }
	            @Override
	            public void onFailure(String errorMsg, String errorCode) {
	                dismissLoadingDialog();
	                AppLog.logDebug(logTag,"onFailure / errorMsg = " + errorMsg);
	                AppLog.logDebug(logTag,"onFailure / errorCode = " + errorCode);
                  // postsList is left unchanged, so the next scroll to the end repeats the same
                  // cursor.
                  showNotice(errorMsg);
	            }
	        });
	    }
    }
	
	
	 /**
     * 게시글 작성화면 열기
     */
    private void openWriteArticle() {

        // 작성화면을 전달할 파라메터를 전달 한다.
        Intent intent = new Intent(this, CommunityWriteArticle.class);
        intent.putExtra("community_write_brdNid", board.getBrdNid());
        intent.putExtra("community_write_user_type", userType);
        startActivityForResult(intent, 705);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logErrorMessage(logTag, "onActivityResult :::: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Any write-screen return (705) or any RESULT_OK reloads from the first page.
        if (requestCode == 705 || resultCode == RESULT_OK) {
            // 일단 여기서는 새로고침 한번만 한다.
            posts.clear();
            loadPosts();
            // Passes RESULT_OK on to whoever opened this screen, so it can refresh too.
            setResult(RESULT_OK);
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_noticelist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		setBackIcon();
        
        if (getIntent() != null) {
            board = (BoardMvo)getIntent().getSerializableExtra("notice_item");
            userType = getIntent().getStringExtra("community_write_user_type");
        }
        
        initViews();
        loadPosts();
        
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        
		boolean entirely_consume = true;
		
		// The toolbar home button closes the screen; other items go to the base class.
		if ((null != item) && (android.R.id.home == item.getItemId())) {
			finish();
		} else {
			entirely_consume = super.onOptionsItemSelected(item);
		}
		
		return entirely_consume;
	}

}
