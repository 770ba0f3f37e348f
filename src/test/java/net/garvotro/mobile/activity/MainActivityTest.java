package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.fragment.MainHomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main frame after a login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		ApiClientTest.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		ApiClientTest.stopBackend();
	}

	@Test
	public void loginOpensHomeWithTheDrawerMenu() throws Exception {
		MainActivity main = AppRun.main();

		assertEquals(MainHomeFragment.class.getCanonicalName(), main.getCurrentFragmentName());
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.lv_left_menu_list);
		assertEquals("Community", ((MenuListMvo) menu.getExpandableListAdapter().getGroup(7)).getMenuNm());
	}
}
