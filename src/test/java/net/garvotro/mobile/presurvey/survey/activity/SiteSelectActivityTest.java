package net.garvotro.mobile.presurvey.survey.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.scic3.ciw.sess.R;

import java.net.URL;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The site choice of the pre-survey, started with the extras SurveyFragment.openDeptSelect puts,
 * against the backend stand-in: with no sites to list, going back leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest extends BackendTest {

	@Test
	public void backFromAnEmptySiteListLeaves() throws Exception {
		// The stand-in's delete with no ids empties the class's own store of sites.
		new URL(System.getProperty("server.url") + "/act/prs/try/PrsTryMob/deletePrsDept.mob").openStream().close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSelectActivity.class);
		intent.putExtra("deptNid", 301);
		SiteSelectActivity select = Robolectric.buildActivity(SiteSelectActivity.class, intent).setup().get();
		ApiClientTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());

		ViewGroup toolbar = (Toolbar) select.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
		}
		assertTrue(select.isFinishing());
	}
}
