package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.login.RegisterPersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen's register button starts the sign-up flow at its first screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	@Test
	public void registerOpensPersonalInfo() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.screens_intro_register).performClick();

		assertEquals(RegisterPersonalInfoActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
