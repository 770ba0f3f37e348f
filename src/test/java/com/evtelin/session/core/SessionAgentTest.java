/*
 * Drives an app login end to end, then reads the SQLite file that the session agent's writer
 * thread produces. It checks that exactly one event row carries the login action's name, and that
 * the recorded start and duration fall inside the wall-clock window of the call. The login
 * callbacks fill a one-slot array, which ApiClientTest.await polls while running the main looper.
 * The database is then polled read-only until the writer's row appears.
 */
package com.evtelin.session.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.c.b.a.a.a.b.a.UrlEscaper;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.BackendTest;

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
public class SessionAgentTest extends BackendTest {

    @Test
    public void loginActionIsStoredWithItsNameAndTiming() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback report which branch fired, since it can
        // only capture effectively final locals.
        final String[] outcome = new String[1];
        // before and after bracket the whole login, so any timing the agent recorded must lie
        // between them.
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

        // The agent's write-queue thread creates its database (EventDatabase, the app's one helper)
        // with its first batch; its file is read only, so no second helper creates the table again.
        String path = context.getDatabasePath("uemEvents.db").getPath();
        // The LIKE pattern finds the escaped action name as an a: field between pipe delimiters
        // anywhere in the body. The name is escaped here so that it matches the escaped form the
        // body holds.
        String[] args = { "%|a:" + UrlEscaper.escape("로그인 : learner1") + "|%" };
        int count = 0;
        String head = null;
        String body = null;
        long timerStart = 0;
        // Polls up to 100 times at 50 ms, about 5 s, and stops once a matching row exists, because
        // the writer stores the row on its own thread.
        for (int i = 0; i < 100 && count == 0; i++) {
            Thread.sleep(50);
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT head, body, timer_start FROM events WHERE body LIKE ?", args)) {
                count = c.getCount();
                if (c.moveToFirst()) {
                    head = c.getString(0);
                    body = c.getString(1);
                    timerStart = c.getLong(2);
                }
            } catch (SQLiteException e) {
                // not created by the writer yet
            }
        }
        // Exactly one match shows the action was stored once, not duplicated.
        assertEquals(1, count);
        long headStart = field(head, "t0");
        long start = field(body, "b");
        long duration = field(body, "z");

        // The head's t0 and the row's timer_start must agree, and the body's b is an offset from
        // that base. For example, timerStart 1000000 with b 250 puts the action's start at 1000250
        // ms, which must not precede before.
        assertEquals(timerStart, headStart);
        assertTrue(timerStart + start >= before);
        assertTrue(duration >= 0 && timerStart + start + duration <= after);
    }

    /**
     * Returns the signed integer after "|key:" in a pipe-delimited segment, using only the first
     * occurrence. When the key is absent, the assertion message shows the whole segment.
     */
    private static long field(String segment, String key) {
        Matcher m = Pattern.compile("\\|" + key + ":(-?\\d+)").matcher(segment);
        assertTrue(segment, m.find());
        return Long.parseLong(m.group(1));
    }
}
