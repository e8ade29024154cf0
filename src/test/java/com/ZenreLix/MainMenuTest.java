/*
 * Drives the main menu and each of its sections as Robolectric activities, judging them by what a
 * user would meet: list rows, the intents they start, toasts and the state of widgets. Each test
 * builds its activities with setup(), which runs the lifecycle up to resume, and relies on static
 * state such as StreamData.DeviceList and AcMain.IsHavPay, so that state is set before the
 * activity that reads it is built. The DVR settings test builds AcDVRSettings directly from a
 * TDvrInfoSetting and submits through a DvrSettingCore, whose LastSetting shows what it was
 * handed.
 */
package com.ZenreLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Player.Core.DvrSettingCore;
import com.Player.Source.TDvrInfoSetting;
import com.partizan.noip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** AcMain and its sections: video search, images and videos, settings, about; and AcDVRSettings. */
public class MainMenuTest extends AppTest {

	@Test
	public void rowsOpenTheirSectionsAndTheLicenceFollowsTheImei() {
		// The device is saved before AcMain is built, and the check on StreamData.DeviceList below
		// expects building the menu to have loaded it.
		saveDevices(device("Gate", "127.0.0.1", "34567", false));
		AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
		assertEquals("Gate", StreamData.DeviceList.get(0).ShowName);
		// No device id has been set on the telephony service yet, so the licence flag is expected
		// off; the test sets one further down and expects it on.
		assertFalse(AcMain.IsHavPay);
		assertEquals("DVR Viewer", main.maintitle.getText().toString());
		ListView lv = (ListView) main.findViewById(R.id.lv);
		// Row 3 is the fourth row, so the menu runs video search, images, videos, settings, about,
		// the same order as the sections array.
		assertEquals("Settings", ((TextView) lv.getAdapter().getView(3, null, lv)).getText().toString());
		// AcMediaList appears twice: row 1 opens it for images and row 2 for videos, told apart
		// only by the isImage extra checked in the loop.
		Class<?>[] sections = { VideoSearch.class, AcMediaList.class, AcMediaList.class, AcOption.class, About.class };
		for (int i = 0; i < sections.length; i++) {
			// The row index is passed as both position and id, with no view.
			lv.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// its own click started.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(sections[i].getName(), intent.getComponent().getClassName());
			// Only row 1 must carry isImage true; for i = 2 the default false must stand so the
			// list opens on videos.
			assertEquals(i == 1, intent.getBooleanExtra("isImage", false));
		}
		main.findViewById(R.id.btnBack).performClick();
		// Back finishes the menu rather than starting another screen.
		assertTrue(main.isFinishing());

		Context app = RuntimeEnvironment.getApplication();
		// IsHavPay is static, so a second AcMain is built after the device id is set, and the test
		// expects this id to turn the flag on.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("351822057719207");
		Robolectric.buildActivity(AcMain.class).setup();
		assertTrue(AcMain.IsHavPay);
	}

	@Test
	public void videoSearchListsTheRecordingsOfTheDay() {
		// The list is set in memory rather than saved, with one device whose last flag is true.
		StreamData.DeviceList = new ArrayList<Device.DeviceInfo>(Arrays.asList(device("DVR0001", "127.0.0.1", "34567", true)));
		VideoSearch search = Robolectric.buildActivity(VideoSearch.class).setup().get();
		ListView lv = (ListView) search.findViewById(R.id.lv);
		EditText txtDay = (EditText) search.findViewById(R.id.txtDay);
		// The day is typed as yyyy-MM-dd; for DVR0001 on this day two rows are expected, each read
		// as "Channel N: start - end".
		txtDay.setText("2026-12-01");
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Channel 2: 10:30:00 - 11:00:00", lv.getAdapter().getItem(1));

		// A day with no recordings must empty the list rather than keep the earlier rows, and say
		// so by toast.
		txtDay.setText("2026-12-02");
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals("No recording found", ShadowToast.getTextOfLatestToast());

		// With no device at all the screen shows a message and disables search, so no search can
		// be started.
		StreamData.DeviceList = new ArrayList<Device.DeviceInfo>();
		VideoSearch none = Robolectric.buildActivity(VideoSearch.class).setup().get();
		assertEquals("No device to search", ((TextView) none.findViewById(R.id.tvEmpty)).getText().toString());
		assertFalse(none.findViewById(R.id.btnSearch).isEnabled());
	}

	@Test
	public void mediaListShowsNewestFirstAndOpensTheTappedFile() throws Exception {
		// The pictures go in the app's external pictures folder, which the image list is expected
		// to read.
		File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		new File(pictures, "old.jpg").createNewFile();
		// old.jpg gets a modified time of 1000000 ms (1000 s after the epoch) while new.jpg keeps
		// its creation time, so newest first puts new.jpg at row 0 and old.jpg at row 1.
		new File(pictures, "old.jpg").setLastModified(1000000);
		new File(pictures, "new.jpg").createNewFile();
		AcMediaList images = Robolectric.buildActivity(AcMediaList.class, new Intent().putExtra("isImage", true)).setup().get();
		ListView lv = (ListView) images.findViewById(R.id.lv);
		assertEquals("new.jpg", lv.getAdapter().getItem(0));
		lv.performItemClick(null, 1, 1);
		Intent view = shadowOf(images).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		assertTrue(view.getDataString().endsWith("/old.jpg"));

		// No video has been created, so the video list is expected to show its empty text.
		AcMediaList videos = Robolectric.buildActivity(AcMediaList.class, new Intent().putExtra("isImage", false)).setup().get();
		assertEquals(View.VISIBLE, videos.findViewById(R.id.tvEmpty).getVisibility());
	}

	@Test
	public void settingsAreCheckedSavedAndShownAgain() {
		AcOption option = Robolectric.buildActivity(AcOption.class).setup().get();
		((CheckBox) option.findViewById(R.id.cbPassword)).setChecked(true);
		// With the password box checked and both fields empty, saving is refused.
		option.findViewById(R.id.btnSave).performClick();
		assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
		((EditText) option.findViewById(R.id.txtPassword1)).setText("12");
		((EditText) option.findViewById(R.id.txtPassword2)).setText("13");
		// Two different passwords are refused too, and Option.Read confirms the password option
		// was not stored.
		option.findViewById(R.id.btnSave).performClick();
		assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
		assertFalse(Option.Read(option).IsPassword);

		((EditText) option.findViewById(R.id.txtPassword2)).setText("12");
		// Every option is switched on; CompoundButton covers both the check boxes and the rbSmooth
		// and rbRecycle radio buttons.
		for (int id : new int[] { R.id.cbAuto, R.id.rbSmooth, R.id.cbAlarm, R.id.rbRecycle, R.id.cbAudio }) {
			((CompoundButton) option.findViewById(id)).setChecked(true);
		}
		option.findViewById(R.id.btnSave).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());

		// A fresh activity must read the saved options back, so the password and every checked
		// control reappear.
		AcOption again = Robolectric.buildActivity(AcOption.class).setup().get();
		assertEquals("12", ((EditText) again.findViewById(R.id.txtPassword1)).getText().toString());
		for (int id : new int[] { R.id.cbPassword, R.id.cbAuto, R.id.rbSmooth, R.id.cbAlarm, R.id.rbRecycle, R.id.cbAudio }) {
			assertTrue(((CompoundButton) again.findViewById(id)).isChecked());
		}
		// rbOnce is still expected to be enabled after reloading with rbRecycle checked.
		assertTrue(again.findViewById(R.id.rbOnce).isEnabled());
		again.findViewById(R.id.btnLanguage).performClick();
		// Language opens the system locale settings rather than a list inside the app.
		assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
	}

	@Test
	public void aboutShowsTheVersionAndThePageOfTheLocale() throws Exception {
		// About is opened after AcMain has started, as it would be when reached from the menu.
		Robolectric.buildActivity(AcMain.class).setup();
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("About v1.0", ((TextView) about.findViewById(R.id.AboutTitleView)).getText().toString());
		// The page names are kept exactly as spelled in the assets; about_en.html appears both in
		// its own place and as the last entry.
		assertEquals(Arrays.asList("about_Arabic.html", "about_Czech.html", "about_Deutsch.html", "about_en.html",
				"about_Netherlans.html", "about_Russian.html", "about_Ukranian.html", "about_Poland.html",
				"about_Kazakh.html", "about_France.html", "about_en.html"), pagesFor(About.class, R.id.webView));
	}

	@Test
	public void dvrSettingsListTheSupportedChoicesAndReachTheDvr() {
		TDvrInfoSetting info = new TDvrInfoSetting();
		// A 1 marks each supported choice; quality has six slots and size seven.
		info.RSupportVideoQuality = new byte[] { 1, 0, 1, 0, 0, 1 };
		info.LSupportVideoSize = new byte[] { 0, 0, 1, 0, 1, 0, 1 };
		AcDVRSettings settings = new AcDVRSettings(info, RuntimeEnvironment.getApplication());
		// Only slots holding 1 become strings, in slot order: quality slots 0, 2 and 5 give "1
		// Poor", "3 Medium", "6 Best", the number being slot plus one, and size slots 2, 4 and 6
		// give CIF, D1 and 1080P.
		assertArrayEquals(new String[] { "1 Poor", "3 Medium", "6 Best" }, settings.RVideoQualityStrings);
		assertArrayEquals(new String[] { "CIF", "D1", "1080P" }, settings.LVideoSizeStrings);
		// The move alarm set here must read back the same.
		settings.SetMoveAlarm(true);
		assertTrue(settings.GetMoveAlarm());

		DvrSettingCore core = new DvrSettingCore();
		// DvrSettingCore answers 0, which SummitSettings must report as true; assertSame then
		// checks that the very TDvrInfoSetting object was passed on.
		assertTrue(settings.SummitSettings(core, 4, "127.0.0.1", "34567", "admin", ""));
		assertSame(info, core.LastSetting);
	}
}
