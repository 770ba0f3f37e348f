/*
 * Shows one support question thread, fetched from the server by its qnaNid, and lets the user add
 * a follow-up once the question is answered. onCreate reads the id, sets up the toolbar and binds
 * the views, and binding starts the first request. requestCallback hands the parsed response to
 * showDetail, which fills the header from the first entry and puts the whole list in the reply
 * list. The answer status decides whether the add-write menu item exists, and that item is rebuilt
 * through the Menu captured in onPrepareOptionsMenu. Each later resume repeats the request, so a
 * follow-up written in the next screen appears on return.
 */
package net.garvotro.mobile.support.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.spt.qna.mvo.QnaDetailMvo;
import com.garvotro.ptl.spt.qna.mvo.QnaMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.support.adapter.QnaDetailAdapter;
import net.garvotro.mobile.ui.widget.ListView;

/**
 * Activity을 구현하는 Class
 *
 */
public class HelpQnaDetailActivity extends BaseActivity {

	private final static String TAG = HelpQnaDetailActivity.class.getSimpleName();

	/**
	 * Set only by onPrepareOptionsMenu, so updateMenu needs the menu to have been prepared before
	 * a response arrives.
	 */
	private Menu optionsMenu;
	private TextView titleView;
	private ImageView iconView;
	private TextView statusView;
	private ListView replyList;
	/**
	 * Question id taken from the intent; it is sent both with the detail request and to the
	 * follow-up screen.
	 */
	private int qnaNid;
	/**
	 * Lets onResume skip the first resume, because bindViews has already started that load.
	 */
	private boolean firstResume = true;

	/**
	 * A null result or an empty list leaves the screen as it was.
	 */
	private void showDetail(QnaDetailMvo resultData) {
		if (resultData != null) {
			List<QnaMvo> qnaList = resultData.getQnaList();
			if (qnaList != null && qnaList.size() > 0) {
				// The first entry supplies the title and status, but the adapter below still
				// receives every entry, the first one included.
				QnaMvo mvo = qnaList.get(0);
				titleView.setText(mvo.getQstnTitle());
				// Status code "01" means the question is waiting for a reply, so no menu item is
				// added. Any other code, null included, is shown as answered and offers the
				// follow-up item.
				if ("01".equals(mvo.getAnswStsCd())) {
					statusView.setText(this.getResources().getString(R.string.help_qna_reply_wait));
					statusView.setTextColor(getResources().getColor(R.color.common_text_subtext1));//미답장
					iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.list_ico_unchecked, null));
					updateMenu(false);
				} else {
					statusView.setText(this.getResources().getString(R.string.help_qna_reply_done));
					statusView.setTextColor(getResources().getColor(R.color.text_primary));//답장완료
					iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.list_ico_checked, null));
					updateMenu(true);
				}

				QnaDetailAdapter adapter = new QnaDetailAdapter(this, resultData.getQnaList());
				replyList.setAdapter(adapter);
			}
		}
	}

	private void updateMenu(boolean allRead) {
		// The menu is cleared each time so that repeated loads never stack duplicate items. When
		// allRead is false the menu stays empty.
		optionsMenu.clear();
		if (allRead) {//답글여부
			getMenuInflater().inflate(R.menu.help_qna_add_write, optionsMenu);
			super.onPrepareOptionsMenu(optionsMenu);
		}
	}

	private final ApiClient.ResultCallback requestCallback= new ApiClient.ResultCallback() {

		@Override
		public void onResult(Object result, String messageCode) {
			dismissLoadingDialog();
			QnaDetailMvo data = (QnaDetailMvo) result;
			showDetail(data);
			AppLog.logInfo(TAG, String.valueOf(data));
		}

		@Override
		public void onError(String messageCode, String message) {
			dismissLoadingDialog();
			showNotice(messageCode);
		}
	};

	private void setUpToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			setBackIcon();
			actionBar.setTitle(this.getResources().getString(R.string.help_qna_detail));
		}
	}


	private void bindViews() {
		titleView = (TextView) findViewById(R.id.help_qna_detail_title);
		iconView = (ImageView) findViewById(R.id.help_qna_detail_ico);
		statusView = (TextView) findViewById(R.id.help_qna_detail_status);
		replyList = (ListView) findViewById(R.id.help_qna_detail_list);
		loadDetail();
	}

	private void loadDetail() {
		ApiRequest params = new ApiRequest();
		params.put("qnaNid", qnaNid);
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		client.post("/ptl/spt/spt/SupportMob/selectQna.mob", params, QnaDetailMvo.class, requestCallback);

	}

	@Override
	public void finish() {
		// Every exit, the home button included, reports RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_qna_detail);
		// The extra is read as a long and narrowed to int. When it is absent the id is 0, and the
		// request is still sent.
		qnaNid = (int)getIntent().getLongExtra("qnaNid",0);
		setUpToolbar();
		bindViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.help_qna_add_write_menu:
				Intent mIntent = new Intent(this,HelpWriteAddQnAActivity.class);
				mIntent.putExtra("qnaNid", qnaNid);
				startActivity(mIntent);


				return false;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		optionsMenu = menu;
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the follow-up screen lands here and refreshes the thread.
		if (!firstResume) {
			loadDetail();
		}
		firstResume = false;
	}

}
