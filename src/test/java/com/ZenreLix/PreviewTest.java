/*
 * Drives AcLive4Preview through the intent extras that decide how it starts: isAutoPlay with index
 * plays a device row at once, playlasttime replays the play history, and islogin lists cloud
 * devices to tap. The tvVideo text reports what is playing as name, address and channel count on
 * three lines, so the tests compare that string. StreamData's static device list, parser type and
 * play history are set before each build and carry over between builds in a test.
 */
package com.ZenreLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.partizan.noip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** AcLive4Preview: the three ways in, the play history, the menu and back. */
public class PreviewTest extends AppTest {

	/**
	 * setup() runs create through resume, so whatever the intent asks to play has already started
	 * when this returns.
	 */
	private static AcLive4Preview preview(Intent intent) {
		return Robolectric.buildActivity(AcLive4Preview.class, intent).setup().get();
	}

	private static String video(AcLive4Preview preview) {
		return ((TextView) preview.findViewById(R.id.tvVideo)).getText().toString();
	}

	@Test
	public void deviceRowPlaysAtOnceAndIsPlayedLastAfterARestart() {
		StreamData.DeviceList = new ArrayList<Device.DeviceInfo>(Arrays.asList(
				device("Gate", "127.0.0.1", "34567", false), device("Yard", "127.0.0.1", "34568", false)));
		// Type 4 is used for the row play and 11 for the replay, yet the same text is expected
		// both times.
		StreamData.StreamParserType = 4;
		AcLive4Preview first = preview(new Intent().putExtra("isAutoPlay", true).putExtra("index", 1));
		assertEquals("Yard\n127.0.0.1:34568\nChannels: 4", video(first));

		// InitAppData reloads StreamData from the application as a restart would, so the replay of
		// Yard must come from the history the first play recorded.
		StreamData.InitAppData(RuntimeEnvironment.getApplication());
		StreamData.StreamParserType = 11;
		AcLive4Preview last = preview(new Intent().putExtra("playlasttime", true));
		assertEquals("Yard\n127.0.0.1:34568\nChannels: 4", video(last));
	}

	@Test
	public void playLastWithoutHistoryPlaysNothing() {
		// With no play history a toast reports it and nothing plays, leaving tvVideo empty.
		AcLive4Preview preview = preview(new Intent().putExtra("playlasttime", true));
		assertEquals("No device played yet", ShadowToast.getTextOfLatestToast());
		assertEquals("", video(preview));
	}

	@Test
	public void cloudLoginListPlaysTheTappedDeviceAndBackShowsTheAccountTab() {
		StreamData.DeviceList = Arrays.asList(device("DVR0001", "127.0.0.1", "34567", true));
		StreamData.StreamParserType = 11;
		// isAutoPlay false with islogin set means nothing plays until a row is tapped.
		AcLive4Preview preview = preview(new Intent().putExtra("isAutoPlay", false).putExtra("islogin", AcLogin.EDIT_BY_DEVICE));
		assertEquals("", video(preview));
		((ListView) preview.findViewById(R.id.lv)).performItemClick(null, 0, 0);
		// A cloud device shows its series on the second line where a LAN device shows address and
		// port.
		assertEquals("DVR0001\nDVR0001\nChannels: 4", video(preview));
		// The tap also puts the device at the head of the play history, kept by its series.
		assertEquals("DVR0001", StreamData.PlayHistory.get(0).Series);

		// Back from the cloud list must return to AcLogin on the account tab (ispassword false,
		// isshow true) and finish the preview.
		preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(preview).getNextStartedActivity();
		assertEquals(AcLogin.class.getName(), back.getComponent().getClassName());
		assertFalse(back.getBooleanExtra("ispassword", true));
		assertTrue(back.getBooleanExtra("isshow", false));
		assertTrue(preview.isFinishing());

		AcLive4Preview fromRow = preview(new Intent());
		fromRow.findViewById(R.id.btnBack).performClick();
		// Opened without islogin, the back button sends isshow false instead.
		assertFalse(shadowOf(fromRow).getNextStartedActivity().getBooleanExtra("isshow", true));
	}

	@Test
	public void menuOpensTheMainMenu() {
		AcLive4Preview preview = preview(new Intent());
		preview.findViewById(R.id.btnMenu).performClick();
		assertEquals(AcMain.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
	}
}
