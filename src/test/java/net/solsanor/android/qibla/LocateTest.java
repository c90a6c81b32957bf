/*
 * Robolectric tests for the Locate activity. Each test registers an orientation sensor, sets the
 * network provider on or off, and launches Locate through the package's launch intent. It then
 * checks the shown bearing, which views are visible, the page views that the stub tracker logs,
 * and that listeners are removed. The shadow managers and the London fix are shared fields.
 */
package net.solsanor.android.qibla;

import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LocateTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locationmanager = shadowOf(
			context.getSystemService(android.location.LocationManager.class));
	private final ShadowSensorManager sensorManager = shadowOf(
			context.getSystemService(android.hardware.SensorManager.class));
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	private final Location london = new Location(NETWORK_PROVIDER);
	private Locate locate;

	{
		// Locate is expected to show a bearing of 118° for this point.
		london.setLatitude(51.5074);
		london.setLongitude(-0.1278);
	}

	private ActivityController<Locate> launch(boolean network) {
		// Added before setup so the sensor already exists while the activity starts.
		sensorManager.addSensor(orientation);
		// Set before setup because the activity starts during it. Passing false leads to the
		// settings-button path.
		locationmanager.setProviderEnabled(NETWORK_PROVIDER, network);
		var intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms that the launcher entry resolves to Locate.
		assertEquals(Locate.class.getName(), intent.getComponent().getClassName());
		var controller = Robolectric.buildActivity(Locate.class, intent);
		locate = controller.setup().get();
		return controller;
	}

	private String text(int id) {
		return locate.<TextView>findViewById(id).getText().toString();
	}

	@Test
	public void showsBearingFromLastFix() {
		locationmanager.setLastKnownLocation(NETWORK_PROVIDER, london);
		launch(true);
		// Comes from the last known fix alone, with no sensor event sent.
		assertEquals("118°", text(R.id.TextView01));
		assertEquals(View.GONE, locate.findViewById(R.id.Button).getVisibility());
		ViewGroup layout = locate.findViewById(R.id.LinearLayout01);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof com.google.ads.AdView);
		// The stub tracker logs page views under its class name, so index 0 is the first one
		// tracked.
		assertEquals("/home", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg);
	}

	@Test
	public void laterFixThenCompassTurnArrow() {
		launch(true);
		// There is no last known fix here, so the text stays empty until a location arrives.
		assertEquals("", text(R.id.TextView01));
		locationmanager.simulateLocation(london);
		// Location callbacks wait on the main looper, and idling it runs them.
		ShadowLooper.idleMainLooper();
		assertEquals("118°", text(R.id.TextView01));
		sensorManager.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[] {300.7f}).build());
		// 118 minus the heading 300.7 gives -182.7. The test expects the fraction dropped toward
		// zero and no wrap into 0–360.
		assertEquals("-182°", text(R.id.TextView01));
		assertEquals(-182, locate.arrow.direction);
	}

	@Test
	public void networkOffShowsSettingsButton() {
		launch(false);
		assertEquals(View.INVISIBLE, locate.arrow.getVisibility());
		assertEquals(View.INVISIBLE, locate.findViewById(R.id.TextView01).getVisibility());
		assertEquals(locate.getString(R.string.msg_networkerror), text(R.id.message));
		View button = locate.findViewById(R.id.Button);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(locate).getNextStartedActivity().getAction());
		// Index 1 is the second page view, the one after "/home" at launch.
		assertEquals("/goToSettings", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(1).msg);
	}

	@Test
	public void stopUnregistersCompassAndFinishes() {
		launch(true).pause().stop();
		assertFalse(sensorManager.hasListener(locate, orientation));
		assertTrue(locationmanager.getLocationUpdateListeners().isEmpty());
		assertTrue(locate.isFinishing());
	}
}
