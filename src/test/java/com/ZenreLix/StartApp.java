/*
 * Finds the launcher activity as the system does, through the package manager's launch intent,
 * builds it with that intent and prints a text outline of the visible screen. print walks the view
 * tree depth first: hidden views are skipped with all they contain, text views print their text or
 * hint, list views print each adapter row one level deeper, and other groups recurse at the same
 * indent.
 */
package com.ZenreLix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (its launcher activity, from the manifest) and prints what the
 * screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent only names the class, so it is loaded by name and narrowed to
		// Activity, which throws if the name is not an activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// INVISIBLE and GONE views end the walk for that view and everything inside it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Empty text prints the hint in brackets, e.g. "[null]" when there is no hint either,
			// and line breaks become " | " so each view stays on one line.
			TextView t = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + ": "
					+ (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]").toString().replace("\n", " | "));
		} else if (view instanceof ListView) {
			ListView lv = (ListView) view;
			System.out.println(indent + "List of " + lv.getAdapter().getCount() + ":");
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				// Rows come from the adapter, not from child views, so rows not laid out on screen
				// are printed too, each built afresh by getView.
				print(lv.getAdapter().getView(i, null, lv), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
