/*
 * Shows the signed-in user's profile in a tab. It lets the user change email, affiliation code,
 * language, timezone, password and marketing consent, and edit some custom fields. onCreateView
 * inflates the layout and binds views in initViews; loadMyInfo then posts to the profile endpoint,
 * and fillProfile copies the returned MyInfoMvo into those views. Language and timezone clicks
 * first fetch an option list, whose callback opens a single-choice dialog; confirming posts the
 * chosen code to the server. Email, affiliation and custom-field edits open other activities with
 * request codes 3, 4 and 5, handled in onActivityResult. Index and flag fields are shared between
 * callbacks and dialogs, so a reopened dialog keeps the last confirmed choice.
 */
package net.garvotro.mobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.usr.mvo.CntntMvo;
import com.garvotro.cmm.eco.usr.mvo.LangMvo;
import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.cmm.eco.usr.mvo.TimzMvo;
import com.garvotro.cmm.eco.usr.mvo.UserItemMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.AffiliationCodeChangeActivity;
import net.garvotro.mobile.activity.CustomFieldEditorActivity;
import net.garvotro.mobile.activity.EmailChangeActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyProfileActivity;
import net.garvotro.mobile.activity.PasswordChangeActivity;
import net.garvotro.mobile.activity.SplashActivity;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * Profile tab fragment — displays user information, settings, and provides
 * editing for email, affiliation, language, timezone, password, and marketing consent.
 */
public class ProfileInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Log tag passed to every AppLog and Log call in this class.
	 */
	private final String tag = ProfileInfoFragment.class.getSimpleName();
	/**
	 * Assigned only in loadMyInfo; the other requests each build their own local ApiClient.
	 */
	private ApiClient apiClient;

	/** User's language selection: 0-based index. */
	private int languageSelection;

	/** List of available languages from API. */
	private List<LangMvo> languageList;

	/** List of timezone categories from API, each containing timezones. */
	private List<CntntMvo> timezoneCategoryList;

	/** Formatted timezone display names for currently selected category. */
	private String[] timezoneNames;

	/** User's timezone selection: 0-based index. */
	private int timezoneSelection;

	/** Cached user profile data from API. */
	private MyInfoMvo myInfo;

	/** Whether loadMyInfo should fetch fresh data. */
	private boolean needsFetch = true;

	// Views (populated in initViews)
	private TextView idText, emailText, positionText, departmentText, jobGroupText;
	private TextView affiliationNameText, affiliationCodeText;
	private TextView languageText, timeText;
	private LinearLayout passwordChangeButton, affiliationCodeButton, marketingButton;
	private ImageView passwordChangeIndicator, emailChangeIndicator, affiliationChangeIndicator;
	private ImageView languageChangeIndicator, timezoneChangeIndicator;
	private View affiliationDivider;
	private CheckBox marketingCheckBox;

	/** Custom fields container. */
	private android.widget.LinearLayout customFieldsLayout;

	/**
	 * Kept after onCreateView so fillProfile can look up the read-only email and time views later.
	 */
	View rootView;

	/**
	 * Callback for language selection update.
	 * On success: shows the move-to-main dialog, which applies the new locale.
	 * On failure: shows error dialog.
	 */
	private final ApiClient.ResultCallback languageUpdateCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String resultCode) {
			dismissLoadingDialog();
			// The move-to-main dialog's confirm button calls changeLocale with languageList at
			// languageSelection, so both must still point at the entry the user just confirmed.
			showMoveToMainDialog();
			AppLog.logDebug(tag, " SJin apiUserLang= " + result);
		}

		@Override
		public void onResult(String message, String errorCode) {
			dismissLoadingDialog();
			// On failure the notice and an HTML dialog are both shown. The HTML dialog's confirm
			// still leads to showMoveToMainDialog, so the locale is applied on the device even
			// though the server update failed.
			showNotice(message);
			getHostActivity().showHtmlDialog(
					getString(R.string.noti),
					message,
					getString(R.string.confirm),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMoveToMainDialog();
						}
					},
					false
			);
			AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
		}
	};

	/** The selected language list index. */
	private int languageIndex = 0;

	/** Whether language list has been loaded at least once. */
	private boolean languageLoaded = false;

	/**
	 * Callback for language list fetch.
	 * On success: populates language list and shows the language selection dialog.
	 */
	private final ApiClient.ResultCallback languageListCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String resultCode) {
			dismissLoadingDialog();
			AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
			try {
				// The cast matches the LangMvo[].class passed in requestLanguageList. A wrong type
				// or a null element lands in the catch below, which clears languageLoaded and
				// shows no dialog.
				java.util.List<LangMvo> langList = java.util.Arrays.asList((LangMvo[]) result);
				languageList = new ArrayList<LangMvo>(langList);
				String[] languageNames = new String[languageList.size()];
				for (int i = 0; i < languageList.size(); i++) {
					languageNames[i] = languageList.get(i).getLangNm();
					// A null language code in myInfo makes equals throw here; the catch then skips
					// the dialog.
					if (myInfo.getLangCd().equals(languageList.get(i).getLangCd())) {
						AppLog.logDebug(tag, "SJin onSuccess / objectMvo choice= " + i);
						// Only the first successful load takes the index from the profile. After
						// that, languageIndex holds the user's last confirmed choice. For example,
						// the profile is at index 1 and the user confirms index 2; the next fetch
						// still opens the dialog on 2, because myInfo is not refreshed after a
						// language change.
						if (!languageLoaded) {
							languageIndex = i;
						}
					}
					AppLog.logDebug(tag, "SJin onSuccess / objectMvo languageList.size= " + languageNames[i]);
				}
				// Set after the loop so that an exception inside it leaves the flag false.
				languageLoaded = true;
				showLanguageDialog(getString(R.string.my_profile_favorite_language), languageText, languageNames, languageIndex);
			} catch (Exception e) {
				AppLog.logException(tag, e);
				// Cleared so that the next successful fetch derives the index from the profile
				// again.
				languageLoaded = false;
			}
		}

		@Override
		public void onResult(String message, String errorCode) {
			AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
			languageLoaded = false;
			dismissLoadingDialog();
			showNotice(message);
		}
	};

	/** Whether the timezone was updated here, so selections are no longer taken from the loaded profile. */
	private boolean timezoneChanged = false;

	/**
	 * Callback for timezone update.
	 * On success: sets timezoneChanged.
	 */
	private final ApiClient.ResultCallback timezoneUpdateCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String resultCode) {
			AppLog.logDebug(tag, " SJin apiUserTimeZ= " + result);
			dismissLoadingDialog();
			// From now on, list loads stop taking the category and timezone from myInfo, which
			// still holds the timezone from before this change.
			timezoneChanged = true;
		}

		@Override
		public void onResult(String message, String errorCode) {
			dismissLoadingDialog();
			showNotice(message);
			AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
		}
	};

	/** User's timezone category selection: 0-based index. */
	private int timezoneCategoryIndex = 0;

	/**
	 * Callback for timezone list fetch.
	 * On success: populates category list and shows the timezone category dialog.
	 */
	private final ApiClient.ResultCallback timezoneListCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String resultCode) {
			dismissLoadingDialog();
			AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
			try {
				java.util.List<CntntMvo> catList = java.util.Arrays.asList((CntntMvo[]) result);
				timezoneCategoryList = new ArrayList<CntntMvo>(catList);
				String[] categoryNames = new String[timezoneCategoryList.size()];
				for (int i = 0; i < timezoneCategoryList.size(); i++) {
					categoryNames[i] = timezoneCategoryList.get(i).getCntntNm();
					// The category is preselected from the profile only while no timezone change
					// has succeeded here. A null category code from the server throws at equals
					// and is caught below.
					if (timezoneCategoryList.get(i).getCntntCd().equals(myInfo.getCntntCd()) && !timezoneChanged) {
						timezoneCategoryIndex = i;
					}
				}
				showTimezoneCategoryDialog(getString(R.string.setting_main_text_location), categoryNames, timezoneCategoryIndex);
			} catch (Exception e) {
				AppLog.logException(tag, e);
				// Cleared on any parse error, so the next load preselects from the profile again.
				timezoneChanged = false;
			}
		}

		@Override
		public void onResult(String message, String errorCode) {
			AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
			timezoneChanged = false;
			dismissLoadingDialog();
			showNotice(message);
		}
	};

	/**
	 * Adds a custom field view to the custom fields container.
	 * Supports date fields (start/end date) and text fields (single value).
	 */
	private void addCustomField(final UserItemMvo item) {
		if (item != null) {
			android.view.View fieldView;
			// DT002 uses the date layout, showing the first and second values as start and end.
			// Every other type code, including null, uses the text layout, which shows only the
			// first value.
			if ("DT002".equals(item.getInptTypCd())) {  // Date type (start/end range)
				fieldView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_profile_custom_field_date, null);
				TextView nameText = fieldView.findViewById(R.id.tvCustomFieldName);
				nameText.setText(item.getInptItemNm());
				TextView startDate = fieldView.findViewById(R.id.tvCustomFieldStartDate);
				startDate.setText(item.getAddInfoFistVal());
				TextView endDate = fieldView.findViewById(R.id.tvCustomFieldEndDate);
				endDate.setText(item.getAddInfoSecdVal());
			} else {  // Text/other input type
				fieldView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_profile_custom_field_text, null);
				TextView nameText = fieldView.findViewById(R.id.tvCustomFieldName);
				nameText.setText(item.getInptItemNm());
				TextView valueText = fieldView.findViewById(R.id.tvCustomFieldValue);
				valueText.setText(item.getAddInfoFistVal());
			}

			// Only "Y" shows the edit icon; any other value, including null, hides it.
			if ("Y".equals(item.getUpdPsblYn())) {
				fieldView.findViewById(R.id.imageEditable).setVisibility(android.view.View.VISIBLE);
				// Only ST001 fields open the editor; the result is handled in onActivityResult
				switch (item.getInptTypCd()) {
					case "ST001":
						fieldView.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(android.view.View v) {
								Intent intent = new Intent(getHostActivity(), CustomFieldEditorActivity.class);
								intent.putExtra("customFieldNid", item.getInptItemNid());
								intent.putExtra("customFieldName", item.getInptItemNm());
								intent.putExtra("customFieldValue", item.getAddInfoFistVal());
								intent.putExtra("customFieldEssential", item.getEsstYn());
								intent.putExtra("customFieldMaxLength", item.getMaxInptFgr());
								// Started on the host activity with request code 5, so the result
								// goes to the activity first; case 5 in onActivityResult reloads
								// the profile.
								getActivity().startActivityForResult(intent, 5);
							}
						});
						break;
					case "NB001":
					case "DT001":
					case "DT002":
					case "DT003":
					case "ID001":
					default:
						break;
				}
			} else {
				fieldView.findViewById(R.id.imageEditable).setVisibility(android.view.View.GONE);
			}
			// Fields are appended in the order of the profile's list; fillProfile clears the
			// container first, so a reload does not duplicate them.
			customFieldsLayout.addView(fieldView);
		}
	}

	/**
	 * Shows the timezone selection dialog for a given category.
	 * Displays timezone names formatted as "(GMT offset) name", or "(GMT offset * ) name" where DST applies.
	 *
	 * @param title          Dialog title.
	 * @param categoryLabel  TextView to update with the selected timezone name.
	 * @param categoryIndex  Index of the selected timezone category.
	 */
	private void showTimezoneDialog(final String title, final TextView categoryLabel, final int categoryIndex) {

		if (!getHostActivity().isFinishing()) {
			// Rebuilt on every call for the given category. Its positions follow getTimzList
			// order, so timezoneSelection indexes both this array and that list.
			timezoneNames = new String[timezoneCategoryList.get(categoryIndex).getTimzList().size()];
			for (int i = 0; i < timezoneCategoryList.get(categoryIndex).getTimzList().size(); i++) {
				String display;
				// For example, GMT name "+09:00", timezone name "Seoul" and DST flag "Y" give
				// "(GMT +09:00 * ) Seoul". Any other flag gives "(GMT +09:00) Seoul".
				if ("Y".equals(timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getDstYn())) {
					// DST applies: mark with " * "
					display = "(GMT " + timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getGmtNm() + " * ) "
							+ timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getTimzNm();
				} else {
					display = "(GMT " + timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getGmtNm() + ") "
							+ timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getTimzNm();
				}
				timezoneNames[i] = display;
				// The profile's timezone is preselected only if it is in this category and no
				// change has succeeded here. Otherwise timezoneSelection keeps its current value,
				// which is -1 right after switching categories.
				if (myInfo.getTimzCd() != null &&
						myInfo.getTimzCd().equals(timezoneCategoryList.get(categoryIndex).getTimzList().get(i).getTimzCd())) {
					AppLog.logDebug(tag, "SJin onSuccess / objectMvo choice= " + i);
					if (!timezoneChanged) {
						timezoneSelection = i;
					}
				}
			}
			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight, FontUtils.getDefaultTypeface(getContext())) {
				@Override
				public void onSelectionChanged(int which, boolean isChecked) {
					super.onSelectionChanged(which, isChecked);
					if (isChecked) {
						AppLog.logDebug(tag, "select index = " + which);
						timezoneSelection = which;
					}
				}

				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					// -1 means nothing is chosen, either after a category switch or after a
					// cancel. Confirming then only shows the toast and does not call super or send
					// an update.
					if (timezoneSelection > -1) {
						super.onPositiveActionClicked(dialog);
						// The label changes before the request is sent. A failed update shows a
						// notice but does not restore the old text.
						categoryLabel.setText(timezoneNames[timezoneSelection]);
						AppLog.logDebug(tag, "select item getTimzCd " + timezoneCategoryList.get(categoryIndex).getTimzList().get(timezoneSelection).getTimzCd());
						updateTimezone(timezoneCategoryList.get(categoryIndex).getTimzList().get(timezoneSelection).getTimzCd());
					} else {
						ToastHelper.makeText(ProfileInfoFragment.this.getContext(), R.string.setting_no_select_time_error, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onNegativeActionClicked(SimpleDialogFragment dialog) {
					super.onNegativeActionClicked(dialog);
					// Cancel clears the choice to -1. On the next open of the same category it is
					// recomputed from the profile only while timezoneChanged is false.
					timezoneSelection = -1;
					dialog.dismiss();
				}
			};
			// The current selection is passed as the initially checked item, so it matches what a
			// confirm without any tap would submit.
			builder.items(timezoneNames, timezoneSelection).title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
			SimpleDialogFragment.newInstance(builder).show(getChildFragmentManager(), null);
		}
	}

	/**
	 * Shows the language selection dialog.
	 *
	 * @param title         Dialog title.
	 * @param languageLabel TextView to update with the selected language name.
	 * @param languageNames Array of available language display names.
	 * @param languageIdx   Currently selected language index.
	 */
	private void showLanguageDialog(final String title, final TextView languageLabel, final String[] languageNames, int languageIdx) {
		// Skips the dialog when the host activity is finishing, since showing a fragment then is
		// not wanted.
		if (!getHostActivity().isFinishing()) {
			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight, FontUtils.getDefaultTypeface(getContext())) {
				@Override
				public void onSelectionChanged(int which, boolean isChecked) {
					super.onSelectionChanged(which, isChecked);
					if (isChecked) {
						AppLog.logDebug(tag, "select index = " + which);
						languageSelection = which;
					}
				}

				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					// languageSelection was seeded from languageIdx before the dialog opened, so
					// confirming without tapping an item resubmits the current language.
					AppLog.logDebug(tag, "select item = " + languageNames[languageSelection]);
					AppLog.logDebug(tag, "select item languageList.get().getLangCd() = " + languageList.get(languageSelection).getLangCd());
					languageLabel.setText(languageNames[languageSelection]);
					// The update is sent before languageIndex is stored; languageIndex then
					// carries this choice into the next list fetch.
					updateLanguage(languageList.get(languageSelection).getLangCd());
					languageIndex = languageSelection;
				}

				@Override
				public void onNegativeActionClicked(SimpleDialogFragment dialog) {
					super.onNegativeActionClicked(dialog);
					// This reset does not affect the next dialog, because the next dialog reseeds
					// languageSelection from languageIdx before it is shown.
					languageSelection = 0;
					dialog.dismiss();
				}
			};
			// Must run before show so that the positive action reads a valid index even when no
			// item is tapped.
			languageSelection = languageIdx;
			builder.items(languageNames, languageIdx).title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
			SimpleDialogFragment.newInstance(builder).show(getChildFragmentManager(), null);
		}
	}

	/** Category index chosen in the timezone category dialog. */
	private int pendingSelection;

	/**
	 * Shows the timezone category selection dialog.
	 *
	 * @param title    Dialog title.
	 * @param items    Category names.
	 * @param position Currently selected category index.
	 */
	private void showTimezoneCategoryDialog(final String title, final String[] items, final int position) {

		if (!getHostActivity().isFinishing()) {
			// Seeded with the preselected category so that confirming without a tap keeps it.
			pendingSelection = position;
			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight, FontUtils.getDefaultTypeface(getContext())) {
				@Override
				public void onSelectionChanged(int which, boolean isChecked) {
					super.onSelectionChanged(which, isChecked);
					if (isChecked) {
						AppLog.logDebug(tag, "select index = " + which);
						pendingSelection = which;
					}
				}

				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					AppLog.logDebug(tag, "select item = " + items[pendingSelection]);
					// Switching category clears the timezone selection, so an index from the old
					// category's list is not reused in the new one. For example, index 5 would be
					// out of range for a three-entry list. Keeping the same category keeps the
					// previous selection.
					if (timezoneCategoryIndex != pendingSelection) {
						timezoneCategoryIndex = pendingSelection;
						timezoneSelection = -1;
					}

					// Confirming a category always chains into the timezone dialog, which writes
					// its result into timeText.
					showTimezoneDialog(ProfileInfoFragment.this.getString(R.string.setting_main_text_time), timeText, timezoneCategoryIndex);

				}

				@Override
				public void onNegativeActionClicked(SimpleDialogFragment dialog) {
					super.onNegativeActionClicked(dialog);
					// Ignored on the next open, since pendingSelection is reseeded from position
					// when the dialog is shown.
					pendingSelection = 0;
					dialog.dismiss();
				}
			};
			builder.items(items, position).title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
			SimpleDialogFragment.newInstance(builder).show(getChildFragmentManager(), null);
		}
	}

	/**
	 * Sets up the UI with user's profile data.
	 */
	private void fillProfile() {
		// A null profile leaves every view untouched.
		if (myInfo == null) {
			AppLog.logDebug(tag, "setSendInputData() / myInfoMvo is null.");
		} else {
			((MyProfileActivity) getActivity()).showInfo(myInfo);
			idText.setText(TextFormatter.emptyIfBlank(myInfo.getLgnId()));
			// For NON001 the editable email view is hidden and emailText is rebound to the
			// read-only view. The field keeps this binding, so later writes such as
			// onActivityResult case 3 go to the read-only view.
			if ("NON001".equals(myInfo.getPfleUpdCd())) {

				rootView.findViewById(R.id.profile_info_textview_email).setVisibility(View.GONE);
				emailText = (TextView) rootView.findViewById(R.id.profile_info_textview_email_not_mod);
			}
			emailText.setText(TextFormatter.emptyIfBlank(myInfo.getUserEmail()));
			positionText.setText(TextFormatter.emptyIfBlank(myInfo.getJbgpNm()));
			departmentText.setText(TextFormatter.emptyIfBlank(myInfo.getBlngNm()));
			jobGroupText.setText(TextFormatter.emptyIfBlank(myInfo.getOrgNm()));
			// The affiliation row and its divider are shown only for organization type DC; all
			// other types hide both.
			if ("DC".equals(myInfo.getOrgTypCd())) {
				affiliationDivider.setVisibility(View.VISIBLE);
				affiliationCodeButton.setVisibility(View.VISIBLE);
				affiliationNameText.setText(TextFormatter.emptyIfBlank(myInfo.getStreChNm()));
				affiliationCodeText.setText(TextFormatter.emptyIfBlank(myInfo.getBlngCd()));
			} else {
				affiliationDivider.setVisibility(View.GONE);
				affiliationCodeButton.setVisibility(View.GONE);
			}
			languageText.setText(TextFormatter.emptyIfBlank(myInfo.getLangNm()));
			String timezoneDisplay = "(GMT " + myInfo.getGmtNm() + ") " + myInfo.getTimzNm();
			// Same rebinding as for email: timeText now points at the read-only view, and later
			// timezone dialogs write their label there.
			if ("NON001".equals(myInfo.getPfleUpdCd())) {
				rootView.findViewById(R.id.profile_info_textview_time).setVisibility(View.GONE);
				timeText = (TextView) rootView.findViewById(R.id.profile_info_textview_time_not_mod);
			}
			timeText.setText(timezoneDisplay);
			// Hides the three change indicators for NON001; onClick also refuses those actions.
			// Language stays editable.
			if ("NON001".equals(myInfo.getPfleUpdCd())) {
				emailChangeIndicator.setVisibility(View.GONE);
				affiliationChangeIndicator.setVisibility(View.GONE);
				timezoneChangeIndicator.setVisibility(View.GONE);
			}

			// Display custom fields
			customFieldsLayout.removeAllViews();
			// A null or empty list leaves the container empty after the removeAllViews above.
			if (myInfo.getAddItemList() != null && !myInfo.getAddItemList().isEmpty()) {
				for (UserItemMvo item :
						myInfo.getAddItemList()) {
					addCustomField(item);
				}
			}

			// Only for A0001 SESA users
			String tenantId = SessionManager.getInstance(getActivity()).getTenantId();
			// Both conditions are required: tenant A0001 and organization name SESA. Anyone else
			// gets the row hidden.
			if ("A0001".equals(tenantId) && "SESA".equals(myInfo.getOrgNm())) {
				marketingButton.setVisibility(View.VISIBLE);
			} else {
				marketingButton.setVisibility(View.GONE);
			}

			// Only "Y" checks the box; null or any other value leaves it unchecked.
			marketingCheckBox.setChecked("Y".equals(myInfo.getIsMktAgrYn()));
		}
	}

	/**
	 * Initializes all view references and sets up click listeners.
	 */
	private void initViews(View view) {

		this.idText = (TextView) view
				.findViewById(R.id.profile_info_textview_id);
		this.emailText = (TextView) view
				.findViewById(R.id.profile_info_textview_email);
		TextView positionLabel = (TextView) view
				.findViewById(R.id.profile_info_textview_position_title);
		// This label's text is resolved at runtime by key rather than set from the layout.
		positionLabel.setText(TextFormatter.getLocalizedString(getHostActivity(), "profile_info_position"));
		this.positionText = (TextView) view
				.findViewById(R.id.profile_info_textview_position);
		this.departmentText = (TextView) view
				.findViewById(R.id.profile_info_textview_department);
		this.jobGroupText = (TextView) view
				.findViewById(R.id.profile_info_textview_jbgp);
		this.passwordChangeButton = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_password_change);
		String tenantId = SessionManager.getInstance(getHostActivity()).getTenantId();
		// The password row is hidden for tenant A0008 or when the mobile SSO flag is "Y"; its
		// click handling stays in onClick.
		if ("A0008".equals(tenantId) || ("Y".equals(SessionManager.getInstance(getHostActivity()).getMblSsoLgnYn()))) { // tenant A0008 or single login
			this.passwordChangeButton.setVisibility(View.GONE);
		}

		LinearLayout email = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_email);
		this.affiliationCodeButton = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_affiliation_code);
		this.affiliationDivider = view
				.findViewById(R.id.profile_info_divider_affiliation_code);
		this.affiliationNameText = (TextView) view
				.findViewById(R.id.profile_info_textview_affiliation_name);
		this.affiliationCodeText = (TextView) view
				.findViewById(R.id.profile_info_textview_affiliation_code);
		LinearLayout language = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_language);
		this.languageText = (TextView) view
				.findViewById(R.id.profile_info_textview_language);
		LinearLayout timezone = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_time);
		this.marketingButton = (LinearLayout) view
				.findViewById(R.id.profile_info_btn_marketing);
		this.timeText = (TextView) view
				.findViewById(R.id.profile_info_textview_time);
		customFieldsLayout = view.findViewById(R.id.layoutCustomFields);
		this.passwordChangeIndicator = (ImageView) view.findViewById(R.id.img_indicator_password_change);
		this.emailChangeIndicator = (ImageView) view.findViewById(R.id.img_indicator_email_change);
		this.affiliationChangeIndicator = (ImageView) view.findViewById(R.id.img_indicator_affiliation_code_change);
		this.languageChangeIndicator = (ImageView) view.findViewById(R.id.img_indicator_language_change);
		this.timezoneChangeIndicator = (ImageView) view.findViewById(R.id.img_indicator_timezone_change);
		this.marketingCheckBox = (CheckBox) view.findViewById(R.id.profile_info_checkbox_marketing);
		// Every tappable row, the checkbox and logout send their clicks to this fragment's
		// onClick, which switches on the view id.
		this.marketingCheckBox.setOnClickListener(this);
		email.setOnClickListener(this);
		this.affiliationCodeButton.setOnClickListener(this);
		language.setOnClickListener(this);
		timezone.setOnClickListener(this);
		this.passwordChangeButton.setOnClickListener(this);
		TextView logoutBtn = (TextView) view
				.findViewById(R.id.profile_info_logout);
		logoutBtn.setOnClickListener(this);
	}

	/**
	 * Shows a dialog asking the user to move to the main screen after changing settings.
	 */
	private void showMoveToMainDialog() {
		getHostActivity().showDialogByResFlag(
				R.string.noti,
				R.string.basic_info_msg_move_to_main,
				R.string.confirm,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads languageList and languageSelection when the button is tapped, not
						// when the dialog is built.
						changeLocale(languageList.get(languageSelection).getLangCd());
					}
				},
				false
		);
	}

	/**
	 * Sets the app locale to the selected language and navigates to main.
	 *
	 * @param lang Language code (e.g., "ko", "en").
	 */
	private void changeLocale(String lang) {
		AppLog.logDebug(tag, "setLocale = " + lang);
		// A blank code does nothing at all: no save, no locale change and no navigation.
		if (!TextFormatter.isBlank(lang)) {
			// The language is stored three ways: through the host activity's session manager,
			// under the "prefkey_language" preference, and through the SessionManager singleton.
			getHostActivity().getSessionManager().saveLanguage(lang);
			PrefsUtil.putString(getHostActivity(), "prefkey_language", lang);
			SessionManager.getInstance(getHostActivity()).saveLanguage(lang);

			Locale locale = new Locale(lang);

			// A code with an underscore is split into language and country; for example "zh_TW"
			// becomes language "zh" and country "TW". Without an underscore, the whole code is the
			// language.
			if (lang.contains("_"))
				locale = new Locale(lang.split("_")[0], lang.split("_")[1]);

			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// Updates the base context's resources so that resources looked up afterwards use the
			// new locale.
			getHostActivity().getBaseContext().getResources().updateConfiguration(config, getHostActivity().getBaseContext().getResources().getDisplayMetrics());
			dismissLoadingDialog();

			// Navigation happens only after the locale is applied, so the main screen is started
			// under the new configuration.
			moveToMain();
		}
	}

	/**
	 * Updates the user's language preference via API.
	 *
	 * @param langCode Selected language code.
	 */
	private void updateLanguage(final String langCode) {
		AppLog.logDebug(tag, "getLanguageSetData ::::::::data" + langCode);
		ApiClient apiClient = new ApiClient(getActivity());
		ApiRequest apiRequest = new ApiRequest();
		try {
			// An empty code returns before the loading dialog, so nothing is posted. A null code
			// throws here; the catch logs it and the request is still posted without prefLangCd.
			if (langCode.isEmpty()) return;  // Guard against empty language code
			apiRequest.put("prefLangCd", langCode);
		} catch (Exception e) {
			AppLog.logException(tag, e);
		}
		showLoadingDialog();
		apiClient.post("/cmm/eco/usr/SetUpMob/updateUserLang.mob", apiRequest, null, languageUpdateCallback);
	}

	/**
	 * Updates the user's timezone preference via API.
	 *
	 * @param timzCode Selected timezone code.
	 */
	private void updateTimezone(final String timzCode) {
		AppLog.logDebug(tag, "selectlistTimeZone ::::::::data" + timzCode);
		ApiClient apiClient = new ApiClient(getActivity());
		ApiRequest apiRequest = new ApiRequest();
		try {
			// Same guard as in updateLanguage: an empty code stops here, while a null code is
			// caught and the request is sent without timzCd.
			if (timzCode.isEmpty()) return;
			apiRequest.put("timzCd", timzCode);
		} catch (Exception e) {
			AppLog.logException(tag, e);
		}
		showLoadingDialog();
		apiClient.post("/cmm/eco/usr/SetUpMob/updateUserTimz.mob", apiRequest, null, timezoneUpdateCallback);
	}

	/**
	 * Updates marketing consent status via API.
	 *
	 * @param isChecked True to opt in, false to opt out.
	 */
	private void setMarketingStatus(final boolean isChecked) {
		AppLog.logDebug(tag, "setMarketingStatusChange : isAgree = " + isChecked);
		ApiClient apiClient = new ApiClient(getActivity());
		ApiRequest apiRequest = new ApiRequest();
		// The request value is "Y" when checked and "N" when not.
		apiRequest.put("mKtAgrYn", isChecked ? "Y" : "N");
		showLoadingDialog();
		apiClient.post("/cmm/eco/usr/ProfileMob/updateMarketingPolyAgree.mob", apiRequest, null, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object result, String resultCode) {
				AppLog.logDebug(tag, "onSuccess : objectMvo = " + result);
				dismissLoadingDialog();
			}

			@Override
			public void onResult(String message, String errorCode) {
				AppLog.logDebug(tag, "onFailure");
				dismissLoadingDialog();
				// The click has already toggled the box, so on failure it is set back to the state
				// from before the tap.
				marketingCheckBox.setChecked(!isChecked);
			}
		});
	}

	/**
	 * Moves to the email change activity.
	 */
	private void moveToEmailChange() {
		AppLog.logDebug(tag, "moveEmailChangeActivity()");
		Intent intent = new Intent(getActivity(), EmailChangeActivity.class);
		intent.putExtra("profile_email_valid_check", myInfo.getEmailValidChkYn());
		intent.putExtra("profile_tenantid", myInfo.getTenantId());
		// Request code 3 matches case 3 in onActivityResult, which reads the "profile_email"
		// extra.
		getActivity().startActivityForResult(intent, 3);
	}

	/**
	 * Moves to the affiliation code change activity.
	 */
	private void moveToAffiliationChange() {
		AppLog.logDebug(tag, "moveAffiliationCodeChangeActivity()");
		Intent intent = new Intent(getActivity(), AffiliationCodeChangeActivity.class);
		// Request code 4 matches case 4 in onActivityResult, which opens the main home.
		getActivity().startActivityForResult(intent, 4);
	}

	/**
	 * Returns to the Main screen after successful settings change.
	 */
	private void moveToMain() {
		getHostActivity().closeRealmAndExit();
		Intent intent = new Intent(getHostActivity(), MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and finishes the
		// activities above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getHostActivity().startActivity(intent);
	}

	/**
	 * Fetches the language list from API.
	 */
	private void requestLanguageList() {
		// Every list fetch shows the loading dialog, and both outcomes of languageListCallback
		// dismiss it.
		showLoadingDialog();
		new ApiClient(getActivity())
				.post("/cmm/eco/usr/LoginMob/selectListLoginLang.mob",
						new ApiRequest(), LangMvo[].class, languageListCallback);
	}

	/**
	 * Fetches the timezone list from API.
	 */
	private void requestTimezoneList() {
		showLoadingDialog();
		AppLog.logDebug(tag, "getData ::::::::");
		new ApiClient(getActivity())
				.post("/cmm/eco/usr/SetUpMob/selectListTimz.mob",
						new ApiRequest(), CntntMvo[].class, timezoneListCallback);
	}

	/**
	 * Shows a confirmation dialog before logging out.
	 * On confirm: calls logout API, clears session, and navigates to Splash.
	 */
	public void showLogoutDialog() {
		// No work happens until the user confirms; cancelling leaves the session intact.
		getHostActivity().showCancelConfirm(R.string.setting_main_popup_text_logout, null, new BaseActivity.ConfirmListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				getHostActivity().getSessionManager().logout(new SessionManager.LogoutCallback() {
					@Override
					public void onLogout() {
						// Delegates to onSuccess so that both logout outcomes clear accounts,
						// close resources and restart at SplashActivity.
						onSuccess(null, null);
					}

					@Override
					public void onSuccess(Object successObj, String resultCode) {
						getHostActivity().getSessionManager().removeAccounts();
						dismissLoadingDialog();
						getHostActivity().closeRealmAndExit();
						Intent intent = new Intent(getHostActivity(),
								SplashActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getHostActivity().startActivity(intent);
					}

					@Override
					public void onFailure(String message, String errorCode) {
						// On failure the session is kept and only the server message is shown.
						dismissLoadingDialog();
						showNotice(message);
					}
				});
			}
		});
	}

	/**
	 * Fetches fresh user data from the API.
	 * Only refetches if needsFetch flag is set.
	 */
	public void loadMyInfo() {
		// Without needsFetch, repeated calls such as from setUserVisibleHint would refetch every
		// time. The flag is cleared only by a non-null result, so a null result or a failure lets
		// the next call try again.
		if (needsFetch) {
			showLoadingDialog();
			apiClient = new ApiClient(getActivity());
			apiClient.post("/cmm/eco/usr/ProfileMob/selectMyInfo.mob", null, MyInfoMvo.class, new ApiClient.ResultCallback() {
				@Override
				public void onResult(Object result, String resultCode) {
					AppLog.logDebug(tag, "onSuccess()");
					if (result == null) {
						AppLog.logDebug(tag, "getData() - onSuccess() / objectMvo is null.");
						dismissLoadingDialog();
					} else {
						try {
							// Cast and fill share one try, so an exception while filling views is
							// logged and the loading dialog is still dismissed below.
							myInfo = (MyInfoMvo) result;
							fillProfile();
						} catch (Exception e) {
							AppLog.logException(tag, e);
						}
						dismissLoadingDialog();
						// Only a non-null result clears the flag.
						needsFetch = false;
					}
				}

				@Override
				public void onResult(String message, String errorCode) {
					dismissLoadingDialog();
					AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
					AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
					showNotice(message);
				}
			});
		}
	}

	/**
	 * Adds nothing beyond the base class; setup happens in onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Handles activity results from child activities.
	 * <p>
	 * Actions:
	 * - 3 (email change) — updates the email display.
	 * - 4 (affiliation code change) — opens the main home.
	 * - 5 (custom field edit) — reloads user data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(tag, "onActivityResult");

		AppLog.logDebug("TEST", "MyProfileInfoFragment requestCode " + requestCode);
		if (resultCode == Activity.RESULT_OK) {
			// Any OK result marks the profile stale. Only case 5 reloads at once; the other cases
			// refetch the next time loadMyInfo runs.
			needsFetch = true;
			Log.d(tag, "onActivityResult / requestCode = " + requestCode);
			switch (requestCode) {
				case 3: {
					AppLog.logDebug(tag, "CHANGE_EMAIL");
					String email = data.getStringExtra("profile_email");
					// A null or empty extra leaves the displayed email unchanged.
					if (email != null && email.length() > 0) {
						emailText.setText(email);
					}
					break;
				}
				case 4: {
					AppLog.logDebug(tag, "CHANGE_AFFILIATION_CODE");
					// After an affiliation change the user is sent to the main home rather than
					// back to this tab.
					ActionRouter.getInstance().openMainWithBundle(getHostActivity(), MainHomeFragment.class, null);
					break;
				}
				case 5: {
					loadMyInfo();
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Logout button
		if (view.getId() == R.id.profile_info_logout) {
			// Logout is handled before the null check, so it works even before the profile has
			// loaded.
			showLogoutDialog();
		}
		// Until myInfo is set, every other row ignores clicks, because their handlers read profile
		// fields.
		if (myInfo == null) {
			// Data not loaded yet
		} else {
			switch (view.getId()) {
				case R.id.profile_info_btn_email:
					// NON001 blocks email, affiliation and timezone changes here, matching the
					// indicators hidden in fillProfile.
					if (!"NON001".equals(myInfo.getPfleUpdCd())) moveToEmailChange();
					break;
				case R.id.profile_info_btn_affiliation_code:
					if (!"NON001".equals(myInfo.getPfleUpdCd())) moveToAffiliationChange();
					break;
				case R.id.profile_info_btn_language:
					requestLanguageList();
					break;
				case R.id.profile_info_btn_time:
					if (!"NON001".equals(myInfo.getPfleUpdCd())) requestTimezoneList();
					break;
				case R.id.profile_info_checkbox_marketing:
					// isChecked already reflects the toggled state after the tap, so this is the
					// value the user wants.
					setMarketingStatus(marketingCheckBox.isChecked());
					break;
				case R.id.profile_info_btn_password_change:
					Intent intent = new Intent(getActivity(),
							PasswordChangeActivity.class);
					// Started without a request code, so no result comes back and the profile is
					// not marked stale.
					startActivity(intent);
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_profile_info, container,
				false);
		// initViews must run before loadMyInfo, because fillProfile writes into the fields it
		// binds.
		initViews(rootView);
		loadMyInfo();
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Retries the load whenever the tab becomes visible with no profile held. Since needsFetch
		// stays true until a non-null result, this call is never skipped by that flag.
		if (isVisibleToUser && myInfo == null) {
			loadMyInfo();
		}
	}

}
