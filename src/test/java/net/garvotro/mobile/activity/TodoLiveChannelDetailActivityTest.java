package net.garvotro.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.scic3.ciw.sess.R;

import java.util.Map;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A live lecture on air, opened from the course home against the backend stand-in: its start opens
 * the live player, which is handed the lecture's stream URL (no video plays under Robolectric), and
 * opened again once the lecture has ended shows that it has.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoLiveChannelDetailActivityTest extends BackendTest {

	@Test
	public void liveLectureOpensItsPlayer() throws Exception {
		AppRun.login("learner1", "learner1!");
		// The extras the course home puts through BaseActivity.openDispGroupActivity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoLiveChannelDetailActivity.class)
				.putExtra("todo_process_name", "Live Q&A").putExtra("todo_type_code_name", "ACT009")
				.putExtra("todo_acvtimpl_nid_name", 705).putExtra("todo_cnts_type", (String) null)
				.putExtra("extra_crsNid", 601).putExtra("isFromCourse", true);
		TodoLiveChannelDetailActivity live = Robolectric.buildActivity(TodoLiveChannelDetailActivity.class, intent).setup().get();
		TextView title = (TextView) live.findViewById(R.id.process_detail_textview_title);
		ApiClientTest.await(() -> title.getText().length() > 0);

		shadowOf(live).clickMenuItem(R.id.action_lecture_start);
		ApiClientTest.await(() -> shadowOf(live).peekNextStartedActivity() != null);
		Intent next = shadowOf(live).getNextStartedActivity();
		assertEquals(LiveChannelActivity.class.getName(), next.getComponent().getClassName());
		LiveChannelActivity player = Robolectric.buildActivity(LiveChannelActivity.class, next).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.vv_player_video);
		ApiClientTest.await(() -> shadowOf(video).getVideoURIString() != null);

		assertEquals("https://live.example.com/705/index.m3u8", shadowOf(video).getVideoURIString());

		// Opened again once the lecture has ended, the player says so.
		Map<String, Object> status = ApiClientTest.backend.table("/ptl/lms/act/LiveChannel/LchStatus").get(0);
		status.put("lchStsCd", "T");
		try {
			LiveChannelActivity again = Robolectric.buildActivity(LiveChannelActivity.class, next).setup().get();
			TextView replay = (TextView) again.findViewById(R.id.tv_player_replay);
			String ended = again.getString(R.string.live_channel_end_live);
			ApiClientTest.await(() -> ended.contentEquals(replay.getText()));
			assertEquals(ended, replay.getText().toString());
		} finally {
			status.put("lchStsCd", "E");
		}
	}
}
