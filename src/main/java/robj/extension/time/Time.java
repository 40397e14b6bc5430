/*
 * Draws the current time as text on a 200x200 bitmap and passes it to Extension.addOrUpdate with
 * the date as its title. onReceive, which mService registers for minute ticks, and Settings both
 * call showTime. showTime reads the four preference keys named by the static fields, fills in
 * defaults for unset values and renders the image through getTime.
 */
package robj.extension.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import robj.floating.notifications.Extension;

public class Time extends BroadcastReceiver 
{	
	public static String format = "format";
	public static String textColor = "textColor";
	public static String bgColor = "bgColor";
	public static String fontSize = "fontSize";
	
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	Log.e("Time", "Fired..");
    	
    	// Nothing is drawn while extension 0 is disabled.
    	if(Extension.isEnabled(context, 0))
    		showTime(context);
    }
    
    public static void showTime(Context context)
    {
    	android.text.format.Time now = new android.text.format.Time();
		now.setToNow();
		
    	String title = now.format("%Y/%m/%d");
    	String mFormat = readStringPref(format, context);
		mFormat = (mFormat.equals("") ? "%H" : mFormat);
		
    	String mTextColor = readStringPref(textColor, context);
    	mTextColor = (mTextColor.equals("") ? "#33B5E5" : mTextColor);
    	
    	String mBgColor= readStringPref(bgColor, context);
    	mBgColor = (mBgColor.equals("") ? "#000000" : mBgColor);    	
    	
    	float mFontSize = readFloatPref(fontSize, context);
    	// The base size is 65, scaled by the saved factor: 0.8 gives 52, and an unset value gives
    	// 65.
    	mFontSize = (mFontSize == 0 ? 65 : mFontSize * 65);
    	// Minutes are appended, so a stored "%I" yields a 12-hour "hh:mm" string.
    	Bitmap bm = getTime(now.format(mFormat + ":%M"), mTextColor, mBgColor, mFontSize);
    	
    	Extension.addOrUpdate(bm, title, 0L, 0, null, null, null, true, false, true, context);
    }
    
    public static Bitmap getTime(String time, String textColor, String bgColor, float fontSize)
    {
		Canvas canvas = new Canvas();
		Bitmap mText = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		
		canvas.setBitmap(mText);
	    Paint paint = new Paint();
	    paint.setFilterBitmap(true);
	    
	    canvas.drawColor(Color.parseColor(bgColor));
	    
	    paint.setTextSize(fontSize);
	    paint.setAntiAlias(true);
	    paint.setColor(Color.parseColor(textColor));
		
		// Centres the text on the assumption that it is about 2.5 font sizes wide: size 65 gives x
		// = (200 - 162.5) / 2 = 18.75. The baseline stays fixed at y = 120.
		canvas.drawText(time, (float) (200 - (fontSize * 2.5)) / 2, 120, paint);
		return mText;
    }
    
    public static String readStringPref(String name, Context context)
	{
    	SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_Prefs", Context.MODE_PRIVATE);	    
	    // Returns "" when the key is unset, which callers treat as a signal to use the default.
	    return settings.getString(name, "");
	}
    
    public static float readFloatPref(String name, Context context)
	{
    	SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_Prefs", Context.MODE_PRIVATE);	    
	    // Returns 0 when the key is unset, which callers treat as the 100% scale.
	    return settings.getFloat(name, 0);
	}
}
