/*
 * Tests for the certificate tabs opened from the drawer, run against the seeded backend tables.
 * One test checks the three tabs, the running certificate's rows and the guide dialog. Another
 * opens and closes the guide while the backend is held, so its answer arrives only after the
 * dialog is gone, then opens the guide again. A third sets the first running certificate's
 * crtfsNid to 0 and checks that loading still ends.
 */
package net.garvotro.mobile.certificate.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The certificates from the drawer: the three tabs, the running certificate with its levels, and its guide. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTabsFragmentTest extends BackendTest {

	@Test
	public void runningCertificateShowsItsGuide() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);
		TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
		ApiClientTest.await(() -> tabs.getVisibility() == View.VISIBLE);
		assertEquals(3, tabs.getTabCount());
		assertEquals("In progress", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
		// Child 1 of the four rows is the certificate header, with name and guide link, and child
		// 2 is its first level.
		View header = running.getChildAt(1);
		assertEquals("Sales Expert", ((TextView) header.findViewById(R.id.tv_certification_name)).getText().toString());
		assertEquals("Lv.1", ((TextView) running.getChildAt(2).findViewById(R.id.tv_level_name)).getText().toString());

		header.findViewById(R.id.layout_certification_guide).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The guide lives in the framework FragmentManager under this tag, not in the support one.
		CertificationGuideDialog guide = (CertificationGuideDialog) main.getFragmentManager().findFragmentByTag("CertificationGuideDialogFragment");
		RecyclerView levels = (RecyclerView) guide.getView().findViewById(R.id.recycler_view_certification);
		ApiClientTest.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 3);
		assertEquals("Sales Expert", ((TextView) guide.getView().findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void guideClosedBeforeItsAnswerOpensAgain() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);
		View guideLink = running.getChildAt(1).findViewById(R.id.layout_certification_guide);
		// Holding the backend's lock keeps its answer back while the guide is opened and closed,
		// so that answer arrives for a dialog that is already gone.
		synchronized (ApiClientTest.backend) {
			guideLink.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			main.getFragmentManager().findFragmentByTag("CertificationGuideDialogFragment").getView().findViewById(R.id.image_close).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}

		guideLink.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CertificationGuideDialog guide = (CertificationGuideDialog) main.getFragmentManager().findFragmentByTag("CertificationGuideDialogFragment");
		RecyclerView levels = (RecyclerView) guide.getView().findViewById(R.id.recycler_view_certification);
		// The reopened guide must still load all three levels despite the earlier answer for the
		// closed one.
		ApiClientTest.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 3);
		assertEquals(3, levels.getAdapter().getItemCount());
	}

	@Test
	public void runningCertificateWithoutAnIdEndsItsLoading() throws Exception {
		Map<String, Object> first = ApiClientTest.backend.table("/ptl/lms/crt/Certificate/RunningCertificate").get(0);
		first.put("crtfsNid", 0L);
		try {
			MainActivity main = AppRun.main();
			AppRun.openMenu(main, "certified");
			// The loading dialog must be hidden even though the running certificate's id is 0.
			ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restored in finally, even when an assertion fails, so later tests read the row as
			// seeded.
			first.put("crtfsNid", 41L);
		}
	}
}
