/*
 * Drives the SEMP plug-in end to end against ServiceBrokerStandIn. Each test starts a broker with
 * one user and an upload folder, builds a real Activity and WebView, and calls execute the way the
 * container would. execute answers at once with a code, and the actual result arrives later as a
 * URL the plug-in loads into the WebView, which await polls for by callback id. request builds the
 * shared JSON aimed at the broker's HTTP or TCP port, and each test appends the fields it
 * exercises.
 */
package com.QuateVo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.lansabex.mobile.servicebrokerLib.standin.ServiceBrokerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hybrid container calls the SEMP plug-in with the page's JSON; the broker library sends the
 * call to the stand-in broker on loopback and the result comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SEMPTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ServiceBrokerStandIn broker;
    private Activity activity;
    private WebView webView;
    private SEMP semp;
    /**
     * Counter behind the callback ids, so each call gets a unique id and an earlier result is
     * never taken for the current one.
     */
    private int callbacks;

    @Before
    public void setUp() throws Exception {
        // Uploaded files land in the temp folder's uploads directory, which the upload test reads
        // back.
        broker = new ServiceBrokerStandIn(temp.newFolder("uploads"));
        broker.addUser("user1", "pass1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        semp = new SEMP();
        semp.init(activity, webView);
    }

    @After
    public void tearDown() {
        // Stops the broker after each test so its ports are released.
        broker.stop();
    }

    private String request(String extra, boolean tcp) {
        // parameter is itself a JSON string nested inside the outer JSON, hence the doubled
        // escapes; the echo service returns it as parameters.
        return "{\"sCode\":\"echo\",\"sType\":\"rest\",\"userId\":\"user1\",\"dataType\":\"json\",\"parameter\":\"{\\\"q\\\":\\\"42\\\"}\","
                + "\"ipAddress\":\"" + broker.getHost() + "\",\"portNumber\":\"" + (tcp ? broker.getTcpPort() : broker.getHttpPort()) + "\"" + extra + "}";
    }

    /** Calls the plug-in as the container does, for the page's next callback id. */
    private String execute(String method, String json) throws Exception {
        String callbackId = "cb" + (++callbacks);
        // Every call made through here must be accepted with code 10000 before its result is
        // awaited.
        assertEquals(10000, new JSONObject(semp.execute(callbackId, method, json).toJson()).getInt("code"));
        return callbackId;
    }

    /** Waits for the result the page's callback gets. */
    private JSONObject await(String callbackId) throws Exception {
        // Polls up to 400 times with a 25 ms sleep, about ten seconds, idling the main looper on
        // each pass so posted callbacks run.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            // The URL carries ('callbackId','payload'). The text between the first "','" and the
            // last "')" is URL-decoded and parsed as JSON. For example, f('cb1','%7B%7D') yields
            // {}.
            if (url != null && url.contains("('" + callbackId + "','")) {
                return new JSONObject(Uri.decode(url.substring(url.indexOf("','") + 3, url.lastIndexOf("')"))));
            }
            Thread.sleep(25);
        }
        // fail throws, so the null return is never reached.
        fail("no result");
        return null;
    }

    private JSONObject call(String method, String json) throws Exception {
        return await(execute(method, json));
    }

    @Test
    public void httpServiceRequestComesBackThroughEncryptionAndCompression() throws Exception {
        // With paramEncrypted the parameter travels encrypted; getting the exact JSON back shows
        // it survived the round trip.
        JSONObject result = call("request", request(",\"paramEncrypted\":\"true\"", false));
        assertEquals(0, result.getInt("code"));
        assertEquals("{\"q\":\"42\"}", result.getJSONObject("data").getString("parameters"));
        assertEquals("echo", result.getJSONObject("data").getString("serviceId"));
    }

    @Test
    public void keyExchangeKeepsTheAgreedKeyAndUsesIt() throws Exception {
        JSONObject result = call("request", request(",\"paramEncrypted\":\"true\",\"eKeyType\":\"1\"", false));
        assertEquals(0, result.getInt("code"));
        assertEquals("{\"q\":\"42\"}", result.getJSONObject("data").getString("parameters"));
        // After a request with eKeyType 1, the test expects key.dat in the app's files folder,
        // holding three ';'-separated fields.
        assertEquals(3, new String(Files.readAllBytes(new File(activity.getFilesDir(), "key.dat").toPath())).split(";").length);
    }

    @Test
    public void tcpRequestUsesThePacketFormat() throws Exception {
        // The true argument points the request at the broker's TCP port, matching connectionType
        // tcp.
        JSONObject result = call("request", request(",\"connectionType\":\"tcp\",\"paramEncrypted\":\"true\"", true));
        assertEquals(0, result.getInt("code"));
        assertEquals("{\"q\":\"42\"}", result.getJSONObject("data").getString("parameters"));
    }

    @Test
    public void fileUploadStoresTheFileAndReportsProgress() throws Exception {
        File file = temp.newFile("report.txt");
        byte[] content = new byte[5000];
        // Bytes 0 to 255 repeat, so a shifted or truncated upload fails the array comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(file.toPath(), content);
        JSONObject result = call("fileUploadRequest", request(",\"requestId\":\"up1\",\"paramEncrypted\":\"true\",\"fileName\":\"file://"
                + file.getAbsolutePath() + "\",\"fileDescription\":\"monthly\"", false));
        assertEquals(result.toString(), 0, result.getInt("code"));
        assertEquals(5000, result.getJSONObject("data").getInt("fileSize"));
        // The broker stores the file under the upload folder with its original name.
        assertArrayEquals(content, Files.readAllBytes(new File(temp.getRoot(), "uploads/report.txt").toPath()));
        // The plug-in's ProgressDialog must reach 100 by the time the result arrives.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
    }

    @Test
    public void fileUploadCancelStopsTheUpload() throws Exception {
        File file = temp.newFile("big.bin");
        // A 1 MiB file gives the cancel call time to arrive while the upload is still running.
        Files.write(file.toPath(), new byte[1 << 20]);
        String json = request(",\"requestId\":\"up2\",\"fileName\":\"" + file.getAbsolutePath() + "\"", false);
        String upload = execute("fileUploadRequest", json);
        // Cancellation is matched by requestId, the same up2 the upload was given.
        execute("fileUploadCancelRequest", "{\"requestId\":\"up2\"}");
        JSONObject result = await(upload);
        // -12000 and -130 are the codes this test expects for an upload cancelled in flight.
        assertEquals(-12000, result.getInt("code"));
        assertEquals(-130, result.getJSONObject("data").getInt("resultCode"));
    }

    @Test
    public void versionsComeFromAMethodWithoutArguments() throws Exception {
        // Called directly with an empty argument string and no await: the result comes back
        // synchronously with code 0.
        JSONObject result = new JSONObject(semp.execute("cb1", "getVersions", "").toJson());
        assertEquals(0, result.getInt("code"));
        assertEquals("V1.9_20170427_GERP_SSL", result.getString("data"));
    }

    @Test
    public void argumentErrors() throws Exception {
        // An empty object is rejected by execute itself with -10001. JSON lacking only dataType is
        // accepted, and its callback then reports -10002.
        assertEquals(-10001, new JSONObject(semp.execute("cb1", "request", "{}").toJson()).getInt("code"));
        assertEquals(-10002, call("request", request("", false).replace("\"dataType\":\"json\",", "")).getInt("code"));
    }

    @Test
    public void authenticationChecksTheUserOverHttpAndTcp() throws Exception {
        // The service id _authentication replaces echo; the right password yields authenticated
        // true with code 0.
        JSONObject ok = call("request", request(",\"password\":\"pass1\"", false).replace("echo", "_authentication"));
        assertEquals(0, ok.getInt("code"));
        assertTrue(ok.getJSONObject("data").getBoolean("authenticated"));
        JSONObject http = call("request", request(",\"password\":\"wrong\"", false).replace("echo", "_authentication"));
        assertEquals(-12000, http.getInt("code"));
        assertEquals(ServiceBrokerStandIn.RESULT_AUTH_FAILED, http.getJSONObject("data").getInt("resultCode"));
        // The TCP failure must carry the same result code as the HTTP one.
        JSONObject tcp = call("request", request(",\"connectionType\":\"tcp\",\"password\":\"wrong\"", true).replace("echo", "_authentication"));
        assertEquals(ServiceBrokerStandIn.RESULT_AUTH_FAILED, tcp.getJSONObject("data").getInt("resultCode"));
    }

    @Test
    public void staleKeyFailsTheChecksumAndIsDropped() throws Exception {
        File key = new File(activity.getFilesDir(), "key.dat");
        // Seeds key.dat in the same three-field form with a time a minute ahead. The broker never
        // agreed this key, so the request fails with RESULT_KEY_MISMATCH and the plug-in deletes
        // the file.
        Files.write(key.toPath(), ("MDEyMzQ1Njc4OWFiY2RlZg==;" + (System.currentTimeMillis() + 60000) + ";pkg").getBytes());
        JSONObject result = call("request", request(",\"paramEncrypted\":\"true\",\"eKeyType\":\"1\"", false));
        assertEquals(-12000, result.getInt("code"));
        assertEquals(ServiceBrokerStandIn.RESULT_KEY_MISMATCH, result.getJSONObject("data").getInt("resultCode"));
        assertFalse(key.exists());
    }
}
