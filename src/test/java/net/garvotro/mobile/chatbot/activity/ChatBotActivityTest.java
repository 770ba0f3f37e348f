/*
 * Drives the chatbot end to end from the home screen. The class hooks start the shared backend and
 * an EngineStandIn that replays answers read from a JSON file, and hand the engine's address to
 * the app through the "chatbot.url" system property before any activity is built. The one test
 * opens the chat, waits for each new row of the RecyclerView to be bound, types a question, taps
 * the first answer button and then the page row, and finally checks the list on the result screen.
 * buttons and collect walk a row's view tree, because a row holds a varying number of answer
 * buttons.
 */
package net.garvotro.mobile.chatbot.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.engine.EngineStandIn;
import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chatbot from the drawer's chatbot entry after a login, against the conversation-engine
 * stand-in and the backend stand-in: the greeting, a typed question answered with buttons, a
 * button sending its input, and the page the answer offers opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotActivityTest {

	/**
	 * Shared by both class hooks, so one engine serves every test in the class.
	 */
	private static EngineStandIn engine;

	@BeforeClass
	public static void startServers() throws Exception {
		ApiClientTest.startBackend();
		engine = new EngineStandIn(new File("stubs/net/garvotro/engine/answers.json"));
		// The address that start returns is published as a property before the first test runs, so
		// the chat screen can reach the engine from its first request.
		System.setProperty("chatbot.url", engine.start(0));
	}

	@AfterClass
	public static void stopServers() {
		// Stopped in the reverse order of starting, and the property is cleared so a later test
		// class never sees the address of an engine that is gone.
		engine.stop();
		System.clearProperty("chatbot.url");
		ApiClientTest.stopBackend();
	}

	/** The texts of the answer buttons in a chat row. */
	private static List<TextView> buttons(View row) {
		List<TextView> found = new ArrayList<>();
		collect(row, found);
		return found;
	}

	/**
	 * Depth-first walk that also checks the root. Every view with the button-text id is added in
	 * layout order, so index 0 is the first button drawn in the row.
	 */
	private static void collect(View view, List<TextView> found) {
		if (view.getId() == R.id.view_chatbot_button_text) found.add((TextView) view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
		}
	}

	@Test
	public void questionIsAnsweredWithButtonsThatLeadToTheirPage() throws Exception {
		MainActivity main = AppRun.main();
		AppRun.openMenu(main, "chatbot");
		ChatBotActivity chat = Robolectric.buildActivity(ChatBotActivity.class, AppRun.next(main, ChatBotActivity.class)).setup().get();
		RecyclerView list = (RecyclerView) chat.findViewById(R.id.chatbot_rv_chat_list);
		// findViewHolderForAdapterPosition answers null until the row is laid out, so the wait
		// needs the greeting to be the only item and also to be bound.
		ApiClientTest.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
		assertEquals("Hello, I am the learning assistant. Ask me about communities.",
				((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_chatbot_message)).getText().toString());

		((EditText) chat.findViewById(R.id.chatbot_et_text)).setText("Communities");
		chat.findViewById(R.id.chatbot_btn_send).performClick();
		// Position 1 is the question just sent and position 2 is the engine's answer; waiting for
		// two buttons makes sure the answer row is fully bound before it is read.
		ApiClientTest.await(() -> list.findViewHolderForAdapterPosition(2) != null && buttons(list.findViewHolderForAdapterPosition(2).itemView).size() == 2);
		View answer = list.findViewHolderForAdapterPosition(2).itemView;
		assertEquals("Which communities would you like to see?", ((TextView) answer.findViewById(R.id.item_chatbot_message)).getText().toString());
		assertEquals("All communities", buttons(answer).get(0).getText().toString());

		((View) buttons(answer).get(0).getParent()).performClick();
		// After the tap, row 3 holds the sent input and row 4 the answer that carries a page; the
		// wait is for row 4 to hold the send layout.
		ApiClientTest.await(() -> list.findViewHolderForAdapterPosition(4) != null
				&& list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.view_chatbot_send_layout) != null);
		View page = list.findViewHolderForAdapterPosition(4).itemView;
		assertEquals("all communities", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_chatbot_message)).getText().toString());
		assertEquals("Open All Communities", ((TextView) page.findViewById(R.id.view_chatbot_send_title)).getText().toString());

		page.findViewById(R.id.view_chatbot_send_layout).performClick();
		// The page row starts ChatBotResultActivity. Its Intent is built into a live activity so
		// that its community list loads from the backend, and the wait expects two entries.
		ChatBotResultActivity result = Robolectric.buildActivity(ChatBotResultActivity.class, AppRun.next(chat, ChatBotResultActivity.class)).setup().get();
		ListView communities = (ListView) result.findViewById(R.id.fragment_community_list_listview);
		ApiClientTest.await(() -> communities.getAdapter().getCount() == 2);
	}
}
