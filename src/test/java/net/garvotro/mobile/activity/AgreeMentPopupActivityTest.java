/*
 * Builds AgreeMentPopupActivity with agrCallSts and waits for its agreement layout. It tries to
 * agree too early, then agrees to all and reads what the backend recorded for PolyAgreeMulti.
 */
package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The terms popup as the home screen opens it (agrCallSts 102): agreeing before the required term
 * is checked is told, agreeing to all stores each term as agreed and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreeMentPopupActivityTest extends BackendTest {

	@Test
	@SuppressWarnings("unchecked")
	public void agreedTermsAreStored() throws Exception {
		Intent intent = new Intent().putExtra("agrCallSts", 102);
		AgreeMentPopupActivity popup = Robolectric.buildActivity(AgreeMentPopupActivity.class, intent).setup().get();
		// isShown is true only when the view and all its ancestors are visible, so the wait covers
		// the whole layout being up.
		ApiClientTest.await(() -> popup.findViewById(R.id.allAgreementLayout).isShown());

		popup.findViewById(R.id.btnAgree).performClick();
		assertEquals(popup.getString(R.string.login_msg_term_agreement), AppRun.dialogMessage(popup));
		AppRun.confirm(popup);

		// Only the all box is ticked, yet both stored terms come back as Y below.
		popup.findViewById(R.id.allAgreementCheckBox).performClick();
		popup.findViewById(R.id.btnAgree).performClick();
		ApiClientTest.await(popup::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
		// get(0) is the first request recorded for that path, and its polyList holds one map per
		// term.
		List<Map<String, Object>> terms = (List<Map<String, Object>>) ApiClientTest.backend.table("/cmm/eco/usr/SetUpMob/PolyAgreeMulti").get(0).get("polyList");
		assertEquals(2, terms.size());
		assertEquals("Y", terms.get(0).get("agrYn"));
		assertEquals("Y", terms.get(1).get("agrYn"));
		assertTrue(popup.isFinishing());
	}
}
