/*
 * Shows a category picker that fetches the sub-categories of the category id passed in the
 * launching intent, lays them out as nested rows, and returns the choice to the caller. onCreate
 * reads the id, binds the views, then posts the request. The success callback stores the list in
 * categories and starts a no-op AsyncTask, whose onPostExecute builds the tree into
 * categoryListLayout. A row, the close button or the all button ends the activity, either with a
 * result under the keys category_extra_nid and category_extra_nm or with RESULT_CANCELED.
 */
package net.garvotro.mobile.category;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.cms.bcm.ctg.mvo.CateListMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * 카테고리 펼침 화면
 *
 */
public class CategoryExpandActivity extends BaseActivity implements View.OnClickListener {
	
	private final String TAG = CategoryExpandActivity.class.getSimpleName();
	
	private LinearLayout categoryListLayout;
	/**
	 * Parent category id read from the launching intent, and 0 when the intent carries no extras;
	 * it is both the request parameter and the id returned by the all button.
	 */
	private int categoryNid;
	
	/**
	 * Mutable copy of the top-level sub-categories, written by the success callback and read by
	 * CategoryLoadTask.
	 */
	private List<CateListMvo> categories;
		
	/**
	 * The nid key here is the same one onCreate reads as its input.
	 */
	private void returnResult(int nid, String nm) {
		Intent result = new Intent();
		result.putExtra("category_extra_nid", nid);
		result.putExtra("category_extra_nm", nm);
		setResult(RESULT_OK, result);
		finish();
	}	
	
	// 하위카테고리 세팅
	private void buildCategoryTree(final List<CateListMvo> categories, LinearLayout linearlayout, int depth) {
		// Recursively adds one inflated row per entry to linearlayout and nests each entry's
		// children in that row's item_layout_sublist at depth+1; a null list adds nothing.
		if(categories != null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			for(int i=0; i<categories.size(); i++) {
				View view = null;
				// Depth picks the row style: 0 uses the first layout, 1 the second, and 2 or
				// deeper the third, so a fourth level looks like the third.
				switch(depth) {
		        	case 0:
		        		view = inflater.inflate(R.layout.item_categoryexpand_first, null);
		        		break;
		        	case 1:
		        		view = inflater.inflate(R.layout.item_categoryexpand_second, null);
		        		break;
		        	default:
		        		view = inflater.inflate(R.layout.item_categoryexpand_third, null);
		        		break;
				}
				
				TextView nametext = (TextView)view.findViewById(R.id.item_categoryexpand_nametext);
				LinearLayout sublist = (LinearLayout) view.findViewById(R.id.item_layout_sublist);
				
				// A blank name leaves whatever text the layout already has.
				if(!TextFormatter.isBlank(categories.get(i).getCtgrNm())){
					nametext.setText(categories.get(i).getCtgrNm());
				}
				// The tag holds the index into this level's list, and the listener reads the
				// captured per-level parameter, not the field; for example, tapping the second
				// child of the first top-level row reads tag 1 from that row's own ctgrList and
				// returns that child's nid and name.
				view.setTag(i);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						returnResult(
								categories.get(pos).getCtgrNid(),
								categories.get(pos).getCtgrNm()
						);
						
					}
				});
				linearlayout.addView(view);
				
				// Recursion stops where a child list is null or empty, so leaf rows keep an empty
				// sublist.
				if(categories.get(i).getCtgrList() != null && categories.get(i).getCtgrList().size() > 0) {
					buildCategoryTree(categories.get(i).getCtgrList(), sublist, depth+1);
				}
			}
		}
	}
	
	/**
	 * This only looks up the views and wires the close and "all" buttons;
	 * categoryListLayout must be set here before the tree is built.
	 */
	private void bindViews() {
		ImageView closebtn = (ImageView) findViewById(R.id.categoryexpand_list_btn_close);
		categoryListLayout = (LinearLayout) findViewById(R.id.categoryexpand_listlayout);
		RelativeLayout listalltextbtn = (RelativeLayout) findViewById(R.id.categoryexpand_total_btn);
				
		closebtn.setOnClickListener(this);
		listalltextbtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the close and all buttons are registered with this listener; any other id falls
		// through with no effect.
		switch(v.getId()) {
			case R.id.categoryexpand_list_btn_close:
				// 취소
				setResult(RESULT_CANCELED);
				finish();
				break;
			// The all button returns the parent id itself, with the localized all label as its
			// name.
			case R.id.categoryexpand_total_btn:
				// 카테고리 전체 클릭
				returnResult(categoryNid, getString(R.string.category_expand_all));
				break;
		}
	}
	
	//하위 메뉴 리스트 가져오기
	private void requestSubCategories() {
		// The loading dialog opened here is dismissed in both branches of loadCallback.
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		ApiRequest req = new ApiRequest();
		req.put("ctgrNid", categoryNid);
		client.post("/cms/bcm/ctg/CateMob/selectListSubCate.mob", req, CateListMvo[].class, loadCallback);
	}
	
	private final ResultCallback loadCallback = new ResultCallback() {
		
		@Override
		public void onResult(Object objectMvo, String extrainfo) {
			dismissLoadingDialog();
			AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
			
			try {
				// A null response or a non-array result throws inside this block and is only
				// logged, so no rows are drawn.
				CateListMvo[] subCategoryList = (CateListMvo[]) objectMvo;
				categories = Arrays.asList(subCategoryList);
				// Arrays.asList returns a fixed-size view backed by the array; the copy gives an
				// independent resizable list.
				categories = new ArrayList<CateListMvo>(categories); 

				// Building is handed to the task, whose onPostExecute runs on the UI thread after
				// an empty background step.
				new CategoryLoadTask().execute();
				
			} catch (Exception e) {
				AppLog.logException(TAG, e);
			}
		}

		@Override
		public void onResult(String errorMsg, String errorCode) {
			dismissLoadingDialog();
			AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
			
			// The server's message is shown and the screen stays open with an empty list.
			showNotice(errorMsg);
		}
	};
	
	/**
	 * Its background step does no work; it only serves to run buildCategoryTree from
	 * onPostExecute.
	 */
	class CategoryLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
	    protected Void doInBackground(Void... params) {
			AppLog.logDebug(TAG, "doInBackground");
			// 로딩할 정보가 없으므로 바로 반환
	        return null;
	    }

		@Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        buildCategoryTree(categories, categoryListLayout, 0);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categoryexpand);
		
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null) {
			categoryNid = intent.getIntExtra("category_extra_nid", 0);
		}

		// bindViews must run before the request so categoryListLayout is set when the tree is
		// built.
		bindViews();
		requestSubCategories();
	}
}
