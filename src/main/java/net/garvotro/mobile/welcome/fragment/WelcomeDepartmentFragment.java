/*
 * Lets the user pick one store or one department as a step of the welcome survey, by searching a
 * server and showing the results in a list whose header row holds the search box, the filter
 * buttons and the step icons. initPage must run once the view exists. It picks the mode from the
 * host activity's join group code, builds the views and listeners, and starts the first requests.
 * In store mode, the area, city and channel lists come from separate requests, and each filter
 * choice resets the levels below it and reloads the stores. Stores arrive in pages that continue
 * from the last loaded store and grow as the list scrolls; departments arrive in one response. All
 * requests share one progress dialog and use per-kind loading flags, and on next the chosen ids
 * and names go to the host activity.
 */
package net.garvotro.mobile.welcome.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.AreaSearchMvo;
import com.garvotro.cmm.eco.usr.mvo.CitySearchMvo;
import com.garvotro.cmm.eco.usr.mvo.DeptSearchMvo;
import com.garvotro.cmm.eco.usr.mvo.StoreChSearchMvo;
import com.garvotro.cmm.eco.usr.mvo.StoreSearchMvo;
import com.garvotro.cmm.tnm.dpt.mvo.DeptMvo;
import com.garvotro.cmm.tnm.str.mvo.ArMvo;
import com.garvotro.cmm.tnm.str.mvo.CityMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreChMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreMvo;
import com.scic3.ciw.sess.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonOpusEditText;
import net.garvotro.mobile.adapter.StoreListAdapter;
import net.garvotro.mobile.adapter.DepartmentAdapter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ListView;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;

/**
 * 웰컴 설문에서 관심 매장 또는 부서를 검색하고 선택하는 화면.
 */
public class WelcomeDepartmentFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = WelcomeDepartmentFragment.class.getSimpleName();

	/**
	 * Carries one header row, so a list position is always one higher than the matching adapter
	 * index.
	 */
	private ListView resultListView;
	
	
	/**
	 * Only one of the two adapters is attached, chosen by searchMode in setupViews; both are
	 * created anew on each setupViews call.
	 */
	private StoreListAdapter storeAdapter;
	private DepartmentAdapter departmentAdapter;
	
	/**
	 * Resized by showEmptyLayout to fill the space under the header when a search returns nothing.
	 */
	private LinearLayout noDataLayout;
	private TextView countTextView;
	private CommonOpusEditText searchEditText;
	private Button areaButton;
	private Button cityButton;
	private Button channelButton;
	private ImageView clearKeywordButton;
	/**
	 * Enabled only while a row is selected; resetSearchState and a tap on the header disable it
	 * again.
	 */
	private Button nextButton;
	// 200: 매장 검색, 201: 부서 검색
	private int searchMode = 200;

	private String searchKeyword;
	/**
	 * Static, so it outlives this fragment; beforeTextChanged fills it with the text as it was
	 * before each edit, and the 50-character limit in onTextChanged may restore it.
	 */
	private static String previousKeyword = "";

	private List<DeptMvo> deptList = null;
	/**
	 * The filter lists are replaced by the server's lists in loadAreas, loadCities and
	 * loadChannels; onClick opens a filter dialog only when the matching list is not empty.
	 */
	private List<ArMvo> areaList = null;
	private List<CityMvo> cityList = null;
	private List<StoreChMvo> channelList = null;
	
	/**
	 * Accumulates pages of stores; the StreNid of its last element is the cursor for the next
	 * page.
	 */
	private List<StoreMvo> storeList = null;
	/**
	 * 0 means nothing chosen; for area, city and channel, 0 is also the value set and sent when
	 * the "all" entry is picked.
	 */
	private int selectedDeptNid = 0;
	private int selectedStoreNid = 0;
	private int selectedAreaNid = 0;
	private int selectedCityNid = 0;
	private int selectedChannelNid = 0;
	private String selectedStoreName;
	private String selectedDeptName;
	/**
	 * Mark which filter levels hold a specific value; loadStores success reads them to decide
	 * which filter buttons to enable and relabel.
	 */
	private boolean areaSelected = false;
	private boolean citySelected = false;
	private boolean channelSelected = false;
	/**
	 * 0 for the first page; storeTotalCount is taken from the response only when this is 0.
	 */
	private int storePageCursor = 0;
	/**
	 * Index into the choices of the filter dialog: 0 is the "all" entry, i maps to list element
	 * i-1, and -1 means nothing chosen.
	 */
	private int selectedFilterIndex = -1;
	private int storeTotalCount = 0;
	/**
	 * Row count at which the next store page is requested; it grows by 50 per page and returns to
	 * 50 in resetSearchState.
	 */
	private int loadMoreThreshold = 50;
	/**
	 * Adapter index of the chosen row, with the header excluded; -1 means no row is chosen.
	 */
	private int selectedPosition = -1;

	/**
	 * One dialog shared by all requests; a load method creates a new one only when none is
	 * showing.
	 */
	private ProgressDialog2 progressDialog;

	/**
	 * Each flag marks an in-flight request of its kind; a load method called while its flag is set
	 * returns without sending anything, and the store and filter callbacks check the other flags
	 * before dismissing the shared dialog.
	 */
	private boolean deptLoading = false;
	private boolean storeLoading = false;
	private boolean areaLoading = false;
	private boolean cityLoading = false;
	private boolean channelLoading = false;
	/**
	 * Labels from the area response's address fields, used as filter button text while a level is
	 * unset and as filter dialog titles.
	 */
	private String areaName = "";
	private String cityName = "";
	private String channelName = "";

	private void setupViews(View view) {
		// Inflated with no parent because the list attaches it through addHeaderView.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_welcome_department_header, null);
		// The tag lets the removal below and showEmptyLayout find this header inside the list.
		header.setTag(getClass().getCanonicalName() + "header");
		resultListView = (ListView) view.findViewById(R.id.department_listview_result);
		// On a repeated call the old header is removed first; otherwise addHeaderView would add a
		// second header above the results.
		if (resultListView.getHeaderViewsCount() > 0) {
			View view1 = resultListView.findViewWithTag(getClass().getCanonicalName() + "header");
			if (view1 != null) {
				resultListView.removeHeaderView(view1);
			}
		}
		resultListView.addHeaderView(header);
		resultListView.setVisibility(View.VISIBLE);
		
		// Fresh lists drop any results and filter choices from an earlier setup.
		deptList = new ArrayList<DeptMvo>();
		areaList = new ArrayList<ArMvo>();
		cityList = new ArrayList<CityMvo>();
		channelList = new ArrayList<StoreChMvo>();
		storeList = new ArrayList<StoreMvo>();
		
		departmentAdapter = new DepartmentAdapter(getActivity());
		storeAdapter = new StoreListAdapter(getActivity());
		
		noDataLayout = (LinearLayout) view.findViewById(R.id.department_listview_nodata_layout);
		noDataLayout.setVisibility(View.GONE);

		countTextView = (TextView) header.findViewById(R.id.department_textview_count);
		searchEditText = (CommonOpusEditText) header.findViewById(R.id.department_editText_search);
		ImageView searchBtn = (ImageView) header.findViewById(R.id.department_button_search);

		// 검색 버튼 리스너 설정
		searchBtn.setOnClickListener(this);
		searchBtn.setVisibility(View.VISIBLE);
		searchBtn.bringToFront();

		clearKeywordButton = (ImageView) header.findViewById(R.id.department_button_delete_keyword);
		clearKeywordButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchEditText.setText("");
				
			}
		});
		// Hidden until the text watcher sees at least one character.
		clearKeywordButton.setVisibility(View.INVISIBLE);


		clearKeywordButton.bringToFront();

		areaButton = (Button) header.findViewById(R.id.department_button_area);
		cityButton = (Button) header.findViewById(R.id.department_button_city);
		channelButton = (Button) header.findViewById(R.id.department_button_channel);
		
		
		areaButton.setOnClickListener(WelcomeDepartmentFragment.this);
		cityButton.setOnClickListener(WelcomeDepartmentFragment.this);
		channelButton.setOnClickListener(WelcomeDepartmentFragment.this);
		
		Button preview = (Button) view.findViewById(R.id.department_button_preview);
		preview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openPreview();
			}
		});
		
		nextButton = (Button) view.findViewById(R.id.department_button_next);
		// selectedPosition can still hold a row from an earlier setup here; initPage calls
		// resetSearchState right after, which disables the button anyway.
		if (selectedPosition < 0) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true );
		}
 
		ImageView stepIcon1 = (ImageView) header.findViewById(R.id.welcome_pager_1);
		ImageView stepIcon2 = (ImageView) header.findViewById(R.id.welcome_pager_2);
		ImageView stepIcon3 = (ImageView) header.findViewById(R.id.welcome_pager_3);
		TextView title = (TextView) header.findViewById(R.id.welcome_pager_title);

		// In the JOIN_INFO survey the third step icon and the view_second_hypn view are hidden,
		// and the next button reads "complete".
		if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
			header.findViewById(R.id.view_second_hypn).setVisibility(View.GONE);
			stepIcon3.setVisibility(View.GONE);
			nextButton.setText(R.string.complete);
			
		}

		// Marks this page as the second step: step one checked, step two filled, step three empty.
		stepIcon1.setImageDrawable(getResources().getDrawable(R.drawable.step_check));
		stepIcon2.setImageDrawable(getResources().getDrawable(R.drawable.step_filled_2));
		stepIcon3.setImageDrawable(getResources().getDrawable(R.drawable.step_empty_3));
		
		
		// Department mode hides all three filter buttons; store mode shows them, with city and
		// channel disabled until loadStores success enables them one level at a time.
		if (searchMode == 201) {
			resultListView.setAdapter(departmentAdapter);
			searchEditText.setHint(getString(R.string.department_search_department));
			areaButton.setVisibility(View.GONE);
			cityButton.setVisibility(View.GONE);
			channelButton.setVisibility(View.GONE);
			
			title.setText(getString(R.string.welcome_survey_lbl_select_dept));
		} else if (searchMode == 200) {
			resultListView.setAdapter(storeAdapter);
			searchEditText.setHint(getString(R.string.department_search_store_address));
			areaButton.setVisibility(View.VISIBLE);
			cityButton.setVisibility(View.VISIBLE);
			cityButton.setEnabled(false);
			channelButton.setVisibility(View.VISIBLE);
			channelButton.setEnabled(false);
			
			title.setText(getString(R.string.welcome_survey_lbl_select_store));
		}
	}

	/**
	 * Opens a single-choice dialog over choiceItems, preselected at selectedFilterIndex; a pick
	 * takes effect only on confirm, where the filter tied to the given button is applied and the
	 * lists are reloaded.
	 */
	private void showFilterDialog(final String title, final String[] choiceItems, final Button button) {

		if (!getActivity().isFinishing()) {

			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {

				@Override
				public void onSelectionChanged(int which, boolean isChecked) {
					// Each checked row overwrites selectedFilterIndex, so the last checked row is
					// the one confirm applies.
					super.onSelectionChanged(which, isChecked);
					if (isChecked) {
						selectedFilterIndex = which;
					}

				}

				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					// With -1 nothing was picked, and the dialog closes with no change.
					if (selectedFilterIndex != -1) {
						button.setText(choiceItems[selectedFilterIndex]);

						// The filter level is identified by which button opened the dialog.
						if (button.equals(areaButton)) {
							// 전체 카테고리 선택
							if (selectedFilterIndex == 0) {
								selectedAreaNid = 0;
								selectedCityNid = 0;
								selectedChannelNid = 0;
								areaSelected = false;
								citySelected = false;
								channelSelected = false;
							} else {
								// The index is shifted by one to skip the "all" entry; for choices
								// ["all", "A", "B"], picking 2 reads areaList.get(1).
								selectedAreaNid = areaList.get(selectedFilterIndex - 1).getArNid();
								selectedCityNid = 0;
								selectedChannelNid = 0;
								areaSelected = true;
								citySelected = false;
								channelSelected = false;
							}

							// resetSearchState clears storeList before loadStores runs, so
							// loadStores computes cursor 0, asks for the first page and refreshes
							// the total count; loadCities uses the new selectedAreaNid.
							resetSearchState();
							loadCities();
							loadStores();
						} else if (button.equals(cityButton)) {
							// 전체 카테고리 선택
							if (selectedFilterIndex == 0) {
								selectedCityNid = 0;
								selectedChannelNid = 0;
								citySelected = false;
								channelSelected = false;
							} else {
								selectedCityNid = cityList.get(selectedFilterIndex - 1).getCityNid();
								selectedChannelNid = 0;
								citySelected = true;
								channelSelected = false;
							}
							// A new city clears only the channel level below it; the area choice
							// stays.
							resetSearchState();
							loadChannels();
							loadStores();
						} else if (button.equals(channelButton)) {
							// 전체 카테고리 선택
							if (selectedFilterIndex == 0) {
								selectedChannelNid = 0;
								channelSelected = false;
							} else {
								selectedChannelNid = channelList.get(selectedFilterIndex - 1).getStreChNid();
								channelSelected = true;
							}
							resetSearchState();
							loadStores();
						}

					}

					// The dialog closes in every case, whether or not a pick was applied.
					dialog.dismiss();
				}

				@Override
				public void onNegativeActionClicked(SimpleDialogFragment dialog) {
					super.onNegativeActionClicked(dialog);
					// Cancel only clears the pick; the button text and filter ids stay as they
					// were.
					selectedFilterIndex = -1;
					dialog.dismiss();
				}

			};

			builder.items(choiceItems, selectedFilterIndex);
			builder.title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
			// Shown through the fragment manager with no tag.
			SimpleDialogFragment.newInstance(builder).show(getFragmentManager(), null);
		}
	}

	/**
	 * Wires row selection, scroll paging, the keyword watcher and the next button; it must run
	 * after setupViews, which creates these views.
	 */
	private void bindListeners() {

		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// 하나의 항목이 클릭되면
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Position 0 is the header, so tapping it gives -1 and disables next; tapping the
				// third store row gives position 3, which is index 2.
				selectedPosition = position-1;
				if (selectedPosition < 0) {
					nextButton.setEnabled(false);
				} else {
					nextButton.setEnabled(true);
					switch (searchMode) {
					case 200:
						storeAdapter.setSelectedPosition(selectedPosition);
						storeAdapter.notifyDataSetChanged();

						// Id and name are read from the same list the adapter shows, at the same
						// index.
						selectedStoreNid = storeList.get(selectedPosition).getStreNid();
						selectedStoreName = storeList.get(selectedPosition).getStreNm();
						
						break;
					case 201:
						departmentAdapter.setSelectedPosition(selectedPosition);
						departmentAdapter.notifyDataSetChanged();

						selectedDeptNid = deptList.get(selectedPosition).getDeptNid();
						selectedDeptName = deptList.get(selectedPosition).getDeptNm();
						
						break;
					default:
						break;
					}
				}
			}
		});
		
		resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Paging fires when the last visible row count equals the threshold exactly, the
				// header included: with first 40 and 10 visible, 40 + 10 = 50 matches the first
				// threshold, and a page loads if fewer stores than the total are held.
				if (searchMode == 200 && storeList != null && (firstVisibleItem + visibleItemCount) == loadMoreThreshold
						&& storeList.size() < storeTotalCount) {
					// Raising the threshold first stops the same scroll position from requesting
					// the page again.
					loadMoreThreshold = loadMoreThreshold + 50;
					loadStores();
				}
			}

		});
		
		searchEditText.addTextWatcher(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button shows only while the box holds text.
				if (searchEditText.getText().length() > 0) {
					clearKeywordButton.setVisibility(View.VISIBLE);
				} else {
					clearKeywordButton.setVisibility(View.INVISIBLE);
				}

				// 검색어는 최대 50자까지 허용
				if (searchEditText.getText().length() > 50) {
					// If the text before the edit already had 50 or more characters, it is
					// restored, cut to 50, and the edit is dropped; otherwise the new text is cut
					// to 50. For example, 48 characters plus a 5-character paste gives 53, which
					// is cut to its first 50.
					if (previousKeyword.length() >= 50) {
						searchEditText.setText(previousKeyword.substring(0, 50));
					} else {
						searchEditText.setText(s.toString().substring(0, 50));
					}
					// The cursor goes to the end; the nested watcher call from setText sees
					// exactly 50 characters and does not cut again.
					searchEditText.setSelection(50);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousKeyword = s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goNext();
			}
		});
	}

	/**
	 * Shows the no-data view sized to the list height minus the header height, so it fills the
	 * area below the header; for a 1200-pixel list and a 400-pixel header it becomes 800 pixels
	 * tall.
	 */
	private void showEmptyLayout() {

		// The view is looked up again if the field was never set.
		if (noDataLayout == null) {
			noDataLayout = (LinearLayout) getView().findViewById(R.id.department_listview_nodata_layout);
		}
		
		ListView listView = (ListView)getView().findViewById(R.id.department_listview_result);
		int parentHeight = listView.getMeasuredHeight();
		// Relies on the header tag set in setupViews to find the header among the list's children.
		int cHeight = listView.findViewWithTag(getClass().getCanonicalName() + "header").getMeasuredHeight();
		// The size is changed only when the heights differ and the current height is not already
		// right, so repeated calls do not request layout again.
		if(parentHeight != cHeight) {
			if (noDataLayout.getHeight() != parentHeight-cHeight) {
				ViewGroup.LayoutParams params = noDataLayout.getLayoutParams();
				params.height = parentHeight-cHeight;
				noDataLayout.setLayoutParams(params);
				noDataLayout.requestLayout();
			}
		}
		noDataLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Clears the row selection, the dialog pick and the paging threshold, disables next, and
	 * empties the current mode's result list; filter ids and the keyword are kept, and callers
	 * reload afterwards.
	 */
	private void resetSearchState() {
		selectedPosition = -1;
		selectedFilterIndex = -1;
		loadMoreThreshold = 50;
		nextButton.setEnabled(false);
		
		switch (searchMode) {
		case 200:
			storeList.clear();
			break;
		case 201:
			deptList.clear();
			break;	
		default:
			break;
		}
	}
	
	/**
	 * Department 검색
	 * 
	 */
	private void loadDepartments() {
		// Runs one department search for searchKeyword and fills deptList and the count text;
		// there is no paging, and a call while one is running is dropped.
		if (!deptLoading) {
			deptLoading = true;
			ApiClient apiClient = new ApiClient(getActivity());
			ApiRequest apiRequest = new ApiRequest();
			// searchKeyword is set by the search button and cleared by openPreview.
			apiRequest.putString("belongNm", searchKeyword);
			// In the JOIN_INFO survey, tenantId and orgNid are read from the host activity's
			// intent extras, with orgNid defaulting to 0; every load method adds them the same
			// way.
			if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
				apiRequest.putString("tenantId", getHostActivity().getIntent().getStringExtra(
						"join_tenantid"));
				apiRequest.putInt("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
			}

			// An already showing dialog is reused rather than stacked.
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(getActivity());
				progressDialog.show();
			}
			
			apiClient.request("/cmm/eco/usr/WelcomeSurveyMob/selectDeptSearch.mob", apiRequest, DeptSearchMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(Object objectMvo, String message) {

					AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

					deptLoading = false;

					try {

						noDataLayout.setVisibility(View.GONE);
						DeptSearchMvo deptSearchMvo = (DeptSearchMvo) objectMvo;

						// A null or non-positive count is treated as no results.
						if (deptSearchMvo.getDeptSrhResFgr() != null && deptSearchMvo.getDeptSrhResFgr() > 0) {
							// If number formatting throws, the count falls back to
							// TextFormatter.integerToString. deptList.addAll sits inside the same try,
							// so a failure there also ends in the fallback text.
							try {
								// Callers cleared deptList through resetSearchState beforehand, so
								// addAll leaves just this response's departments.
								deptList.addAll(deptSearchMvo.getDeptList());
								countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases,
										TextFormatter.emptyIfBlank(NumberFormat.getInstance().format(deptSearchMvo.getDeptSrhResFgr()))));
							} catch (Exception nfe) {
								countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, TextFormatter
										.integerToString(deptSearchMvo.getDeptSrhResFgr())));
							}
						} else {
							countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));
							deptList.clear();
							showEmptyLayout();
						}

						// The adapter is given the list again on every path, empty or not, and the
						// selection is reapplied.
						departmentAdapter.setDepartments(deptList);
						departmentAdapter.setSelectedPosition(selectedPosition);
						departmentAdapter.notifyDataSetChanged();

					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}

					// Department mode has no parallel requests, so the dialog is dismissed without
					// checking other flags.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}

				@Override
				public void onFailure(String message, String statusCode) {
					AppLog.logDebug(TAG, "onFailure / errorMsg = " + message + " / errorCode = " + statusCode);

					deptLoading = false;

					deptList.clear();
					showEmptyLayout();
					departmentAdapter.setDepartments(deptList);
					departmentAdapter.notifyDataSetChanged();
					countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));

					if (!deptLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
					
					// The server's failure message is shown to the user after the list is emptied.
					showNotice(message);
				}
			});
		}
	}
	
		
	/**
	 * Fetches the area list and the three labels used on the filter buttons; in store mode it runs
	 * alongside the first loadStores.
	 */
	private void loadAreas() {
		if (!areaLoading) {
			areaLoading = true;
			ApiClient apiClient = new ApiClient(getActivity());
			ApiRequest apiRequest = new ApiRequest();
			if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
				
				apiRequest.putString("tenantId", getHostActivity().getIntent().getStringExtra(
						"join_tenantid"));
				apiRequest.putInt("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
			}

			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(getActivity());
				progressDialog.show();
			}
			
			apiClient.request("/cmm/eco/usr/WelcomeSurveyMob/selectAreaSearch.mob", apiRequest, AreaSearchMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(Object objectMvo, String message) {

					AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

					areaLoading = false;

					try {
						
						AreaSearchMvo areaSearchMvo = (AreaSearchMvo) objectMvo;
						
						// The list is replaced by the response's list, not merged.
						areaList = areaSearchMvo.getArList();
						areaName = areaSearchMvo.getAddress1();
						cityName = areaSearchMvo.getAddress2();
						channelName = areaSearchMvo.getAddress3();
						
						// All three buttons get their default labels, the same ones loadStores
						// restores while a level is unset.
						areaButton.setText(areaName);
						cityButton.setText(cityName);
						channelButton.setText(channelName);

					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}

					// While stores are still loading, the dialog is left for the store callback to
					// dismiss.
					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(String message, String statusCode) {
					AppLog.logDebug(TAG, "onFailure / errorMsg = " + message + " / errorCode = " + statusCode);

					areaLoading = false;

					// Clearing the list means the area button opens no dialog.
					areaList.clear();

					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Fetches the cities for selectedAreaNid, which is 0 when "all" was picked.
	 */
	private void loadCities() {
		if (!cityLoading) {
			cityLoading = true;
			ApiClient apiClient = new ApiClient(getActivity());
			ApiRequest apiRequest = new ApiRequest();
			apiRequest.putInt("arNid", selectedAreaNid);
			if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
				
				apiRequest.putString("tenantId", getHostActivity().getIntent().getStringExtra(
						"join_tenantid"));
				apiRequest.putInt("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
			}

			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(getActivity());
				progressDialog.show();
			}
			
			apiClient.request("/cmm/eco/usr/WelcomeSurveyMob/selectCitySearch.mob", apiRequest, CitySearchMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(Object objectMvo, String message) {

					AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

					cityLoading = false;

					try {

						CitySearchMvo citySearchMvo = (CitySearchMvo) objectMvo;
						
						// The response's list replaces cityList, which is read the next time the
						// city button is tapped.
						cityList = citySearchMvo.getCityList();

					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}

					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(String message, String statusCode) {
					AppLog.logDebug(TAG, "onFailure / errorMsg = " + message + " / errorCode = " + statusCode);

					cityLoading = false;

					cityList.clear();

					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Fetches the channels for the current area and city ids.
	 */
	private void loadChannels() {
		if (!channelLoading) {
			channelLoading = true;
			ApiClient apiClient = new ApiClient(getActivity());
			ApiRequest apiRequest = new ApiRequest();
			apiRequest.putInt("arNid", selectedAreaNid);
			apiRequest.putInt("cityNid", selectedCityNid);
			if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
				
				apiRequest.putString("tenantId", getHostActivity().getIntent().getStringExtra(
						"join_tenantid"));
				apiRequest.putInt("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
			}

			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(getActivity());
				progressDialog.show();
			}
			
			apiClient.request("/cmm/eco/usr/WelcomeSurveyMob/selectStoreChannelSearch.mob", apiRequest, StoreChSearchMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(Object objectMvo, String message) {

					AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

					channelLoading = false;

					try {

						StoreChSearchMvo channelSearchMvo = (StoreChSearchMvo) objectMvo;
						
						channelList = channelSearchMvo.getStreChList();
						

					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}

					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(String message, String statusCode) {
					AppLog.logDebug(TAG, "onFailure / errorMsg = " + message + " / errorCode = " + statusCode);

					channelLoading = false;

					channelList.clear();

					if (!storeLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Requests one page of stores for the current filters and keyword and appends it to storeList;
	 * the page start depends on what storeList already holds.
	 */
	private void loadStores() {
		if (!storeLoading) {
			storeLoading = true;
			ApiClient apiClient = new ApiClient(getActivity());

			// 마지막으로 받은 매장의 번호부터 이어서 조회한다
			if (storeList != null && !storeList.isEmpty()) {
				storePageCursor = storeList.get(storeList.size() - 1).getStreNid();
			} else {
				storePageCursor = 0;
			}

			ApiRequest apiRequest = new ApiRequest();
			apiRequest.putInt("arNid", selectedAreaNid);
			apiRequest.putInt("cityNid", selectedCityNid);
			apiRequest.putInt("streChNid", selectedChannelNid);
			apiRequest.putString("belongNm", searchKeyword);
			// The cursor is sent as a string, while the filter ids are sent as ints.
			apiRequest.putString("streNid", Integer.toString(storePageCursor));
			
			if ("JOIN_INFO".equals(((WelcomeSurveyActivity) getActivity()).getSurveyCode())) {
				
				apiRequest.putString("tenantId", getHostActivity().getIntent().getStringExtra(
						"join_tenantid"));
				apiRequest.putInt("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
			}

			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog2(getActivity());
				progressDialog.show();
			}
			
			apiClient.request("/cmm/eco/usr/WelcomeSurveyMob/selectStoreSearch.mob", apiRequest, StoreSearchMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(Object objectMvo, String message) {

					AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

					storeLoading = false;

					try {

						noDataLayout.setVisibility(View.GONE);
						
						StoreSearchMvo storeSearchMvo = (StoreSearchMvo) objectMvo;
						
						// The total is read only from the first page, so later pages keep the
						// count the paging check in onScroll compares against.
						if (storePageCursor == 0) {
							
							storeTotalCount = storeSearchMvo.getStreSrhResFgr();
						}

						if (storeTotalCount > 0) {

								countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases,
										TextFormatter.integerToString(storeTotalCount)));
								// Each successful page is appended after the stores already held.
								storeList.addAll(storeSearchMvo.getStreList());
						} else {
							countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));
							// No results empties every page loaded so far.
							storeList.clear();
							showEmptyLayout();
						}

						storeAdapter.setStores(storeList);
						storeAdapter.setSelectedPosition(selectedPosition);
						storeAdapter.notifyDataSetChanged();
						// Cascade of filter buttons: with no area, city and channel are relabelled
						// and disabled; with an area but no city, city is enabled; with a city but
						// no channel, channel is enabled.
						if(!areaSelected) {
							areaButton.setText(areaName);
							cityButton.setText(cityName);
							cityButton.setEnabled(false);
							channelButton.setText(channelName);
							channelButton.setEnabled(false);
							
						} else if (!citySelected) {
							cityButton.setEnabled(true);
							cityButton.setText(cityName);
							channelButton.setText(channelName);
							channelButton.setEnabled(false);
						} else if (!channelSelected) {
							channelButton.setEnabled(true);
							channelButton.setText(channelName);
						}
					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}
					
					// The dialog stays while any filter request is still running.
					if (!areaLoading && !cityLoading && !channelLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(String message, String statusCode) {
					AppLog.logDebug(TAG, "onFailure / errorMsg = " + message + " / errorCode = " + statusCode);

					storeLoading = false;

					// A failure drops every page loaded so far, not just the one requested.
					storeList.clear();
					showEmptyLayout();
					storeAdapter.setStores(storeList);
					storeAdapter.setSelectedPosition(selectedPosition);
					storeAdapter.notifyDataSetChanged();
					countTextView.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));

					if (!areaLoading && !cityLoading && !channelLoading) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
					showNotice(message);
				}
			});
		}
	}
	
	/**
	 * 선택값을 초기화하고 이전 단계로 이동한다.
	 * 
	 */
	private void openPreview() {
		// Only the keyword and the activity's ids are cleared; this fragment's own selected ids,
		// names and filter ids keep their values.
		searchKeyword = "";
		WelcomeSurveyActivity welcomeActivity = (WelcomeSurveyActivity) getActivity();
		welcomeActivity.setStreNid(0);
		welcomeActivity.setDeptNid(0);
		
		welcomeActivity.previousPage();
	}
	
	/**
	 * 선택한 매장과 부서를 넘기고 다음 단계로 이동한다.
	 * 
	 */
	private void goNext() {
		// Both pairs are passed in either mode; the pair the current mode never sets keeps its
		// earlier value, 0 and null by default.
		WelcomeSurveyActivity welcomeActivity = (WelcomeSurveyActivity) getActivity();
		welcomeActivity.setStreNid(selectedStoreNid);
		welcomeActivity.setDeptNid(selectedDeptNid);
		welcomeActivity.setStreetName(selectedStoreName);
		welcomeActivity.setJoinDeptName(selectedDeptName);
		
		welcomeActivity.nextPage();
	}
	
	/**
	 * Must run after onCreateView, since it uses getView(); it rebuilds the screen, starts the
	 * first searches and returns true in every case.
	 */
	public boolean initPage() {
		// The join group code "DEPT" selects department mode; any other value, null included,
		// selects store mode.
		if ("DEPT".equals(((WelcomeSurveyActivity) getActivity()).getJoinGroupBlngCd())) {
			searchMode = 201;
		} else {
			searchMode = 200;
		}

		setupViews(getView());
		bindListeners();

		// setupViews already made empty lists, so this mainly clears the selection and threshold
		// and disables next.
		resetSearchState();

		if (searchMode == 201) {
			loadDepartments();	
		} else if (searchMode == 200) {
			// The filter ids are zeroed so the first store request sends 0 for all three filters.
			selectedAreaNid = 0;
			selectedCityNid = 0;
			selectedChannelNid = 0;
			loadAreas();
			loadStores();
			
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		// Reset first so the loop below can set it when the button text matches a choice.
		selectedFilterIndex = -1;
		switch (v.getId()) {
		case R.id.department_button_area:
			Button aButton = (Button) v;
			// With an empty list, tapping the button does nothing.
			if (!areaList.isEmpty()) {
				String[] choices = new String[areaList.size() + 1];
				choices[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= areaList.size(); i++) {
					choices[i] = areaList.get(i - 1).getArNm();
					// The dialog preselects the entry whose name equals the button text; if the
					// button still shows its default label, nothing matches and entry 0, "all", is
					// used.
					if (aButton.getText().toString().equals(areaList.get(i - 1).getArNm())) {
						selectedFilterIndex = i;
					}
				}

				if (selectedFilterIndex == -1) {
					selectedFilterIndex = 0;
				}
				showFilterDialog(areaName, choices, areaButton);
			}
			break;
		case R.id.department_button_city:
			Button cButton = (Button) v;
			if (!cityList.isEmpty()) {
				String[] choices = new String[cityList.size() + 1];
				choices[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= cityList.size(); i++) {
					choices[i] = cityList.get(i - 1).getCityNm();
					if (cButton.getText().toString().equals(cityList.get(i - 1).getCityNm())) {
						selectedFilterIndex = i;
					}
				}

				if (selectedFilterIndex == -1) {
					selectedFilterIndex = 0;
				}
				showFilterDialog(cityName, choices, cityButton);
			}
			break;
			
		case R.id.department_button_channel:
			Button chButton = (Button) v;
			if (!channelList.isEmpty()) {
				String[] choices = new String[channelList.size() + 1];
				choices[0] = getString(R.string.search_category_all);
				for (int i = 1; i <= channelList.size(); i++) {
					choices[i] = channelList.get(i - 1).getStreChNm();
					if (chButton.getText().toString().equals(channelList.get(i - 1).getStreChNm())) {
						selectedFilterIndex = i;
					}
				}

				if (selectedFilterIndex == -1) {
					selectedFilterIndex = 0;
				}
				showFilterDialog(channelName, choices, channelButton);
			}
			break;
			
		case R.id.department_button_search:
			// The trimmed keyword is written back so the box shows exactly what is searched.
			searchKeyword = searchEditText.getText().toString().trim();
			searchEditText.setText(searchKeyword);
			KeyboardUtils.hideKeyboard(getActivity(), searchEditText);
			// Reset before reloading so the new results replace the old ones rather than adding to
			// them.
			resetSearchState();
			if (searchMode == 201) {
				loadDepartments();
			}  else if (searchMode == 200) {
				loadStores();
			}
			
			break;
	
		default:
			break;
		}

	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching; the views are found and wired later by initPage.
		return inflater.inflate(R.layout.fragment_welcome_department, container, false);
	}

}
