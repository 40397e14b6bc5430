/*
 * Checks the service through the host's Extension maps, which are its only visible output. A
 * started service stops itself unless extension 0 is enabled. While it is enabled, each time-tick
 * broadcast redraws icon 0 and its title, and after destroy() ticks have no effect. tick() sends
 * ACTION_TIME_TICK and then idles the main looper, so the receiver has run before each assertion.
 */
package robj.extension.time;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import robj.floating.notifications.Extension;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Extension.icons is static and outlives each test, so an icon left from one test would break
	 * the isEmpty checks of the next. Titles are not cleared.
	 */
	@Before
	public void clearIcons()
	{
		Extension.icons.clear();
	}

	private void tick()
	{
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void leavingSettingsStartsTheServiceThatPostsTheIconOnlyWhenEnabled()
	{
		// Pausing Settings is what starts the service; getNextStartedService returns the intent it
		// passed to startService.
		Intent started = shadowOf(Robolectric.buildActivity(Settings.class).setup().pause().get()).getNextStartedService();
		assertEquals(mService.class.getName(), started.getComponent().getClassName());

		// The same intent is used twice. The first run, with the extension still off, is expected
		// to stop itself and post nothing.
		mService disabled = Robolectric.buildService(mService.class, started).create().startCommand(0, 1).get();
		assertTrue(shadowOf(disabled).isStoppedBySelf());
		assertTrue(Extension.icons.isEmpty());

		Extension.setEnabled(context, 0, true);
		mService enabled = Robolectric.buildService(mService.class, started).create().startCommand(0, 1).get();
		assertFalse(shadowOf(enabled).isStoppedBySelf());
		assertNotNull(Extension.icons.get(0));
	}

	@Test
	public void eachTickDrawsTheTimeWhileEnabled()
	{
		Calendar at = Calendar.getInstance();
		// set() leaves the milliseconds at their current value. In the default time zone the clock
		// then reads 14:05, which the expected text and title depend on.
		at.set(2026, Calendar.DECEMBER, 16, 14, 5, 0);
		SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
		// Only create() runs here, so ticks must already be handled from onCreate; startCommand is
		// never called.
		Robolectric.buildService(mService.class).create();

		tick();
		assertTrue(Extension.icons.isEmpty());

		Extension.setEnabled(context, 0, true);
		tick();
		Bitmap icon = Extension.icons.get(0);
		assertEquals("2026/12/16", Extension.titles.get(0));
		assertEquals(Color.BLACK, icon.getPixel(0, 0));
		// The icon must match, pixel for pixel, what Time.getTime builds from the default colours.
		// The scan of row 100, x 0 to 199, also checks that text-coloured pixels were drawn.
		assertTrue(icon.sameAs(Time.getTime("14:05", "#33B5E5", "#000000", 65)));
		boolean text = false;
		for (int x = 0; x < 200; x++)
			text |= icon.getPixel(x, 100) == Color.parseColor("#33B5E5");
		assertTrue(text);

		// Writing "%I" to the preferences switches to 12-hour format, so on the next tick 14:05 is
		// drawn as "02:05" without restarting the service.
		context.getSharedPreferences("robj.extension.time_Prefs", 0).edit().putString(Time.format, "%I").commit();
		tick();
		assertTrue(Extension.icons.get(0).sameAs(Time.getTime("02:05", "#33B5E5", "#000000", 65)));
	}

	@Test
	public void noTicksAfterTheServiceIsDestroyed()
	{
		Extension.setEnabled(context, 0, true);
		// After destroy() no tick may reach the service, so even with the extension on, nothing is
		// posted.
		Robolectric.buildService(mService.class).create().destroy();
		tick();
		assertTrue(Extension.icons.isEmpty());
	}
}
