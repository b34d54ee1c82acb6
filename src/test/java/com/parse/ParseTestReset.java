/*
 * Sits in com.parse so it can reach that package's plugin registries, which the Parse SDK keeps as
 * singletons.
 */
package com.parse;

/** Lets the next test's Application initialize Parse again (Parse.destroy() fails under Robolectric). */
public final class ParseTestReset {
	public static void reset() {
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}
}
