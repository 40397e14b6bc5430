/*
 * Lets the user set how the clock image looks and saves each choice to the SharedPreferences file
 * that Time reads: a 12- or 24-hour format, text and background colours as "#RRGGBB" strings, and
 * a size scale as a float. onCreate loads each saved value, or the default Time.showTime uses,
 * into the checkbox, swatches and seek bar. Colour picks are redrawn at once through
 * Time.showTime. Format and size changes appear when mService is started, which happens when a
 * seek-bar drag ends and when the activity pauses.
 */
package robj.extension.time;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import robj.floating.notifications.Extension;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Settings extends Activity implements SeekBar.OnSeekBarChangeListener {	

	private SeekBar seekFontSize;

	private TextView seekFontSizeLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
		
		String format = Time.readStringPref(Time.format, Settings.this);
		CheckBox cb = (CheckBox) findViewById(R.id.cbFormat);
		// Checked means the 12-hour "%I" format; "%H" or nothing stored leaves it unchecked,
		// matching setFormat and the "%H" default of Time.showTime.
		cb.setChecked(format.equals("%I"));
		
		String textColor = Time.readStringPref(Time.textColor, Settings.this);
		ImageView imgTextColor = (ImageView) findViewById(R.id.imgTextColor);
		// An empty string means nothing is saved yet, so the swatch shows the same default that
		// Time.showTime draws with.
		imgTextColor.setBackgroundColor(Color.parseColor((textColor.equals("") ? "#33B5E5" : textColor)));
		
		String bgColor = Time.readStringPref(Time.bgColor, Settings.this);
		ImageView imgBgColor = (ImageView) findViewById(R.id.imgBgColor);
		imgBgColor.setBackgroundColor(Color.parseColor((bgColor.equals("") ? "#000000" : bgColor)));
		
		seekFontSize = (SeekBar) findViewById(R.id.sbSize);
		seekFontSizeLabel = (TextView) findViewById(R.id.tvSizeLabel);
		
		// Stored as a scale factor; 0 means unset (100%)
		float fontSize = Time.readFloatPref(Time.fontSize, Settings.this);
		// A saved scale of 0.8 becomes 80, which is used as both the seek bar's progress and the
		// label's percentage.
		fontSize = (fontSize == 0 ? 100 : fontSize * 100);
		
		seekFontSizeLabel.setText("Icon size " + (int)fontSize + "%");
		seekFontSize.setProgress((int)fontSize);		
		// The listener is attached after setProgress, so loading the saved size does not fire
		// onProgressChanged and write it back.
		seekFontSize.setOnSeekBarChangeListener(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
		
		// Starting the service makes onStartCommand redraw with the new settings, or stop the
		// service if extension 0 is disabled.
		Intent s = new Intent(this, mService.class);
		startService(s);
	}
	
	public void setFormat(View view)
	{
		CheckBox cb = (CheckBox) view;
		// Unchecked stores an explicit "%H", so Time shows hours 00-23 instead of 01-12.
		writeStringPref(Time.format, (cb.isChecked() ? "%I" : "%H"));
	}
	
	public void setTextColor(View view)
	{
		String currentColor = Time.readStringPref(Time.textColor, Settings.this);
		final ImageView imgTextColor = (ImageView) findViewById(R.id.imgTextColor);
		
		currentColor = (currentColor.equals("") ? "#33B5E5" : currentColor);
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.parseColor(currentColor), new AmbilWarnaDialog.OnAmbilWarnaListener()
		{		
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {}
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				 // Drops the alpha byte, so a picked 0xFF33B5E5 is saved as "#33B5E5";
				 // Color.parseColor reads six digits back as opaque.
				 String hex = String.format("#%06X", (0xFFFFFF & color));
				 writeStringPref(Time.textColor, hex);				 
				 imgTextColor.setBackgroundColor(color);
				 
				 // Redraws now, so the new colour shows without waiting for the next minute tick.
				 if(Extension.isEnabled(getApplicationContext(), 0))
					 Time.showTime(getApplicationContext());
			}
		});    
		dialog.show();
	}
	
	public void setBgColor(View view)
	{
		String currentColor = Time.readStringPref(Time.bgColor, Settings.this);
		final ImageView imgBgColor = (ImageView) findViewById(R.id.imgBgColor);
		
		currentColor = (currentColor.equals("") ? "#000000" : currentColor);
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.parseColor(currentColor), new AmbilWarnaDialog.OnAmbilWarnaListener()
		{		
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {}
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				 // Uses the same six-digit encoding as the text colour, which Time.showTime reads
				 // back.
				 String hex = String.format("#%06X", (0xFFFFFF & color));
				 writeStringPref(Time.bgColor, hex);				 
				 imgBgColor.setBackgroundColor(color);
				 
				 if(Extension.isEnabled(getApplicationContext(), 0))
					 Time.showTime(getApplicationContext());
			}
		});    
		dialog.show();
	}
	
	public void writeStringPref(String name, String value)
	{
    	// The file name must match Time.readStringPref and Time.readFloatPref.
    	SharedPreferences settings = getSharedPreferences(this.getPackageName() + "_Prefs", MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(name, value);
	    // commit returns only after the write finishes, so the value is stored before showTime or
	    // the service reads it.
	    editor.commit();  
	    
	    Log.d("Prefs", name + ": " + value);
	}
	
	public void writeFloatPref(String name, float value)
	{
    	SharedPreferences settings = getSharedPreferences(this.getPackageName() + "_Prefs", MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putFloat(name, value);
	    editor.commit();  
	    
	    Log.d("Prefs", name + ": " + value);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Saves the progress as a scale, so 80 becomes 0.8, which Time.showTime multiplies by 65.
		// It is written on every change, not only when the drag ends.
		writeFloatPref(Time.fontSize, (float)seekBar.getProgress() / 100);
		seekFontSizeLabel.setText("Icon size " + progress + "%");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// The redraw waits until the drag ends, because onStartCommand is what calls
		// Time.showTime.
		Intent s = new Intent(this, mService.class);
		startService(s);
	}
}
