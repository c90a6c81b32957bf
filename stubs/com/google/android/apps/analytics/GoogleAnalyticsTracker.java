// Stand-in for the old Google Analytics tracker: it logs each page view of a session, sends none.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private boolean started;

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		started = true;
	}

	public void trackPageView(String page) {
		if (started) {
			Log.i("GoogleAnalyticsTracker", page);
		}
	}

	public void stop() {
		started = false;
	}
}
