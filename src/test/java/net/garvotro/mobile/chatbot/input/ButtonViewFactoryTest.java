/*
 * Builds a chatbot reply from JSON with Gson and feeds one of its send inputs to
 * ButtonViewFactory, catching what the listener receives in a one-element array. The same factory
 * and reply are used twice. The second build therefore sees the used flag that the first tap set
 * on the reply's extra data.
 */
package net.garvotro.mobile.chatbot.input;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scic3.ciw.sess.R;

import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.SendInputVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An answer button of a chatbot reply: built from the reply's send inputs, it shows the input's
 * text with a number in "list" mode, and a tap hands on that input and uses the reply up.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonViewFactoryTest {

    @Test
    public void answerButtonShowsItsInputAndSendsItOnce() {
        // The JSON nests the send input under extraData.SA_sSearchResult.sendInput, matching the
        // getters used below, and its list mode is what makes the index badge visible.
        TeneoResponseVo response = new Gson().fromJson("{\"answer\":\"Pick one\",\"extraData\":{\"SA_sSearchResult\":"
                + "{\"sendInput\":[{\"text\":\"Courses\",\"mode\":\"list\",\"userinput\":\"show courses\"}]}}}", TeneoResponseVo.class);
        // A one-element array lets the anonymous listener write the received input back, since a
        // captured local variable must be effectively final.
        final SendInputVo[] sent = new SendInputVo[1];
        ButtonViewFactory factory = new ButtonViewFactory(RuntimeEnvironment.getApplication());
        // Only onInputSelected matters here; the other callbacks are left empty.
        factory.setListener(new ButtonViewFactory.ButtonListener() {
            @Override
            public void onListItemSelected(MessageItemVo item) {
            }

            @Override
            public void onInputSelected(SendInputVo input) {
                sent[0] = input;
            }

            @Override
            public void onBeforeSend() {
            }
        });

        View button = factory.createButtonView(response, response.getExtraData().getSearchResult().getSendInput().get(0), 0);
        assertEquals("Courses", ((TextView) button.findViewById(R.id.view_chatbot_button_text)).getText().toString());
        assertEquals(View.VISIBLE, button.findViewById(R.id.view_chatbot_button_index).getVisibility());

        // A single tap must both hand the input's userinput to the listener and mark the reply as
        // used.
        button.performClick();
        assertEquals("show courses", sent[0].getUserinput());
        assertTrue(response.getExtraData().getIsUsed());
        // A used reply builds its buttons without a tap handler.
        sent[0] = null;
        factory.createButtonView(response, response.getExtraData().getSearchResult().getSendInput().get(0), 0).performClick();
        // sent[0] was reset to null before the tap, so its staying null proves that no callback
        // ran.
        assertNull(sent[0]);
    }
}
