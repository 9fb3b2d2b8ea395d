/*
 * Checks each way DataDownloadActivity gives up on a code. Every test starts from a reset served
 * folder with version "1.0" and sets up one failing condition. It then opens the activity and
 * waits in assertBackToCodeEntry until the activity finishes. Finally it compares the last toast
 * with a string resource, looks for the expected analytics event when one is given, and checks
 * that EnterCodeActivity is started next.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Each refusal shows its toast, logs its event and goes back to code entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusalsTest {

    /**
     * Passed to onRequestPermissionsResult to answer as a user who refuses.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Before
    public void setUp() throws Exception {
        Bucket.reset("1.0");
    }

    @Test
    public void aCodeOutsideTheFilesFolder() throws Exception {
        // A code that climbs out with ".." and an empty code both get the no-content toast; no
        // event is checked for them.
        for (String code : new String[]{"../x", ""}) {
            assertBackToCodeEntry(Bucket.open(code), text(R.string.txt_error_no_content), null);
        }
    }

    @Test
    public void storageDenied() throws Exception {
        // Built directly instead of through Bucket.open, so storage permission is not granted and
        // the activity asks for it.
        Intent intent = new Intent().putExtra("CODE", "abc");
        DataDownloadActivity activity = Robolectric.buildActivity(DataDownloadActivity.class, intent).setup().get();
        // Request code 2 is the storage request.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DENIED);
        assertBackToCodeEntry(activity, text(R.string.txt_error_grant_storage), "error_no_external_storage_access");
    }

    @Test
    public void cameraDenied() throws Exception {
        Bucket.experience("abc", 1700000000000L);
        // downloaded leaves the activity waiting on the camera request, code 1.
        DataDownloadActivity activity = Bucket.downloaded("abc");
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, DENIED);
        assertBackToCodeEntry(activity, text(R.string.txt_error_grant_camera), "error_no_camara_access");
    }

    @Test
    public void noExperienceForTheCode() throws Exception {
        // Nothing was added to the folder, so the bucket has no zip for "abc".
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_no_content), "error_download_404");
    }

    @Test
    public void anyOtherStorageError() throws Exception {
        // "abc" is a file, so "abc/abc.zip" can't be read
        FileUtils.writeStringToFile(new File(Bucket.FOLDER, "abc"), "", "UTF-8");
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_descarga), "error_obtaining_metadata_download_bucket");
    }

    @Test
    public void notEnoughFreeSpace() throws Exception {
        // a 1 MB zip asks for 2 MB free; 1 MB (256 blocks of 4 KB) is free
        FileUtils.writeByteArrayToFile(new File(Bucket.FOLDER, "abc/abc.zip"), new byte[1 << 20]);
        // The three counts are total, free and available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256, 256, 256);
        // The resource text is followed by the required figure: " 2 Mb libres" for this 1 MB zip.
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_no_space) + " 2 Mb libres", "error_no_free_space");
    }

    @Test
    public void aFailedDownload() throws Exception {
        // the object is a folder: its metadata reads, its download fails
        new File(Bucket.FOLDER, "abc/abc.zip").mkdirs();
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_descarga), "error_download_folder_firebase");
    }

    @Test
    public void noMetadataForAnExistingCopy() throws Exception {
        // A folder for "abc" already on the device, with nothing in the bucket, makes the
        // existing-copy check fail to read metadata, which logs a different event than a plain
        // missing code.
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "abc").mkdirs();
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_descarga), "error_obtaining_metadata_checkIfCodeExis");
    }

    @Test
    public void noConnectionAndNoSavedCopy() throws Exception {
        Bucket.experience("abc", 1700000000000L);
        // Offline, with no folder for "abc" on the device, there is no copy to fall back on.
        Bucket.disconnect();
        assertBackToCodeEntry(Bucket.open("abc"), text(R.string.txt_error_descarga), "error_download_no_internet");
    }

    /**
     * Resolves a string resource through the application context.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void assertBackToCodeEntry(final DataDownloadActivity activity, String toast, String event) throws Exception {
        // Waits until the activity finishes, then checks the toast, the event and the next intent.
        Bucket.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A null event skips the log check.
        if (event != null) {
            assertTrue(event, Bucket.logged(event));
        }
        // getNextStartedActivity returns the oldest started intent not yet taken, which must be
        // the one for code entry.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
