/*
 * Shows one community board post with its paged comments and lets the user like it and comment on
 * it, and, when they wrote it, edit or delete it. On create it reads the post keys from the
 * intent, looks up the views and calls loadPostDetail, whose success binds the header and footer
 * and then chains into loadComments. The scroll listener fetches each later page, using the last
 * loaded comment's sequence as the cursor. Comment insert, update and delete clear the shared
 * comments list first, so the load that follows starts again from the first page and rebuilds the
 * comment views. Every server call goes through ApiClient.post with a two-method ResultCallback,
 * and each failure ends in showErrorDialog.
 */
package net.garvotro.mobile.community.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.cmt.pst.mvo.PostsCmmtListMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsCmmtMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsDtlResultMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommentEditText;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * Acts as its own click listener for the like area, the attachment area and the comment enter
 * button, and onClick tells them apart by view id.
 */
public class CommunityViewDetailActivity extends BaseActivity implements View.OnClickListener
{
    private final String tag = CommunityViewDetailActivity.class.getSimpleName();

    /**
     * Post keys taken from the intent; its pstsNid keys every comment, like and delete request,
     * and its brdNid goes with the detail request and to the write screen.
     */
    private PostsMvo post;
    /**
     * Last successful detail response; it stays null until the first load succeeds, and onClick
     * checks for that before toggling a like. It holds the post shown, its like state and its
     * attachment list.
     */
    private PostsDtlResultMvo detailResult;
    /**
     * Last comment page received; its moreYn flag decides whether scrolling to the bottom asks for
     * another page, and its total count feeds the comment counters.
     */
    private PostsCmmtListMvo commentList;
    /**
     * Set only on the non-chatbot path and passed on unchanged to the write screen.
     */
    private String userType;
    
    /**
     * Every comment loaded so far, in page order. The last element's sequence is the cursor for
     * the next page, and an empty list makes the next load a first page that also clears the
     * comment views.
     */
    private final List<PostsCmmtMvo> comments = new ArrayList<PostsCmmtMvo> ();
    /**
     * Sequence of the comment being edited, or -1 when the enter button should insert a new
     * comment.
     */
    private int editingCommentSeq = -1;
    /**
     * loadingComments drops overlapping page requests while one is in flight; fromChatbot makes
     * the toolbar home button finish without setting a result.
     */
    private boolean loadingComments = false, fromChatbot = false;
    
    private ScrollView scrollView;
    
    //header
    private CircleImageDrawable profileImage;
    private TextView noticeIcon, 
        nameText, 
        deptText, 
        dateText, 
        hitsText,
        titleText,
        contentText;
    
    //footer
    private TextView commentCountText;
    private RelativeLayout favLayout;
    private ImageView favIcon;
    private TextView favCountText;
    private LinearLayout attachLayout;
    private ImageView attachIcon;
    private TextView attachCountText;
    
    //comment
    private TextView commentTitleText;
    private CommentEditText commentEditText;
    private Button commentEnterButton;
    private LinearLayout commentListLayout;

    /**
     * Pops up the edit and delete menu next to a comment's more button; that button's tag is the
     * PostsCmmtMvo it belongs to, set in bindCommentList.
     */
    private void showCommentMenu(View view)
    {
        View menuView = getLayoutInflater().inflate(R.layout.view_comment_menu, null);
        final PopupWindow popup = new PopupWindow (menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        
        View editButton = menuView.findViewById(R.id.common_comment_modibtn_edit);
        View deleteButton = menuView.findViewById(R.id.common_comment_modibtn_del);
        
        // Both menu buttons carry the same comment, so each handler can read it from its own
        // clicked view.
        editButton.setTag(view.getTag());
        deleteButton.setTag(view.getTag());
        
        editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                popup.dismiss();
                
                PostsCmmtMvo mvo = (PostsCmmtMvo) view.getTag();
                // From here on submitComment sends an update for this sequence instead of an
                // insert, until the update succeeds or a delete is confirmed.
                editingCommentSeq = mvo.getCmmtSeq(); 
                commentEditText.setText(mvo.getCont());
                commentEditText.requestFocus();
                commentEnterButton.setText(R.string.reward_detail_edit);
            }
        });
        
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                popup.dismiss();
                confirmDeleteComment((PostsCmmtMvo) view.getTag());
                // The button label goes back to enter as soon as delete is chosen, before the user
                // confirms, while editingCommentSeq is cleared only on confirm.
                commentEnterButton.setText(R.string.reward_detail_enter);
            }
        });
        
        // The background drawable, together with outside touch and focus, lets a touch outside the
        // popup or the back key close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Places the popup at the button's top and starts it 82dp left of the button's right edge;
        // e.g. if 82dp is 164px, a 40px-wide button at x=600 gives x = 600 + 40 - 164 = 476.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() - (int) DisplayUtil.dpToPx(82f, this), location[1]);
    }

    /**
     * Deletes one comment by post and sequence, then reloads the whole post so the header counters
     * and the comment list both come back from the server.
     */
    private void deleteComment(PostsCmmtMvo mvo)
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getCmmtDeleteData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        request.put("cmmtSeq", mvo.getCmmtSeq());
        
        // Cleared before the call so the reload that follows starts the comment list from the
        // first page; the list stays empty if the call fails.
        comments.clear();
        
        client.post("/ptl/cmt/pst/PostsMob/deleteCmmt.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				// loadPostDetail rebinds the post and then chains into loadComments, which removes
				// the old comment views because comments is empty.
				loadPostDetail();
				commentEditText.setText("");
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    }

    /**
     * Asks before deleting a comment; no dialog is added once the activity is finishing.
     */
    private void confirmDeleteComment(final PostsCmmtMvo mvo)
    {
        if(!isFinishing())
        {
            SimpleDialog.Builder builder = new SimpleDialog.Builder (R.style.SimpleDialogLight) 
            {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment fragment) 
                {
                    super.onPositiveActionClicked(fragment);

                    // Leaves edit mode first, so the next submit inserts rather than updating a
                    // comment that is gone.
                    editingCommentSeq = -1;
                    deleteComment (mvo);
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment fragment) 
                {
                    super.onNegativeActionClicked(fragment);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(getString(R.string.community_notice_detail_comment_delete_message));
            builder.positiveAction(getString(R.string.common_confirm));
            builder.negativeAction(getString(R.string.common_cancel));

            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }
    
    /**
     * Posts a new comment and, on success, reloads comments from the first page so the new one
     * shows in server order.
     */
    private void insertComment(String commentEditString)
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getCmmtInsertData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        request.put("cont", commentEditString);
        
        // Same first-page reset as in deleteComment; here only the comments are reloaded, not the
        // post detail.
        comments.clear();
        
        client.post("/ptl/cmt/pst/PostsMob/insertCmmt.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				// This path does not dismiss the loading dialog opened above; loadComments opens
				// one itself and dismisses it in its callbacks.
				loadComments();
				commentEditText.setText("");
				commentEnterButton.setText(R.string.reward_detail_enter);
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    }

    /**
     * Sends the text for the sequence held in editingCommentSeq, which submitComment has already
     * checked is positive.
     */
    private void updateComment(String commentEditString)
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getCmmtUpdateData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        request.put("cmmtSeq", editingCommentSeq);
        request.put("cont", commentEditString);
        
        comments.clear();
        
        client.post("/ptl/cmt/pst/PostsMob/updateCmmt.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				editingCommentSeq = -1;
				// Reloading from the first page replaces the edited comment's view with the
				// server's copy.
				loadComments();
				commentEditText.setText("");
				commentEnterButton.setText(R.string.reward_detail_enter);
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    }
    
    /**
     * Shows a one-button notice with a server or local message; it is skipped while finishing, so
     * callbacks that arrive after close show nothing.
     */
    private void showErrorDialog(String errorMsg)
    {
        if(!isFinishing())
        {
            SimpleDialog.Builder builder = new SimpleDialog.Builder (R.style.SimpleDialogLight) 
            {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment fragment) 
                {
                    super.onPositiveActionClicked(fragment);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(errorMsg);
            builder.positiveAction(getString(R.string.common_confirm));
            
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 4011 is the one startWriteArticle uses; any result code from the write
        // screen triggers a full reload, and this screen then also reports RESULT_OK to its own
        // caller.
        if (requestCode == 4011)
        {
        	// Clearing first makes the chained loadComments start over at the first page.
        	comments.clear();
            loadPostDetail();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Always reports RESULT_OK, whether or not anything changed on this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.item_community_default_favlayout:
                // A like cannot be toggled before the detail has loaded, because the current like
                // state comes from detailResult.
                if (detailResult == null || detailResult.getPstsData() == null)
                {
                    break;
                }
                // "Y" means the current user already liked the post, so a click removes the like;
                // any other value adds one.
                if ("Y".equals(detailResult.getPstsData().getMyGoodYn()))
                {
                	deleteGood();
                }
                else
                {
                	insertGood ();
                }
                break;

            case R.id.item_community_default_attachlayout:
            	openAttachments ();
                break;

            case R.id.community_view_detail_coment_enterbtn:
            	submitComment ();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_view_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();

        if (getIntent() != null)
        {
            // A chatbot launch passes only three integer keys, each -1 when absent, and a bare
            // PostsMvo is built from them; any other launch passes the whole serialized post and a
            // user type.
            if(getIntent().getBooleanExtra("is_from_chatbot_intent", false)){
                fromChatbot = true;
                post = new PostsMvo();
                post.setCmtNid(getIntent().getIntExtra("chatbot_cmtnid", -1));
                post.setBrdNid(getIntent().getIntExtra("chatbot_brdnid", -1));
                post.setPstsNid(getIntent().getIntExtra("chatbot_pstsnid", -1));
            }else {
                post = (PostsMvo) getIntent().getSerializableExtra("community_write_pstsMvo");
                userType = getIntent().getStringExtra("community_write_user_type");
            }
        }
        setTitle(getString(R.string.community_common_board_detail_view));

        initViews();
        bindListeners();
        loadPostDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;

        switch (item.getItemId())
        {
            case android.R.id.home:
                // A chatbot launch closes without setting a result; otherwise onBackPressed
                // reports RESULT_OK.
                if(fromChatbot) finish();
                else onBackPressed();
                break;

            case R.id.community_notice_edit:
            	startWriteArticle ();
                break;

            case R.id.community_notice_delete:
            	confirmDeletePost ();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Edit and delete are offered only when the post's author id equals the signed-in user's
        // id; the menu is cleared first so repeated prepares do not stack duplicate items.
        if (post != null && post.getRegUserNid() == SessionManager.getInstance(this).getUserNid())
        {
            menu.clear();
            getMenuInflater().inflate(R.menu.community_notice, menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Looks up every view once; this must run before bindListeners and before any load, since both
     * use these fields.
     */
    private void initViews()
    {
        scrollView = (ScrollView) findViewById(R.id.community_view_detail_scroll);
        //header
        profileImage = (CircleImageDrawable) findViewById(R.id.item_community_default_image);

        noticeIcon = (TextView) findViewById(R.id.item_community_default_noticeicon);
        nameText = (TextView) findViewById(R.id.item_community_default_name);
        deptText = (TextView) findViewById(R.id.item_community_default_dept);
        dateText = (TextView) findViewById(R.id.item_community_default_date);
        hitsText = (TextView) findViewById(R.id.item_community_default_count);
        
        titleText = (TextView) findViewById(R.id.item_community_default_noticetext);
        contentText = (TextView) findViewById(R.id.item_community_default_message);
        
        commentCountText = (TextView) findViewById(R.id.item_community_default_commenttext);
        favLayout = (RelativeLayout) findViewById(R.id.item_community_default_favlayout);
        favIcon = (ImageView) findViewById(R.id.item_community_default_favicon);
        favCountText = (TextView) findViewById(R.id.item_community_default_favtext);
        attachLayout = (LinearLayout) findViewById(R.id.item_community_default_attachlayout);
        attachIcon = (ImageView) findViewById(R.id.item_community_default_attachicon);
        attachCountText = (TextView) findViewById(R.id.item_community_default_attachtext);
        
        commentTitleText = (TextView) findViewById(R.id.community_view_detail_coment_title);
        commentEditText = (CommentEditText) findViewById(R.id.community_view_detail_coment_edit);
        commentEnterButton = (Button) findViewById(R.id.community_view_detail_coment_enterbtn);
        commentListLayout  = (LinearLayout) findViewById(R.id.community_view_detail_coment_list);

        // Hidden until bindPostData sees the notice flag set to "Y".
        noticeIcon.setVisibility(View.GONE);
    }

    private void bindListeners()
    {
        favLayout.setOnClickListener(this);
        attachLayout.setOnClickListener(this);
        commentEnterButton.setOnClickListener(this);
        
        // Loads the next comment page when the user scrolls to the bottom and the last page said
        // more exist.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
			@Override
			public void onScrollChanged() 
			{

                Rect scrollBounds = new Rect();
                scrollView.getLocalVisibleRect(scrollBounds);
                
                // A ScrollView holds a single child, so this is the whole content view.
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        		// Every condition must hold: a page has arrived, it reported moreYn "Y", the view
        		// is scrolled away from the top, and the content's bottom edge lies inside the
        		// visible rectangle. With a visible bottom of 2400, a content bottom of 2400 loads
        		// and 2401 does not; repeated scroll events are absorbed by the loadingComments
        		// guard.
        		if(commentList != null && "Y".equals(CommunityViewDetailActivity.this.commentList.getMoreYn()) && scrollView.getScrollY() > 0 && view.getBottom() <= scrollBounds.bottom)
        		{
                    loadComments ();
                }
			}
		});
    }
    
    /**
     * Copies the loaded post into the header and footer views; detailResult and its post data must
     * be non-null, which loadPostDetail checks before calling.
     */
    private void bindPostData()
    {
        PostsMvo mvo = detailResult.getPstsData(); 
        
        ImageLoader.loadImageWithPlaceholder (mvo.getRegUserPrfUuid(), profileImage, R.drawable.profile_default);
        
        nameText.setText(mvo.getRegUserNm());
        deptText.setText(mvo.getRegUserBlngNm());
        dateText.setText(DisplayUtil.formatDate(mvo.getUpdDtm()));
        
        // View counts above 999 are capped: 1500 shows as "999+", 999 shows as 999.
        if(mvo.getViewCnt() > 999)
        {
            hitsText.setText(getString (R.string.community_notice_detail_hits) + " " + "999+");
        }
        else
        {
            hitsText.setText(getString (R.string.community_notice_detail_hits) + " " + mvo.getViewCnt());
        }
        
        if ("Y".equals(mvo.getNotiYn()))
        {
            noticeIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            noticeIcon.setVisibility(View.GONE);
        }
        
        // Lifts any line limit from the layout so the full title and body show.
        titleText.setMaxLines(Integer.MAX_VALUE);
        titleText.setText(mvo.getTitle());

        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(mvo.getCont());
        // Links are made from the shared URL pattern with an empty scheme prefix, so matched text
        // is linked as written.
        Linkify.addLinks(contentText, DisplayUtil.getUrlPattern(), "");

        commentCountText.setText(String.valueOf(mvo.getCmmtCnt()));
        
        favCountText.setText(String.valueOf(mvo.getGoodCnt()));

        // The attachment count and icon appear only for a non-empty list; null and empty both
        // clear them.
        if (detailResult.getAttList() != null && detailResult.getAttList().size() > 0)
        {
            attachCountText.setText(String.valueOf(detailResult.getAttList().size()));
            
            attachIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            attachCountText.setText("");
            attachIcon.setVisibility(View.GONE);
        }
    }
    
    /**
     * Appends the page in commentList to comments and to the comment views without clearing
     * either; clearing is left to loadComments on a first page.
     */
    private void bindCommentList()
    {
    	LayoutInflater inflater = LayoutInflater.from(this);
    	List<PostsCmmtMvo> mvos = commentList.getCmmtList();
    	if(mvos != null)
    	{
    		comments.addAll(mvos);
    		for(PostsCmmtMvo mvo : mvos)
    		{
    			View view = inflater.inflate(R.layout.item_contentdetail_coment, null);
                ImageLoader.loadImageWithPlaceholder (mvo.getRegUserPrfUuid(), (CircleImageDrawable) view.findViewById(R.id.item_contentdetail_coment_image), R.drawable.profile_default);
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_name)).setText(mvo.getRegUserNm());
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_blng)).setText(mvo.getRegUserBlngNm());
                TextView textView = (TextView) view.findViewById(R.id.item_contentdetail_coment_text_message);
                textView.setText(mvo.getCont());
                Linkify.addLinks(textView, DisplayUtil.getUrlPattern(), "");
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_time)).setText(DisplayUtil.formatDate(mvo.getUpdDtm()));

                // Only the commenter's own rows get a working more button carrying the comment as
                // its tag; other rows hide the button.
                if(mvo.getRegUserNid() == SessionManager.getInstance(this).getUserNid()){
                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setTag(mvo);

                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppLog.logErrorMessage (tag, "onClick ::::::::: item_contentdetail_coment_btn_more");

                            showCommentMenu(view);
                        }
                    });
                }else{
                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setVisibility(View.GONE);
                }
                commentListLayout.addView(view);
    		}
    	}
    	
    	// The counters use the page's total count, not the number of rows loaded, so a post with
    	// 45 comments shows 45 after a first page of 30.
    	post.setCmmtCnt(commentList.getTotalCnt());
    	commentCountText.setText(String.valueOf(post.getCmmtCnt()));
    	commentTitleText.setText(getString(R.string.community_common_comment_title) + "(" + commentList.getTotalCnt() + ")");
    }

    /**
     * Fetches the post, its like state and attachments; on success binds them and then loads
     * comments, on failure shows the error.
     */
    private void loadPostDetail()
    {
    	showLoadingDialog();
		
		AppLog.logDebug(tag, "getData ::::::::");
		
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        // Without a post from the intent, the request goes out with no keys.
        if(post != null)
        {
            request.put("brdNid", post.getBrdNid());
            request.put("pstsNid", post.getPstsNid());
        }
        
        client.post("/ptl/cmt/pst/PostsMob/selectPstsDtl.mob", request, PostsDtlResultMvo.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				
				try
				{
					// If this cast throws, detailResult keeps its previous value; a null result
					// passes the cast, and the null check below stops it after the log line's
					// exception is caught.
					detailResult = (PostsDtlResultMvo) result;
				
					AppLog.logDebug(tag, "mvo.PstsNid = " + detailResult.getPstsData().getPstsNid());
					AppLog.logDebug(tag, "mvo.MoveInfo = " + (detailResult.getMoveInfo() != null ? detailResult.getMoveInfo().size() : "0"));
				}
				catch(Exception e)
				{
					AppLog.logException(tag, e);
				}
				if (detailResult == null || detailResult.getPstsData() == null)
				{
					// An empty response ends here with the dialog closed and nothing rebound.
					dismissLoadingDialog();
					return;
				}
		        
		        bindPostData();
		        
		        // Comments load only after the post data is bound.
		        loadComments ();
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    	
    }

    /**
     * Fetches one page of up to 30 comments after the cursor sequence; a call made while another
     * page is loading is ignored.
     */
    private void loadComments()
    {
        if (!loadingComments)
        {
        	showLoadingDialog();
        	
    		AppLog.logDebug(tag, "getCmmtData ::::::::");
        	
        	loadingComments = true;
        	
	        ApiClient client = new ApiClient(this);
	        ApiRequest request = new ApiRequest ();
	        request.put("pstsNid", post.getPstsNid());
	        
	        // An empty list starts afresh: cursor 0, and the old comment views are removed before
	        // the page arrives. Otherwise the cursor is the last loaded comment's sequence; e.g.
	        // if that sequence is 72, the request sends cmmtSeq 72.
	        if (comments == null || comments.isEmpty())
	        {
	            request.put("cmmtSeq", 0);
	            
	            commentListLayout.removeAllViews();
	        }
	        else
	        {
	        	request.put("cmmtSeq", comments.get(comments.size() - 1).getCmmtSeq());
	        }
	        
	        request.put("pageSize", 30);
	        
	        client.post("/ptl/cmt/pst/PostsMob/selectListCmmtByPsts.mob", request, PostsCmmtListMvo.class, new ApiClient.ResultCallback()
	        {
				@Override
				public void onResult(Object result, String msg) 
				{
					dismissLoadingDialog();
					AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
					
					try
					{
						commentList = (PostsCmmtListMvo) result;
					
						AppLog.logDebug(tag, "mvo.TotalCnt = " + CommunityViewDetailActivity.this.commentList.getTotalCnt());
						AppLog.logDebug(tag, "mvo.PstsList = " + (CommunityViewDetailActivity.this.commentList.getCmmtList() != null ? CommunityViewDetailActivity.this.commentList.getCmmtList().size() : "0"));
					}
					catch(Exception e)
					{
						AppLog.logException(tag, e);
					}

					if (commentList != null)
					{
						bindCommentList();
					}
					
					// The flag is cleared on both outcomes so that later scrolls can request pages
					// again.
					loadingComments = false;
				}
	
				@Override
				public void onResult(String errorMsg, String errorCode) 
				{
					dismissLoadingDialog();
					loadingComments = false;
					
					AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
					AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
					
					showErrorDialog(errorMsg);
				}
				
			});
        }
    }
    
    /**
     * Adds the user's like and, on success, updates the count locally from detailResult instead of
     * reloading; e.g. 999 likes become 1000 and show as "999+".
     */
    private void insertGood()
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getPostGoodInsertData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        
        client.post("/ptl/cmt/pst/PostsMob/insertGood.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				dismissLoadingDialog();
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				
				favIcon.setBackgroundResource(R.drawable.community_btn_like_on);
	 			
				PostsMvo mvo = detailResult.getPstsData();
	 			// Recording "Y" makes the next click on the like area call deleteGood.
	 			mvo.setMyGoodYn ("Y");
	 			mvo.setGoodCnt(mvo.getGoodCnt() + 1);
	 			
	 			if (mvo.getGoodCnt() > 999)
	 			{
	 				favCountText.setText("999+");
	 			}
	 			else
	 			{
	 				favCountText.setText(String.valueOf(mvo.getGoodCnt()));
	 			}
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    }
    
    /**
     * Removes the user's like, updates the icon and count locally, then confirms with a short
     * toast; e.g. 1000 likes drop to 999 and show as 999.
     */
    private void deleteGood()
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getPostGoodDeleteData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        
        client.post("/ptl/cmt/pst/PostsMob/deleteGood.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				dismissLoadingDialog();
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
				
				favIcon.setBackgroundResource(R.drawable.community_icon_fav_nor);
		 		
				PostsMvo mvo = detailResult.getPstsData();
		 		// onClick treats any value other than "Y" as not liked, so the next click calls
		 		// insertGood.
		 		mvo.setMyGoodYn("n");
		 		mvo.setGoodCnt(mvo.getGoodCnt() - 1);
	 			
	 			if (mvo.getGoodCnt() > 999)
	 			{
	 				favCountText.setText("999+");
	 			}
	 			else
	 			{
	 				favCountText.setText(String.valueOf(mvo.getGoodCnt()));
	 			}
	 	        
	            ToastHelper.makeText(CommunityViewDetailActivity.this, R.string.community_notice_detail_good_delete_toast, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});
    }
    
    /**
     * Deletes the whole post; on success it closes the screen with RESULT_OK, on failure it stays
     * open and shows the error.
     */
    private void deletePost()
    {
    	showLoadingDialog();
    	
		AppLog.logDebug(tag, "getCmmtDeleteData ::::::::");
    	
		ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest ();
        request.put("pstsNid", post.getPstsNid());
        
        client.post("/ptl/cmt/pst/PostsMob/deletePsts.mob", request, Object.class, new ApiClient.ResultCallback()
        {
			@Override
			public void onResult(Object result, String msg) 
			{
				dismissLoadingDialog();
				AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
		        
		        setResult(RESULT_OK);
		        finish();
			}

			@Override
			public void onResult(String errorMsg, String errorCode) 
			{
				dismissLoadingDialog();
				
				AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
				
				showErrorDialog(errorMsg);
			}
    		
		});

    }
    
    /**
     * Asks before deleting the post; reached from the delete menu item that only the author sees.
     */
    private void confirmDeletePost ()
    {
        if(!isFinishing())
        {
            SimpleDialog.Builder builder = new SimpleDialog.Builder (R.style.SimpleDialogLight) 
            {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment fragment) 
                {
                    super.onPositiveActionClicked(fragment);

                    deletePost();
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment fragment) 
                {
                    super.onNegativeActionClicked(fragment);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(getString(R.string.community_notice_detail_delete_message));
            builder.positiveAction(getString(R.string.common_confirm));
            builder.negativeAction(getString(R.string.common_cancel));

            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }
    
    /**
     * Opens the write screen with the loaded detail so it can edit this post; its return comes
     * back through onActivityResult under request code 4011.
     */
    private void startWriteArticle ()
    {
		Intent intent = new Intent(this, CommunityWriteArticle.class);
		intent.putExtra("community_write_PostsDtlResultMvo", detailResult);
		intent.putExtra("community_write_user_type", CommunityViewDetailActivity.this.userType);
        intent.putExtra("community_write_brdNid", post.getBrdNid());

        startActivityForResult(intent, 4011);
    }
    
    private void openAttachments ()
    {
        // The raw ArrayList cast requires the list returned by getAttList to be an ArrayList at
        // runtime.
        ActionRouter.getInstance().openCommunityFile(this, (ArrayList) detailResult.getAttList());
    }
    
    /**
     * Trims the typed text and writes it back so the box shows exactly what will be sent; blank
     * input shows a notice instead of calling the server.
     */
    private void submitComment ()
    {
        String editString = commentEditText.getText().toString().trim();
        commentEditText.setText(editString);
        
        if(!TextFormatter.isBlank (editString))
        {
        	// A positive seq means an edit is in progress; it ends when the update succeeds, so a
        	// failed update can be sent again as an edit.
        	if(editingCommentSeq > 0)
        	{
            	updateComment (editString);
        	}
        	else
        	{
        		insertComment (editString);
        	}
        }
        else
        {
            //비어있습니다.
        	showErrorDialog(getString(R.string.reward_afterprize_savecommtpopup));
        }
    }
}
