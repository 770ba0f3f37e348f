/*
 * Activity base class that bundles shared dialog helpers (two-button confirm, HTML message, alarm
 * popup, checkbox alert, loading spinner), toolbar and status-bar styling, and navigation helpers
 * that turn activity type codes and push job codes into Intents for detail screens. The lifecycle
 * callbacks keep isActive in step with foreground state, and the fragment-dialog helpers check it
 * before showing anything. onCreate applies the saved locale, creates the RealmManager and, for
 * waypoint launches, forwards to a destination activity. A foreground push arriving through
 * onNewIntent rings or vibrates, shows the alarm popup, and on confirm marks the alarm read
 * through NotificationHelper before routing with processPushMessage. The capture messenger is
 * started, paused and stopped alongside resume, pause, back and destroy.
 */
package net.garvotro.libedutto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.cmm.tnm.arm.mvo.AlrmMvo;
import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.mbd.his.mvo.HistoryMvo;
import com.scic3.ciw.sess.R;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.controller.CaptureMessenger;
import net.garvotro.libedutto.controller.RealmManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.NotificationHelper;
import net.garvotro.libedutto.util.PermissionHelper;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.util.UrlLauncher;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyBoardActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.activity.TodoExamDetailActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.activity.TodoLiveChannelDetailActivity;
import net.garvotro.mobile.activity.TodoProjectDetailActivity;
import net.garvotro.mobile.activity.TodoSurveyDetailActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.fragment.MyDashboardFragment;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;
import net.garvotro.mobile.support.activity.HelpQnaDetailActivity;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

/**
 * Suppresses lint's check that every Activity subclass is declared in the manifest.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

	/**
	 * Tag passed to every AppLog call in this class.
	 */
	private final String logTag = BaseActivity.class.getSimpleName();
	/**
	 * Set by setScreenType, setScreenTypeAndHome and applyToolbarStyle. The value 601 selects a
	 * different toolbar title color, and 900 turns on home mode in setScreenTypeAndHome.
	 */
	protected int screenType;
	/**
	 * Written together with the next four flags by setToolbarOptions, which then calls
	 * invalidateOptionsMenu so the menu is prepared again with the new values.
	 */
	protected boolean showHomeButton = false;
	protected boolean showMenuButton = false;
	protected boolean showBackButton = false;
	protected boolean showSearchButton = false;
	protected boolean showTitle = false;
	protected boolean showToolbar = false;
	/**
	 * When true, applyToolbarStyle shows the back icon instead of the menu icon. setScreenType
	 * forces it to true whatever the screen type.
	 */
	protected boolean isHomeMode = false;
	/**
	 * At most one spinner is held here, because showLoadingDialog dismisses the previous one
	 * before it creates a new one. onDestroy clears it.
	 */
	private Dialog loadingDialog;
	/**
	 * Created lazily on the first showAlarmPopup call and reused afterwards, so only one alarm
	 * popup can be on screen at a time.
	 */
	private Dialog alarmPopup;
	/**
	 * True from onCreate, onResume, onNewIntent or a permission result until onPause or onDestroy.
	 * showConfirmDialog and showHtmlDialog return null without showing anything while it is false,
	 * which keeps fragment dialogs from being committed while the activity is in the background.
	 */
	private boolean isActive;
	/**
	 * Cached session manager, filled in onCreate and lazily by getSessionManager.
	 */
	private SessionManager dataStore;
	// Permission
	private PermissionHelper.PermissionResultListener permissionCallback;
	/**
	 * Created only when the stored preference flag checked in startMarkanyIfEnabled is true.
	 * Otherwise it stays null and every lifecycle hook skips it.
	 */
	private CaptureMessenger mCaptureMessenger;
	private boolean backEnabled = true;
	/**
	 * Created in onCreate. getRealm and closeRealmAndExit dereference it, so they must only be
	 * called after onCreate has run.
	 */
	public RealmManager pushHelper;

  protected void disableBack() {
		backEnabled = false;
	}

	/**
	 * Does nothing for a null bundle or for any pushType other than "foreground". For a foreground
	 * push it alerts the user according to the ringer mode, then shows the alarm popup, whose
	 * confirm button opens the alarm.
	 */
	private void handlePushBundle(Bundle b) {
		if(b != null) {
			String pushType = b.getString("pushType");
			if ("foreground".equals(pushType)) {
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// 2 is AudioManager.RINGER_MODE_NORMAL. The default notification ringtone is
				// played, and getRingtone can return null when no ringtone resolves, which is why
				// r is checked before play.
				if(2 == audioManager.getRingerMode()) {// 벨
					Uri notification = RingtoneManager
							.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
					Ringtone r = RingtoneManager.getRingtone(this, notification);
					if (r != null) {
						r.play();
					}
				} else if ( 1 == audioManager.getRingerMode() ) {// 진동
					Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(500);
				}
				// onNewIntent calls this method only when this extra is present, so alrmMvo is
				// non-null here.
				final AlrmMvo alrmMvo = (AlrmMvo) b.getSerializable("main_push_mvo");
				showAlarmPopup(this, alrmMvo, null, new OnClickListener() {
					@Override public void onClick(View arg0) {
					    openAlarmPush(alrmMvo);
					}
				});
			}
		}
	}

  /**
   * In library mode the flag is reset before anything else happens, and an IMG01 push then goes
   * straight to MainActivity without being marked read. Every other case shows the spinner, marks
   * the alarm read through NotificationHelper and routes from the callback. A non-empty link URL
   * wins; otherwise linkYn "N" returns to MainActivity with the alarm, and any other value goes
   * through processPushMessage.
   */
  private void openAlarmPush(final AlrmMvo alrmMvo){
    if (MainActivity.libraryMode == true) {
      MainActivity.libraryMode = false;
      if ("IMG01".equals(alrmMvo.getPushTypCd())) {
        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front and
        // hands it the alarm through onNewIntent, instead of stacking a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("main_push_mvo", alrmMvo);
        startActivity(intent);
        return;
      }
    }
    // Both result callbacks below dismiss this spinner after routing.
    showLoadingDialog();
    NotificationHelper.updateAlarmRead(BaseActivity.this, alrmMvo, new ApiClient.ResultCallback() {
        @Override
        public void onResult(final Object data, final String errorCode) {
          // A null unread count counts as 0, so the launcher badge is cleared rather than left
          // stale.
          AlrmMvo result = (AlrmMvo) data;
          int unReadCnt = result.getUnreadCnt() == null ? 0 : result.getUnreadCnt().intValue();
          NotificationHelper.updateBadgeCount(getApplicationContext(), unReadCnt);
          // A link URL takes precedence over linkYn, so an alarm with both opens the URL.
          if (!TextUtils.isEmpty(alrmMvo.getLinkUrl())) {
            UrlLauncher.openUrl(BaseActivity.this, alrmMvo.getLinkUrl());
          } else if ("N".equals(alrmMvo.getLinkYn())) {
            Intent intent = new Intent(BaseActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("main_push_mvo", alrmMvo);
            startActivity(intent);
          } else {
            processPushMessage(alrmMvo);
          }
          dismissLoadingDialog();
        }

        // The string-result overload skips the badge update and the URL check, and routes on
        // linkYn alone. The onBefore and onAfter hooks below do nothing.
        @Override public void onResult(final String data, final String errorCode) {
          if ("N".equals(alrmMvo.getLinkYn())) {
            Intent intent = new Intent(BaseActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("main_push_mvo", alrmMvo);
            startActivity(intent);
          } else {
            processPushMessage(alrmMvo);
          }
          dismissLoadingDialog();
        }
      }, new NotificationHelper.Callback() {
        @Override
        public void onBefore() {
        }

        @Override
        public void onAfter() {
        }
      }
    );
  }

	/**
	 * Called from onCreate, so SimpleDialogFragment instances that the fragment manager restores
	 * after the activity is recreated are dismissed instead of reappearing. Other fragment types
	 * are left alone.
	 */
	private void dismissFragmentDialogs() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof SimpleDialogFragment) {
					SimpleDialogFragment dialog = (SimpleDialogFragment) fragment;
					dialog.dismiss();
				}
			}
		}
	}

	/**
	 * Returns null, and shows nothing, when the activity is finishing or inactive, so callers must
	 * handle a null result. Each button first runs the builder's default handling and then the
	 * caller's listener, with the dialog's root view as the argument. Either listener may be null.
	 */
	public SimpleDialogFragment showConfirmDialog(final String title, final String message, final String negative,
			final OnClickListener onNegative, final String positive, final OnClickListener onPositive) {

		if (isFinishing() || !isActive) {
			return null;
		}

		SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.Opus_App_Dialog_Simple_Light) {
			@Override
			public void onPositiveActionClicked(SimpleDialogFragment dialog) {
				super.onPositiveActionClicked(dialog);
				if (onPositive != null) {
					onPositive.onClick(dialog.getView());
				}
			}

			@Override
			public void onNegativeActionClicked(SimpleDialogFragment dialog) {
				super.onNegativeActionClicked(dialog);
				if (onNegative != null) {
					onNegative.onClick(dialog.getView());
				}
			}
		};

		SimpleDialogFragment dialog = SimpleDialogFragment.newInstance(builder);

		builder.title(title);
		builder.message(message);
		builder.negativeAction(negative);
		builder.positiveAction(positive);

		// Not cancelable: back presses and outside touches are ignored, so one of the two buttons
		// must be chosen.
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), null);

		return dialog;
	}

	/**
	 * Same null return rules as showConfirmDialog. The message goes through Html.fromHtml only
	 * when DisplayUtil.isHtml accepts it; otherwise it is shown as plain text. The positive click
	 * dismisses the dialog explicitly before running the listener, and cancelable controls back
	 * and outside dismissal.
	 */
	public SimpleDialogFragment showHtmlDialog(final String title, final String htmlMessage, final String positive,
			final OnClickListener onPositive, boolean cancelable) {

		if ((isFinishing() || !isActive)) {
			return null;
		}

		SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.Opus_App_Dialog_Simple_Light) {
			@Override
			public void onPositiveActionClicked(SimpleDialogFragment dialog) {
				super.onPositiveActionClicked(dialog);
				dialog.dismiss();
				
				if (onPositive != null) {
					onPositive.onClick(dialog.getView());
				}
			}
		};

		SimpleDialogFragment dialog = SimpleDialogFragment.newInstance(builder);

		builder.title(title);
		if (DisplayUtil.isHtml(htmlMessage)) {
			builder.message(Html.fromHtml(htmlMessage));
		} else {
			builder.message(htmlMessage);
		}
		builder.positiveAction(positive);

		dialog.setCancelable(cancelable);
		dialog.show(getSupportFragmentManager(), null);

		return dialog;
	}

	/**
	 * Resolves the three string resources and delegates. Each id must exist, or getString throws
	 * Resources.NotFoundException.
	 */
	public void showDialogByResFlag(int titleRes, int messageRes, int flagRes, OnClickListener listener, boolean cancelable) {
		showHtmlDialog(getString(titleRes), getString(messageRes), getString(flagRes), listener, cancelable);
	}
	
	/**
	 * The third resource labels the negative button paired with onNegative, and negativeRes labels
	 * the positive button paired with onPositive. For example, confirmAppQuit passes cancel third
	 * and confirm fifth, giving a cancel button with no action and a confirm button that exits.
	 */
	public void showDialogByRes(int titleRes, int messageRes, int positiveRes, final OnClickListener onNegative, int negativeRes, final OnClickListener onPositive) {
		showConfirmDialog(getString(titleRes), getString(messageRes), getString(positiveRes), onNegative, getString(negativeRes), onPositive);
	}

	/**
	 * The title is fixed to the noti string. As in showDialogByRes, positiveRes labels the
	 * negative button and confirmRes labels the positive one.
	 */
	public void showNotiDialog(int messageRes, int positiveRes, final OnClickListener onNegative, int confirmRes, final OnClickListener onPositive) {
		showConfirmDialog(getString(R.string.noti), getString(messageRes), getString(positiveRes), onNegative, getString(confirmRes), onPositive);
	}

  /**
   * These two types let each listener slot in showCancelConfirm, showConfirmRes and the text
   * variants accept a distinct type, so passing a cancel listener where a confirm listener belongs
   * fails to compile.
   */
  public interface CancelListener extends View.OnClickListener {}
  public interface ConfirmListener extends View.OnClickListener {}

  /**
   * Cancel appears on the negative side with cancelListener, and confirm on the positive side with
   * confirmListener.
   */
  public void showCancelConfirm(int messageRes, CancelListener cancelListener, ConfirmListener confirmListener) {
    showNotiDialog(messageRes, R.string.cancel, cancelListener, R.string.confirm, confirmListener);
  }

  public void showConfirmRes(int messageRes, ConfirmListener onPositive, boolean cancelable) {
    showDialogByResFlag(R.string.noti, messageRes, R.string.confirm, onPositive, cancelable);
  }

	/**
	 * The context is used only when the dialog is first created, so later calls reuse the Dialog
	 * built from the first context. requestWindowFeature has to come before setContentView, and
	 * setContentView inflates the layout again on each call, which resets every view's visibility
	 * and listener before they are configured below.
	 */
	public void showAlarmPopup(Context context, final AlrmMvo alarmMvo, final OnClickListener onCancel, final OnClickListener onConfirm) {
		if(alarmPopup == null) {
			alarmPopup = new Dialog(context);
			alarmPopup.requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바 제거
		}
		// A popup that is already showing is closed first, so the new alarm's content replaces it.
		if(alarmPopup.isShowing()) {
			alarmPopup.dismiss();
		}
		alarmPopup.setContentView(R.layout.dialog_alarm_popup);// xml 레이아웃 파일 연결
		if(alarmPopup.getWindow() != null) {
			alarmPopup.getWindow().setBackgroundDrawableResource(R.color.transparent); // 배경 투명 처리
		}

		TextView tvCancel = (TextView) alarmPopup.findViewById(R.id.tvCancel);
    TextView tvConfirm = (TextView) alarmPopup.findViewById(R.id.tvConfirm);
		TextView tvTitle = (TextView) alarmPopup.findViewById(R.id.alarm_popup_title);
		TextView tvContentText = (TextView) alarmPopup.findViewById(R.id.alarm_popup_content);
		ImageView imageView = (ImageView) alarmPopup.findViewById(R.id.alarm_popup_image);
		TextView tvGuideMsg = (TextView) alarmPopup.findViewById(R.id.alarm_popup_guide_msg);
		
		// An empty alarm name falls back to the generic notice title.
		if(!TextUtils.isEmpty(alarmMvo.getAlrmNm())) {
			tvTitle.setText(alarmMvo.getAlrmNm());
		} else {
			tvTitle.setText(R.string.noti);
		}
		// IMG01 pushes normally show an image. In library mode they show only the text notice and
		// the confirm button instead.
		if("IMG01".equals(alarmMvo.getPushTypCd())) {
      if(MainActivity.libraryMode) {
        tvContentText.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        tvGuideMsg.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvContentText.setText("\u203B " + getString(R.string.push_alarm_msg_library_mode) + getString(R.string.content_download_data_fee_charged));
      } else {
        tvContentText.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        tvGuideMsg.setVisibility(View.GONE);
        // getWidth is 0 until the view has been laid out, which is the usual case right after the
        // layout is inflated. In that case a fixed 1208x604 size is requested through query
        // parameters appended to the file id. Otherwise the height is half the width with integer
        // division, so a width of 801 gives 801x400.
        int imgSize = imageView.getWidth();
        if(imgSize == 0) {
          ImageLoader.loadImageSized(alarmMvo.getMoblFileUuid()+"&w=1208&h=604", imageView, 0, 0.0F, 0.0F);
        } else {
          ImageLoader.loadImageSized(alarmMvo.getMoblFileUuid(), imageView, 0, imgSize, imgSize / 2);
        }

        // For JOB006 the confirm button and guide message appear only when a link URL exists;
        // without one, cancel is the only button. Other job codes always show confirm.
        if("JOB006".equals(alarmMvo.getJobSeCd())) {
          if(TextUtils.isEmpty(alarmMvo.getLinkUrl())) {
            tvConfirm.setVisibility(View.GONE);
          } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvGuideMsg.setVisibility(View.VISIBLE);
          }
        } else {
          tvConfirm.setVisibility(View.VISIBLE);
        }
      }
    } else {
			// Non-image pushes show the text body. A null body leaves the layout's default text,
			// and in library mode the notice is appended after a blank line.
			tvContentText.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			tvGuideMsg.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.VISIBLE);
			if(alarmMvo.getPushSendCont() != null) {
				StringBuffer sb = new StringBuffer(alarmMvo.getPushSendCont());
				if(MainActivity.libraryMode) {
					sb.append("\n\n");
					sb.append("\u203B " + getString(R.string.push_alarm_msg_library_mode));
					sb.append(getString(R.string.content_download_data_fee_charged));
				}
				tvContentText.setText(sb);
			}
		}

    // Both buttons run the caller's listener first and then dismiss the popup. onCancel may be
    // null, as in handlePushBundle and showAlarmPopupDefault.
    tvCancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onCancel != null) {
          onCancel.onClick(view);
        }
        alarmPopup.dismiss();
      }
    });
    tvConfirm.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onConfirm != null) {
          onConfirm.onClick(view);
        }
        alarmPopup.dismiss();
      }
    });

		alarmPopup.show();
	}

	/**
	 * Same dialog with the cancel button kept visible.
	 */
	public void showAlertWithCheck(Context context, String title, String text, String checkText, OnClickListener listener, OnClickListener onClickListener, CheckListener checkListener) {
		showAlertWithCheckBox(context, title, text, checkText, false, listener, onClickListener, checkListener);
	}

	/**
	 * Builds a new Dialog on every call. listener runs on cancel and onClickListener runs on
	 * confirm. With hideBtnCancel the cancel button is removed and the dialog becomes
	 * non-cancelable, so confirm is the only way out.
	 */
	public void showAlertWithCheckBox(Context context, String title, String text, String checkText, boolean hideBtnCancel, final OnClickListener listener, final OnClickListener onClickListener, final CheckListener checkListener) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_alert_with_check);
		dialog.setTitle(title);

		final CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.chkDoNotShow);
		TextView tvCheckBoxDesc = (TextView) dialog.findViewById(R.id.tvCheckBoxDesc);
		TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
		TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
		TextView tvContentText = (TextView) dialog.findViewById(R.id.tvContentText);
		tvContentText.setText(text);
		tvCheckBoxDesc.setText(checkText);
		if (hideBtnCancel) {
			tvCancel.setVisibility(View.GONE);
			dialog.setCancelable(false);
		}
		// Tapping the description text toggles the checkbox, so the label acts as part of the
		// check control.
		tvCheckBoxDesc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkbox.setChecked(!checkbox.isChecked());
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null ) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		tvConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox state is reported before onClickListener runs. Cancel never reports
				// it.
				if (checkListener != null )  {
					if (checkbox.isChecked()) {
						checkListener.onChecked();
					} else {
						checkListener.onUnchecked();
					}
				}
				if (onClickListener != null) {
					onClickListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * Called only from the confirm button, with exactly one of the two methods per click depending
	 * on the checkbox state.
	 */
	public interface CheckListener {
		public void onChecked();
		public void onUnchecked();
	}

	/**
	 * Alarm popup with no cancel action, whose confirm opens the alarm through openAlarmPush.
	 */
	public void showAlarmPopupDefault(final AlrmMvo alrmMvo) {
		showAlarmPopup(this, alrmMvo, null, new OnClickListener() {
			@Override public void onClick(View v) {
				openAlarmPush(alrmMvo);
			}
    });
	}
	
	/**
	 * Dispgroup 링크를 처리한다.
	 *
	 * @param data
	 * 			전시그룹액티비티
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openDispGroupActivity(final DispGrpActvtMvo data, boolean showHidden) {
		// Switching on a null type code throws NullPointerException. Codes not listed do nothing.
		switch (data.getActvtTypCd()) {
			case "ACT001": // 시험
				openExamDetail(data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), showHidden);
				break;
			case "ACT002": // 설문
				openSurveyDetail(data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), showHidden);
				break;
			case "ACT007": // 동영상강의
				// Lecture and live channel pass a null content type together with the course id
				// taken from the item.
				openLectureDetail(data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), null, data.getCrsNid(), showHidden);
				break;
			case "ACT008": // 프로젝트
				openProjectDetail(data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), showHidden);
				break;
			case "ACT009": // 실시간교육
				openLiveChannelDetail(data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), null, data.getCrsNid(), showHidden);
				break;
			case "ACT010":
				ActionRouter.getInstance().openLevelUpQuestPre(this, data.getActvtImplNm(), data.getActvtImplNid());
				break;
		}
	}

  /**
   * Routes every type through ActionRouter and forwards hasClientContent. Exam and level-up use
   * the WithHome variants. Codes not listed do nothing.
   */
  public void openDispGroupActivityWithOptions(final DispGrpActvtMvo data, boolean showHidden, boolean hasClientContent) {
		switch (data.getActvtTypCd()) {
			case "ACT001": // 시험
				ActionRouter.getInstance().openTodoExamDetailWithHome(this, data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), showHidden, hasClientContent);
				break;
			case "ACT002": // 설문
				ActionRouter.getInstance().openTodoSurveyDetail(this, data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), showHidden, hasClientContent);
				break;
			case "ACT007": // 동영상강의
				ActionRouter.getInstance().openTodoLecture(this, data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), null, data.getCrsNid(), showHidden, hasClientContent);
				break;
			case "ACT008": // 프로젝트
				ActionRouter.getInstance().openTodoProject(this, data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), showHidden, hasClientContent);
				break;
			case "ACT009": // 실시간교육
				ActionRouter.getInstance().openTodoLiveChannel(this, data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), null, data.getCrsNid(), showHidden, hasClientContent);
				break;
			case "ACT010":
				ActionRouter.getInstance().openLevelUpQuestPreWithHome(this, data.getActvtImplNm(), data.getActvtImplNid(), hasClientContent);
				break;
		}
	}

	/**
	 * 이력 정보에 따른 화면 호출.
	 *
	 * @param data
	 * 			이력 객체
	 */
	public void openHistoryItem(HistoryMvo data) {
		// Every branch passes showHidden as false. Lectures use the default variant, which carries
		// course id -1 and an empty content type, and "CRS" treats the implementation id as a
		// course id. ACT009 and unknown codes do nothing.
		switch (data.getActvtTypCd()) {
			case "ACT001": // 시험
				openExamDetail(data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), false);
				break;
			case "ACT002": // 설문
				openSurveyDetail(data.getActvtImplNm(), data.getActvtImplNid(), data.getFileUuid(), data.getActvtTypCd(), false);
				break;
			case "ACT007": // 동영상강의
				openLectureDetailDefault(data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), "", false);
				break;
			case "ACT008": // 프로젝트
				openProjectDetail(data.getActvtImplNm(), data.getActvtTypCd(), data.getActvtImplNid(), false);
				break;
			case "ACT010":
				ActionRouter.getInstance().openLevelUpQuestPre(this, data.getActvtImplNm(), data.getActvtImplNid());
				break;
			case "CRS": // 강좌
				openRenewalCourse(data.getActvtImplNm(), data.getActvtImplNid());
				break;
		}

	}

	/**
	 * 공지 노출
	 *
	 * @param msg
	 * 				공지 메시지
	 */
	public void showNotice(String msg) {
		// A blank message shows nothing. Otherwise a cancelable notice is shown with no confirm
		// action.
		if (!TextFormatter.isBlank(msg)) {
			showHtmlDialog(getString(R.string.noti), msg, getString(R.string.common_confirm), null, true);
		}
	}

	/**
	 * 강좌 상세 화면 호출
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param crsNid
	 * 				강좌 식별자
	 */
	public void openRenewalCourse(final String todoName, final int crsNid) {
		// The Intent component is resolved through the application context but started from this
		// activity, so FLAG_ACTIVITY_NEW_TASK is not needed. The extra keys used here and in the
		// detail helpers below are what the target screens read.
		Intent intent = new Intent(getApplicationContext(), RenewalCourseDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_crs_nid_name", crsNid);
		startActivity(intent);
	}

	/**
	 * 시험 상세 화면 호출
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param implNid
	 * 				실시 식별자
	 * @param imgUuid
	 * 				이미지 리소스 식별자
	 * @param typeCode
	 * 				대기 유형
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openExamDetail(final String todoName, final int implNid, final String imgUuid, final String typeCode, boolean showHidden) {
		// Exam and survey details share the same five extras, and showHidden travels as
		// isFromCourse.
		Intent intent = new Intent(getApplicationContext(), TodoExamDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_acvtimpl_nid_name", implNid);
		intent.putExtra("todo_img_uuid", imgUuid);
		intent.putExtra("todo_type_code_name", typeCode);
		intent.putExtra("isFromCourse", showHidden);
		startActivity(intent);
	}

	/**
	 * 설문 상세 화면 호출.
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param implNid
	 * 				실시 식별자
	 * @param imgUuid
	 * 				이미지 리소스 식별자
	 * @param typeCode
	 * 				대기 유형
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openSurveyDetail(final String todoName, final int implNid, final String imgUuid, final String typeCode, boolean showHidden) {
		Intent intent = new Intent(getApplicationContext(), TodoSurveyDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_acvtimpl_nid_name", implNid);
		intent.putExtra("todo_img_uuid", imgUuid);
		intent.putExtra("todo_type_code_name", typeCode);
		intent.putExtra("isFromCourse", showHidden);
		startActivity(intent);
	}

	/**
	 * 동영상강의 상세 화면 표시.
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param typeCode
	 * 				대기 유형 코드
	 * @param imImplNid
	 * 				실시 식별자
	 * @param contentsType
	 * 				콘텐츠 타입
	 * @param crsNid
	 * 				강좌 식별자
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openLectureDetail(final String todoName, final String typeCode, final int imImplNid, final String contentsType, final int crsNid, boolean showHidden) {
		Intent intent = new Intent(getApplicationContext(), TodoLectureDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_type_code_name", typeCode);
		intent.putExtra("todo_acvtimpl_nid_name", imImplNid);
		intent.putExtra("todo_cnts_type", contentsType);
		intent.putExtra("extra_crsNid", crsNid);
		intent.putExtra("isFromCourse", showHidden);
		startActivity(intent);
	}

	/**
	 * 동영상강의 상세 화면 표시. (Course 정보 없음)
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param typeCode
	 * 				대기 유형 코드
	 * @param imImplNid
	 * 				실시 식별자
	 * @param contentsType
	 * 				콘텐츠 타입
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openLectureDetailDefault(final String todoName, final String typeCode, final int imImplNid, final String contentsType, boolean showHidden) {
		// -1 is passed as the course id when no course applies.
		openLectureDetail(todoName, typeCode, imImplNid, contentsType, -1, showHidden);
	}

	/**
	 * 프로젝트 상세 화면 호출.
	 *
	 * @param todoName
	 * 				대기 항목 이름
	 * @param typeCode
	 * 				대기 유형 코드
	 * @param imImplNid
	 * 				실시 식별자
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openProjectDetail(final String todoName, final String typeCode, final int imImplNid, boolean showHidden) {
		Intent intent = new Intent(getApplicationContext(), TodoProjectDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_type_code_name", typeCode);
		intent.putExtra("todo_acvtimpl_nid_name", imImplNid);
		intent.putExtra("isFromCourse", showHidden);
		startActivity(intent);
	}

	/**
	 * 취소 컨펌 대화상자 표시.
	 *
	 * @param msg
	 * 				표시 메시지
	 * @param onNegative
	 * 				취소 클릭 리스너
	 * @param onPositive
	 * 				확인 클릭 리스너
	 */
	public void showCancelConfirmText(String msg, final CancelListener onNegative, final ConfirmListener onPositive) {
		//취소,확인
		showConfirmDialog(getString(R.string.noti), msg, getString(R.string.cancel), onNegative, getString(R.string.confirm), onPositive);
	}

	/**
	 * 컨펌 대화상자 표시.
	 *
	 * @param msg
	 *			표시 메시지
	 * @param onPositive
	 * 				확인 클릭 리스너
	 */
	public void showConfirmText(String msg, final ConfirmListener onPositive, boolean isDismiss) {
		// isDismiss becomes showHtmlDialog's cancelable flag, so it decides whether back or an
		// outside touch closes the dialog.
		showHtmlDialog(getString(R.string.noti), msg, getString(R.string.confirm), onPositive, isDismiss);
	}

	/**
	 * 도구모음을 갱신한다.
	 *
	 * @param textMenu
	 * 				도구모음 제목
	 * @param canHome
	 * 				메인 버튼 출력 여부
	 * @param canMenu
	 * 				메뉴 버튼 출력 여부
	 * @param canBackPressable
	 * 				백버튼 출력 유무
	 * @param canSearch
	 * 				검색 출력 유무
	 * @param canTitle
	 * 				제목 출력 유무
	 */
	public void setToolbarOptions(final String textMenu, boolean canHome, boolean canMenu, boolean canBackPressable, boolean canSearch, boolean canTitle) {
		// The title changes only when an action bar exists and the text is not blank, so a blank
		// title keeps the previous one. The flags are always stored, and invalidateOptionsMenu
		// makes onPrepareOptionsMenu run again.
		if (getSupportActionBar() != null && !TextFormatter.isBlank(textMenu)) {
			getSupportActionBar().setTitle(textMenu);
		}

		this.showHomeButton = canHome;
		this.showMenuButton = canMenu;
		this.showBackButton = canBackPressable;
		this.showSearchButton = canSearch;
		this.showTitle = canTitle;
		
		invalidateOptionsMenu();
	}

	/**
	 * 툴바 타이틀 변경
	 *
	 * @param textMenu
	 * 				도구모음 제목
	 * @param canTool
	 * 				툴바 출력 여부
	 * @param canHome
	 * 				메인 버튼 출력 여부
	 * @param canMenu
	 * 				메뉴 버튼 출력 여부
	 * @param canBackPressable
	 * 				백버튼 출력 유무
	 * @param canSearch
	 * 				검색 출력 유무
	 * @param canTitle
	 * 				제목 출력 유무
	 */
	public void setToolbarOptionsWithTitle(String textMenu, boolean canTool, boolean canHome, boolean canMenu, boolean canBackPressable, boolean canSearch,
			boolean canTitle) {
		// showToolbar is stored before delegating, because setToolbarOptions does not touch it.
		this.showToolbar = canTool;
		setToolbarOptions(textMenu, canHome, canMenu, canBackPressable, canSearch, canTitle);
	}

	public void setPermissionCallback(PermissionHelper.PermissionResultListener permissionCallback) {
		this.permissionCallback = permissionCallback;
	}

	/**
	 * Creates the messenger at most once, and only while the preference flag is true. onCreate
	 * passes false, so it only creates the messenger, and onResume starts it.
	 */
	public void startMarkanyIfEnabled(boolean start) {
		if (PrefsUtil.getBoolean(this, "markanyUseYn")) {
			if (mCaptureMessenger == null) {
				mCaptureMessenger = new CaptureMessenger(this);
			}
			if (start) {
				mCaptureMessenger.start();
			}
		}
	}

	public void showMaxLengthAlert(int maxLength) {
		// Shown without a title. The limit is formatted into the message, so a limit of 200 is
		// inserted as "200".
		showHtmlDialog(null, TextFormatter.formatString(this, R.string.max_length_alert_message, String.valueOf(maxLength)), getString(R.string.common_confirm), null, true);
	}

	/**
	 * Falls back to SessionManager.getInstance when called before onCreate has set the field.
	 */
	public SessionManager getSessionManager() {
		if (dataStore == null) {
			dataStore = SessionManager.getInstance(this);
		}
		return dataStore;
	}

	/**
	 * Forces home mode and the back icon for any screen type, unlike setScreenTypeAndHome, which
	 * enables home mode only for 900 and leaves the icon unchanged.
	 */
	public void setScreenType(int screenType) {
		this.screenType = screenType;
		isHomeMode = true;
		setBackIcon();
	}

	/**
	 * 푸시 메시지를 처리한다.
	 *
	 * @param alrmdata
	 * 			알림 목록정보
	 */
	public void processPushMessage(AlrmMvo alrmdata) {
		AppLog.logDebug(logTag, "processPushMessage - JobCd:" +  alrmdata.getJobSeCd() + ", Nid:" +  alrmdata.getAlrmNid() + " // linkYn:" + alrmdata.getLinkYn());

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Every notification this app has posted is cleared before routing, including when linkYn
		// is "N" and no screen opens.
		notificationManager.cancelAll();

		if (!"N".equals(alrmdata.getLinkYn())) {
			// A null job code throws NullPointerException here. Most branches parse jobSeId with
			// Integer.valueOf, which throws NumberFormatException on non-numeric text; only JOB003
			// and JOB015 guard their parsing. Screens opened for a result use request code 201.
			switch (alrmdata.getJobSeCd()) {
			case "JOB001": { // 강좌
				final Intent intent = new Intent(this, RenewalCourseDetailActivity.class);
				intent.putExtra("todo_process_name", alrmdata.getAlrmSubNm());
				intent.putExtra("todo_crs_nid_name", Integer.valueOf(alrmdata.getJobSeId()));
				startActivityForResult(intent, 201);
			}
			break;
			case "JOB010" :
			{
				final Intent intent = new Intent(this, RenewalCourseDetailActivity.class);
				// The course id is the text before the first hyphen, so "123-4" opens course 123.
				intent.putExtra("todo_crs_nid_name", Integer.valueOf(alrmdata.getJobSeId().split("-")[0]));
				startActivityForResult(intent,201);
			}
			break;
			case "JOB008" : {
				final Intent intent = new Intent(this, RenewalCourseDetailActivity.class);
				// The course id is the first comma-separated part, so "77,9" opens course 77.
				intent.putExtra("todo_crs_nid_name", Integer.valueOf(alrmdata.getJobSeId().split(",")[0]));
				startActivityForResult(intent,201);
			}
			break;
			case "JOB002" :
			case "JOB00202" : {// 콘텐츠
				final Intent intent = new Intent(this, ContentDetailActivity.class);
				// Needs at least two comma-separated parts: "10,20" opens content 10 in channel
				// 20. A single part throws ArrayIndexOutOfBoundsException.
				String[] Arrjob = alrmdata.getJobSeId().split(",");
				intent.putExtra("extra_cntsNid", Integer.valueOf(Arrjob[0]));
				intent.putExtra("extra_chNid", Integer.valueOf(Arrjob[1]));
				startActivityForResult(intent,201);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
			}
			break;
			case "JOB004": // 설문
			{
				final Intent intent = new Intent(this, TodoSurveyDetailActivity.class);
				intent.putExtra("todo_process_name", alrmdata.getAlrmSubNm());
				intent.putExtra("todo_acvtimpl_nid_name", Integer.valueOf(alrmdata.getJobSeId()));
				intent.putExtra("todo_img_uuid", alrmdata.getFileUuid());
				startActivityForResult(intent,201);
			}
			break;
			case "JOB005": // 시험
			{
				final Intent intent = new Intent(this, TodoExamDetailActivity.class);
				intent.putExtra("todo_process_name", alrmdata.getAlrmSubNm());
				intent.putExtra("todo_acvtimpl_nid_name", Integer.valueOf(alrmdata.getJobSeId()));
				intent.putExtra("todo_img_uuid", alrmdata.getFileUuid());
				startActivity(intent);
			}
			break;
			case "JOB009": {
				ActionRouter.getInstance().openPersonaTrainingDetail(this, Integer.valueOf(alrmdata.getJobSeId()), alrmdata.getAlrmSubNm(), "");
			}
			break;
			// All of these community job codes open the main screen on the community tab with no
			// arguments.
			case "JOB00704" : // 커뮤니티
			case "JOB00705":
			case "JOB00706":
			case "JOB00709":
			case "JOB00711":
			case "JOB00710":
			case "JOB00701":
			{
				ActionRouter.getInstance().openMainWithBundle(this, CommunityTabFragment.class, null);
			}
			break;
			case "JOB01201":
			{
				// Only when the BAG01 preference is on. Both board codes select tab 1, and
				// JOB01201 uses spinner state 0 while JOB01202 uses 1.
				if (PrefsUtil.getBoolean(getApplicationContext(), "BAG01")) {
					Intent intent = new Intent(BaseActivity.this, MyBoardActivity.class);
					intent.putExtra("selectTab", 1);
					intent.putExtra("spinnerStatus", 0);
					startActivity(intent);
				}
			}
			break;
			case "JOB01202":
			{
				if (PrefsUtil.getBoolean(getApplicationContext(), "BAG01")) {
					Intent intent = new Intent(BaseActivity.this, MyBoardActivity.class);
					intent.putExtra("selectTab", 1);
					intent.putExtra("spinnerStatus", 1);
					startActivity(intent);
				}
			}
			break;
			case "JOB01101": //질문,답변 알림
			{
				// Opens the Q&A detail only when Q&A support is enabled, with the id parsed as a
				// long.
				if (PrefsUtil.getBoolean(getBaseContext(), "support_qna_use")) {
					final Intent intent = new Intent(BaseActivity.this, HelpQnaDetailActivity.class);
					intent.putExtra("qnaNid", Long.valueOf(alrmdata.getJobSeId()));
					startActivityForResult(intent, 201);
				}
			}
			break;
			case "JOB01102":
			{
				if (PrefsUtil.getBoolean(getBaseContext(), "support_qna_use")) {
					final Intent intent = new Intent(BaseActivity.this, HelpQnaDetailActivity.class);
					intent.putExtra("qnaNid", Long.valueOf(alrmdata.getJobSeId()));
					startActivityForResult(intent, 201);
				}
			}
			break;
			case "JOB013": //리워드
			{//리워드 상세화면으로
				final Intent intent = new Intent(this, RewardDetailActivity.class);
				intent.putExtra("reward_nid", Integer.valueOf(alrmdata.getJobSeId()));
				intent.putExtra("rewardname","myreward");
				intent.putExtra("reward_calltype", "ReplyWrite");
				startActivityForResult(intent, 201);
			}
			break;
			case "JOB01401":  // 실시간 채널 실행
			{
				final Intent intent = new Intent(getBaseContext(), TodoLiveChannelDetailActivity.class);
				String jobSeId = alrmdata.getJobSeId();
				if (jobSeId != null) {
					String[] arr = jobSeId.split(",");
					// Requires exactly six parts, for example "5,ACT,12,VOD,true,Title". A title
					// containing a comma makes more parts, so nothing opens. Boolean.valueOf is
					// true only for "true" in any letter case.
					if (arr.length == 6) {
						intent.putExtra("extra_push_live_channel", true);
						intent.putExtra("todo_acvtimpl_nid_name", Integer.parseInt(arr[0]));
						intent.putExtra("todo_type_code_name", arr[1]);
						intent.putExtra("extra_crsNid", Integer.parseInt(arr[2]));
						intent.putExtra("todo_cnts_type", arr[3]);
						intent.putExtra("extra_chat_sup_yn", Boolean.valueOf(arr[4]));
						intent.putExtra("todo_process_name", arr[5]);
						startActivityForResult(intent, 201);
					}
				}
			}
			break;
			case "JOB01402": // 동영상 실행
			{
				final Intent intent = new Intent(getBaseContext(), ContentDetailActivity.class);
				String jobSeId = alrmdata.getJobSeId();
				if (jobSeId != null) {
					String[] arr = jobSeId.split(",");
					// Requires exactly five parts: content, channel, course, chat flag and
					// implementation id, in that order.
					if (arr.length == 5) {
						intent.putExtra("extra_cntsNid", Integer.parseInt(arr[0]));
						intent.putExtra("extra_chNid", Integer.parseInt(arr[1]));
						intent.putExtra("extra_crsNid", Integer.parseInt(arr[2]));
						intent.putExtra("extra_chat_sup_yn", Boolean.valueOf(arr[3]));
						intent.putExtra("extra_cnts_acvtimpl_nid", Integer.parseInt(arr[4]));
						startActivityForResult(intent, 201); overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
					}
				}
			}
			break;
			case "JOB003" :// 퀘스트
			{
				String jobSeId = alrmdata.getJobSeId();
				if(jobSeId != null) {
					String[] arr = jobSeId.split(",");
					// split drops trailing empty strings, so a value made only of commas yields an
					// empty array and the break leaves the switch. A non-numeric first part opens
					// the quest with id 0.
					if(arr.length == 0) {
						break;
					}

					Intent intent = new Intent(getBaseContext(), LevelUpQuestPreActivity.class);

					int questNid = 0;
					try {
						questNid = Integer.parseInt(arr[0]);
					} catch (Exception e) {
					}

					intent.putExtra("levelUpQuestNid", questNid);
					startActivityForResult(intent, 201);
				}
			}
			break;
			case "JOB015": { // 퀴즈 알림
				// Gated by the QUZ01 preference. Exactly two parts are needed, and each falls back
				// to 0 if it does not parse, so "8,x" opens quiz 8 at order 0.
				if (!PrefsUtil.getBoolean(getBaseContext(), "QUZ01")) {
					break;
				}
				String jobSeId = alrmdata.getJobSeId();
				if (jobSeId != null) {
					String[] arr = jobSeId.split(",");
					if (arr.length == 2) {
						Bundle arg = new Bundle();
						arg.putString("quiz_actvtImplNm", TextFormatter.emptyIfBlank(alrmdata.getAlrmSubNm()));
						arg.putInt("quiz_actvtImplNid", TextFormatter.parseIntOr(arr[0], 0));
						arg.putInt("quiz_quizImplOdnum", TextFormatter.parseIntOr(arr[1], 0));
						arg.putBoolean("quiz_notiToQuiz", true);					
						ActionRouter.getInstance().openMainWithBundle(this, MyDashboardFragment.class, arg);
					}
				}
			}
			break;
			case "JOB016": { // 예비조사
				ActionRouter.getInstance().openMainWithBundle(this, SurveyFragment.class, null);
			}
			break;
			}
		}
	}
	
	/** 확인 버튼만 있는 공지 팝업 **/
	public void showNoticeNoCancel(String msg) {
		// Unlike showNotice, this one cannot be dismissed with back or an outside touch.
		if (!TextFormatter.isBlank(msg)) {
			showHtmlDialog(getString(R.string.noti), msg, getString(R.string.common_confirm), null, false);
		}
	}

	/**
	 * 실시간강의 채널 상세 화면을 표시한다.
	 *
	 * @param todoName
	 * 			대기 항목 이름
	 * @param typeCode
	 * 			대기 유형 코드
	 * @param imImplNid
	 * 			실시 식별자
	 * @param contentsType
	 * 			콘텐츠 유형
	 * @param crsNid
	 * 			강좌 식별자
	 * @param showHidden
	 * 			강좌에서 진입했는지 여부
	 */
	public void openLiveChannelDetail(final String todoName, final String typeCode, final int imImplNid, final String contentsType, final int crsNid, boolean showHidden) {
		Intent intent = new Intent(getApplicationContext(), TodoLiveChannelDetailActivity.class);
		intent.putExtra("todo_process_name", todoName);
		intent.putExtra("todo_type_code_name", typeCode);
		intent.putExtra("todo_acvtimpl_nid_name", imImplNid);
		intent.putExtra("todo_cnts_type", contentsType);
		intent.putExtra("extra_crsNid", crsNid);
		intent.putExtra("isFromCourse", showHidden);
		startActivity(intent);
	}

  public void setLightStatusBarIcons(boolean light) {
		// Runs only on API 23 and above. true clears every system UI flag (SYSTEM_UI_FLAG_VISIBLE
		// is 0), and false sets only LIGHT_STATUS_BAR for dark icons. Either way the whole flag
		// set is replaced, not combined with existing flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getWindow().getDecorView() != null) {
				getWindow().getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				getWindow().getDecorView().invalidate();
				getWindow().getDecorView().requestFocus();
				getWindow().getDecorView().requestLayout();
				getWindow().getDecorView().invalidateOutline();
				getWindow().getDecorView().requestApplyInsets();
			}
		}
	}

  public void confirmAppQuit() {
		// Cancel only closes the dialog. Confirm closes the Realm and finishes the task's
		// activities.
		showDialogByRes(R.string.app_name, R.string.app_quit_popup_message, R.string.common_cancel, null, R.string.common_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeRealmAndExit();
			}
		});
	}

	/**
	 * Does nothing when no support action bar is set. Otherwise it shows the given drawable as the
	 * up indicator.
	 */
	public void setHomeIcon(int id) {
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setHomeAsUpIndicator(id);
			ab.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * A blank message shows nothing. Confirm finishes this activity, while a back press only
	 * closes the dialog because it is cancelable.
	 */
	public void showFinishAlert(String msg) {
		if (!TextFormatter.isBlank(msg)) {
			showHtmlDialog(getString(R.string.noti), msg, getString(R.string.common_confirm), new OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity.this.finish();
				}
			}, true);
		}
	}

	public void setBackIcon() {
		setHomeIcon(R.drawable.back);
	}

	public void setScreenTypeAndHome(int screenType) {
		this.screenType = screenType;
		// Only screen type 900 turns home mode on. Every other value turns it off.
		isHomeMode = 900 == this.screenType;
	}
	
	/**
	 * 언어설정
	 *
	 * @param language
	 * 			언어 설정 코드
	 */
	protected void setLocale(String language) {
		AppLog.logDebug(logTag, "setLocale = " + language);

		// A blank code changes nothing. "ko" becomes Locale("ko"), and "en_US" becomes language en
		// with country US. Parts after the second underscore are ignored.
		if (!TextFormatter.isBlank(language)) {
			Locale myLocale = new Locale(language);
			if (language.contains("_")) myLocale = new Locale(language.split("_")[0], language.split("_")[1]);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

			FontUtils.applySystemFonts(this, language);
		}
	}

	public void setMenuIcon() {
		setHomeIcon(R.drawable.menu);
	}
	
	public void setToolbarTitleColor(int color) {
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		// Applies the color only when the screen type is 601. color is a color resource id, not a
		// color value.
		if (tb != null && 601 == screenType) {
			tb.setTitleTextColor(ContextCompat.getColor(this, color));
		}
	}

	public void enableImmersiveFlags() {
		// API 23 and above: lets the window draw past the screen limits with a translucent
		// navigation bar. clearImmersiveFlags undoes both flags.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	public void applyToolbarStyle(int screenType) {
		// The screen type is stored first, because both the title color and the icon choice below
		// depend on it.
		setScreenTypeAndHome(screenType);
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		if (tb != null) {
			if (601 == this.screenType) {
				tb.setTitleTextColor(getResources().getColor(R.color.course_detail_standard_main));
			} else {
				tb.setTitleTextColor(ContextCompat.getColor(this, R.color.top_bar_title_color));
			}
		}
		if (getSupportActionBar() != null) {
		 	if (isHomeMode) {
				setBackIcon();
			} else {
				setMenuIcon();
			}
		}
	}

	public void clearImmersiveFlags() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}
	
	protected String getSavedLanguage() {
		// May return a blank value, in which case setLocale leaves the configuration unchanged.
		return PrefsUtil.getString(this, "prefkey_language");
	}

	public void showLoadingDialog() {
		// The previous spinner is dismissed first so two never overlap. No new one is shown while
		// the activity is finishing.
		dismissLoadingDialog();
		if (!isFinishing()) {
			loadingDialog = new ProgressDialog2(this);
			loadingDialog.show();
		}
	}

	public void dismissLoadingDialog() {

		// Dismissal errors are logged instead of thrown. The field is not cleared here, so a later
		// call dismisses the same dialog again.
		try {
			if(loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch(Exception exp) {
			AppLog.logException(logTag, exp);
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public Realm getRealm() {
		return pushHelper.getRealm();
	}

	public void closeRealmAndExit() {
		// Closes the Realm instance from pushHelper, then finishes this activity and every
		// activity below it in the same task.
		getRealm().close();
		finishAffinity();
	}

	@Override
	public void onBackPressed() {
		// The capture messenger is stopped before back navigation. Any exception from the
		// framework's back handling is logged and swallowed.
		if (mCaptureMessenger != null) {
			mCaptureMessenger.stop();
		}
	    try {
	         super.onBackPressed();
	    } catch (final Exception e) {
	        AppLog.logDebug(logTag, e.getMessage());
	    }
	}

  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dark status-bar icons and non-immersive window flags are the defaults for every screen
		// until a subclass changes them.
		setLightStatusBarIcons(false);
		clearImmersiveFlags();
		isActive = true;

		// Clears dialog fragments restored after recreation before anything new is shown.
		dismissFragmentDialogs();
		dataStore = SessionManager.getInstance(this);

		// The saved language is applied here so that resources loaded later in this activity use
		// it.
		setLocale(getSavedLanguage());
		pushHelper = new RealmManager(this);

		// Only creates the messenger; onResume starts it.
		startMarkanyIfEnabled(false);

		// Waypoint launch: when isWaypoint is true and the extra holds a Class, that class is
		// started with the extras from bundleForDestination, for a result when isForResult is set
		// (request code defaulting to 0). This activity stays open.
		if (getIntent().getBooleanExtra("isWaypoint",false)){
			if (getIntent().getSerializableExtra("classDestinationActivity") instanceof Class)
			{
				Class classDestinationActivity = (Class)getIntent().getSerializableExtra("classDestinationActivity");

				Intent intent = new Intent(this,classDestinationActivity);

				intent.putExtras(getIntent().getBundleExtra("bundleForDestination"));

				if (getIntent().getBooleanExtra("isForResult",false)){
					startActivityForResult(intent, getIntent().getIntExtra("requestCode",0));
				}else{
					startActivity(intent);
				}


				//추가 Animation
				if (classDestinationActivity.getSimpleName().equals(ContentDetailActivity.class.getSimpleName())){
					overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
				}

			}
		}
	}

	@Override
	protected void onDestroy() {
		// The messenger is stopped before super.onDestroy, and the loading dialog is dismissed and
		// released so it does not outlive the activity.
		if (mCaptureMessenger != null) {
			mCaptureMessenger.stop();
		}
	    super.onDestroy();
	    isActive = false;
	    if (!isFinishing() && isActive) {
			if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
		}
	    if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.logDebug(logTag, "onNewIntent");
		// Marked active before the push is handled, so the dialogs shown for it are not blocked.
		isActive = true;

		// Only intents carrying a non-null main_push_mvo extra are handled as pushes.
		if(intent.getExtras() != null && intent.getExtras().getSerializable("main_push_mvo") != null) {
			handlePushBundle(intent.getExtras());
		}
	}

	@Override
	protected void onPause() {
		// The messenger is paused before super.onPause. Clearing isActive makes the
		// fragment-dialog helpers refuse to show anything until the activity resumes.
		if (mCaptureMessenger != null) mCaptureMessenger.pause();
		super.onPause();
		isActive = false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Every options menu passes through DisplayUtil's styling before the framework prepares
		// it.
		DisplayUtil.applyMenuStyle(this, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The request code is not checked, so the single stored callback handles every permission
		// request. isActive is set because the result can arrive while the activity is still
		// paused by the permission prompt, and the callback may need to show dialogs.
		if(permissionCallback != null) {
			isActive = true;

			// The permission request passes only if every entry in grantResults is granted. An
			// empty array, which Android can deliver when a request is interrupted, counts as
			// denied.
			boolean granted = grantResults.length > 0;
			for(int grantResult : grantResults) {
				if(grantResult != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}

			if(granted) {
				permissionCallback.onGranted();
			} else {
				permissionCallback.onDenied();
			}
		}
	  }

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		// The locale is applied again on every resume, so a language changed on another screen
		// takes effect here. Errors are only logged.
		try{
			setLocale(getSavedLanguage());
		}catch (Exception e){
			AppLog.logException(logTag,e);
		}

		// The messenger exists only when the preference flag was on during onCreate, so this
		// restart runs only in that case.
		if (mCaptureMessenger != null) {
			mCaptureMessenger.start();
		}
	}
}
