package com.evtelin.session.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.c.b.a.a.a.b.a.UrlEscaper;
import com.evtelin.session.core.db.EventDatabase;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app (MyApplication) starts the agent; a login through SessionManager against the backend
 * stand-in opens and leaves its action, which the write queue's thread stores and which reads back
 * with its name and timing.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAgentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ApiClientTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        ApiClientTest.stopBackend();
    }

    @Test
    public void loginActionIsStoredWithItsNameAndTiming() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final String[] outcome = new String[1];
        long before = System.currentTimeMillis();
        SessionManager.getInstance(context).loginWithToken("learner1", "learner1!", "en_US", null, new SessionManager.LoginCallback() {
            @Override
            public void onAlarm(String message, int alarm, String extra) {
                outcome[0] = "alarm";
            }

            @Override
            public void onError(int errorCode, String message) {
                outcome[0] = "error";
            }
        });
        ApiClientTest.await(() -> outcome[0] != null);
        long after = System.currentTimeMillis();
        assertEquals("alarm", outcome[0]);

        SQLiteDatabase db = new EventDatabase(context).getReadableDatabase();
        String[] args = { "%|a:" + UrlEscaper.escape("로그인 : learner1") + "|%" };
        Cursor c = db.rawQuery("SELECT head, body, timer_start FROM events WHERE body LIKE ?", args);
        for (int i = 0; i < 100 && c.getCount() == 0; i++) {
            c.close();
            Thread.sleep(50);
            c = db.rawQuery("SELECT head, body, timer_start FROM events WHERE body LIKE ?", args);
        }
        assertEquals(1, c.getCount());
        c.moveToFirst();
        long timerStart = c.getLong(2);
        long headStart = field(c.getString(0), "t0");
        long start = field(c.getString(1), "b");
        long duration = field(c.getString(1), "z");
        c.close();

        assertEquals(timerStart, headStart);
        assertTrue(timerStart + start >= before);
        assertTrue(duration >= 0 && timerStart + start + duration <= after);
    }

    private static long field(String segment, String key) {
        Matcher m = Pattern.compile("\\|" + key + ":(-?\\d+)").matcher(segment);
        assertTrue(segment, m.find());
        return Long.parseLong(m.group(1));
    }
}
