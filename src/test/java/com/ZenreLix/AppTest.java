package com.ZenreLix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ZenreLix.Device.DeviceInfo;
import com.ZenreLix.Device.SaveRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Starts each test with no saved device files and the app's lists read afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Taken when the test object is built, so locale changes by pagesFor are undone after each
	 * test.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void removeSavedFiles() {
		// Same files as StreamData uses for this package; deleted before InitAppData so the lists
		// start empty.
		new File("/data/data/com.partizan.noip/" + StreamData.RecordXmlname_1).delete();
		new File("/data/data/com.partizan.noip/" + StreamData.PlaybacksXmlname_1).delete();
		// The lists are static, so they are read again to drop what an earlier test left.
		StreamData.InitAppData(RuntimeEnvironment.getApplication());
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Runs the main looper until done holds, while the app's worker thread finishes. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds, before the assert fails.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static DeviceInfo device(String name, String address, String port, boolean isNAT) {
		DeviceInfo d = new DeviceInfo();
		d.ShowName = name;
		d.Series = name;
		d.Address = address;
		d.Port = port;
		d.MaxChannel = "4";
		d.isNAT = isNAT;
		return d;
	}

	/** Saves devices as an earlier run would have, before AcLogin reads them. */
	static void saveDevices(DeviceInfo... devices) {
		SaveRecord.saveRecordXml(StreamData.DeviceXmlname, Arrays.asList(devices));
	}

	/** The assets that the activity's WebView loads for each locale that it names, and one that it doesn't; each must exist. */
	static List<String> pagesFor(Class<? extends Activity> cls, int webViewId) throws Exception {
		List<String> pages = new ArrayList<String>();
		// The last tag is the one the activity doesn't name.
		for (String tag : new String[] { "ar-EG", "cs-CZ", "de-DE", "en-US", "nl-NL", "ru-RU", "uk-UA", "pl-PL", "kk-KZ", "fr-FR", "de-AT" }) {
			Locale.setDefault(Locale.forLanguageTag(tag));
			// ispassword false skips the password screen even if a password is stored.
			Activity a = Robolectric.buildActivity(cls, new Intent().putExtra("ispassword", false)).setup().get();
			String url = shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
			String page = url.replace("file:///android_asset/", "");
			// open throws when the asset is missing, failing the test.
			a.getAssets().open(page).close();
			pages.add(page);
		}
		return pages;
	}
}
