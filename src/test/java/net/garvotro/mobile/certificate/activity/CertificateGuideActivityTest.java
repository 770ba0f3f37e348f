/*
 * Follows the running certificate from the main screen into CertificateGuideActivity and then into
 * CertificateTrackViewActivity. Each screen is built by Robolectric from the Intent the previous
 * one started. The chain therefore depends on each click starting exactly the expected activity.
 */
package net.garvotro.mobile.certificate.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** A running certificate's guide, opened from its name: the guide's tracks, and a track's levels. */
@RunWith(RobolectricTestRunner.class)
public class CertificateGuideActivityTest extends BackendTest {

	@Test
	public void guideListsTracksAndATrackItsLevels() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);

		// Row 1 of the running list is the certificate header; the tap goes to its name view,
		// which starts the guide.
		running.getChildAt(1).findViewById(R.id.tv_certification_name).performClick();
		// getNextStartedActivity consumes the Intent the click queued, so each started Intent is
		// taken exactly once.
		CertificateGuideActivity guide = Robolectric.buildActivity(CertificateGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		LinearLayout tracks = (LinearLayout) guide.findViewById(R.id.certificate_track_info_list);
		// The track rows arrive asynchronously, so the title and term are checked only once the
		// single track row exists.
		ApiClientTest.await(() -> tracks.getChildCount() == 1);
		assertEquals("Sales Expert", ((TextView) guide.findViewById(R.id.certificate_guide_content_title)).getText().toString());
		assertEquals("2026-01-01 ~ 2026-12-31", ((TextView) guide.findViewById(R.id.certificate_guide_content_term)).getText().toString());
		assertEquals("Retail track", ((TextView) tracks.getChildAt(0).findViewById(R.id.certificate_track_list_title)).getText().toString());

		// The click goes to the track layout inside row 0, the view that starts
		// CertificateTrackViewActivity.
		tracks.getChildAt(0).findViewById(R.id.certificate_track_layout).performClick();
		CertificateTrackViewActivity track = Robolectric.buildActivity(CertificateTrackViewActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		LinearLayout levels = (LinearLayout) track.findViewById(R.id.level_list);
		assertEquals("Lv.1", ((TextView) levels.getChildAt(0).findViewById(R.id.lvlTitle)).getText().toString());
	}
}
