/*
 * Drives the Settings activity through its views and checks each against what Time reads back from
 * the preferences. The views are a 12-hour checkbox, two colour swatches that open an AmbilWarna
 * picker, and a size seek bar. open() gives a fully set-up activity. swatch() and label() read the
 * shown colour and the size text. pick() drives the picker dialog and idles the main looper, so
 * handlers and any icon redraw have run before the checks. Icons are cleared first because the map
 * is static.
 */
package robj.extension.time;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import robj.floating.notifications.Extension;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearIcons()
	{
		Extension.icons.clear();
	}

	private Settings open()
	{
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	/**
	 * The colour is read from the view's background, so the cast throws ClassCastException if that
	 * is not a ColorDrawable.
	 */
	private static int swatch(Settings settings, int id)
	{
		return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
	}

	private static String label(Settings settings)
	{
		return ((TextView) settings.findViewById(R.id.tvSizeLabel)).getText().toString();
	}

	@Test
	public void opensWithTheDefaultsOfTheIcon()
	{
		Settings settings = open();
		// With nothing stored the box is unchecked (24-hour). The text is #33B5E5 on black, and
		// size 1.0 shows as 100% with progress 100.
		assertFalse(((CheckBox) settings.findViewById(R.id.cbFormat)).isChecked());
		assertEquals(Color.parseColor("#33B5E5"), swatch(settings, R.id.imgTextColor));
		assertEquals(Color.BLACK, swatch(settings, R.id.imgBgColor));
		assertEquals("Icon size 100%", label(settings));
		assertEquals(100, ((SeekBar) settings.findViewById(R.id.sbSize)).getProgress());
	}

	@Test
	public void opensWithTheStoredSettings()
	{
		// These values are stored before the activity is created, so onCreate must read them. A
		// size of 1.5f shows as "Icon size 150%" and progress 150.
		context.getSharedPreferences("robj.extension.time_Prefs", 0).edit().putString(Time.format, "%I")
				.putString(Time.textColor, "#FF0000").putString(Time.bgColor, "#00FF00").putFloat(Time.fontSize, 1.5f).commit();
		Settings settings = open();
		assertTrue(((CheckBox) settings.findViewById(R.id.cbFormat)).isChecked());
		assertEquals(Color.RED, swatch(settings, R.id.imgTextColor));
		assertEquals(Color.GREEN, swatch(settings, R.id.imgBgColor));
		assertEquals("Icon size 150%", label(settings));
		assertEquals(150, ((SeekBar) settings.findViewById(R.id.sbSize)).getProgress());
	}

	@Test
	public void the12HourBoxStoresTheFormat()
	{
		Settings settings = open();
		View box = settings.findViewById(R.id.cbFormat);
		// Each click toggles the box and writes the format at once: checked gives "%I", unchecked
		// "%H".
		box.performClick();
		assertEquals("%I", Time.readStringPref(Time.format, context));
		box.performClick();
		assertEquals("%H", Time.readStringPref(Time.format, context));
	}

	/** Opens the picker from a swatch, touches the bright, saturated corner of its square, then presses the given button. */
	private static void pick(Settings settings, int swatch, int button)
	{
		settings.findViewById(swatch).performClick();
		// Idling lets the click show the dialog, so getLatestDialog finds it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		long now = SystemClock.uptimeMillis();
		// obtain takes down time, event time, action, x, y and meta state. Here x is the square's
		// own width and y is 0, its top-right edge.
		square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		dialog.getButton(button).performClick();
		// The second idle runs the button's handler, including any redraw, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void textColourIsStoredAndRedrawnWhenEnabled()
	{
		Extension.setEnabled(context, 0, true);
		Settings settings = open();
		pick(settings, R.id.imgTextColor, DialogInterface.BUTTON_POSITIVE);
		String stored = Time.readStringPref(Time.textColor, context);
		// The colour is stored as "#" plus six upper-case hex digits. Only the change from the
		// default is checked, since the exact colour comes from the picker.
		assertTrue(stored, stored.matches("#[0-9A-F]{6}") && !stored.equals("#33B5E5"));
		assertEquals(Color.parseColor(stored), swatch(settings, R.id.imgTextColor));
		// With the extension on, confirming a colour posts icon 0 at once, without waiting for a
		// tick.
		assertNotNull(Extension.icons.get(0));
	}

	@Test
	public void backgroundColourIsStoredOnOkOnlyAndNotDrawnWhenDisabled()
	{
		Settings settings = open();
		pick(settings, R.id.imgBgColor, DialogInterface.BUTTON_NEGATIVE);
		// Cancel stores nothing, so the preference reads as the empty string and the swatch stays
		// black.
		assertEquals("", Time.readStringPref(Time.bgColor, context));
		assertEquals(Color.BLACK, swatch(settings, R.id.imgBgColor));

		pick(settings, R.id.imgBgColor, DialogInterface.BUTTON_POSITIVE);
		String stored = Time.readStringPref(Time.bgColor, context);
		assertTrue(stored, stored.matches("#[0-9A-F]{6}") && !stored.equals("#000000"));
		assertEquals(Color.parseColor(stored), swatch(settings, R.id.imgBgColor));
		// OK stored the colour, but no icon is posted because this test never enabled the
		// extension.
		assertTrue(Extension.icons.isEmpty());
	}

	@Test
	public void theSeekBarStoresTheSizeAndReleaseStartsTheService()
	{
		Settings settings = open();
		SeekBar bar = (SeekBar) settings.findViewById(R.id.sbSize);
		// The listener stores progress divided by 100 as the font size and updates the label: 150
		// gives 1.5f and "Icon size 150%".
		bar.setProgress(150);
		assertEquals(1.5f, Time.readFloatPref(Time.fontSize, context), 0);
		assertEquals("Icon size 150%", label(settings));
		// No drag takes place here, so onStopTrackingTouch is called directly; releasing the bar
		// is what starts the service.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(mService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}
}
