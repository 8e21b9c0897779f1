/*
 * Renders every widget instance from the widget1 layout and wires a tap on its image to a
 * broadcast for TuneUpWidgetReceiver.
 */
package com.dalmeza.tuneupwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class TuneUpWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);
		views.setOnClickPendingIntent(R.id.imageView, PendingIntent.getBroadcast(context, 0, new Intent(context, TuneUpWidgetReceiver.class), 0));
		// One RemoteViews is applied to all ids, so every instance gets the same click target.
		manager.updateAppWidget(ids, views);
	}
}
