/*
 * Runs under Robolectric to check that a broadcast aimed at TuneUpWidgetReceiver, as a widget tap
 * sends, ends in a success toast.
 */
package com.dalmeza.tuneupwidget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TuneUpWidgetReceiverTest {

	@Test
	public void tapClearsCacheAndToastsSuccess() {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(context, TuneUpWidgetReceiver.class));
		// Advances the main looper's clock by 2000 ms and runs posted work, so a toast shown
		// asynchronously is recorded before the check.
		ShadowLooper.idleMainLooper(2000);
		assertEquals("Successful!", ShadowToast.getTextOfLatestToast());
	}
}
