/*
 * Opens the my-certificates list from the drawer header's certificate text, taps its single level
 * and checks the URL that CertificateViewActivity loads in its WebView. The expected URL is built
 * from ServerConfig.getFrtUrl(), so it follows whichever server the test configuration points at.
 */
package net.garvotro.mobile.certificate.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.certificate.activity.CertificateViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My certificates from the drawer header: a tapped level opens the certificate's page. */
@RunWith(RobolectricTestRunner.class)
public class MyCertificationFragmentTest extends BackendTest {

	@Test
	public void tappedLevelOpensTheCertificatePage() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_tv_certificate_text).performClick();
		// The click adds the fragment through a pending transaction; idling the main looper runs
		// it so that the list view exists.
		shadowOf(Looper.getMainLooper()).idle();
		ListView levels = (ListView) main.findViewById(R.id.my_certification_listview);
		ApiClientTest.await(() -> levels.getChildCount() == 1);

		levels.performItemClick(levels.getChildAt(0), 0, 0);
		Intent page = shadowOf(main).getNextStartedActivity();
		CertificateViewActivity view = Robolectric.buildActivity(CertificateViewActivity.class, page).setup().get();

		WebView web = (WebView) view.findViewById(R.id.webViewCertificate);
		// The lvNid 411 in the query comes from the level row that was tapped, and the shadow
		// WebView records the last URL passed to loadUrl.
		assertEquals(ServerConfig.getFrtUrl() + "/ptl/lms/cfc/Certification/certificate.do?lvNid=411", shadowOf(web).getLastLoadedUrl());
	}
}
