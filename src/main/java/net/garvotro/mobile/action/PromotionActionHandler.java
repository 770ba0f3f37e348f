/*
 * Routes a tapped promotion to the screen that matches its type code, but only when the
 * promotion's auth flag allows it. handlePromotion is the only public entry point. It may first
 * post a view-check request for the popup, then dispatch on getPrmtSeCd either to a private opener
 * or to ActionRouter. Each opener builds an Intent from the promotion's ids and starts it from the
 * held activity. Codes that match no case fall back to opening the link URL. Numeric ids are
 * parsed from strings, so a null or non-numeric id throws NumberFormatException.
 */
package net.garvotro.mobile.action;

import android.content.Intent;
import android.text.TextUtils;

import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.UrlLauncher;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;

public class PromotionActionHandler {

    /**
     * Used as the launch context for every Intent, as the ApiClient context, and as the host for
     * loading dialogs and notices.
     */
    private final BaseActivity activity;

    public PromotionActionHandler(BaseActivity activity) {
        this.activity = activity;
    }

    private void openLink(PromotionMvo promotion) {
        if (!TextUtils.isEmpty(promotion.getLinkUrl()) && !"http://".equals(promotion.getLinkUrl())) {
            activity.showLoadingDialog();

            ApiClient apiClient = new ApiClient(activity);

            ApiRequest request = new ApiRequest();
            request.put("promoNid", promotion.getPrmtId());
            apiClient.post("/cmm/tnm/prm/promotionMgmt/insertPromotionView.do", request, null, new ApiClient.ResultCallback() {
                @Override
                public void onSuccess(Object data, String channel) {
                    // The dialog is dismissed first in both callbacks, so it never stays up
                    // whichever way the request ends.
                    activity.dismissLoadingDialog();

                    UrlLauncher.openUrl(activity, promotion.getLinkUrl());
                }

                @Override
                public void onFailure(String errorMsg, String channel) {
                    activity.dismissLoadingDialog();

                    activity.showNotice(errorMsg);
                }
            });
        }
    }

    /**
     * Posts the promotion id as popupNid to the popup view-check endpoint. Both callbacks discard
     * the result, so navigation in handlePromotion goes ahead whether or not the request succeeds.
     */
    private void showPopup(PromotionMvo promotion) {
        ApiClient client = new ApiClient(activity);

        ApiRequest request = new ApiRequest();
        request.put("popupNid", promotion.getPrmtId());
        client.post("/cmm/tnm/pop/popupMob/checkViewPopup.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String channel) {

            }

            @Override
            public void onFailure(String errorMsg, String channel) {

            }
        });
    }

    private void openCourse(PromotionMvo promotion) {
        Intent intent = new Intent(activity, RenewalCourseDetailActivity.class);
        intent.putExtra("todo_crs_nid_name", Integer.parseInt(promotion.getPrmtTgtId()));
        intent.putExtra("todo_from_promotion", true);
        // Request code 500 routes the result back to the activity's onActivityResult; openContent
        // uses the same code.
        activity.startActivityForResult(intent, 500);
    }

    private void openContent(PromotionMvo promotion) {
        Intent intent = new Intent(activity, ContentDetailActivity.class);
        intent.putExtra("promotion_nm", promotion.getPrmtNm());
        // Target id and channel id are parsed here, so both must be numeric strings.
        intent.putExtra("extra_cntsNid", Integer.parseInt(promotion.getPrmtTgtId()));
        intent.putExtra("extra_chNid", Integer.parseInt(promotion.getChNid()));
        // The open type code is sent under two keys, promoOpenTypCd and extra_promoOpenTypCd.
        intent.putExtra("promoOpenTypCd", promotion.getPromoOpenTypCd());
        intent.putExtra("extra_prmtAuthYn", "Y");
        intent.putExtra("extra_promoOpenTypCd", promotion.getPromoOpenTypCd());
        activity.startActivityForResult(intent, 500);
        // The transition override has to come after startActivity for it to apply to this launch.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
    }

    private void openReward(PromotionMvo promotion) {
        Intent intent = new Intent(activity, RewardDetailActivity.class);
        intent.putExtra("promotion_nm", promotion.getPrmtNm());
        intent.putExtra("reward_calltype", "Reward");
        intent.putExtra("rewardname", "myreward");
        intent.putExtra("reward_nid", Integer.parseInt(promotion.getPrmtTgtId()));
        intent.putExtra("reward_show_count", false);
        // Started without a request code, so no result comes back for rewards.
        activity.startActivity(intent);
    }

    private void openLecture(PromotionMvo promotion) {
        Intent intent;
        // Open type "A" opens lecture detail with activity type ACT007 and the target id. Any
        // other value, including null, opens content detail using getCntsNid instead of the target
        // id.
        if ("A".equals(promotion.getPromoOpenTypCd())) {
            intent = new Intent(activity, TodoLectureDetailActivity.class);
            intent.putExtra("todo_process_name", promotion.getPrmtNm());
            intent.putExtra("todo_type_code_name", "ACT007");
            intent.putExtra("todo_acvtimpl_nid_name", Integer.parseInt(promotion.getPrmtTgtId()));
        } else {
            intent = new Intent(activity, ContentDetailActivity.class);
            intent.putExtra("extra_cntsNid", Integer.parseInt(promotion.getCntsNid()));
            intent.putExtra("extra_chNid", Integer.parseInt(promotion.getChNid()));
            intent.putExtra("extra_prmtAuthYn", "Y");
            intent.putExtra("extra_promoOpenTypCd", promotion.getPromoOpenTypCd());
        }
        activity.startActivity(intent);
        // Repeats the open-type test so that only the content-detail branch gets the slide-up
        // animation, and that animation must follow startActivity.
        if (!"A".equals(promotion.getPromoOpenTypCd())) {
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
        }
    }

    private void openPersona(PromotionMvo promotion) {
        Intent intent = new Intent(activity, PersonaTrainingDetailActivity.class);
        // Integer.valueOf boxes the id, but the extra is still stored as an int.
        intent.putExtra("trnNid", Integer.valueOf(promotion.getPrmtTgtId()));
        intent.putExtra("personaTrainingListType", 0);
        intent.putExtra("todo_from_promotion", true);
        activity.startActivity(intent);
    }

    /**
     * A null promotion is ignored silently. The type code must be non-null, because a switch on a
     * null String throws NullPointerException.
     */
    public void handlePromotion(PromotionMvo promotion, boolean popupShown) {
        if (promotion != null) {
            // The comparison ignores case, so "y" also passes. Any other value, including null,
            // shows the not-authorised notice.
            if ("Y".equalsIgnoreCase(promotion.getPrmtAuthYn())) {
                // The view check is sent only when the caller reports that the popup has not been
                // shown yet.
                if (!popupShown) showPopup(promotion);

                switch (promotion.getPrmtSeCd()) {
                    case "CCH":
                        openCourse(promotion);
                        break;
                    case "CMS":
                        openContent(promotion);
                        break;
                    case "RWD":
                        openReward(promotion);
                        break;
                    case "LEC":
                        openLecture(promotion);
                        break;
                    case "SUR":
                        ActionRouter.getInstance().openTodoSurveyByNid(activity, Integer.parseInt(promotion.getPrmtTgtId()), promotion.getPrmtNm());
                        break;
                    case "EXA":
                        ActionRouter.getInstance().openTodoExamByNid(activity, Integer.parseInt(promotion.getPrmtTgtId()), promotion.getPrmtNm());
                        break;
                    case "PRG":
                        ActionRouter.getInstance().openProgramDetail(activity, Integer.parseInt(promotion.getPrmtTgtId()), null);
                        break;
                    case "PRS":
                        openPersona(promotion);
                        break;
                    // Example: with an unmatched code and popupShown true, the view is recorded
                    // and then openLink runs with its URL check. With popupShown false, the URL is
                    // opened directly without that check.
                    default:
                        if (popupShown) {
                            openLink(promotion);
                        } else {
                            UrlLauncher.openUrl(activity, promotion.getLinkUrl());
                        }
                        break;
                }
            } else {
                activity.showNotice(activity.getString(R.string.main_promotion_not_auth));
            }
        }
    }
}
