/*
 * Stand-in for the extension library of the host app (package robj.floating.notifications), which
 * loads this extension, switches it on or off and shows its icon as a floating notification.
 * Neither the library nor the host app can be had, so this file does the host's part plainly.
 */
package robj.floating.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Extension
{
	/** The newest icon and title that the host shows for each extension id. */
	public static final Map<Integer, Bitmap> icons = new TreeMap<Integer, Bitmap>();
	public static final Map<Integer, String> titles = new TreeMap<Integer, String>();

	public static boolean isEnabled(Context context, int id)
	{
		return context.getSharedPreferences("Extension", 0).getBoolean("enabled" + id, false);
	}

	/** The host's side: the user switches extension id on or off in the host app. */
	public static void setEnabled(Context context, int id, boolean enabled)
	{
		context.getSharedPreferences("Extension", 0).edit().putBoolean("enabled" + id, enabled).commit();
	}

	public static void addOrUpdate(Bitmap icon, String title, long when, int id, Object extra1, Object extra2,
			Object extra3, boolean flag1, boolean flag2, boolean flag3, Context context)
	{
		icons.put(id, icon);
		titles.put(id, title);
		Log.i("Extension", "icon " + id + ": " + title);
	}
}
