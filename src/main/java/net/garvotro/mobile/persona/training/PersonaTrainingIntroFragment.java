/*
 * Shows the intro screen of one training. It fetches the training's detail by trnNid, fills the
 * header, point, persona and description texts, and sets the start button and status labels from
 * the student's status code. bindDetail stores trnStuStsCd and procRuleCd, which the start button
 * and the promotion popup's confirm button both pass, with trnNid, to the host activity's
 * showDetailFragment; until a detail has been bound they are null. When the training has an event
 * image, a banner opens a promotion popup, and the popup also opens by itself after loading if the
 * fragment was created with fromPromotion set.
 */
package net.garvotro.mobile.persona.training;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.psn.trn.mvo.PsnDtlInfoMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;

public class PersonaTrainingIntroFragment extends BaseFragment {

    private final String TAG = PersonaTrainingIntroFragment.class.getSimpleName();

    private FrameLayout bannerLayout;
    private TextView topTitleText;
    private TextView topPointText;
    private TextView subInfoText;
    private TextView studyText;
    private TextView statusText;
    private TextView rerunningText;
    private Button startButton;
    private ImageView startImage;

    /**
     * Read from the arguments in onCreateView; 0 when no arguments were given.
     */
    private int trnNid;
    private boolean fromPromotion;
    /**
     * Set only by bindDetail; both start paths read it at click time, so they use the value from
     * the latest load.
     */
    private String trnStuStsCd;
    private String procRuleCd;
    /**
     * Confirm label of the promotion popup; it is set only when a banner is shown, before the
     * popup can open.
     */
    private String popupButtonText;

    /**
     * onCreateView reads trnNid and the promotion flag back from these same argument keys.
     */
    public static PersonaTrainingIntroFragment newInstance(int trnNid, boolean fromPromotion) {

        Bundle args = new Bundle();

        args.putInt("trnNid", trnNid);
        args.putBoolean("todo_from_promotion", fromPromotion);

        PersonaTrainingIntroFragment fragment = new PersonaTrainingIntroFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate( R.layout.fragment_persona_training_intro, container, false );

        //초기화
        initViews(v);

        // initViews ran before this, but its click listener reads trnNid only when tapped, so the
        // value assigned here is the one used.
        if (getArguments() != null) {
            trnNid = getArguments().getInt("trnNid", 0);
            fromPromotion = getArguments().getBoolean("todo_from_promotion");
        }

        //데이터 불러오기
        loadDetail(trnNid);

        return v;
    }

    private void initViews(View v) {

        bannerLayout = (FrameLayout)v.findViewById(R.id.persona_content_event_banner);
        startImage = (ImageView)v.findViewById(R.id.persona_training_start_image);
        topTitleText = (TextView)v.findViewById(R.id.persona_training_start_text_toptitle);
        topPointText = (TextView)v.findViewById(R.id.persona_training_start_text_toppoint);
        subInfoText = (TextView)v.findViewById(R.id.persona_training_start_text_subinfo);
        studyText = (TextView)v.findViewById(R.id.persona_training_start_text_study);
        statusText = (TextView)v.findViewById(R.id.persona_training_status_text_banner);
        rerunningText = (TextView)v.findViewById(R.id.persona_training_start_text_rerunning);
        startButton = (Button)v.findViewById(R.id.persona_training_start_btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when hosted by PersonaTrainingDetailActivity; in any other activity
                // the tap does nothing.
                if(getActivity() instanceof PersonaTrainingDetailActivity) {
                    ((PersonaTrainingDetailActivity) getActivity()).showDetailFragment(trnNid, trnStuStsCd, procRuleCd);
                }
            }
        });
    }

    private void bindDetail(final PsnDtlInfoMvo detail) {
        // A null detail leaves every view as inflated and the stored codes unchanged.
        if(detail != null) {
            trnStuStsCd = detail.getTrnStuStsCd();
            procRuleCd = detail.getProcRuleCd();
            // With no event image the banner is hidden, so neither the automatic popup nor the
            // tapped one can appear.
            if(TextFormatter.isBlank(detail.getEventImgUuid())) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                // The label must be set here, before showPromotionPopup below reads it; D in any
                // case gets the restart label.
                if("D".equalsIgnoreCase(trnStuStsCd)) {
                    popupButtonText = getString(R.string.persona_training_restart_btn);
                } else {
                    popupButtonText = getString(R.string.persona_training_start_btn);
                }
                // The popup is shown on every successful load while fromPromotion is true, not
                // only on the first.
                if(fromPromotion) {
                    showPromotionPopup(detail);
                }

                bannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromotionPopup(detail);
                    }
                });
            }
            ImageLoader.loadImage(detail.getTmnlImgUuid(), startImage);
            topTitleText.setText(detail.getTrnNm());
            topPointText.setText(TextFormatter.formatString(getActivity(), R.string.persona_training_point_maximum,
                    TextFormatter.formatIntThousands(Integer.valueOf(detail.getMaxPt()))));
            // The persona's name, age and gender name fill the event-now string in that order.
            subInfoText.setText(TextFormatter.formatString(getActivity(), R.string.persona_event_now,
                    detail.getPsnNm(),
                    String.valueOf(detail.getPsnAge()),
                    detail.getPsnGenderNm()));
            studyText.setText(detail.getTrnDesc());

            // Null codes become empty strings because switching on a null String throws
            // NullPointerException; an empty code takes the default branch.
            String statusCd = (detail.getTrnStuStsCd() != null)?detail.getTrnStuStsCd():"";
            String statusName = (detail.getTrnStuStsNm() != null)?detail.getTrnStuStsNm():"";

            switch (statusCd) {
                case "D":   // 완료
                    statusText.setText(statusName);
                    statusText.setVisibility(View.VISIBLE);
                    startButton.setText(getString(R.string.persona_training_restart_btn));
                    rerunningText.setText(getString(R.string.persona_training_restart_message));
                    rerunningText.setVisibility(View.VISIBLE);
                    break;
                case "I":
                    statusText.setText(statusName);
                    statusText.setVisibility(View.VISIBLE);
                    startButton.setText(getString(R.string.persona_training_start_btn));
                    rerunningText.setVisibility(View.GONE);
                    break;
                default:
                    startButton.setText(getString(R.string.persona_training_start_btn));
                    statusText.setVisibility(View.GONE);
                    rerunningText.setVisibility(View.GONE);
                    break;
            }

        }
    }

    private void showPopup(String title, String imgUrl, String buttonText, final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        // Nothing is shown if any of the three texts is null; the cancel and confirm listeners may
        // be null.
        if(title != null && imgUrl != null && buttonText != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.view_image_persona_popup);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            TextView popupTitle = (TextView) dialog.findViewById(R.id.notice_popup_title);
            ImageView popupImage = (ImageView) dialog.findViewById(R.id.notice_popup_image);
            TextView cancelBtn = (TextView) dialog.findViewById(R.id.notice_popup_btn_cancel);
            TextView confirmBtn = (TextView) dialog.findViewById(R.id.notice_popup_btn_confirm);
            popupTitle.setText(title);
            ImageLoader.loadImageWithPlaceholder(imgUrl, popupImage, 0);
            confirmBtn.setText(buttonText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before the dialog is dismissed.
                    if (cancelListener != null) cancelListener.onClick(v);
                    dialog.dismiss();
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) confirmListener.onClick(v);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void showPromotionPopup(PsnDtlInfoMvo detail) {
        // Cancel has no action and only closes the popup; confirm opens the detail the same way
        // the start button does.
        showPopup(getString(R.string.main_home_lbl_popup_title), detail.getEventImgUuid(), popupButtonText, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof PersonaTrainingDetailActivity) {
                    ((PersonaTrainingDetailActivity) getActivity()).showDetailFragment(trnNid, trnStuStsCd, procRuleCd);
                }
            }
        });
    }

    private void loadDetail(int trnNid) {
        // A new client is created for each load.
        ApiClient apiClient = new ApiClient(getActivity());
        ApiRequest request = new ApiRequest();
        request.put("trnNid", trnNid);
        // Both branches of detailCallback dismiss this dialog.
        showLoadingDialog();
        apiClient.post( "/ptl/psn/trn/Learn/selectListMobMyLearn.mob", request, PsnDtlInfoMvo.class, detailCallback );
    }

    private final ApiClient.ResultCallback detailCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String token) {
            // The dialog is dismissed before binding, so it closes even if the cast or the binding
            // throws.
            dismissLoadingDialog();
            try {
                PsnDtlInfoMvo detailObj = (PsnDtlInfoMvo)result;

                //화면바인딩
                bindDetail(detailObj);

            } catch (Exception e) {
                // A failed cast or binding is only logged, and the user gets no notice.
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onResult(String errorMsg, String token) {
            // The second argument, named token here, is the error code and is only logged; the
            // notice shows just the message.
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + token);
            showNotice(errorMsg);
        }
    };

}
