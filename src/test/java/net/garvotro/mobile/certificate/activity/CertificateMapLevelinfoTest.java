/*
 * Opens CertificateMapLevelinfo from a level row of the running-certificate list and checks the
 * level, track, course and activity labels it fills in. A second case switches the card pager to
 * another certificate whose level has no level info. It then checks that the screen opens,
 * dismisses its loading dialog and leaves the level title blank instead of crashing.
 */
package net.garvotro.mobile.certificate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A running certificate's level, opened from its row: the level's track, its course and the course's activities. */
@RunWith(RobolectricTestRunner.class)
public class CertificateMapLevelinfoTest extends BackendTest {

	@Test
	public void levelShowsItsCourseAndActivities() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);

		// Row 2 of the running list is the first level row; the whole row is the clickable view.
		running.getChildAt(2).performClick();
		CertificateMapLevelinfo info = Robolectric.buildActivity(CertificateMapLevelinfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
		LinearLayout activities = (LinearLayout) info.findViewById(R.id.certificate_map_standard);
		// The labels are checked only after the one activity row has been added, which marks that
		// the level's data has been applied.
		ApiClientTest.await(() -> activities.getChildCount() == 1);

		assertEquals("Lv.1", ((TextView) info.findViewById(R.id.certificate_map_level_subtitle)).getText().toString());
		assertEquals("Retail track", ((TextView) info.findViewById(R.id.certificate_map_level_track_subtitle)).getText().toString());
		assertEquals("Sales basics", ((TextView) info.findViewById(R.id.certificate_map_level_course_subtitle)).getText().toString());
		assertEquals("Sales basics exam", ((TextView) activities.getChildAt(0).findViewById(R.id.item_certificate_map_level_edu_name)).getText().toString());
	}

	@Test
	public void levelWithoutLevelInfoOpensWithoutCrashing() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);
		((ViewPager) running.getChildAt(0).findViewById(R.id.viewpager_certification_running)).setCurrentItem(1);
		// Selecting card 1 makes the list load the other certificate's levels, and this waits
		// until row 2 shows Lv.3; clicking earlier would open the previous certificate's level.
		ApiClientTest.await(() -> "Lv.3".contentEquals(((TextView) running.getChildAt(2).findViewById(R.id.tv_level_name)).getText()));

		running.getChildAt(2).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The level id travels as the String extra lvNid, here "403".
		assertEquals("403", open.getStringExtra("lvNid"));
		CertificateMapLevelinfo info = Robolectric.buildActivity(CertificateMapLevelinfo.class, open).setup().get();
		// No rows are added for this level, so the loading dialog closing is the only sign that
		// the answer has been handled.
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With no level info, the subtitle stays an empty string.
		assertEquals("", ((TextView) info.findViewById(R.id.certificate_map_level_subtitle)).getText().toString());
	}
}
