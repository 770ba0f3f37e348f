/*
 * Exercises downloaded contents offline. The class setup starts the backend and registers a
 * Provider named "AndroidKeyStore" that serves DeviceKeyStore, an in-memory key store that the
 * sync needs and Robolectric lacks. Each test stores a file on the backend with keep, logs in,
 * downloads one content with AppRun.download, opens it from the downloads list through open or
 * readHandbook, and checks the viewer's address and the bytes fetched from it over HTTP.
 * MainActivity.libraryMode is static, so the @After hook resets it between tests.
 */
package net.garvotro.mobile.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.scic3.ciw.sess.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.garvotro.libedutto.api.ApiClientTest;
import net.garvotro.libedutto.viewer.epub.EpubActivity;
import net.garvotro.libedutto.viewer.html5.HTML5Activity;
import net.garvotro.libedutto.viewer.swipe.SwipeImageActivity;
import net.garvotro.mobile.AppRun;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The downloads list: a downloaded video, web content and epub open offline through the local
 * content server, images from their folder, and leaving library mode sends what was learnt offline
 * to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListFragmentTest {

	/**
	 * Alternating path and content pairs for AppRun.zip: a small epub whose container points at
	 * content.opf, whose spine lists chapter1 before chapter2, so the reader opens chapter one
	 * first.
	 */
	private static final String[] HANDBOOK = {
			"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>",
			"OEBPS/content.opf", "<package><manifest><item id=\"c1\" href=\"content/chapter1.xhtml\"/><item id=\"c2\" href=\"content/chapter2.xhtml\"/></manifest>"
					+ "<spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>",
			"OEBPS/content/chapter1.xhtml", "<html><body>Chapter one</body></html>",
			"OEBPS/content/chapter2.xhtml", "<html><body>Chapter two</body></html>"};

	@BeforeClass
	public static void startBackend() throws Exception {
		ApiClientTest.startBackend();
		// The anonymous Provider's initializer registers the KeyStore service, so
		// KeyStore.getInstance("AndroidKeyStore") resolves to DeviceKeyStore. Security.addProvider
		// does nothing and returns -1 if a provider of that name is already installed.
		Security.addProvider(new Provider("AndroidKeyStore", 1.0, "the device's key store") {
			{
				put("KeyStore.AndroidKeyStore", DeviceKeyStore.class.getName());
			}
		});
	}

	/** Library mode is the app's, not a screen's: a test left in it would leave the next one there. */
	@After
	public void leaveLibraryMode() {
		MainActivity.libraryMode = false;
	}

	@AfterClass
	public static void stopBackend() {
		ApiClientTest.stopBackend();
		// Removed after the class so the provider does not outlive these tests in the same JVM.
		Security.removeProvider("AndroidKeyStore");
	}

	@Test
	public void downloadedVideoPlaysDecryptedFromTheLocalServer() throws Exception {
		byte[] video = "the video's frames".getBytes(StandardCharsets.UTF_8);
		// AES in CTR mode with no padding keeps the ciphertext as long as the plain bytes. The
		// backend holds only the encrypted form, so the comparison with the plain array below
		// shows that the local server decrypts the file as it serves it.
		Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
		ApiClientTest.backend.keep("welcome.mp4", cipher.doFinal(video));
		MainActivity main = AppRun.main();
		AppRun.download(main, 501);

		ActivityController<PlayerVideoActivity> player = Robolectric.buildActivity(PlayerVideoActivity.class, open(main, "Welcome video", PlayerVideoActivity.class)).setup();
		// The VideoView is the first child of the player_video container, and its shadow reports
		// the URI it was given.
		String uri = shadowOf((VideoView) ((android.view.ViewGroup) player.get().findViewById(R.id.player_video)).getChildAt(0)).getVideoURIString();

		// The address is the local content server on localhost:8080, not the backend.
		assertEquals("http://localhost:8080/welcome.mp4", uri);
		assertArrayEquals(video, fetch(uri));
		// The controller runs pause, stop and destroy so the player's teardown happens inside this
		// test.
		player.pause().stop().destroy();
	}

	@Test
	public void downloadedWebContentOpensFromItsFolderThroughTheLocalServer() throws Exception {
		ApiClientTest.backend.keep("walkthrough.zip", AppRun.zip("index.html", "<h1>Aisle by aisle</h1>"));
		MainActivity main = AppRun.main();
		AppRun.download(main, 503);

		ActivityController<HTML5Activity> page = Robolectric.buildActivity(HTML5Activity.class, open(main, "Store walkthrough", HTML5Activity.class)).setup();
		String url = shadowOf((WebView) page.get().findViewById(R.id.screens_web)).getLastLoadedUrl();

		assertEquals("Store walkthrough", page.get().getTitle().toString());
		// The archive is served from a folder named after it: walkthrough.zip gives
		// /walkthrough/index.html.
		assertEquals("http://localhost:8080/walkthrough/index.html", url);
		assertEquals("<h1>Aisle by aisle</h1>", new String(fetch(url), StandardCharsets.UTF_8));
		page.pause().stop().destroy();
	}

	@Test
	public void downloadedImagesShowFromTheFolderTheyWereUnzippedTo() throws Exception {
		ApiClientTest.backend.keep("display-guide.zip", AppRun.zip("page_1.png", "first", "page_2.png", "second"));
		MainActivity main = AppRun.main();
		AppRun.download(main, 505);

		SwipeImageActivity images = Robolectric.buildActivity(SwipeImageActivity.class, open(main, "Display guide", SwipeImageActivity.class)).setup().get();

		assertEquals("Display guide", images.getTitle().toString());
		// Two pages, one for each png in the zip.
		assertEquals(2, ((ViewPager) images.findViewById(R.id.screens_pager)).getAdapter().getCount());
	}

	@Test
	public void downloadedEpubIsReadThroughTheLocalServerAndItsProgressKept() throws Exception {
		ApiClientTest.backend.keep("handbook.zip", AppRun.zip(HANDBOOK));
		MainActivity main = AppRun.main();
		AppRun.download(main, 502);

		AppRun.openMenu(main, "download");
		String url = readHandbook(main);

		// Everything from the first '?' is stripped before fetching, so a URL such as
		// ".../chapter1.xhtml?p=1" is asked for as ".../chapter1.xhtml".
		assertEquals("<html><body>Chapter one</body></html>", new String(fetch(url.replaceAll("\\?.*", "")), StandardCharsets.UTF_8));
		// The local Realm record is found by mobileKey, not by content number; its progress must
		// already be stored before any sync takes place.
		DownloadContentsObject handbook = main.getRealm().where(DownloadContentsObject.class).equalTo("mobileKey", "4150211001").findAll().get(0);
		assertEquals("YN", handbook.getPrgsCont());
		// Leaving the downloads stops the local server; the home's answer is waited for, so that
		// no request is still in flight when the test ends.
		AppRun.openMenu(main, "home");
		ViewGroup home = (ViewGroup) main.findViewById(R.id.main_parent_layout);
		ApiClientTest.await(() -> home.getChildCount() > 0);
	}

	@Test
	public void leavingLibraryModeSendsWhatWasLearntOffline() throws Exception {
		ApiClientTest.backend.keep("handbook.zip", AppRun.zip(HANDBOOK));
		MainActivity main = AppRun.main();
		AppRun.download(main, 502);
		main.findViewById(R.id.drawer_footer_download_list).performClick();
		// The first footer tap, once confirmed, enters library mode. The handbook is then read in
		// that mode, and the second confirmed tap leaves it.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
		readHandbook(main);

		main.findViewById(R.id.drawer_footer_download_list).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
		// The sync after leaving runs in the background, so the wait is for the backend's progress
		// record for content 502 to carry the value read offline.
		ApiClientTest.await(() -> "YN".equals(synced(502).get("prgsCont")));

		assertEquals("YN", synced(502).get("prgsCont"));
		assertEquals(false, MainActivity.libraryMode);
	}

	/** Opens the handbook from the downloads list shown, reads its first page and answers the page's address. */
	private static String readHandbook(MainActivity main) throws Exception {
		tap(main, "Product handbook");
		// The reader starts in the background, and peekNextStartedActivity waits for it without
		// consuming the Intent that AppRun.next takes.
		ApiClientTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<EpubActivity> reader = Robolectric.buildActivity(EpubActivity.class, AppRun.next(main, EpubActivity.class)).setup();
		String url = shadowOf((WebView) reader.get().findViewById(R.id.wb_epubpage)).getLastLoadedUrl();
		// The URL is read before the reader is torn down, so no reader stays alive after the
		// method returns.
		reader.pause().stop().destroy();
		return url;
	}

	/**
	 * Linear scan of the recorded progress requests that returns the first one for the given
	 * content, and fails with an AssertionError if there is none. The number is only known to be a
	 * Number, hence intValue.
	 */
	private static Map<String, Object> synced(int cntsNid) {
		for (Map<String, Object> record : ApiClientTest.backend.table("/cms/biz/ctm/Cntsdown/CntsPrgs")) {
			if (((Number) record.get("cntsNid")).intValue() == cntsNid) return record;
		}
		throw new AssertionError("no record " + cntsNid);
	}

	/** Opens the downloads from the drawer, taps the row titled so and answers the Intent it starts, checked to open the viewer. */
	private static Intent open(MainActivity main, String title, Class<?> viewer) {
		AppRun.openMenu(main, "download");
		tap(main, title);
		return AppRun.next(main, viewer);
	}

	/**
	 * Each row view is built through the adapter rather than taken from the ListView's children,
	 * so rows that are not laid out are still found. The first title match is clicked, and no
	 * match throws an AssertionError.
	 */
	private static void tap(MainActivity main, String title) {
		ListView list = (ListView) main.findViewById(R.id.lvDownloadList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.library_download_title);
			if (title.equals(row.getText().toString())) {
				// Passes a null view with both position and id set to i.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no download " + title);
	}

	/**
	 * Reads byte by byte until -1 into a growing buffer; try-with-resources closes the stream, and
	 * a failed connection throws out of the test.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1; ) bytes.write(b);
			return bytes.toByteArray();
		}
	}

	/**
	 * The device's key store, which the sync renews its request key in and Robolectric lacks: keys
	 * by alias in memory, under the name "AndroidKeyStore".
	 */
	public static class DeviceKeyStore extends KeyStoreSpi {

		/**
		 * Alias to key, kept per instance. Each KeyStore.getInstance call makes a new spi
		 * instance, so keys are shared only through the same KeyStore object.
		 */
		private final Map<String, Key> keys = new HashMap<>();

		@Override
		public Key engineGetKey(String alias, char[] password) {
			return keys.get(alias);
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			// No entry carries certificates or dates, so these lookups answer null.
			return null;
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			// The password and chain are ignored, and a second put under the same alias replaces
			// the earlier key.
			keys.put(alias, key);
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			// Only Key objects can be stored; encoded key bytes and certificate entries are
			// refused.
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineDeleteEntry(String alias) {
			keys.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(keys.keySet());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return keys.containsKey(alias);
		}

		@Override
		public int engineSize() {
			return keys.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			// Every entry is a key entry, so this gives the same answer as engineContainsAlias.
			return keys.containsKey(alias);
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		/**
		 * Store and load do nothing: the contents live only in the map, so load(null, null) leaves
		 * whatever the instance already holds.
		 */
		@Override
		public void engineStore(OutputStream stream, char[] password) {
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}
	}
}
