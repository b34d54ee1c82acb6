/*
 * Launches the manifest's launcher activity under Robolectric and waits on the main looper until
 * its list has rows. It then walks each row's view tree and prints every TextView's text, one line
 * per row, under the activity title. If the list stays empty, Backend.waitUntil fails the run with
 * a timeout.
 */
package com.evvetec;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app in its host: starts the manifest's launcher activity against the backend of
 * server/start.sh and prints what its screen shows once its list has loaded. Run by the README's
 * start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void run() throws Exception {
		Activity activity = Backend.launch();
		// The cast assumes that the launcher activity is a ListActivity.
		ListView list = ((ListActivity) activity).getListView();
		Backend.waitUntil(() -> list.getAdapter().getCount() > 0);
		StringBuilder screen = new StringBuilder("== " + activity.getTitle() + " ==\n");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			appendTexts(Backend.row(list, i), screen);
			screen.append('\n');
		}
		System.out.print(screen);
	}

	/**
	 * Walks the tree depth-first, with children in order. Texts within one row are joined by " |
	 * ", and the first text after a newline gets no separator. For example, a row with a name view
	 * and a location view prints "Restoran Klcc Corner | Kuala Lumpur, Wilayah Persekutuan".
	 */
	private static void appendTexts(View view, StringBuilder screen) {
		if (view instanceof TextView) {
			screen.append(screen.charAt(screen.length() - 1) == '\n' ? "" : " | ")
					.append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				appendTexts(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
