/*
 * Drives AcLogin's device tab with Robolectric; each test starts from AppTest's empty files and
 * freshly read lists. The cases cover the add form's round trip and its survival into a new
 * AcLogin, deleting in edit state, adding from the LAN search, and handing a tapped device to the
 * preview. Rows are read through the list's adapter, so assertions see the text that DeviceAdapter
 * builds.
 */
package com.ZenreLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.partizan.noip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** AcLogin's device tab: add, edit and delete, LAN search, saving, and a tap to play. */
public class DeviceTabTest extends AppTest {

	private static String row(Activity a, int listId, int position) {
		ListView lv = (ListView) a.findViewById(listId);
		View row = lv.getAdapter().getView(position, null, lv);
		return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
	}

	@Test
	public void addedDeviceIsListedAndKeptForTheNextRun() {
		ActivityController<AcLogin> controller = Robolectric.buildActivity(AcLogin.class).setup();
		AcLogin login = controller.get();
		login.findViewById(R.id.btnAdd).performClick();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(AcLogin.ADD_BY_DEVICE, started.requestCode);

		AcDeviceInfo form = Robolectric.buildActivity(AcDeviceInfo.class, started.intent).setup().get();
		form.findViewById(R.id.btnSave).performClick();
		// Saving with an empty name only toasts; the form stays open.
		assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		((EditText) form.findViewById(R.id.txtName)).setText("Gate");
		((EditText) form.findViewById(R.id.txtAddress)).setText("127.0.0.1");
		((EditText) form.findViewById(R.id.txtPort)).setText("34567");
		form.findViewById(R.id.btnSave).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertTrue(StreamData.UserDeviceList.get(0).isCustom);

		// Handing RESULT_OK back to AcLogin is what gets the new row shown.
		shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals("Gate\n127.0.0.1:34567", row(login, R.id.lvDevice, 0));
		// The first AcLogin is destroyed before a second is built, and the second must list the
		// device again.
		controller.pause().stop().destroy();

		AcLogin next = Robolectric.buildActivity(AcLogin.class).setup().get();
		assertEquals(1, ((ListView) next.findViewById(R.id.lvDevice)).getAdapter().getCount());
		assertEquals("Gate\n127.0.0.1:34567", row(next, R.id.lvDevice, 0));
	}

	@Test
	public void editStateDeletesDevices() {
		saveDevices(device("Gate", "127.0.0.1", "34567", false), device("NAT01", "", "", true));
		AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
		ListView lv = (ListView) login.findViewById(R.id.lvDevice);
		// The NAT device has an empty address and port, so its row shows Series under the name.
		assertEquals("NAT01\nNAT01", row(login, R.id.lvDevice, 1));
		Button btnEdit = (Button) login.findViewById(R.id.btnEdit);
		assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDelete).getVisibility());

		btnEdit.performClick();
		assertEquals("Finish", btnEdit.getText().toString());
		// In edit state the delete button removes Gate from UserDeviceList itself, leaving NAT01
		// first.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDelete).performClick();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("NAT01", StreamData.UserDeviceList.get(0).ShowName);

		btnEdit.performClick();
		assertEquals("Edit", btnEdit.getText().toString());
		assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDelete).getVisibility());
	}

	@Test
	public void lanSearchAddsAFoundDeviceOnce() throws Exception {
		final AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
		login.findViewById(R.id.btnSearch).performClick();
		final ShadowActivity shadow = shadowOf(login);
		// The search ends on a worker thread, so the looper is pumped until the result screen is
		// requested.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		assertEquals(123, shadow.getNextStartedActivityForResult().requestCode);
		// The search found two devices.
		assertEquals(2, StreamData.searchlist.size());

		AcSearch_new search = Robolectric.buildActivity(AcSearch_new.class).setup().get();
		ListView lv = (ListView) search.findViewById(R.id.lv);
		// Tapping position 1 twice adds only one device, since the first tap marks the entry as
		// added.
		lv.performItemClick(null, 1, 1);
		lv.performItemClick(null, 1, 1);
		assertEquals(1, StreamData.UserDeviceList.size());
		assertEquals("127.0.0.2", StreamData.UserDeviceList.get(0).Address);
		assertEquals("admin", StreamData.UserDeviceList.get(0).UserName);
		// The rebuilt row carries the added label, "(added)" in these strings.
		assertTrue(lv.getAdapter().getItem(1).toString().endsWith("(added)"));
	}

	@Test
	public void tappingADevicePlaysIt() {
		saveDevices(device("Gate", "127.0.0.1", "34567", false), device("NAT01", "", "", true));
		AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
		((ListView) login.findViewById(R.id.lvDevice)).performItemClick(null, 1, 1);
		// The NAT row selects parser type 11 before AcLogin finishes.
		assertEquals(11, StreamData.StreamParserType);
		assertTrue(login.isFinishing());

		Intent intent = shadowOf(login).getNextStartedActivity();
		AcLive4Preview preview = Robolectric.buildActivity(AcLive4Preview.class, intent).setup().get();
		// Type 11 makes the preview show Series rather than Address:Port, and the channel count
		// comes from device().
		assertEquals("NAT01\nNAT01\nChannels: 4", ((TextView) preview.findViewById(R.id.tvVideo)).getText().toString());
	}
}
