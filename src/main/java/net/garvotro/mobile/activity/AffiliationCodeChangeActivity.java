/*
 * Runs a screen where the user enters an affiliation code, searches the stores that match it,
 * narrows them with nation, area and city pickers, picks a job group when needed, and moves their
 * affiliation to a chosen store. The code button, the search button and each filter dialog clear
 * the results with resetSearch and then call searchStores, which posts the code, the filters and
 * the id of the last loaded store. searchCallback appends the returned page, refreshes the filter
 * lists and button labels, and onScroll asks for further pages. Tapping a row records the store,
 * and the next button confirms and then calls submitBelong, whose callback ends the activity with
 * RESULT_OK.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.StoreSearchMvo;
import com.garvotro.cmm.tnm.jbg.mvo.JobGroupMvo;
import com.garvotro.cmm.tnm.str.mvo.ArMvo;
import com.garvotro.cmm.tnm.str.mvo.CityMvo;
import com.garvotro.cmm.tnm.str.mvo.NatMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreChMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreMvo;
import com.scic3.ciw.sess.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonOpusEditText;
import net.garvotro.mobile.adapter.StoreListAdapter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.login.RegisterEditText;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.Button;

public class AffiliationCodeChangeActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private final static String TAG = AffiliationCodeChangeActivity.class.getSimpleName();
	private Button nationButton, jobGroupButton, areaButton, cityButton, searchButton;
	private Button nextButton, previewButton;
	private RegisterEditText affiliationCodeEditText;
	private CommonOpusEditText searchEditText;
	private TextView countTextView;
	private ListView resultListView;
	private LinearLayout resultLayout, noDataLayout;
	private LinearLayout jobGroupLayout;
	private StoreListAdapter adapter;
	private List<NatMvo> nations = null;
	private List<ArMvo> areas = null;
	private List<CityMvo> cities = null;
	private List<StoreChMvo> storeChs = null;
	private List<JobGroupMvo> jobGroups = null;
	private List<StoreMvo> stores = null;
	/**
	 * These flags mark a filter the user chose in a dialog; while one is set, searchCallback
	 * leaves that button's label alone instead of writing the count text.
	 */
	private boolean isNationSelected = false;
	private boolean isAreaSelected = false;
	private boolean isCitySelected = false;
	private boolean isJobGroupSelected = false;
	/**
	 * Store id taken from the tapped row and sent by submitBelong; it stays 0 until a row is
	 * tapped.
	 */
	private int storeNid = 0;
	/**
	 * Paging cursor: the id of the last loaded store, sent as streNid so the server can continue
	 * after it; 0 means the first page.
	 */
	private int lastStoreNid = 0;
	/**
	 * Checked item of the open picker dialog, shared between onClick, which presets it, and the
	 * dialog callbacks; -1 means nothing is checked.
	 */
	private int selectedIndex = -1;
	private int orgNid;
	private String orgName;
	/**
	 * Set only when a search response carries a store-channel name, and cleared on a failed
	 * search; the search button requires it.
	 */
	private boolean hasValidCode = false;
	/**
	 * True when the response's org id differs from its belong-org id; the next button then insists
	 * on a job group.
	 */
	private boolean isDifferentOrg = false;
	private int storeChNid;
	private int nationNid;
	private int areaNid;
	private int cityNid;
	private int jobGroupNid;
	/**
	 * Total match count from the first page of a response; onScroll stops asking for pages once
	 * stores holds this many.
	 */
	private int totalCount = 0;
	/**
	 * Row count at which onScroll fetches the next page; it grows by 50 per request and
	 * resetSearch sets it back to 50.
	 */
	private int pageLimit = 50;
	private int blngOrgNid;
	/**
	 * Index into stores of the tapped row, already shifted for the header view; -1 means no store
	 * is chosen.
	 */
	private int selectedPosition = -1;
	private String affiliationCode;
	private String searchText;
	private ProgressDialog2 progressDialog;
	/**
	 * Static, so it is shared by every instance; beforeTextChanged fills it with the search text
	 * as it was before each edit.
	 */
	public static String lastSearchText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affiliation_code_change);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setBackIcon();
		setTitle(R.string.change_affiliation_title);

		// Order matters: resetSearch clears stores and disables nextButton, so it needs
		// setListeners to create the lists and bindViews to bind the buttons first.
		bindViews();
		setListeners();
		resetSearch();
		nationNid = 0;
		storeChNid = 0;
		areaNid = 0;
		cityNid = 0;
		jobGroupNid = 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows an HTML notice; only when isSuccessful is true does confirming it close the activity,
	 * otherwise the screen stays for another try.
	 */
	private void showAlert(String desc, final boolean isSuccessful) {
		showHtmlDialog(getString(R.string.noti), desc, getString(R.string.confirm), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSuccessful) {
					finish();
				}
			}
		}, true);
	}

	private void showSelectDialog(String title, final String[] items, final Button target) {
		if (!isFinishing()) {
			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {

				@Override
				public void onSelectionChanged(int which, boolean isChecked) {
					super.onSelectionChanged(which, isChecked);
					if (isChecked) {
						// Records only checks, so the last item checked before confirming wins.
						selectedIndex = which;
					}
				}

				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					// Stays -1 when the job group dialog opened with no matching label and nothing
					// was checked; confirming then only dismisses.
					if (selectedIndex != -1) {
						target.setText(items[selectedIndex]);
						if (target.equals(nationButton)) {
							// Item 0 of the nation, area and city lists is the "all" entry, so
							// real entries are shifted by one; e.g. selectedIndex 3 reads
							// nations.get(2).
							if (selectedIndex == 0) {
								nationNid = 0;
								isNationSelected = false;
							} else {
								nationNid = nations.get(selectedIndex - 1).getNatNid();
								isNationSelected = true;
							}
							// Any nation, area or city change discards the loaded pages and starts
							// again from the first page with the new filter.
							resetSearch();
							searchStores();
						} else if (target.equals(areaButton)) {
							if (selectedIndex == 0) {
								areaNid = 0;
								isAreaSelected = false;
							} else {
								areaNid = areas.get(selectedIndex - 1).getArNid();
								isAreaSelected = true;
							}
							resetSearch();
							searchStores();
						} else if (target.equals(cityButton)) {
							if (selectedIndex == 0) {
								cityNid = 0;
								isCitySelected = false;
							} else {
								cityNid = cities.get(selectedIndex - 1).getCityNid();
								isCitySelected = true;
							}
							resetSearch();
							searchStores();
						} else if (target.equals(jobGroupButton)) {
							// The job group list has no "all" entry, so the index is used
							// unshifted; picking a job group does not start a new search.
							jobGroupNid = jobGroups.get(selectedIndex).getJbgpNid();
							isJobGroupSelected = true;
						}
					}
					dialog.dismiss();
				}

				@Override
				public void onNegativeActionClicked(SimpleDialogFragment dialog) {
					super.onNegativeActionClicked(dialog);
					// Cancel clears the checked item so a later confirm cannot reuse it.
					selectedIndex = -1;
					dialog.dismiss();
				}
			};
			// The dialog opens with selectedIndex checked, which onClick set to the entry matching
			// the button's current label.
			builder.items(items, selectedIndex).title(title).positiveAction(getString(R.string.common_confirm))
					.negativeAction(getString(com.scic3.ciw.sess.R.string.common_cancel));
			SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
		}
	}

	private void bindViews() {
		// The filter buttons live in a header inflated into the list, so they scroll with the
		// results and take list position 0.
		View headerView = LayoutInflater.from(this).inflate(R.layout.view_affiliation_code_header, null);
		resultListView = (ListView) findViewById(R.id.affiliationchange_listview_result);
		noDataLayout = (LinearLayout) findViewById(R.id.affiliationchange_listview_nodata_layout);
		searchEditText = (CommonOpusEditText) findViewById(R.id.affiliationchange_editText_search);
		resultLayout = (LinearLayout) findViewById(R.id.affiliationchange_linearlayout_result);
		countTextView = (TextView) findViewById(R.id.affiliationchange_textview_count);
		nationButton = (Button) headerView.findViewById(R.id.affiliationchange_button_nation);
		jobGroupLayout = (LinearLayout) findViewById(R.id.affiliationchange_jobgroup);
		jobGroupButton = (Button) findViewById(R.id.affiliationchange_button_jobgroup);
		jobGroupButton.setText(TextFormatter.getLocalizedString(this, "affiliationchange_select_job_group"));

		TextView jobGroupText = (TextView) findViewById(R.id.affiliationchange_textview_jobgroup);
		jobGroupText.setText(TextFormatter.getLocalizedString(this, "affiliationchange_select_job_group_title"));

		areaButton = (Button) headerView.findViewById(R.id.affiliationchange_button_area);
		cityButton = (Button) headerView.findViewById(R.id.affiliationchange_button_city);
		previewButton = (Button) findViewById(R.id.affiliationchange_button_preview);
		nextButton = (Button) findViewById(R.id.affiliationchange_button_next);
		searchButton = (Button) findViewById(R.id.affiliationchange_button_search);
		affiliationCodeEditText = (RegisterEditText) findViewById(R.id.affiliationchange_editText_affiliation_code);
		resultListView.addHeaderView(headerView);
		adapter = new StoreListAdapter(this);
		resultListView.setAdapter(adapter);
		resultLayout.setVisibility(View.INVISIBLE);
		noDataLayout.setVisibility(View.GONE);
		nationButton.setVisibility(View.VISIBLE);
		areaButton.setVisibility(View.VISIBLE);
		cityButton.setVisibility(View.VISIBLE);
		// Stays disabled until onItemClick records a store.
		nextButton.setEnabled(false);
		affiliationCodeEditText.setTitle(getString(R.string.department_enter_affiliation_code));
		affiliationCodeEditText.setTextHint(getString(R.string.search_hint));
		affiliationCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		affiliationCodeEditText.setButtonText(getString(R.string.activity_register_sitecode_Button));
		affiliationCodeEditText.setEnableButton(true);
		affiliationCodeEditText.setVisibleButton(true);
		affiliationCodeEditText.setVisibleCaption(true);
		affiliationCodeEditText.setMaxLength(50);
	}

	private void setListeners() {
		resultListView.setOnItemClickListener(this);
		resultListView.setOnScrollListener(this);
		nationButton.setOnClickListener(this);
		jobGroupButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		nations = new ArrayList<NatMvo>();
		areas = new ArrayList<ArMvo>();
		cities = new ArrayList<CityMvo>();
		storeChs = new ArrayList<StoreChMvo>();
		jobGroups = new ArrayList<JobGroupMvo>();
		stores = new ArrayList<StoreMvo>();
		searchEditText.addTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// limit the search text to 50 characters
				if (searchEditText.getText().length() > 50) {
					if (lastSearchText.length() >= 50)
						searchEditText.setText(lastSearchText.substring(0, 50));
					else
						searchEditText.setText(s.toString().substring(0, 50));

					// Puts the cursor at the end of the shortened text.
					searchEditText.setSelection(50);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastSearchText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		affiliationCodeEditText.setOnButtonListener(new RegisterEditText.ButtonListener() {
			@Override
			public void onClick() {
				areaButton.setText(getString(R.string.department_result_area));
				isAreaSelected = false;
				cityButton.setText(getString(R.string.department_result_city));
				isCitySelected = false;

				jobGroupButton.setText(TextFormatter.getLocalizedString(AffiliationCodeChangeActivity.this, "affiliationchange_select_job_group"));
				isJobGroupSelected = false;

				resetSearch();
				storeChNid = 0;
				areaNid = 0;
				cityNid = 0;
				jobGroupNid = 0;

				searchStores();
			}
		});
	}

	/**
	 * Sends one page request. Whether it is the first page or a later one depends only on the
	 * stores list, so callers that want a fresh search must call resetSearch first.
	 */
	private void searchStores() {
		ApiClient apiClient = new ApiClient(this);
		// With stores loaded, the last one's id becomes the cursor; empty stores give 0, which the
		// callback treats as a first page.
		if (stores != null && !stores.isEmpty()) {
			lastStoreNid = stores.get(stores.size() - 1).getStreNid();
		} else {
			lastStoreNid = 0;
		}
		affiliationCode = affiliationCodeEditText.getText().toString();
		// With no code entered, nothing is sent; the alert shows and every result view is hidden.
		if (TextUtils.isEmpty(affiliationCode)) {
			affiliationCodeEditText.clearError();
			showAlert(getString(R.string.department_enter_affiliation_code_noti), false);
			jobGroupLayout.setVisibility(View.GONE);
			resultListView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.INVISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			searchText = searchEditText.getText().toString().trim();
			// Writes the trimmed text back so the field shows what was actually searched.
			searchEditText.setText(searchText);
			ApiRequest request = new ApiRequest();
			request.put("blngCd", affiliationCode);
			request.put("belongNm", searchText);
			request.putInt("natNid", nationNid);
			request.putInt("streChNid", storeChNid);
			request.putInt("arNid", areaNid);
			request.putInt("cityNid", cityNid);
			// The store cursor goes out as a string while the other ids use putInt; jobGroupNid is
			// not part of the search.
			request.put("streNid", Integer.toString(lastStoreNid));
			// show loading
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(this);
				progressDialog.show();
			}
			apiClient.post("/cmm/eco/usr/ProfileMob/selectStoreSearch.mob", request, StoreSearchMvo.class,
					searchCallback);
		}
	}

	/**
	 * Handles both first pages and later pages of a store search; it appends to stores and never
	 * replaces them.
	 */
	private final ApiClient.ResultCallback searchCallback = new ApiClient.ResultCallback() {

		@Override
		public void onSuccess(Object response, String url) {
			AppLog.logDebug(TAG, "onSuccess / objectMvo = " + response);
			try {
				StoreSearchMvo mvo = (StoreSearchMvo) response;
				// The org pair is read only when both values are present; a differing pair shows
				// the job group picker and makes a job group required before submitting.
				if (mvo != null && mvo.getOrgNid() != null && mvo.getBlngOrgNid() != null) {
					orgNid = mvo.getOrgNid();
					blngOrgNid = mvo.getBlngOrgNid();
					if (orgNid != blngOrgNid) {
						isDifferentOrg = true;

						jobGroupLayout.setVisibility(View.VISIBLE);
					} else {
						isDifferentOrg = false;
						jobGroupLayout.setVisibility(View.GONE);
					}
				}

				if (affiliationCodeEditText.getText() == "") {
					affiliationCodeEditText.requestFocus();
				}
				
				String streChNm = mvo.getStreChNm();
				// A non-empty store-channel name marks the code as valid and is shown under the
				// code field as its message.
				if (streChNm != null && streChNm.length() > 0) {
					affiliationCodeEditText.setMessage(streChNm); 
					hasValidCode = true;
				} else {
					affiliationCodeEditText.clearError();	
				}
				
				if (mvo.getJbgpList() != null) {
					jobGroups = mvo.getJbgpList();
				}
				// get total number of result to be displayed for xx cases
				if (stores.isEmpty()) {
					if (mvo.getStreSrhResFgr() != null) {
						try {
							// NumberFormat adds locale grouping (e.g. 12345 as "12,345" in an
							// English locale); if formatting throws, the raw number is used.
							countTextView.setText(TextFormatter.formatString(
									AffiliationCodeChangeActivity.this,
									R.string.common_search_all_cases,
									NumberFormat.getInstance().format(mvo.getStreSrhResFgr())));
						} catch (Exception e) {
							countTextView.setText(TextFormatter.formatString(
									AffiliationCodeChangeActivity.this,
									R.string.common_search_all_cases, String.valueOf(mvo.getStreSrhResFgr())));
						}
					} else {
						countTextView.setText(TextFormatter.formatString(AffiliationCodeChangeActivity.this,
								R.string.common_search_all_cases, "0"));
					}
				}
				stores.addAll(mvo.getStreList());
				// Only a first page replaces the total and the filter lists; nations keeps its old
				// list when the response has none, while areas, cities and channels take whatever
				// came back.
				if (lastStoreNid == 0) {
					totalCount = mvo.getStreSrhResFgr();
					if (mvo.getNatList() != null) {
						nations = mvo.getNatList();
					}
					areas = mvo.getArList();
					cities = mvo.getCityList();
					storeChs = mvo.getStreChList();
				}
				// The adapter is given the same list instance and the current selection, then
				// redrawn.
				adapter.setStores(stores);
				adapter.setSelectedPosition(selectedPosition);
				adapter.notifyDataSetChanged();
				if (!stores.isEmpty()) {
					resultLayout.setVisibility(View.VISIBLE);
					resultListView.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					// set selected text for button
					if (!isNationSelected) {
						nationButton.setText(getString(R.string.department_result_nation) + " (" + nations.size() + ")");
					}
					if (!isAreaSelected) {
						areaButton.setText(getString(R.string.department_result_area) + " (" + areas.size() + ")");
					}
					if (!isCitySelected) {
						cityButton.setText(getString(R.string.department_result_city) + " (" + cities.size() + ")");
					}
					if (!isJobGroupSelected) {
						if (jobGroups != null) {
							jobGroupButton.setText(TextFormatter.getLocalizedString(AffiliationCodeChangeActivity.this, "affiliationchange_select_job_group")
									+ " (" + jobGroups.size() + ")");
						} else {
							jobGroupButton.setText(TextFormatter.getLocalizedString(AffiliationCodeChangeActivity.this, "affiliationchange_select_job_group")
									+ " (0)");
						}

					}
				} else {
					// No stores at all: the list is hidden but the result area stays visible with
					// a count of 0 and the no-data view.
					resultListView.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					countTextView.setText(TextFormatter.formatString(
							AffiliationCodeChangeActivity.this,
							R.string.common_search_all_cases, "0"));
					noDataLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				AppLog.logException(TAG, e);
				resultListView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.INVISIBLE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
			// dismiss loading
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onFailure(String errorMsg, String errorCode) {
			nations.clear();
			areas.clear();
			cities.clear();
			storeChs.clear();
			jobGroups.clear();
			stores.clear();
			adapter.setStores(stores);
			adapter.setSelectedPosition(selectedPosition);
			adapter.notifyDataSetChanged();

			resultListView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.INVISIBLE);
			noDataLayout.setVisibility(View.GONE);
			jobGroupLayout.setVisibility(View.GONE);
			// dismiss loading
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

			affiliationCodeEditText.setError(errorMsg);
			hasValidCode = false;
		}
	};
	private final ApiClient.ResultCallback updateCallback = new ApiClient.ResultCallback() {

		@Override
		public void onSuccess(Object response, String url) {
			AppLog.logDebug(TAG, "onSuccess / objectMvo = " + response);
			// dismiss loading
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Success hands RESULT_OK back to the caller and closes the screen.
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onFailure(String errorMsg, String errorCode) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
			// isSuccessful is false, so the user stays here to retry after reading the server
			// message.
			showAlert(errorMsg, false);
		}
	};

	/**
	 * Uses state from earlier steps: the code and belong-org id from the last search response,
	 * storeNid from the tapped row, and jobGroupNid, which stays 0 unless a job group was picked.
	 */
	private void submitBelong() {
		ApiClient apiClient = new ApiClient(this);
		ApiRequest request = new ApiRequest();
		request.put("blngCd", affiliationCode);
		request.putInt("blngOrgNid", blngOrgNid);
		request.putInt("streNid", storeNid);
		request.putInt("jbgpNid", jobGroupNid);
		// show loading
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog2(this);
			progressDialog.show();
		}
		// No response type is given, because updateCallback only needs to know that the call
		// succeeded.
		apiClient.post("/cmm/eco/usr/ProfileMob/updateMyBlng.mob", request, null, updateCallback);
	}

	/**
	 * Clears the loaded pages so the next searchStores sends cursor 0, clears the row and dialog
	 * selections, and disables next. The filter ids are left for the caller to set.
	 */
	private void resetSearch() {
		selectedPosition = -1;
		selectedIndex = -1;
		pageLimit = 50;
		stores.clear();
		nextButton.setEnabled(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.toolbar:
			finish();
			break;
		// Builds "all" plus every nation name and preselects the entry equal to the button's
		// label; a count label such as "Nation (4)" matches nothing, so "all" (index 0) is
		// checked.
		case R.id.affiliationchange_button_nation:
			Button clickedNationButton = (Button) view;
			// An empty list opens no dialog, so before the first results arrive these buttons do
			// nothing.
			if (!nations.isEmpty()) {
				selectedIndex = -1;
				final String[] nationList = new String[nations.size() + 1];
				nationList[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= nations.size(); i++) {
					nationList[i] = nations.get(i - 1).getNatNm();
					if (clickedNationButton.getText().toString().equals(nations.get(i - 1).getNatNm())) {
						selectedIndex = i;
					}
				}
				if (selectedIndex == -1) {
					selectedIndex = 0;
				}
				showSelectDialog(getString(R.string.department_result_nation), nationList, nationButton);
			}
			break;
		case R.id.affiliationchange_button_jobgroup:
			Button clickedJobGroupButton = (Button) view;
			if (!jobGroups.isEmpty()) {
				selectedIndex = -1;
				// Job groups have no "all" entry, and a non-matching label leaves selectedIndex at
				// -1, so nothing is checked.
				final String[] jobGroupList = new String[jobGroups.size()];
				for (int i = 0; i < jobGroups.size(); i++) {
					jobGroupList[i] = jobGroups.get(i).getJbgpNm();
					if (clickedJobGroupButton.getText().toString().equals(jobGroups.get(i).getJbgpNm())) {
						selectedIndex = i;
					}
				}
				showSelectDialog(TextFormatter.getLocalizedString(AffiliationCodeChangeActivity.this, "affiliationchange_select_job_group"), jobGroupList,
						jobGroupButton);
			}
			break;
		case R.id.affiliationchange_button_area:
			Button clickedAreaButton = (Button) view;
			if (!areas.isEmpty()) {
				selectedIndex = -1;
				final String[] areaList = new String[areas.size() + 1];
				areaList[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= areas.size(); i++) {
					areaList[i] = areas.get(i - 1).getArNm();
					if (clickedAreaButton.getText().toString().equals(areas.get(i - 1).getArNm())) {
						selectedIndex = i;
					}
				}
				if (selectedIndex == -1) {
					selectedIndex = 0;
				}
				showSelectDialog(getString(R.string.department_result_area), areaList, areaButton);
			}
			break;
		case R.id.affiliationchange_button_city:
			Button clickedCityButton = (Button) view;
			if (!cities.isEmpty()) {
				selectedIndex = -1;
				final String[] cityList = new String[cities.size() + 1];
				cityList[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= cities.size(); i++) {
					cityList[i] = cities.get(i - 1).getCityNm();
					if (clickedCityButton.getText().toString().equals(cities.get(i - 1).getCityNm())) {
						selectedIndex = i;
					}
				}
				if (selectedIndex == -1) {
					selectedIndex = 0;
				}
				showSelectDialog(getString(R.string.department_result_city), cityList, cityButton);
			}
			break;
		// Search clears every button label and selection flag, and clears the nation, store-channel,
		// area and city ids. jobGroupNid keeps its value, while its button goes back to the default
		// label.
		case R.id.affiliationchange_button_search:
			searchText = searchEditText.getText().toString().trim();
			searchEditText.setText(searchText);
			KeyboardUtils.hideKeyboard(this, searchEditText);

			nationButton.setText(getString(R.string.department_result_nation));
			isNationSelected = false;
			areaButton.setText(getString(R.string.department_result_area));
			isAreaSelected = false;
			cityButton.setText(getString(R.string.department_result_city));
			isCitySelected = false;

			jobGroupButton.setText(TextFormatter.getLocalizedString(AffiliationCodeChangeActivity.this, "affiliationchange_select_job_group"));
			isJobGroupSelected = false;

			resetSearch();
			storeChNid = 0;
			areaNid = 0;
			cityNid = 0;
			nationNid = 0;

			// hasValidCode comes only from a successful code response, so searching by name needs
			// a checked code first.
			if (hasValidCode) {
				searchStores();
			} else {
				showAlert(getString(R.string.department_enter_affiliation_code_noti), false);
				jobGroupLayout.setVisibility(View.GONE);
				resultListView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.INVISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.affiliationchange_button_preview:
			finish();
			break;
		case R.id.affiliationchange_button_next:
			// The job group check comes before the store check, so with differing orgs the job
			// group prompt shows even when no row is tapped.
			if(isDifferentOrg && !isJobGroupSelected) {
				showAlert(getString(R.string.affiliationchange_select_job_group_title), false);
			} else {
				if (selectedPosition < 0) {
					showAlert(getString(R.string.select_store_alert), false);
				} else {
					// The confirm text names the org of the tapped store; submitBelong runs only
					// when the user confirms.
					showConfirmDialog(null,
							TextFormatter.formatString(AffiliationCodeChangeActivity.this, R.string.change_affiliation_alert, orgName),
							getString(R.string.cancel), null, getString(R.string.confirm), new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									submitBelong();
								}
							});
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header view, so rows are shifted by one: position 3 maps to stores
		// index 2, and tapping the header gives -1, which is ignored.
		selectedPosition = position - 1;
		if (selectedPosition >= 0) {
			adapter.setSelectedPosition(selectedPosition);
			adapter.notifyDataSetChanged();
			// orgNid here comes from the tapped store and replaces the value set by the search
			// response.
			orgNid = stores.get(selectedPosition).getOrgNid();
			orgName = stores.get(selectedPosition).getOrgNm();
			storeNid = stores.get(selectedPosition).getStreNid();
			nextButton.setEnabled(true);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// nothing
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The next page loads when the visible rows end exactly at pageLimit. E.g. with pageLimit
		// 50, first visible 40 and 10 visible give 50; if fewer than totalCount stores are loaded,
		// pageLimit becomes 100 and searchStores sends the last store's id.
		if (stores != null && ((firstVisibleItem + visibleItemCount == pageLimit))) {
			if (stores.size() < totalCount) {
				// Raising the limit before the request keeps repeated scroll events at the same
				// position from asking for the same page again.
				pageLimit += 50;
				searchStores();
			}
		}
	}
}
