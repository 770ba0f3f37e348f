/*
 * Settings screen whose rows each open a separate settings or information activity, with the app
 * version shown in a label. On view creation it also asks the server for this device's setting
 * record, keyed by the Android ID. The push-use value from that reply is kept in mgetPushUseYn and
 * handed to the notification settings activity. That activity can send back a new value, which
 * onActivityResult stores under request code 801.
 */
package net.garvotro.mobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.SetUpListMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.activity.AgreeMentActivity;
import net.garvotro.mobile.activity.LicenseActivity;
import net.garvotro.mobile.activity.NetworkSettingActivity;
import net.garvotro.mobile.activity.NotiSettingActivity;
import net.garvotro.mobile.activity.PolicyActivity;
import net.garvotro.mobile.activity.VersionInfoActivity;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private final String logTag = SettingFragment.class.getSimpleName();

	/**
	 * Holds the last setting record returned by the server, or null until a reply arrives.
	 */
	SetUpListMvo mSetUpListMvo = null; //JSon결과값 출력 객체 SetUpListMvo

	/**
	 * Null until either the server reply or the notification screen supplies a value; it is passed
	 * on unchanged.
	 */
	private String mgetPushUseYn = null;

	private final ResultCallback setUpCallback = new ResultCallback(){
		@Override
		public void onSuccess(Object object, String code){
			AppLog.logDebug(logTag, "onSuccess / objectMvo = " + object);
			// Dismissed before parsing, so the dialog closes even if the cast or a getter throws.
			dismissLoadingDialog();
			try{
				mSetUpListMvo = (SetUpListMvo)object;
				mgetPushUseYn = mSetUpListMvo.getPushUseYn();
				AppLog.logDebug(logTag, "Dev mSetUpListMvo = " + mSetUpListMvo.getLgnId());
			}
			catch (Exception e){
				AppLog.logException(logTag, e);
			}
		}

		@Override
		public void onFailure(String message, String code){
			dismissLoadingDialog();
			showNotice(message);
			AppLog.logDebug(logTag, "onFailure / errorMsg = " + message);
			AppLog.logDebug(logTag, "onFailure / errorCode = " + code);
		}
	};

	/**
	 * initialize widgets
	 */
	private void initViews(View view) {

		LinearLayout network   = (LinearLayout) view.findViewById(R.id.setting_btn_network);
		network.setOnClickListener(this);

		LinearLayout noti      = (LinearLayout) view.findViewById(R.id.setting_btn_noti);
		noti.setOnClickListener(this);

		LinearLayout ap        = (LinearLayout) view.findViewById(R.id.setting_btn_ap);
		ap.setOnClickListener(this);
        // The access point row gets a listener but is hidden, so it cannot be tapped.
        ap.setVisibility(View.GONE);

		LinearLayout version   = (LinearLayout) view.findViewById(R.id.setting_btn_version);
		version.setOnClickListener(this);

		LinearLayout policy    = (LinearLayout) view.findViewById(R.id.setting_btn_policy);
		policy.setOnClickListener(this);

		view.findViewById(R.id.setting_btn_agreement).setOnClickListener(this);

		LinearLayout license   = (LinearLayout) view.findViewById(R.id.setting_btn_open_license);
		license.setOnClickListener(this);

		TextView settingTextViewVersion = (TextView) view.findViewById(R.id.setting_textview_version);
		// Shows the version name reported by DisplayUtil for the host activity.
		settingTextViewVersion.setText(DisplayUtil.getVersionName(getActivity()));

	}

	/**
	 * request the setting list for this device
	 */
	private void loadSetUpList(){
		AppLog.logDebug(logTag, "getData ::::::::");
		showLoadingDialog();
		final ApiClient lClient = new ApiClient(getActivity());
		final ApiRequest lRequest = new ApiRequest();

		// The Android ID identifies this device to the server when the setting list is requested.
		String lDeviceID = Settings.Secure.getString(getHostActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		lRequest.putString("dvcId", lDeviceID);

		lClient.request("/cmm/eco/usr/SetUpMob/selectSetUpList.mob", lRequest, SetUpListMvo.class, setUpCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled result or any other request code leaves the stored push value as it was.
		if(resultCode == Activity.RESULT_OK){
			if( requestCode == 801) {
				// A null intent also keeps the previous value.
				if (data != null) {
					mgetPushUseYn = data.getStringExtra("pushUseYn");
					AppLog.logErrorMessage(logTag, "Dev onActivityResult!!!!mgetPushUseYn= " + mgetPushUseYn);
				}
			}
		}
	}

	@Override
	public void onClick(View view){
		switch (view.getId())
		{
		case R.id.setting_btn_network:
			Intent settingNetwork = new Intent(getActivity(), NetworkSettingActivity.class);
			startActivity(settingNetwork);
			break;

		case R.id.setting_btn_noti:
			Intent settingNoti = new Intent(getActivity(), NotiSettingActivity.class);
			AppLog.logErrorMessage(logTag, "Dev getPushUseYn = " + mgetPushUseYn);
			// May still be null if the setting reply has not arrived or has failed.
			settingNoti.putExtra("pushUseYn", mgetPushUseYn);
			// 801 must match the check in onActivityResult for the returned value to be picked up.
			startActivityForResult(settingNoti, 801);
			break;

		case R.id.setting_btn_version:
			Intent settingVersion = new Intent(getActivity(), VersionInfoActivity.class);
			startActivity(settingVersion);
			break;

		case R.id.setting_btn_policy:
			Intent settingPolicy = new Intent(getActivity(), PolicyActivity.class);
			startActivity(settingPolicy);
			break;

		case R.id.setting_btn_agreement:
			startActivity(new Intent(getActivity(), AgreeMentActivity.class));
			break;

		case R.id.setting_btn_open_license:
			Intent settingLicense = new Intent(getActivity(), LicenseActivity.class);
			startActivity(settingLicense);
			break;

		default: break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.activity_setting, viewGroup, false);
		initViews(view);
		// The setting list is requested again each time the view is created.
		loadSetUpList();
		return view;
	}

	@Override
	public void onStart(){
		super.onStart();
		applyToolbarStyle(400);
		setToolbarOptions(getString(R.string.setting_actionbar_title), false, false, false, false, false);
	}

}
