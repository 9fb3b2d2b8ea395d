/*
 * Follows EnterCodeActivity from launch to hand-off. It confirms that the package's launcher
 * intent resolves to this activity, then clicks the scan button twice, answering the first scan
 * with a cancel and the second with a code, and checks which activity starts next each time.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EnterCodeActivityTest {

    @Test
    public void aScannedCodeOpensItsExperience() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalsavel.alientaRA");
        // The manifest's launcher entry must name this activity, so the app opens on code entry.
        assertEquals(EnterCodeActivity.class.getName(), launcher.getComponent().getClassName());
        EnterCodeActivity activity = Robolectric.buildActivity(EnterCodeActivity.class, launcher).setup().get();
        ShadowActivity screen = shadowOf(activity);

        activity.findViewById(R.id.btn_scan_qr).performClick();
        Intent scan = screen.getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // receiveResult delivers the answer to onActivityResult with the request code that the
        // scan intent was started with.
        screen.receiveResult(scan, Activity.RESULT_CANCELED, null);
        // After a cancel nothing further starts, so the queue of started intents is empty.
        assertNull(screen.getNextStartedActivity());

        activity.findViewById(R.id.btn_scan_qr).performClick();
        // Each click starts a new scan, and its intent is taken from the queue here to answer it.
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "abc"));
        Intent download = screen.getNextStartedActivity();
        assertEquals(DataDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("abc", download.getStringExtra("CODE"));
    }
}
