/*
 * Tests seed or purge rows over REST first, then launch a screen, then waitUntil the asynchronous
 * Parse results have been delivered on the main looper. The methods create, find, purge and file
 * all go through request(). The methods launch, row, find(View, Class) and text read the screens
 * that Robolectric builds. resetParse runs after every test and clears the SDK's singletons, so
 * the next test's Application can call Parse.initialize again.
 */
package com.evvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseTestReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Base of the tests: puts rows into the Parse Server started by server/start.sh through its REST
 * API with the master key (accepted from this machine only), and drives the app's screens.
 */
public abstract class Backend {

	/**
	 * Every REST path is appended to this base, e.g. "classes/restaurants".
	 */
	static final String SERVER = "http://127.0.0.1:1337/parse/";

	@After
	public void resetParse() {
		ParseTestReset.reset();
	}

	/**
	 * Returns the parsed JSON body of successful and failed replies alike. Codes of 400 and above
	 * are read from the error stream, so a failing call gives the server's error object instead of
	 * an IOException from getInputStream.
	 */
	static JSONObject request(String method, String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("X-Parse-Application-Id", "halal-directory");
		c.setRequestProperty("X-Parse-Master-Key", "halal-directory-master");
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			// The body must be written before getResponseCode is called, because that call sends
			// the request.
			c.getOutputStream().write(body);
		}
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new JSONObject(out.toString("UTF-8"));
		}
	}

	/** Saves a row; the rows of a test are saved one after another, so createdAt follows that order. */
	static JSONObject create(String className, JSONObject row) throws Exception {
		// The server's reply to a save holds the new objectId and createdAt; WallTest reads the
		// objectId from it.
		return request("POST", "classes/" + className, "application/json", row.toString().getBytes("UTF-8"));
	}

	static JSONArray find(String className) throws Exception {
		// The reply wraps the rows in its results array.
		return request("GET", "classes/" + className, null, null).getJSONArray("results");
	}

	static void purge(String... classNames) throws Exception {
		for (String className : classNames) {
			// The purge endpoint deletes every row of the class. Its reply is ignored, so only an
			// unparsable reply can fail this call.
			request("DELETE", "purge/" + className, null, null);
		}
	}

	/** Uploads one of the app's own PNGs as a Parse file and returns the pointer to put in a row. */
	static JSONObject file(String drawable) throws Exception {
		// The path is relative to the working directory, so the tests must run from the module
		// root.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable-mdpi", drawable + ".png"));
		JSONObject saved = request("POST", "files/" + drawable + ".png", "image/png", png);
		// Builds the File pointer that the REST API expects in a row field, taking name and url
		// from the upload's reply.
		return new JSONObject().put("__type", "File").put("name", saved.getString("name"))
				.put("url", saved.getString("url"));
	}

	/** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
	interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Polls for up to 20 seconds. Each turn runs 20 ms of queued main-looper work, where Parse
	 * delivers its results, then sleeps 20 ms of real time so the network threads can make
	 * progress. The condition is checked before the first turn, so one that already holds returns
	 * at once. Once the deadline passes, the assertion fails the test.
	 */
	static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Starts the activity that the manifest names as the launcher. */
	static Activity launch() throws Exception {
		// getLaunchIntentForPackage finds the activity the manifest marks as MAIN/LAUNCHER.
		// setup() then takes that activity through create, start, resume and visible.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evvetec");
		return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
	}

	/** The class of the screen that the activity started last. */
	static String nextScreen(Activity activity) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call returns
		// the next one. If nothing was started it returns null, and this line throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static View row(ListView list, int position) {
		// The adapter builds a fresh view on each call rather than returning the one on screen. A
		// row fetched before a change must therefore be fetched again to show that change.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Searches depth-first, starting with the view itself, and returns the first instance of type,
	 * or null. It overloads the REST find(String) by its parameter types.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String text(View view, int id) {
		// Throws if no view has that id or if the view found is not a TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
