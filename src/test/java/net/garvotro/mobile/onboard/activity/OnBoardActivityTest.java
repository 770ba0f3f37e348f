/*
 * Builds OnBoardActivity with a two-page onboarding record and taps its next button through both
 * pages. Between the taps it reads the version stored in the prefs, so the test shows that the
 * version is written on the last page and not before it.
 */
package net.garvotro.mobile.onboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvotro.cmm.eco.usr.mvo.OnBoardingImgMvo;
import com.garvotro.cmm.eco.usr.mvo.OnBoardingMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.config.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding as the splash screen opens it ("onboard_mvo"): the button goes through the pages and
 * on the last keeps the version seen under the language and country key the splash screen reads,
 * so the same version is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardActivityTest {

	@Test
	public void lastPageKeepsTheVersionSeen() {
		OnBoardingMvo onBoarding = new OnBoardingMvo();
		// The prefs key combines language and country: "ko_KR" + "_" + "KR" = "ko_KR_KR", the key
		// read below.
		onBoarding.setLangCd("ko_KR");
		onBoarding.setNatCd("KR");
		onBoarding.setVerSeq(3);
		List<OnBoardingImgMvo> images = new ArrayList<>();
		// Two image records make two pages, so the second tap lands on the last page.
		for (String uuid : new String[] {"page-1", "page-2"}) {
			OnBoardingImgMvo image = new OnBoardingImgMvo();
			image.setFileUuid(uuid);
			images.add(image);
		}
		onBoarding.setOnBrdImgList(images);
		OnBoardActivity onBoard = Robolectric.buildActivity(OnBoardActivity.class, new Intent().putExtra("onboard_mvo", onBoarding)).setup().get();

		onBoard.findViewById(R.id.screens_onboard_next).performClick();
		// After the first tap nothing has been stored yet, and a missing key reads as 0.
		assertEquals(0, PrefsUtil.getInt(onBoard, "ko_KR_KR"));
		onBoard.findViewById(R.id.screens_onboard_next).performClick();

		// The last tap stores verSeq 3 and closes the screen.
		assertEquals(3, PrefsUtil.getInt(onBoard, "ko_KR_KR"));
		assertTrue(onBoard.isFinishing());
	}
}
