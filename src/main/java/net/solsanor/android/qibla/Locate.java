/*
 * Points a compass arrow toward a fixed coordinate (the kaaba's position) using the network
 * location and the device orientation sensor. onCreate and the location listener compute the
 * bearing from the current location to that point and store it in qiblaDegree. onSensorChanged
 * subtracts the device heading from that stored bearing to get the angle drawn by Arrow and shown
 * in the text view. When the network provider is off, the compass is hidden and a button leads to
 * the location settings.
 */
package net.solsanor.android.qibla;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Locate extends Activity implements SensorEventListener {

	private SensorManager sensorManager;
	Arrow arrow;
	private TextView tw;
	private Button button;
	/**
	 * Whole-degree bearing from the latest location to the fixed point. It stays 0 until a fix
	 * arrives, so until then the displayed angle is just the negated heading.
	 */
	private int qiblaDegree = 0;

	private LocationManager locationmanager;

	GoogleAnalyticsTracker tracker;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 5, this);
		setContentView(R.layout.main);
		tracker.trackPageView("/home");

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		arrow = findViewById(R.id.ArrowView);
		tw = findViewById(R.id.TextView01);
		button = findViewById(R.id.Button);

		TextView twmsg = findViewById(R.id.message);

		locationmanager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// The provider check runs only here. If the provider is off, the listener is never
		// registered and no bearing is ever computed.
		if (locationmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {// user
																					// location
																					// available

			Location savedlocation = locationmanager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// no fix may be known yet; the listener fills it in later
			if (savedlocation != null) {
				Location qibla = new Location(LocationManager.NETWORK_PROVIDER);
				qibla.setLatitude(21.42253);// define kaaba's position
				qibla.setLongitude(39.826244);
				// bearingTo gives degrees east of true north in -180..180, and the cast truncates
				// toward zero, so 118.7 becomes 118.
				qiblaDegree = (int) savedlocation.bearingTo(qibla);

				tw.setText(Integer.toString(qiblaDegree) + "°");
			}

			// A zero minimum time and zero minimum distance ask for every update the provider
			// produces.
			locationmanager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

		} else {
			// network location provider disabled
			arrow.setVisibility(View.INVISIBLE);
			tw.setVisibility(View.INVISIBLE);
			twmsg.setText(R.string.msg_networkerror);
			button.setVisibility(View.VISIBLE);
		}

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = findViewById(R.id.LinearLayout01);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	@Override
	protected void onResume() {
		// The listener is registered here and removed in onStop, so heading events arrive only
		// while the activity is shown.
		sensorManager.registerListener(
				this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);

		super.onResume();
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(
				this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
		locationmanager.removeUpdates(locationListener);
		tracker.stop();
		// Finishing here means leaving the screen ends the activity, so a later launch runs
		// onCreate and the provider check again.
		finish();
		super.onStop();
	}

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Location qibla = new Location(LocationManager.NETWORK_PROVIDER);
			qibla.setLatitude(21.42253);// define kaaba's position
			qibla.setLongitude(39.826244);
			qiblaDegree = (int) location.bearingTo(qibla);

			tw.setText(Integer.toString(qiblaDegree) + "°");

		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the azimuth in 0..360. A bearing of 60 and an azimuth of 100 give -40,
		// while -30 and 200 give -230, because the result is not wrapped. This text overwrites the
		// absolute bearing set by the location code.
		int phonedegree = (int) event.values[0];
		phonedegree = (qiblaDegree - phonedegree);
		tw.setText(Integer.toString(phonedegree) + "°");
		arrow.setDirection(phonedegree);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/** Called when user taps the settings button */
	public void goToSettings(View view) {
		// Opens the system location settings so the user can enable the network provider.
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		tracker.trackPageView("/goToSettings");
	}
}
