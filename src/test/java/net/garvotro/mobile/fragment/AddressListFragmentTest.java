/*
 * Opens the profile from the drawer header, switches to its second tab and checks the address book
 * there. Two groups load, a search for "store" narrows them to "Store managers", and tapping that
 * group starts the members screen. That screen is built from the recorded Intent and must show the
 * group's name as its title and exactly one member. Each list check waits on child counts, because
 * the lists fill after their requests return.
 */
package net.garvotro.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyProfileActivity;
import net.garvotro.mobile.activity.MyProfileAddressDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address book tab of the profile, opened from the drawer header: its groups, a search, and a group's members. */
@RunWith(RobolectricTestRunner.class)
public class AddressListFragmentTest extends BackendTest {

	@Test
	public void searchedGroupShowsItsMembers() throws Exception {
		MainActivity main = AppRun.main();
		main.findViewById(R.id.drawer_header_iv_profile_layout).performClick();
		// The profile is built from the Intent the header tap recorded, since Robolectric does not
		// start it.
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((TabLayout) profile.findViewById(R.id.screens_tabs)).getTabAt(1).select();
		// Runs the work the tab change posted to the main looper, so the address list exists when
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView groups = (ListView) profile.findViewById(R.id.address_listview_group);
		// getChildCount counts laid-out rows, so reaching 2 means the groups are both loaded and
		// drawn.
		ApiClientTest.await(() -> groups.getChildCount() == 2);

		((EditText) profile.findViewById(R.id.search_text)).setText("store");
		profile.findViewById(R.id.search_button_search).performClick();
		// The search reloads the list, and the count dropping to 1 shows the filtered result has
		// replaced the full one.
		ApiClientTest.await(() -> groups.getChildCount() == 1);
		assertEquals("Store managers", ((TextView) groups.getChildAt(0).findViewById(R.id.address_textview_group_name)).getText().toString());

		// Clicks the first row with its view, position 0 and id 0, which starts the members
		// screen.
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		MyProfileAddressDetailActivity members = Robolectric.buildActivity(MyProfileAddressDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		assertEquals("Store managers", members.getTitle().toString());
		ListView users = (ListView) members.findViewById(R.id.screens_list);
		// The members arrive after their own request, so the test waits for one laid-out row
		// before reading it.
		ApiClientTest.await(() -> users.getChildCount() == 1);
		assertEquals("Store Manager One", ((TextView) users.getChildAt(0).findViewById(R.id.myprofile_address_textview_user_name)).getText().toString());
	}
}
