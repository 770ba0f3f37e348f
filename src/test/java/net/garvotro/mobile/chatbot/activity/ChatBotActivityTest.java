package net.garvotro.mobile.chatbot.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chatbot from the drawer's chatbot entry: a typed question reaches the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		ApiClientTest.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		ApiClientTest.stopBackend();
	}

	@Test
	public void questionFromTheDrawerReachesTheChat() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "chatbot");
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatBotActivity.class.getName(), started.getComponent().getClassName());
		ChatBotActivity chatBot = Robolectric.buildActivity(ChatBotActivity.class, started).setup().get();
		RecyclerView chat = (RecyclerView) chatBot.findViewById(R.id.chatbot_rv_chat_list);
		int before = chat.getAdapter().getItemCount();

		((EditText) chatBot.findViewById(R.id.chatbot_et_text)).setText("Where is my certificate?");
		chatBot.findViewById(R.id.chatbot_btn_send).performClick();

		assertEquals(before + 2, chat.getAdapter().getItemCount());
	}
}
