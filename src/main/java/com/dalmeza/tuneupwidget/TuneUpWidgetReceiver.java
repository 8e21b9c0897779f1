/*
 * Handles a widget broadcast by showing the "on" image, running a reflective cache-clearing call,
 * then, two seconds later, toasting the result and restoring the "off" image. The shared views
 * object and the cleared flag link the immediate step to the delayed one.
 */
package com.dalmeza.tuneupwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.lang.reflect.Method;

public class TuneUpWidgetReceiver extends BroadcastReceiver {

	private static boolean isTuneOn = false;
	/**
	 * Only startProgress sets this, and it runs before the delayed task is posted, so the later
	 * toast reads its final value.
	 */
	private boolean cleared;

	@Override
	public void onReceive(final Context context, Intent intent) {
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);
		if (isTuneOn) {
			views.setImageViewResource(R.id.imageView, R.drawable.bg_off);
	} else {
		views.setImageViewResource(R.id.imageView, R.drawable.bg_on);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(new ComponentName(context, TuneUpWidgetProvider.class), views);
		startProgress(context);
		Toast.makeText(context, "Clear Cache...", Toast.LENGTH_LONG).show();
		// The Handler binds to the calling thread's looper, and after 2000 ms the same views
		// object is reused, so only the image changes back.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, cleared ? "Successful!" : "Failed!", Toast.LENGTH_SHORT).show();
				views.setImageViewResource(R.id.imageView, R.drawable.bg_off);
				AppWidgetManager manager = AppWidgetManager.getInstance(context);
				manager.updateAppWidget(new ComponentName(context, TuneUpWidgetProvider.class), views);
			}
		}, 2000);
	} 
}


	public void startProgress(Context context)
	{
		// Calls the hidden PackageManager.freeStorage through reflection to trim app caches
		PackageManager pm = context.getPackageManager();
		Method[] methods = pm.getClass().getMethods();
		for (Method m : methods) {
			// The first public two-parameter method named freeStorage is used, and break stops the
			// search after it whether or not the call threw.
			if (m.getName().equals("freeStorage") && m.getParameterTypes().length == 2) {
				try {
					long desiredFreeStorage = Long.MAX_VALUE ;
					// Only freeStorage(long, IntentSender) is tried, and any exception from the
					// call is ignored.
					m.invoke(pm, desiredFreeStorage, null);
					cleared = true;
				} catch (Exception e) {
				}
				break;
			}
		}
	}

}
