/*
 * Shows a searchable grid of channel programs loaded from the server 30 rows at a time.
 * onCreateView wires the views and requests the first page, a search resets the list and starts
 * again from offset 0, and onScroll asks for the next page once the visible rows reach
 * nextThreshold. Each response passes through a per-request wrapper in loadChannels that drops it
 * if a newer search has started, then reaches the shared callback, which appends rows to channels.
 * The adapter and the click handler read that same list, so a grid position maps straight to a
 * list index.
 */
package net.garvotro.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgMainMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.libedutto.widget.CommonSearchView.SearchListener;
import net.garvotro.mobile.adapter.ProgramAdapter;

public class ProgramListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	private final String logTag = ProgramListFragment.class.getSimpleName();
	private Context context;
	private CommonSearchView searchView;
	private TextView searchResultText;
	private GridView channelGrid;
	private LinearLayout emptyLayout, noSearchLayout;
	private ProgramAdapter channelAdapter;
	private final List<ChnPrgMvo> channels = new ArrayList<>();
	/**
	 * totalCount holds the server's total for the current keyword; nextThreshold is the
	 * visible-row count that triggers the next page, moving 30, 60, 90 as pages are requested.
	 */
	private int totalCount = 0, nextThreshold = 30;
	/**
	 * Bumped on every new search; each request captures it so that replies to earlier searches can
	 * be recognised and ignored.
	 */
	private int requestGeneration = 0;

	/**
	 * Only reached through the generation check in loadChannels, so it handles replies for the
	 * current search alone.
	 */
	private final ResultCallback callback = new ResultCallback()
	{
		@Override
		public void onSuccess(Object resultReturned, String token){
			AppLog.logDebug(logTag, "onSuccess / objectMvo = " + resultReturned);
			try
			{
				ChnPrgMainMvo voMainObject = (ChnPrgMainMvo) resultReturned;
				// The label shows the server total, not the number of rows loaded so far.
				totalCount = voMainObject.getTotalCnt();
				searchResultText.setText(TextFormatter.formatString(context, R.string.common_search_all_cases, String.valueOf(totalCount)));
				// A zero total shows the empty layout and leaves channels as it was;
				// searchChannels has already cleared it for a new search.
				if(totalCount == 0){
					emptyLayout.setVisibility(View.VISIBLE);
					noSearchLayout.setVisibility(View.GONE);
					channelGrid.setVisibility(View.GONE);
				}else{
					emptyLayout.setVisibility(View.GONE);
					noSearchLayout.setVisibility(View.GONE);
					channelGrid.setVisibility(View.VISIBLE);
					// Appends rather than replaces, so pages accumulate; for example a second page
					// adds rows 30 to 59 after the first 30.
					channels.addAll(voMainObject.getChannelList());
					channelAdapter.setPrograms(channels);
					channelAdapter.notifyDataSetChanged();
				}
			}
			catch (Exception e){
				AppLog.logException(logTag, e);
			}finally
			{
				// Runs even when the cast or a getter throws, so the loading dialog never stays
				// open after a reply.
				dismissLoadingDialog();
			}
		}

		@Override
		public void onFailure(String errorMessage, String resultCode){
			dismissLoadingDialog();
			AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMessage);
			AppLog.logDebug(logTag, "onFailure / errorCode = " + resultCode);
			// Takes back the 30 added by onScroll before the failed request, so scrolling to the
			// same point asks for that page again; the value never drops below the initial 30.
			if(nextThreshold > 30){
				nextThreshold -= 30;
			}
			showNotice(errorMessage);
		}
	};

	private String searchKeyword = "";

	private void initViews(View view){
		searchView = (CommonSearchView) view.findViewById(R.id.commonSearchView);
		searchResultText = (TextView) view.findViewById(R.id.program_search_result);
		channelGrid = (GridView) view.findViewById(R.id.courselistGrid);
		emptyLayout = (LinearLayout) view.findViewById(R.id.program_layout_empty_list);
		noSearchLayout = (LinearLayout) view.findViewById(R.id.program_layout_nosearch_list);
		// The adapter is built on the same channels list that the callbacks fill.
		channelAdapter = new ProgramAdapter(context, channels);
		channelGrid.setOnItemClickListener(this);
		channelGrid.setAdapter(channelAdapter);
		searchView.setListener(new SearchListener()
        {
			@Override
			public void onSearch(String keyword){
				// The keyword argument is not used; searchChannels reads the text from the view
				// itself.
				searchChannels();
			}

		});
		channelGrid.setOnScrollListener(this);
		channelGrid.setOnItemClickListener(this);
	}

	private void loadChannels(int startNumber){
		AppLog.logDebug(logTag, "ProgramFragment getSearchData ::::::::   ");
		showLoadingDialog();
		final ApiClient apiClient = new ApiClient(getActivity());
		final ApiRequest request = new ApiRequest();
		// Callers pass the number of rows already loaded: 0 for the first page, then
		// channels.size(), such as 30 for the second.
		request.putInt("pageNo", startNumber);
		request.putInt("pageSize", 30);
		request.putString("searchNm", searchKeyword);
		// Snapshot of the generation at send time, compared again when the reply arrives.
		final int generation = requestGeneration;
		apiClient.request("/ptl/lms/chn/ChnPrgMob/selectListChannel.mob", request, ChnPrgMainMvo.class, new ResultCallback()
		{
			@Override
			public void onSuccess(Object resultReturned, String token){
				// A newer search has started, so this reply is discarded, but the dialog it opened
				// is still closed.
				if(generation != requestGeneration){
					dismissLoadingDialog();
					return;
				}
				callback.onSuccess(resultReturned, token);
			}

			@Override
			public void onFailure(String errorMessage, String resultCode){
				if(generation != requestGeneration){
					dismissLoadingDialog();
					return;
				}
				callback.onFailure(errorMessage, resultCode);
			}
		});
	}

	private void searchChannels(){
		// The trimmed keyword is written back so the box shows exactly what was searched.
		searchKeyword = searchView.getText().trim();
		searchView.setText(searchKeyword);
		totalCount = 0;
		nextThreshold = 30;
		// Marks every request still in flight as stale before the new first page is requested.
		requestGeneration++;
		channels.clear();
		channelAdapter.setPrograms(channels);
		channelAdapter.notifyDataSetChanged();
		loadChannels(0);
	}

	public void openChannel(ChnPrgMvo item){
		ActionRouter.getInstance().openProgramDetail(getActivity(), item.getChPrgNid(), item.getChPrgNm());
	}
	
	@Override
	public void onClick(View view){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_program_list, viewGroup, false);
		context = super.getContext();
		initViews(view);
		loadChannels(0);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Relies on the adapter showing channels in list order, so the position is a valid index.
		openChannel(channels.get(position));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId())
		{
			case R.id.action_search:
				Toast.makeText(context, "Category Search", Toast.LENGTH_SHORT).show();
				break;

			case android.R.id.home:
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	// loads more items once the end of the loaded rows is reached and more are available
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// Equality makes this fire once per threshold; for example, with 30 rows loaded and rows
		// 24 to 29 visible, 24 + 6 = 30 triggers the second page.
		if(firstVisibleItem + visibleItemCount == nextThreshold){
			// Raising the threshold before the request stops further scroll events at the same
			// spot from sending duplicates; nothing more is requested once every row is loaded.
			if(channels.size() < totalCount){
				nextThreshold += 30;
				loadChannels(channels.size());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){}

	@Override
	public void onStart(){
		super.onStart();
		applyToolbarStyle(602);
		setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "program_lbl_program"), false, false, false, false, false);
	}
}
