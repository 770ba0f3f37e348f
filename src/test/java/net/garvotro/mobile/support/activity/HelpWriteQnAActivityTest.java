package net.garvotro.mobile.support.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.lang.reflect.Method;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Asking a question from help's write button against the backend stand-in: the question goes to
 * the server with its category and the device and browser the form's page reported (none before
 * it reports); one without a title is refused on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpWriteQnAActivityTest extends BackendTest {

	private static final String QUESTIONS = "/ptl/spt/spt/SupportMob/Qna";


	/**
	 * Opens help from the drawer, taps its write button and builds the form; the form's page then
	 * hands the browser name (unless null) through its JavaScript bridge, which Robolectric doesn't
	 * run, so this calls the bridge as the page does.
	 */
	private static HelpWriteQnAActivity openForm(String browser) throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "helpdesk");
		main.findViewById(R.id.help_faq_floating_inquiry).performClick();
		HelpWriteQnAActivity form = Robolectric.buildActivity(HelpWriteQnAActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		CommonSpinner categories = (CommonSpinner) form.findViewById(R.id.help_qna_category_spinner);
		ApiClientTest.await(() -> categories.getAdapter().getCount() == 4);
		if (browser == null) return form;
		Object bridge = shadowOf((WebView) form.findViewById(R.id.help_qna_web)).getJavascriptInterface("android");
		Method setMessage = bridge.getClass().getMethod("setMessage", String.class);
		setMessage.setAccessible(true);
		setMessage.invoke(bridge, browser);
		return form;
	}

	private static void submit(HelpWriteQnAActivity form) {
		((Toolbar) form.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.help_qna_write_menu, 0);
	}

	@Test
	public void questionIsSentWithItsCategoryAndTheReportedBrowser() throws Exception {
		HelpWriteQnAActivity form = openForm("Chrome 120");
		assertEquals("Chrome 120", ((TextView) form.findViewById(R.id.help_qna_browser_text)).getText().toString());
		((CommonSpinner) form.findViewById(R.id.help_qna_category_spinner)).setSelection(2);
		((EditText) form.findViewById(R.id.help_qna_title)).setText("Certificate not shown");
		((EditText) form.findViewById(R.id.help_qna_body)).setText("My finished course has no certificate.");
		submit(form);
		ApiClientTest.await(() -> form.isFinishing());

		Map<String, Object> sent = find("qstnTitle", "Certificate not shown");
		assertEquals("My finished course has no certificate.", sent.get("qstnCont"));
		assertEquals(81.0, ((Number) sent.get("ctgrNid")).doubleValue(), 0);
		assertEquals("Model:" + Build.MODEL + "/OS:Android " + Build.VERSION.RELEASE + "/Browser:Chrome 120", sent.get("userEnvVal"));
		assertEquals("Y", sent.get("emailUseYn"));
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	@Test
	public void questionBeforeThePageReportsItsBrowserIsSentWithoutOne() throws Exception {
		HelpWriteQnAActivity form = openForm(null);
		((CommonSpinner) form.findViewById(R.id.help_qna_category_spinner)).setSelection(2);
		((EditText) form.findViewById(R.id.help_qna_title)).setText("Video does not start");
		((EditText) form.findViewById(R.id.help_qna_body)).setText("The lesson video stays black.");
		submit(form);
		ApiClientTest.await(() -> form.isFinishing());

		assertTrue(((String) find("qstnTitle", "Video does not start").get("userEnvVal")).endsWith("/Browser:null"));
	}

	@Test
	public void questionWithoutATitleIsRefused() throws Exception {
		HelpWriteQnAActivity form = openForm("Chrome 120");
		((CommonSpinner) form.findViewById(R.id.help_qna_category_spinner)).setSelection(2);
		((EditText) form.findViewById(R.id.help_qna_body)).setText("Where is my certificate?");
		submit(form);

		assertEquals("Enter a title", AppRun.dialogMessage(form));
		assertNull(find("qstnCont", "Where is my certificate?"));
	}

	/** The record of the backend's questions whose field holds the value, or null. */
	private static Map<String, Object> find(String field, String value) {
		for (Map<String, Object> record : ApiClientTest.backend.table(QUESTIONS)) {
			if (value.equals(record.get(field))) return record;
		}
		return null;
	}
}
