/*
 * Exercises AcLogin's account side: the startup password gate through AcPassword, tab switching,
 * cloud login and its failure toasts, and the registration link. It also covers the help page
 * picked by locale, remembering the account, and the exit prompt on back. Cloud logins finish off
 * the main thread, so those tests poll with waitFor before reading the started activity or the
 * toast. Expected messages are the English strings.
 */
package com.ZenreLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.partizan.noip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** AcLogin's account tab, its password gate, help and exit. */
public class LoginTest extends AppTest {

	/**
	 * A plain start with no extras, so the device tab is shown first.
	 */
	private static AcLogin login() {
		return Robolectric.buildActivity(AcLogin.class).setup().get();
	}

	@Test
	public void passwordGateLetsOnlyTheStoredPasswordIn() {
		OptionInfo info = new OptionInfo();
		info.IsPassword = true;
		info.Password = "1234";
		// Turning the gate on with password 1234 makes the next AcLogin start AcPassword for a
		// result, with an intent that carries the stored password.
		Option.Save(info, RuntimeEnvironment.getApplication());
		AcLogin login = login();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(AcLogin.PASSWORD, started.requestCode);

		AcPassword password = Robolectric.buildActivity(AcPassword.class, started.intent).setup().get();
		((EditText) password.findViewById(R.id.txtPassword)).setText("12");
		password.findViewById(R.id.btnOk).performClick();
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(password.isFinishing());
		((EditText) password.findViewById(R.id.txtPassword)).setText("1234");
		password.findViewById(R.id.btnOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
		assertTrue(password.isFinishing());

		AcPassword cancelled = Robolectric.buildActivity(AcPassword.class, started.intent).setup().get();
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		// Cancelling the gate ends AcLogin as well.
		shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertTrue(login.isFinishing());

		// Clearing the started activities lets the next assertion see only what the new AcLogin
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// ispassword false, as AcLive4Preview.Back sends it, skips the gate even though the gate
		// is still switched on.
		Intent back = new Intent().putExtra("ispassword", false);
		AcLogin again = Robolectric.buildActivity(AcLogin.class, back).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void tabsShowOnePanelEach() {
		AcLogin login = login();
		int[] tabs = { R.id.tvAccount, R.id.tvDevice, R.id.tvHelp };
		int[] panels = { R.id.llAccount, R.id.rlDevice, R.id.rlwebview };
		assertEquals(View.VISIBLE, login.findViewById(R.id.rlDevice).getVisibility());
		for (int t = 0; t < tabs.length; t++) {
			login.findViewById(tabs[t]).performClick();
			for (int p = 0; p < panels.length; p++) {
				// Tab t pairs with panel t; clicking a tab shows its panel and hides the other
				// two.
				assertEquals(p == t ? View.VISIBLE : View.GONE, login.findViewById(panels[p]).getVisibility());
				// Index 1 of getCompoundDrawables is the top drawable, kept on every tab whichever
				// one is selected.
				assertNotNull(((TextView) login.findViewById(tabs[p])).getCompoundDrawables()[1]);
			}
		}
	}

	private static AcLogin loginAs(String user, String password) throws Exception {
		// isshow true starts on the account tab, as after a return from the preview.
		AcLogin login = Robolectric.buildActivity(AcLogin.class, new Intent().putExtra("isshow", true)).setup().get();
		((EditText) login.findViewById(R.id.txtUserName)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		// Clearing toasts first lets waitFor tell this login's toast from an earlier one.
		ShadowToast.reset();
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void cloudLoginOpensThePreviewWithTheAccountsDevices() throws Exception {
		final AcLogin login = loginAs("demo", "demo");
		// A successful login finishes AcLogin after starting the preview.
		waitFor(() -> login.isFinishing());
		Intent preview = shadowOf(login).getNextStartedActivity();
		assertEquals(AcLive4Preview.class.getName(), preview.getComponent().getClassName());
		// islogin EDIT_BY_DEVICE lets the preview's Back reopen the account tab.
		assertEquals(AcLogin.EDIT_BY_DEVICE, preview.getIntExtra("islogin", 0));
		// Login sets parser type 11 and swaps DeviceList for the account's two devices.
		assertEquals(11, StreamData.StreamParserType);
		assertEquals(2, StreamData.DeviceList.size());
		assertEquals("DVR0002", StreamData.DeviceList.get(1).Series);
		assertEquals("34568", StreamData.DeviceList.get(1).Port);
		assertEquals("16", StreamData.DeviceList.get(1).MaxChannel);
	}

	@Test
	public void cloudLoginFailuresAreToldApart() throws Exception {
		// A wrong password and an unknown user give the same message, the empty account gives the
		// generic failure, and AcLogin stays open each time.
		for (String[] c : new String[][] { { "demo", "wrong", "Wrong user name or password" },
				{ "nobody", "x", "Wrong user name or password" }, { "empty", "empty", "Login failed" } }) {
			AcLogin login = loginAs(c[0], c[1]);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertFalse(login.isFinishing());
		}
		// A blank user name is refused at once with no wait, so the name is trimmed before the
		// check.
		loginAs(" ", "x");
		assertEquals("Please enter the user name", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationOpensTheCloudPage() {
		AcLogin login = login();
		login.findViewById(R.id.btnRegistration).performClick();
		Intent web = shadowOf(login).getNextStartedActivity();
		// Registration hands a VIEW intent with the service page to whatever browser handles it.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://cloud-service.example", web.getDataString());
	}

	@Test
	public void helpTabLoadsThePageOfTheLocale() throws Exception {
		// The order follows pagesFor's locale tags; de-AT, unlike de-DE, gets the English page, so
		// a page is picked by language and country together.
		assertEquals(Arrays.asList("Arabic/help_Arabic.html", "Czech/help_Czech.html", "Deutsch/help_Deutsch.html",
				"English/help_en.html", "Netherlans/help_Netherlans.html", "Russian/help_Russian.html",
				"Ukrainian/help_Ukrainian.html", "Poland/help_Poland.html", "Kazakh/help_Kazakh.html",
				"France/help_France.html", "English/help_en.html"), pagesFor(AcLogin.class, R.id.webview));
	}

	@Test
	public void accountIsRememberedAndThePasswordOnlyWhenAsked() {
		// One pass runs with remembering on and one with it off.
		for (boolean remember : new boolean[] { true, false }) {
			ActivityController<AcLogin> controller = Robolectric.buildActivity(AcLogin.class).setup();
			AcLogin login = controller.get();
			((EditText) login.findViewById(R.id.txtUserName)).setText("demo");
			((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
			((CheckBox) login.findViewById(R.id.cbCross)).setChecked(false);
			((CheckBox) login.findViewById(R.id.cbRemeber)).setChecked(remember);
			// Destroying AcLogin stores the account; the password is kept only when remember is
			// checked and is stored empty otherwise.
			controller.pause().stop().destroy();
			assertEquals(remember ? "secret" : "", login.getSharedPreferences("Account", Activity.MODE_PRIVATE).getString("Password", null));

			AcLogin again = login();
			// The user name and both check boxes come back either way.
			assertEquals("demo", ((EditText) again.findViewById(R.id.txtUserName)).getText().toString());
			assertEquals(remember ? "secret" : "", ((EditText) again.findViewById(R.id.txtPassword)).getText().toString());
			assertFalse(((CheckBox) again.findViewById(R.id.cbCross)).isChecked());
			assertEquals(remember, ((CheckBox) again.findViewById(R.id.cbRemeber)).isChecked());
		}
	}

	@Test
	public void backAsksBeforeEndingTheProcess() {
		AcLogin login = login();
		// Back shows a confirm dialog rather than finishing.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the program?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(login.isFinishing());

		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button ends the process itself, which ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
