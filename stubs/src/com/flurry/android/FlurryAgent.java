/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): the served SDK has no
 * init(Context, String), so this keeps only the two calls the menu makes, and logs and sends
 * nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}
}
