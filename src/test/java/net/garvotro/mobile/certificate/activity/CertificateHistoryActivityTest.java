/*
 * Walks a three-screen result chain: the running tab starts CertificateHistoryActivity, which in
 * turn starts CertificateSelectActivity for a result. Robolectric does not deliver results between
 * separately built activities, so each result is fed back by hand with receiveResult. The picker's
 * result goes to the history screen first, then the history screen's result goes to the main
 * screen. The test ends by checking that the running tab moved its card pager to the chosen
 * certificate.
 */
package net.garvotro.mobile.certificate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * A running certificate's history, opened from its card: its levels, and another certificate
 * chosen in the select screen handed back to the running tab, which shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateHistoryActivityTest extends BackendTest {

	@Test
	public void historyListsLevelsAndHandsBackAChosenCertificate() throws Exception {
		MainActivity main = AppRun.main();
		RecyclerView running = AppRun.openRunningCertificate(main);
		// Row 0 of the running list holds the ViewPager of certificate cards; its first card opens
		// the history.
		ViewPager cards = (ViewPager) running.getChildAt(0).findViewById(R.id.viewpager_certification_running);
		cards.getChildAt(0).performClick();
		ShadowActivity mainShadow = shadowOf(main);
		// The history Intent may be started asynchronously, so the test polls
		// peekNextStartedActivity, which leaves the Intent in place, before taking it.
		ApiClientTest.await(() -> mainShadow.peekNextStartedActivity() != null);
		// historyIntent is kept because it is the request that receiveResult on the main screen
		// later matches.
		Intent historyIntent = mainShadow.getNextStartedActivity();
		CertificateHistoryActivity history = Robolectric.buildActivity(CertificateHistoryActivity.class, historyIntent).setup().get();
		ListView levels = (ListView) history.findViewById(R.id.certificate_history_listview);
		assertEquals("Sales basics", ((TextView) history.findViewById(R.id.item_certificate_select_title)).getText().toString());
		assertEquals("Lv.1", ((TextView) levels.getChildAt(0).findViewById(R.id.item_certificate_level_title)).getText().toString());

		// Tapping the select layout starts CertificateSelectActivity; its Intent is kept as select
		// so the picker's result can be routed back.
		history.findViewById(R.id.item_certificate_selectlayout).performClick();
		Intent select = shadowOf(history).getNextStartedActivity();
		CertificateSelectActivity picker = Robolectric.buildActivity(CertificateSelectActivity.class, select).setup().get();
		ListView certificates = (ListView) picker.findViewById(R.id.cerificate_select_listview);
		ApiClientTest.await(() -> certificates.getChildCount() == 2);
		// Picks position 1, the second of the two certificates, which sets the picker's result
		// code and Intent.
		certificates.performItemClick(certificates.getChildAt(1), 1, 1);
		// Hands the picker's result to the history screen, which must pass the chosen id on as its
		// own result and finish.
		shadowOf(history).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
		// The chosen certificate comes back as the String "40" under certificate_select, not as an
		// int.
		assertEquals("40", shadowOf(history).getResultIntent().getStringExtra("certificate_select"));
		assertTrue(history.isFinishing());

		// Delivers the history screen's result to the main screen, which refills the running tab
		// asynchronously; that is why the header name is awaited.
		mainShadow.receiveResult(historyIntent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		ApiClientTest.await(() -> "Product Specialist".contentEquals(((TextView) running.getChildAt(1).findViewById(R.id.tv_certification_name)).getText()));
		// The card pager must have moved to index 1, where the chosen certificate sits.
		assertEquals(1, cards.getCurrentItem());
		assertEquals("Product Specialist", ((TextView) running.getChildAt(1).findViewById(R.id.tv_certification_name)).getText().toString());
	}
}
