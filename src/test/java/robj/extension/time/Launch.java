/*
 * Runs the app once under Robolectric and saves what it shows. It sets the clock to the real time
 * and switches extension 0 on. It then launches the activity named by the launcher intent and
 * renders its window to a PNG. Next it pauses the activity to get the service intent it started,
 * runs that service and sends one time tick. Finally it prints every posted title and saves icon
 * 0. The order matters: the extension must be on before the service starts, and the looper must be
 * idled so the tick is delivered.
 */
package robj.extension.time;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import robj.floating.notifications.Extension;

/**
 * The start: Android, the host, is Robolectric here, and the host app is the stand-in in stubs/.
 * Run by: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric's clock starts in 1970; the app runs at the real time.
		SystemClock.setCurrentTimeMillis(new Date().getTime());
		// The user switches the extension on in the host app.
		Extension.setEnabled(context, 0, true);

		// The launcher opens the activity that the manifest names.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() creates, starts, resumes and shows the activity, so its window is laid out and
		// has a size. The class is looked up by the name in the launcher intent rather than named
		// in code.
		ActivityController<? extends Activity> settings = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
		View screen = settings.get().getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException on a zero width or height, so this depends
		// on setup() having laid the window out.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "target/settings.png");

		// Leaving the screen starts the service, which Android creates, then starts.
		Intent started = shadowOf(settings.pause().get()).getNextStartedService();
		// startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
		Robolectric.buildService(mService.class, started).create().startCommand(0, 1);
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Broadcasts are delivered through the main looper, so without idle() the receiver would
		// not run and nothing would be posted.
		shadowOf(Looper.getMainLooper()).idle();

		for (Map.Entry<Integer, String> icon : Extension.titles.entrySet())
			System.out.println("icon " + icon.getKey() + ": " + icon.getValue());
		// If nothing was posted for id 0, get returns null and compress would fail.
		save(Extension.icons.get(0), "target/clock.png");
	}

	/**
	 * Writes the bitmap as a PNG to a path relative to the working directory. The quality of 100
	 * does not matter, since PNG is lossless. FileOutputStream throws FileNotFoundException if the
	 * target folder does not exist.
	 */
	private static void save(Bitmap bitmap, String path) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
