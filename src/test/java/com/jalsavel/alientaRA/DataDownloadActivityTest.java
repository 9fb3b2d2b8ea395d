/*
 * Drives DataDownloadActivity end to end against the local backend. Each test resets the served
 * folder, adds an experience for the code "abc" where needed, opens the activity through Bucket
 * and polls the main looper until the background work shows its effect. Outcomes are read from
 * files under the app's external files folder, from the saved time in the SharedPreferences
 * "JalsavelUserDataPrefs", from logs under the FirebaseAnalytics and FirebaseMessaging tags, and
 * from dialogs, toasts and started intents.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DataDownloadActivityTest {

    /**
     * Argument arrays for onRequestPermissionsResult, which the tests call by hand to answer the
     * activity's requests.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void downloadsUnzipsAndOpensTheExperienceOnlyWhenTheBucketChanges() throws Exception {
        Bucket.reset("1.0");
        // Only the order of these millisecond times matters: each later step moves the bucket time
        // forward.
        File zip = Bucket.experience("abc", 1700000000000L);

        DataDownloadActivity first = Bucket.downloaded("abc");
        ImageButton button = first.findViewById(R.id.imageButton);
        // the backend's background shows while the experience downloads
        assertEquals(2, ((BitmapDrawable) button.getDrawable()).getBitmap().getWidth());
        // Request code 1 is the camera request the activity makes once the zip is unpacked.
        assertEquals(1, shadowOf(first).getLastRequestedPermission().requestCode);
        File folder = new File(first.getExternalFilesDir(null), "abc");
        assertTrue(new File(folder, "index.html").isFile());
        // Only the unpacked entries stay in the code's folder; no abc.zip is left there.
        assertFalse(new File(folder, "abc.zip").exists());
        SharedPreferences sp = first.getSharedPreferences("JalsavelUserDataPrefs", Activity.MODE_PRIVATE);
        // The key is the code followed by "_LAST_MODIFIED_DATE", and it holds the bucket time of
        // the copy on disk.
        assertEquals(1700000000000L, sp.getLong("abc_LAST_MODIFIED_DATE", 0));
        // Downloading subscribes to a messaging topic named after the code.
        assertEquals("subscribeToTopic abc", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);

        Bucket.grant(CAMERA);
        // Granting first and then reporting GRANTED mirrors a user who accepts the camera request;
        // the activity then shows the unzipped 3 px background.
        first.onRequestPermissionsResult(1, CAMERA, GRANTED);
        assertEquals(Bucket.UNZIPPED_WIDTH, Bucket.backgroundWidth(button));
        button.performClick();
        // The click logs enter_code, opens VisorRA with the code in SCODE_EXTRA and finishes this
        // screen.
        assertTrue(Bucket.logged("enter_code"));
        Intent visor = shadowOf(first).getNextStartedActivity();
        assertEquals(VisorRA.class.getName(), visor.getComponent().getClassName());
        assertEquals("abc", visor.getStringExtra("SCODE_EXTRA"));
        assertTrue(first.isFinishing());

        // the same bucket time: nothing is downloaded, the saved copy shows
        File marker = new File(folder, "marker");
        // The download never produces this file, so it survives only if the folder is left
        // untouched.
        marker.createNewFile();
        Bucket.waitForBackground(Bucket.open("abc"));
        assertTrue(marker.exists());

        // a newer bucket time: downloaded again into an emptied folder
        zip.setLastModified(1800000000000L);
        Bucket.waitForBackground(Bucket.open("abc"));
        assertFalse(marker.exists());
        assertTrue(new File(folder, "index.html").isFile());
        assertEquals(1800000000000L, sp.getLong("abc_LAST_MODIFIED_DATE", 0));

        // a truncated zip fails to unzip: no copy is recorded, so none is used offline
        try (RandomAccessFile file = new RandomAccessFile(zip, "rw")) {
            // Cutting the zip to 100 bytes makes the unzip fail on the next download.
            file.setLength(100);
        }
        zip.setLastModified(1900000000000L);
        Bucket.open("abc");
        Bucket.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the saved time moves off its previous value; the next line checks
                // that it became 0, the lookup's default.
                return sp.getLong("abc_LAST_MODIFIED_DATE", 0) != 1800000000000L;
            }
        });
        assertEquals(0, sp.getLong("abc_LAST_MODIFIED_DATE", 0));
    }

    @Test
    public void aNewerAppVersionForcesTheUpdate() throws Exception {
        // "1.5" is newer than the app's version, so the activity shows the update dialog.
        Bucket.reset("1.5");
        DataDownloadActivity activity = Bucket.open("abc");
        Bucket.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // not the progress dialog, an AlertDialog too
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                // Comparing the exact class skips ProgressDialog, which extends AlertDialog.
                return latest != null && latest.getClass() == AlertDialog.class;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back does not dismiss the dialog, and the positive button opens the store page while the
        // dialog stays showing, so the update can't be skipped.
        dialog.onBackPressed();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI names the app's own package.
        assertEquals("market://details?id=com.jalsavel.alientaRA", market.getDataString());
    }

    @Test
    public void withoutConnectionTheSavedCopyShows() throws Exception {
        Bucket.reset("1.0");
        File zip = Bucket.experience("abc", 1700000000000L);
        Bucket.grant(CAMERA);
        // The first open downloads at 1700000000000 while connected, so a saved copy exists.
        Bucket.waitForBackground(Bucket.open("abc"));

        zip.setLastModified(1800000000000L);
        // After disconnect the newer bucket time can't be read, so the saved copy shows and its
        // time stays 1700000000000.
        Bucket.disconnect();
        DataDownloadActivity offline = Bucket.open("abc");
        Bucket.waitForBackground(offline);
        // The progress dialog is dismissed, not left up while offline.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SharedPreferences sp = offline.getSharedPreferences("JalsavelUserDataPrefs", Activity.MODE_PRIVATE);
        assertEquals(1700000000000L, sp.getLong("abc_LAST_MODIFIED_DATE", 0));
    }

    @Test
    public void theLocationCheckGoesOnToTheCameraOrRefuses() throws Exception {
        Bucket.reset("1.0");
        Bucket.experience("abc", 1700000000000L);
        DataDownloadActivity activity = Bucket.downloaded("abc");
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        // Without location permission, checkGPSPermissions asks for it with request code 3.
        activity.checkGPSPermissions();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(3, location, DENIED);
        // A denial shows a toast and logs the event, and the test goes on with the same activity.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("grant location permission"));
        assertTrue(Bucket.logged("error_no_GPS_permission_access"));
        activity.onRequestPermissionsResult(3, location, GRANTED);
        // A grant moves on to the camera request, code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        Bucket.grant(location);
        // With location already granted no request is made, and the activity goes on to show the
        // unzipped background.
        activity.checkGPSPermissions();
        assertEquals(Bucket.UNZIPPED_WIDTH, Bucket.backgroundWidth(activity.findViewById(R.id.imageButton)));
    }
}
