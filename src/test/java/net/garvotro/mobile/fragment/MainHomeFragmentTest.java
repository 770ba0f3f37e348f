/*
 * Checks the home screen's sections after a login. Each test finds a section by its view class
 * through section, which waits until the home layout has children, and reads its first row. It
 * then taps a row and checks the target and number extra of the started Intent, and taps the more
 * button to check which fragment MainActivity shows. One test edits the backend's dashboard record
 * in place to add a service and an in-progress training, and removes both again in finally.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.community.activity.CommunityDetailActivity;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.homeview.MainCommunityView;
import net.garvotro.mobile.homeview.MainContentView;
import net.garvotro.mobile.homeview.MainCourseView;
import net.garvotro.mobile.homeview.MainVirtualCustomerView;
import net.garvotro.mobile.homeview.PreSurveyView;
import net.garvotro.mobile.homeview.ProgramListView;
import net.garvotro.mobile.homeview.QuestListView;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen after a login against the backend stand-in: each service of the seed's dashboard
 * shows its records, a record opens its screen and the service's more button its list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest extends BackendTest {

	@Test
	public void coursesOpenTheCourseAndTheCourseList() throws Exception {
		MainActivity main = AppRun.main();
		ViewGroup rows = rows(section(main, MainCourseView.class));

		// The seed gives exactly two course rows.
		assertEquals(2, rows.getChildCount());
		assertEquals("Selling basics", text(rows.getChildAt(0), R.id.course_content_title));
		rows.getChildAt(0).performClick();
		Intent next = AppRun.next(main, RenewalCourseDetailActivity.class);
		assertEquals(41, next.getIntExtra("todo_crs_nid_name", 0));
		assertMoreOpens(main, section(main, MainCourseView.class), CourseListFragment.class);
	}

	@Test
	public void programsOpenTheProgramAndTheProgramList() throws Exception {
		MainActivity main = AppRun.main();
		ViewGroup rows = rows(section(main, ProgramListView.class));

		assertEquals("New hire program", text(rows.getChildAt(0), R.id.program_content_title));
		rows.getChildAt(0).performClick();
		Intent next = AppRun.next(main, ProgramDetailMainActivity.class);
		assertEquals(51, next.getIntExtra("chPrgNid", 0));
		assertMoreOpens(main, section(main, ProgramListView.class), ProgramListFragment.class);
	}

	@Test
	public void contentsOpenTheContentAndTheCategories() throws Exception {
		MainActivity main = AppRun.main();
		ViewGroup rows = rows(section(main, MainContentView.class));

		assertEquals("Greeting a customer", text(rows.getChildAt(0), R.id.contents_content_title));
		// The row shows the content's progress as percent text.
		assertEquals("30%", text(rows.getChildAt(0), R.id.play_progress_percent));
		rows.getChildAt(0).performClick();
		Intent next = AppRun.next(main, ContentDetailActivity.class);
		assertEquals(61, next.getIntExtra("extra_cntsNid", 0));
		assertMoreOpens(main, section(main, MainContentView.class), CategoryContentsFragment.class);
	}

	@Test
	public void communityOpensTheJoinedCommunityAndTheCommunities() throws Exception {
		MainActivity main = AppRun.main();
		MainCommunityView community = section(main, MainCommunityView.class);
		// The card read and tapped is the banner pager's first laid-out child.
		View card = ((ViewPager) community.findViewById(R.id.view_main_community_banner_pager)).getChildAt(0);

		assertEquals("Seoul sales team", text(card, R.id.item_community_list_textview_title));
		card.performClick();
		// Community 71 has no detail record: the screen comes up and its loading ends without one.
		Robolectric.buildActivity(CommunityDetailActivity.class, AppRun.next(main, CommunityDetailActivity.class)).setup();
		// The latest dialog is taken to be the screen's loading dialog, which must be dismissed
		// even though the detail answer is empty.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		community.findViewById(R.id.view_main_community_btn_link).performClick();
		// The link swaps the fragment inside MainActivity instead of starting an activity.
		assertEquals(CommunityTabFragment.class.getCanonicalName(), main.getCurrentFragmentName());
	}

	@Test
	public void questsOpenTheQuestAndTheQuestList() throws Exception {
		MainActivity main = AppRun.main();
		ViewGroup rows = rows(section(main, QuestListView.class));

		assertEquals("Demo a product on video", text(rows.getChildAt(0), R.id.item_tv_levelup_title));
		rows.getChildAt(0).performClick();
		Intent next = AppRun.next(main, LevelUpQuestPreActivity.class);
		assertEquals(81, next.getIntExtra("levelUpQuestNid", 0));
		assertMoreOpens(main, section(main, QuestListView.class), LevelUpListFragment.class);
	}

	@Test
	public void preSurveyShowsTheRunningSurveyAndOpensIt() throws Exception {
		MainActivity main = AppRun.main();
		PreSurveyView survey = section(main, PreSurveyView.class);

		assertEquals("Site safety pre-survey", text(survey, R.id.main_preSurvey_content_title));
		survey.findViewById(R.id.main_preSurvey_content_survey_button).performClick();
		// The survey button also swaps the fragment in place, so no Intent is checked.
		assertEquals(SurveyFragment.class.getCanonicalName(), main.getCurrentFragmentName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void trainingsInProgressShowWhenNoNewPersonaIsOffered() throws Exception {
		// get(0) is the record the backend answers with, so changes to it show in the next
		// dashboard request.
		Map<String, Object> home = ApiClientTest.backend.table("/ptl/mnh/hmd/DashboardMob/Dashboard").get(0);
		Map<String, Object> service = new HashMap<>();
		service.put("sltId", "PSN01");
		service.put("useYn", "Y");
		Map<String, Object> training = new HashMap<>();
		// Stored as a Long, while the Intent extra is read back as the int 7.
		training.put("trnNid", 7L);
		training.put("trnNm", "Closing a sale");
		training.put("trnStuStsCd", "I");
		((List<Object>) home.get("srvList")).add(service);
		((List<Object>) home.get("psnIngList")).add(training);
		// remove(Object) drops the first element equal to each added map, so the shared record
		// returns to its earlier contents even when an assertion fails.
		try {
			MainActivity main = AppRun.main();
			ViewGroup rows = (ViewGroup) section(main, MainVirtualCustomerView.class).findViewById(R.id.view_main_virtual_customer_list);

			assertEquals("Closing a sale", text(rows.getChildAt(0), R.id.persona_training_textview_subject));
			rows.getChildAt(0).performClick();
			assertEquals(7, AppRun.next(main, PersonaTrainingDetailActivity.class).getIntExtra("trnNid", 0));
		} finally {
			((List<Object>) home.get("srvList")).remove(service);
			((List<Object>) home.get("psnIngList")).remove(training);
		}
	}

	/** The home's section of the given class, once the dashboard has been drawn. */
	private static <T extends View> T section(MainActivity main, Class<T> type) throws Exception {
		// The dashboard is drawn after its answer arrives, so the search waits for the layout to
		// have children and returns the first child of the asked class.
		ViewGroup home = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> home.getChildCount() > 0);
		for (int i = 0; i < home.getChildCount(); i++) {
			if (type.isInstance(home.getChildAt(i))) {
				return type.cast(home.getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " on the home screen");
	}

	/**
	 * Every list section uses the same id for its row container.
	 */
	private static ViewGroup rows(View section) {
		return (ViewGroup) section.findViewById(R.id.view_main_content_listlayout);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * The more button replaces the current fragment; the name is compared with the canonical class
	 * name that MainActivity reports.
	 */
	private static void assertMoreOpens(MainActivity main, View section, Class<?> fragment) {
		section.findViewById(R.id.view_main_more_btn_link).performClick();
		assertEquals(fragment.getCanonicalName(), main.getCurrentFragmentName());
	}
}
