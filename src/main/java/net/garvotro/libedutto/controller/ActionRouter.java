/*
 * Builds an explicit Intent for each screen of the app, fills it with string-keyed extras that the
 * target activities read, and starts it. One shared instance is returned by getInstance; it holds
 * no other state, so the order of calls does not matter. Most detail screens are started for
 * result with request code 311 when the given Context is an Activity and with plain startActivity
 * otherwise. The waypoint helpers send an intermediate activity the class and bundle of a further
 * destination, and several routes into MainActivity first store "login_first" as true through
 * PrefsUtil.
 */
package net.garvotro.libedutto.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.FileDownloadChecker;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.viewer.epub.launcher.EpubLauncher;
import net.garvotro.libedutto.viewer.html5.HTML5Activity;
import net.garvotro.libedutto.viewer.image.ImageSlideActivity;
import net.garvotro.libedutto.viewer.image.ImageViewerActivity;
import net.garvotro.libedutto.viewer.scorm.ScormDummyActivity;
import net.garvotro.libedutto.viewer.swipe.SwipeImageActivity;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.activity.TodoExamDetailActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.activity.TodoLiveChannelDetailActivity;
import net.garvotro.mobile.activity.TodoProjectDetailActivity;
import net.garvotro.mobile.activity.TodoSurveyDetailActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.chatbot.activity.ChatBotActivity;
import net.garvotro.mobile.chatbot.activity.ChatBotResultActivity;
import net.garvotro.mobile.common.SessionHaltActivity;
import net.garvotro.mobile.community.activity.CommunityDetailActivity;
import net.garvotro.mobile.community.activity.CommunityFileActivity;
import net.garvotro.mobile.community.activity.CommunityViewDetailActivity;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestAddActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;

/**
 * Callers obtain the object through getInstance; the private constructor keeps other classes from
 * creating their own.
 */
public final class ActionRouter {

    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    private static volatile ActionRouter instance = null;

    private ActionRouter() {
    }

    /**
     * Creates the instance lazily on the first call; later calls return the stored one.
     */
    public static ActionRouter getInstance() {
        if (instance != null) return instance;
        instance = new ActionRouter();
        return instance;
    }

    // Opens an intermediate activity that forwards to the destination class with its own bundle
    private void startWaypointForResult(Context context, Class activityClass, Class fragmentClass, Bundle alarmBundle, Bundle fragmentBundle, int requestCode, int flags) {
        // Any null argument makes the call return without starting anything and without reporting
        // it.
        if (context == null || activityClass == null || fragmentClass == null || alarmBundle == null || fragmentBundle == null) return;
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(alarmBundle);
        // The intermediate activity receives the alarm extras at top level, plus the destination
        // class and the destination's own bundle nested under separate keys, so the two bundles do
        // not mix.
        intent.putExtra("isWaypoint", true);
        intent.putExtra("classDestinationActivity", fragmentClass);
        intent.putExtra("bundleForDestination", fragmentBundle);
        // A flags value of 0 keeps the Intent's default flags; any other value replaces all flags
        // rather than adding to them.
        if (flags != 0) intent.setFlags(flags);
        // Only an Activity can receive a result, so any other Context falls back to a plain start
        // and the requestCode is dropped.
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, requestCode);
        else context.startActivity(intent);
    }

    /**
     * Shared by openTodoExamByNid, openTodoExamDetail and openTodoExamDetailWithHome, which differ
     * only in the values they pass; the isFirstParent argument is not put into the Intent.
     */
    private void openTodoExam(Context context, String uuid, int atcfNid, String chImg, String typeCode, boolean isFromCourse, boolean isFirstParent, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, TodoExamDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_acvtimpl_nid_name", atcfNid);
        mainIntent.putExtra("todo_img_uuid", chImg);
        mainIntent.putExtra("todo_type_code_name", typeCode);
        mainIntent.putExtra("isFromCourse", isFromCourse);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        // Request code 311 is the same code the survey, lecture, project, live channel and
        // level-up quest pre screens use, so the caller's onActivityResult sees one code for all
        // of them.
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Same Intent layout as startWaypointForResult, but always started with startActivity, so no
     * result comes back to the caller through this call.
     */
    private void startWaypoint(Context context, Class activityClass, Class fragmentClass, Bundle alarmBundle, Bundle fragmentBundle, int flags) {
        if (context == null || activityClass == null || fragmentClass == null || alarmBundle == null || fragmentBundle == null) return;
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(alarmBundle);
        intent.putExtra("isWaypoint", true);
        intent.putExtra("classDestinationActivity", fragmentClass);
        intent.putExtra("bundleForDestination", fragmentBundle);
        if (flags != 0) intent.setFlags(flags);
        context.startActivity(intent);
    }

    private void openTodoSurvey(Context context, String uuid, int atcfNid, String chImg, String typeCode, boolean isFromCourse, boolean isFromPromotion, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, TodoSurveyDetailActivity.class);
        mainIntent.putExtra("todo_acvtimpl_nid_name", atcfNid);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_img_uuid", chImg);
        mainIntent.putExtra("todo_type_code_name", typeCode);
        mainIntent.putExtra("isFromCourse", isFromCourse);
        mainIntent.putExtra("todo_from_promotion", isFromPromotion);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Stores "login_first" as true before starting MainActivity, then finishes the calling
     * activity so Back does not return to it.
     */
    public void openMainAfterLogin(Activity activity) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        PrefsUtil.putBoolean(activity, "login_first", true);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    /**
     * Started for result with request code 901; the quest object is put as an extra, so its type
     * must be one Intent can carry.
     */
    public void openLevelUpQuestAdd(Activity activity, QuestTryMvo mvo) {
        Intent intent = new Intent(activity, LevelUpQuestAddActivity.class);
        intent.putExtra("levelUpQuestTryMvo", mvo);
        activity.startActivityForResult(intent, 901);
    }

    /**
     * Starting through the Fragment rather than its Activity sends the result to the fragment's
     * own onActivityResult.
     */
    public void openPersonaTraining(Fragment fragment, PsnMvo psnMvo, int typeCode) {
        Intent intent = new Intent(fragment.getActivity(), PersonaTrainingDetailActivity.class);
        intent.putExtra("trnNm", psnMvo.getTrnNm());
        intent.putExtra("trnNid", psnMvo.getTrnNid());
        intent.putExtra("trnStuStsCd", psnMvo.getTrnStuStsCd());
        intent.putExtra("personaTrainingListType", typeCode);
        // Request code 8 identifies this screen's result in the calling fragment.
        fragment.startActivityForResult(intent, 8);
    }

    /**
     * Same as openMainAfterLogin, but MainActivity also receives the fragment class to show under
     * "fragmentToGo"; a null class leaves the extra out.
     */
    public void openMainWithFragment(Activity activity, Class destinationFragmentClass) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        PrefsUtil.putBoolean(activity, "login_first", true);
        if (destinationFragmentClass != null) mainIntent.putExtra("fragmentToGo", destinationFragmentClass);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    public void openChatBot(Context context) {
        Intent intent = new Intent(context, ChatBotActivity.class);
        context.startActivity(intent);
    }

    /**
     * The content and channel ids go under extra_cntsNid and extra_chNid, the same keys the HTML5,
     * SCORM and swipe image viewers read.
     */
    public void openContentDetail(Context context, int cntsNid, int chNid) {
        Intent detailIntent = new Intent(context, ContentDetailActivity.class);
        detailIntent.putExtra("extra_cntsNid", cntsNid);
        detailIntent.putExtra("extra_chNid", chNid);
        context.startActivity(detailIntent);
        // The slide-in animation applies only when the caller is an Activity and must follow
        // startActivity to affect this transition.
        if (context instanceof Activity) ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
    }

    /**
     * position is passed to the viewer as "viewSeCd".
     */
    public void openHtml5(Context context, int chNid, int cntsNid, String cnsTitle, String position) {
        Intent intent = new Intent(context, HTML5Activity.class);
        intent.putExtra("extra_chNid", chNid);
        intent.putExtra("extra_cntsNid", cntsNid);
        intent.putExtra("extra_cnts_title", cnsTitle);
        intent.putExtra("viewSeCd", position);
        context.startActivity(intent);
    }

    /**
     * startPosition and endPosition are passed through unchanged; openScormDefault sends -1 for
     * both.
     */
    public void openScorm(Context context, int cntsNid, int chNid, String cnsTitle, int startPosition, int endPosition, boolean isFromCourse, String position) {
        Intent intent = new Intent(context, ScormDummyActivity.class);
        intent.putExtra("extra_cntsNid", cntsNid);
        intent.putExtra("extra_chNid", chNid);
        intent.putExtra("extra_cnts_title", cnsTitle);
        intent.putExtra("EXTRA_START_POSITION", startPosition);
        intent.putExtra("EXTRA_END_POSITION", endPosition);
        intent.putExtra("isFromCourse", isFromCourse);
        intent.putExtra("viewSeCd", position);
        context.startActivity(intent);
    }

    /**
     * Carries the same ids, title and viewSeCd as openHtml5, plus the isFromCourse flag.
     */
    public void openSwipeImage(Context context, int cntsNid, int chNid, String cnsTitle, String position, boolean isFromCourse) {
        Intent intent = new Intent(context, SwipeImageActivity.class);
        intent.putExtra("extra_cntsNid", cntsNid);
        intent.putExtra("extra_chNid", chNid);
        intent.putExtra("extra_cnts_title", cnsTitle);
        intent.putExtra("viewSeCd", position);
        intent.putExtra("isFromCourse", isFromCourse);
        context.startActivity(intent);
    }

    /**
     * Opens SCORM with start and end positions both -1.
     */
    public void openScormDefault(Context context, int cntsNid, int chNid, String cnsTitle, boolean isFromCourse, String position) {
        openScorm(context, cntsNid, chNid, cnsTitle, -1, -1, isFromCourse, position);
    }

    /**
     * Opens the exam screen from an id alone: uuid and image are null, and isFromCourse and
     * isFromCourseHome are both false.
     */
    public void openTodoExamByNid(Context context, int atcfNid, String typeCode) {
        openTodoExam(context, null, atcfNid, null, typeCode, false, true, false);
    }

    /**
     * Unlike openPersonaTraining, this starts with plain startActivity, sends no list type and
     * returns no result.
     */
    public void openPersonaTrainingDetail(Context context, int trnNid, String trnNm, String trnStuStsCd) {
        Intent intent = new Intent(context, PersonaTrainingDetailActivity.class);
        intent.putExtra("trnNid", trnNid);
        intent.putExtra("trnNm", trnNm);
        intent.putExtra("trnStuStsCd", trnStuStsCd);
        context.startActivity(intent);
    }

    /**
     * Starts the given class with no extras and no flags.
     */
    public void startActivityClass(Context context, Class targetClass) {
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP closes the activities above an existing MainActivity
     * and delivers this Intent to it through onNewIntent instead of creating a second one.
     */
    public void openMainWithBundle(Context context, Class destinationFragmentClass, Bundle fragmentBundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragmentToGo", destinationFragmentClass);
        // The bundle travels under "bundleForAlarm" here, unlike the waypoint helpers, which use
        // "bundleForDestination".
        intent.putExtra("bundleForAlarm", fragmentBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Nothing is written to alarmBundle when any argument is null, because this check runs before
     * the two puts.
     */
    public void openWaypointForResult(Context context, Class activityClass, Class fragmentClass, Bundle alarmBundle, Bundle fragmentBundle, int requestCode) {
        if (context == null || activityClass == null || fragmentClass == null || alarmBundle == null || fragmentBundle == null) return;
        // These puts change the caller's own Bundle object, so the caller's alarmBundle holds
        // isForResult and requestCode after the call.
        alarmBundle.putBoolean("isForResult", true);
        alarmBundle.putInt("requestCode", requestCode);
        // The result request travels only inside the alarm bundle; the waypoint itself is started
        // with startActivity and flags 0.
        startWaypoint(context, activityClass, fragmentClass, alarmBundle, fragmentBundle, 0);
    }

    /**
     * requestCode is the request code for startActivityForResult, while forwardedRequestCode goes
     * into the alarm bundle. alarmRequestCode is not used.
     */
    public void openWaypointForResultCode(Context context, Class activityClass, Class fragmentClass, Bundle alarmBundle, Bundle fragmentBundle, int requestCode, int forwardedRequestCode, int alarmRequestCode) {
        // Same guard as startWaypointForResult, repeated so alarmBundle is not written when the
        // call is going to be skipped.
        if (context == null || activityClass == null || fragmentClass == null || alarmBundle == null || fragmentBundle == null) return;
        alarmBundle.putBoolean("isForResult", true);
        alarmBundle.putInt("requestCode", forwardedRequestCode);
        // The waypoint is started for result with requestCode, while forwardedRequestCode was
        // stored in alarmBundle for the waypoint to read; flags 0 keeps default flags.
        startWaypointForResult(context, activityClass, fragmentClass, alarmBundle, fragmentBundle, requestCode, 0);
    }

    /**
     * atcfNid and chNid are Integer objects, so they are stored as Serializable extras, and null
     * values are stored as null.
     */
    public void openPlayerVideo(Context context, Integer atcfNid, Integer chNid, String uuid, boolean isHideClip) {
        Intent mainIntent = new Intent(context, PlayerVideoActivity.class);
        mainIntent.putExtra("atcf_nid", atcfNid);
        mainIntent.putExtra("chnid_name", chNid);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("isHideClip", isHideClip);
        context.startActivity(mainIntent);
    }

    /**
     * Opens the intro screen with a message and no destination fragment.
     */
    public void openIntroMessage(Context context, String message) {
        openIntro(context, message, null);
    }

    /**
     * Plain start with no flags; openRenewalCourseNewTask sends the same extras but adds clear-top
     * and single-top flags.
     */
    public void openRenewalCourse(Context context, String uuid, int crsNid) {
        Intent mainIntent = new Intent(context, RenewalCourseDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_crs_nid_name", crsNid);
        context.startActivity(mainIntent);
    }

    /**
     * Exam detail with isFromCourseHome fixed to false.
     */
    public void openTodoExamDetail(Context context, String uuid, int atcfNid, String chImg, String typeCode, boolean isFromCourse) {
        openTodoExam(context, uuid, atcfNid, chImg, typeCode, isFromCourse, false, false);
    }

    /**
     * Same as openTodoExamDetail, but the caller chooses isFromCourseHome.
     */
    public void openTodoExamDetailWithHome(Context context, String uuid, int atcfNid, String chImg, String typeCode, boolean isFromCourse, boolean isFromCourseHome) {
        openTodoExam(context, uuid, atcfNid, chImg, typeCode, isFromCourse, false, isFromCourseHome);
    }

    /**
     * The message goes under TOAST_MESSAGE and System.currentTimeMillis() under
     * MESSAGE_TIME_STAMP, so two calls with the same text still carry different timestamps.
     */
    public void openIntro(Context context, String message, Class destinationFragmentClass) {
        // Clear-top with single-top brings an existing IntroActivity to the front and removes what
        // is above it, instead of stacking a new copy.
        Intent intent = new Intent(context, IntroActivity.class).putExtra("TOAST_MESSAGE", message).putExtra("MESSAGE_TIME_STAMP", System.currentTimeMillis()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (destinationFragmentClass != null) intent.putExtra("fragmentToGo", destinationFragmentClass);
        context.startActivity(intent);
    }

    /**
     * Delegates with isFromCourseHome false.
     */
    public void openLevelUpQuestPre(Context context, String questName, Integer questNid) {
        openLevelUpQuestPreWithHome(context, questName, questNid, false);
    }

    /**
     * The quest id goes in as an Integer extra and may be null; the result comes back with request
     * code 311 when the caller is an Activity.
     */
    public void openLevelUpQuestPreWithHome(Context context, String questName, Integer questNid, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, LevelUpQuestPreActivity.class);
        mainIntent.putExtra("levelUpQuestNid", questNid);
        mainIntent.putExtra("levelUpQuestNm", questName);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Despite its key name, chatbot_fragment_class carries the uuid string given here.
     */
    public void openChatBotResult(Context context, String uuid, String cnsTitle) {
        Intent intent = new Intent(context, ChatBotResultActivity.class);
        intent.putExtra("chatbot_fragment_class", uuid);
        intent.putExtra("chatbot_fragment_title", cnsTitle);
        context.startActivity(intent);
    }

    public void openTodoLecture(Context context, String uuid, String typeCode, int atcfNid, String chImg, int crsNid, boolean isFromCourse, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, TodoLectureDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_type_code_name", typeCode);
        mainIntent.putExtra("todo_acvtimpl_nid_name", atcfNid);
        mainIntent.putExtra("todo_cnts_type", chImg);
        // Only the lecture and live channel screens receive a course id, under extra_crsNid.
        mainIntent.putExtra("extra_crsNid", crsNid);
        mainIntent.putExtra("isFromCourse", isFromCourse);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Like openTodoLecture without the image and course id.
     */
    public void openTodoProject(Context context, String uuid, String typeCode, int atcfNid, boolean isFromCourse, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, TodoProjectDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_type_code_name", typeCode);
        mainIntent.putExtra("todo_acvtimpl_nid_name", atcfNid);
        mainIntent.putExtra("isFromCourse", isFromCourse);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Does nothing unless FileDownloadChecker.isDownloadEnabled returns true for this context; the
     * caller gets no signal that it was skipped.
     */
    public void openCommunityFile(Context context, ArrayList<FileMvo> files) {
        if (!FileDownloadChecker.isDownloadEnabled(context)) return;
        Intent intent = new Intent(context, CommunityFileActivity.class);
        // The whole list goes as one Serializable extra under "file_item".
        intent.putExtra("file_item", files);
        context.startActivity(intent);
    }

    /**
     * Scrolling is turned on; startIndex is passed without range checks, so the viewer gets
     * whatever index the caller gives.
     */
    public void openImageViewer(Context context, List<String> uuidList, int startIndex) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the List is copied into a new one; a null
        // uuidList throws here.
        intent.putStringArrayListExtra("image_viewer_uuid_list", new ArrayList<String>(uuidList));
        intent.putExtra("image_viewer_index", startIndex);
        intent.putExtra("image_viewer_scroller", true);
        context.startActivity(intent);
    }

    /**
     * Wraps one uuid in a one-element list at index 0 with scrolling off, so the same viewer shows
     * a single image.
     */
    public void openImageViewerSingle(Context context, String uuid) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("image_viewer_uuid_list", new ArrayList<String>(Collections.singletonList(uuid)));
        intent.putExtra("image_viewer_index", 0);
        intent.putExtra("image_viewer_scroller", false);
        context.startActivity(intent);
    }

    /**
     * The community id and name go under chatbot_ keys whatever the value of isFromChatbot.
     */
    public void openCommunityDetail(Context context, boolean isFromChatbot, int cmtNid, String cmtNm) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("is_from_chatbot_intent", isFromChatbot);
        intent.putExtra("chatbot_cmtnid", cmtNid);
        intent.putExtra("chatbot_cmtnm", cmtNm);
        context.startActivity(intent);
    }

    /**
     * Adds the board and post ids to the keys openCommunityDetail sends, opening one post instead
     * of the community.
     */
    public void openCommunityViewDetail(Context context, boolean isFromChatbot, int cmtNid, String cmtNm, int boardNid, int postNid) {
        Intent intent = new Intent(context, CommunityViewDetailActivity.class);
        intent.putExtra("is_from_chatbot_intent", isFromChatbot);
        intent.putExtra("chatbot_cmtnid", cmtNid);
        intent.putExtra("chatbot_cmtnm", cmtNm);
        intent.putExtra("chatbot_brdnid", boardNid);
        intent.putExtra("chatbot_pstsnid", postNid);
        context.startActivity(intent);
    }

    /**
     * The page index goes under the key "iamgePage", spelled as it stands, and ImageSlideActivity
     * must read that exact key.
     */
    public void openImageSlide(Context context, String[] imageFileUuids, int imagePage) {
        Intent intent = new Intent(context, ImageSlideActivity.class);
        intent.putExtra("imageFileUuids", imageFileUuids);
        intent.putExtra("iamgePage", imagePage);
        context.startActivity(intent);
    }

    /**
     * Epub opening with isFromCourse false.
     */
    public void openEpubBook(BaseActivity activity, int cntsNid, int chNid, String cntsTitle, int startPosition, int endPosition) {
        openEpubBookWithFlag(activity, cntsNid, chNid, cntsTitle, startPosition, endPosition, false);
    }

    /**
     * Each call builds a new EpubLauncher bound to the activity; this int path passes 101 to
     * openBook, where the Integer path passes 100.
     */
    public void openEpubBookWithFlag(BaseActivity activity, int cntsNid, int chNid, String cntsTitle, int start, int end, boolean isFromCourse) {
        new EpubLauncher(activity).openBook(cntsNid, chNid, cntsTitle, 101, start, end, isFromCourse);
    }

    /**
     * Sends -1 as both start and end positions.
     */
    public void openEpubBookDefault(BaseActivity activity, int cntsNid, int chNid, String cntsTitle, boolean isFromCourse) {
        openEpubBookWithFlag(activity, cntsNid, chNid, cntsTitle, -1, -1, isFromCourse);
    }

    /**
     * Boxed variant with isFromCourse false.
     */
    public void openEpubBookByIntegers(BaseActivity activity, Integer cntsNid, Integer chNid, String cntsTitle, Integer start, Integer end) {
        openEpubBookByIntegersWithFlag(activity, cntsNid, chNid, cntsTitle, start, end, false);
    }

    public void openEpubBookByIntegersWithFlag(BaseActivity activity, Integer cntsNid, Integer chNid, String cntsTitle, Integer start, Integer end, boolean isFromCourse) {
        // intValue() is called on all four Integers, so each must be non-null or a
        // NullPointerException is thrown before anything opens.
        new EpubLauncher(activity).openBook(cntsNid.intValue(), chNid.intValue(), cntsTitle, 100, start.intValue(), end.intValue(), isFromCourse);
    }

    /**
     * Boxes -1 for start and end, so the Integer path always gets non-null positions.
     */
    public void openEpubBookByIntegersDefault(BaseActivity activity, Integer cntsNid, Integer chNid, String cntsTitle, boolean isFromCourse) {
        openEpubBookByIntegersWithFlag(activity, cntsNid, chNid, cntsTitle, Integer.valueOf(-1), Integer.valueOf(-1), isFromCourse);
    }

    /**
     * Like openMainAfterLogin, but the clear-top and single-top flags reuse an existing
     * MainActivity and close the screens above it.
     */
    public void openMainClearTask(Activity activity) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        PrefsUtil.putBoolean(activity, "login_first", true);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    /**
     * Returns to an existing MainActivity, clearing the screens above it, with goToLibrary set to
     * true; "login_first" is not written here.
     */
    public void openLibrary(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("goToLibrary", true);
        context.startActivity(mainIntent);
    }

    public void openTodoSurveyByNid(Context context, int atcfNid, String typeCode) {
        openTodoSurvey(context, null, atcfNid, null, typeCode, false, true, false);
    }

    /**
     * The message is passed under session_halt_message with no flags.
     */
    public void openSessionHalt(Context context, String sessionHaltMessage) {
        Intent intent = new Intent(context, SessionHaltActivity.class);
        intent.putExtra("session_halt_message", sessionHaltMessage);
        context.startActivity(intent);
    }

    /**
     * Clear-top and single-top reuse an existing RenewalCourseDetailActivity instead of stacking
     * another.
     */
    public void openRenewalCourseNewTask(Context context, String uuid, int crsNid) {
        Intent mainIntent = new Intent(context, RenewalCourseDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_crs_nid_name", crsNid);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(mainIntent);
    }

    public void openTodoSurveyDetail(Context context, String uuid, int atcfNid, String chImg, String typeCode, boolean isFromCourse, boolean isFromCourseHome) {
        openTodoSurvey(context, uuid, atcfNid, chImg, typeCode, isFromCourse, false, isFromCourseHome);
    }

    /**
     * Sends the same extras as openTodoLecture under the same keys, but to the live channel
     * screen.
     */
    public void openTodoLiveChannel(Context context, String uuid, String typeCode, int atcfNid, String chImg, int crsNid, boolean isFromCourse, boolean isFromCourseHome) {
        Intent mainIntent = new Intent(context, TodoLiveChannelDetailActivity.class);
        mainIntent.putExtra("todo_process_name", uuid);
        mainIntent.putExtra("todo_type_code_name", typeCode);
        mainIntent.putExtra("todo_acvtimpl_nid_name", atcfNid);
        mainIntent.putExtra("todo_cnts_type", chImg);
        mainIntent.putExtra("extra_crsNid", crsNid);
        mainIntent.putExtra("isFromCourse", isFromCourse);
        mainIntent.putExtra("todo_from_course_home", isFromCourseHome);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(mainIntent, 311);
        else context.startActivity(mainIntent);
    }

    /**
     * Sends the program id and name under chPrgNid and chPrgNm with plain startActivity.
     */
    public void openProgramDetail(Context context, int chPrgNid, String chPrgNm) {
        Intent intent = new Intent(context, ProgramDetailMainActivity.class);
        intent.putExtra("chPrgNid", chPrgNid);
        intent.putExtra("chPrgNm", chPrgNm);
        context.startActivity(intent);
    }


}
