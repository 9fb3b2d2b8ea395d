/*
 * Shared setup and polling helpers for the DataDownloadActivity tests, tied together by static
 * state. reset starts the local HTTPS backend once and rebuilds the served folder, experience
 * fills that folder for a code, open and downloaded launch the activity, and waitFor pumps the
 * main looper until a condition holds. disconnect stops the backend, so the next reset starts a
 * new one. reset must come first in each test, because the other helpers rely on the backend and
 * the folder it prepares.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageButton;

import com.sun.net.httpserver.HttpsServer;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The bucket and backend folder of the stand-ins, and the steps that the tests share.
 */
class Bucket {

    /** The width of the zip's assets/bg.png; the backend's copy is 2 px wide. */
    static final int UNZIPPED_WIDTH = 3;
    /**
     * Read from a system property, so the test run must set stubs.folder, the same folder
     * BackendServer serves.
     */
    static final File FOLDER = new File(System.getProperty("stubs.folder"));

    /**
     * Kept across tests in the same JVM; null means stopped, and reset starts it again.
     */
    private static HttpsServer backend;

    static void reset(String latestVersion) throws Exception {
        if (backend == null) {
            backend = BackendServer.start();
        }
        // Deleting the whole folder drops every code an earlier test left, so only what this test
        // adds is served.
        FileUtils.deleteDirectory(FOLDER);
        // The version is served as JSON {"data": version}; the tests use "1.0" for no update and
        // "1.5" to force one.
        FileUtils.writeStringToFile(new File(FOLDER, "flapp/api/alienta/GetLatestAppVersionAndroid"), "{\"data\": \"" + latestVersion + "\"}", "UTF-8");
    }

    /** Puts "<code>/<code>.zip" (index.html and assets/bg.png) in the bucket, and the backend's background. */
    static File experience(String code, long lastModified) throws IOException {
        File zip = new File(FOLDER, code + "/" + code + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A folder entry first, so DecompressFast runs its directory branch as well as its
            // file branch.
            out.putNextEntry(new ZipEntry("assets/"));
            out.putNextEntry(new ZipEntry("assets/bg.png"));
            // The zip's image is 3 px wide and the served one 2 px, so a background width tells
            // which copy the activity shows.
            out.write(png(UNZIPPED_WIDTH));
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(("<html>" + code + "</html>").getBytes("UTF-8"));
        }
        // This is the bucket time the activity compares with its saved time; moving it forward
        // makes the next open download again.
        zip.setLastModified(lastModified);
        FileUtils.writeByteArrayToFile(new File(FOLDER, code + "/assets/bg.png"), png(2));
        return zip;
    }

    static byte[] png(int width) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return bytes.toByteArray();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** No network: Android reports no connection and the backend answers nothing until the next reset. */
    static void disconnect() {
        Context context = RuntimeEnvironment.getApplication();
        // With a null active network, Helpers.hasConnection returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A delay of 0 stops the server at once, so requests now fail to connect.
        backend.stop(0);
        backend = null;
    }

    /** DataDownloadActivity as EnterCodeActivity starts it, with storage access granted. */
    static DataDownloadActivity open(String code) {
        // Both storage permissions are granted first; otherwise the activity asks for them with
        // request code 2 and waits, as RefusalsTest.storageDenied shows.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataDownloadActivity.class);
        intent.putExtra("CODE", code);
        // setup runs create, start and resume, which starts the activity's background work.
        return Robolectric.buildActivity(DataDownloadActivity.class, intent).setup().get();
    }

    /** Opens a code whose experience is in the bucket, until it is unzipped and asks for the camera. */
    static DataDownloadActivity downloaded(String code) throws Exception {
        final DataDownloadActivity activity = open(code);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With storage already granted, the first permission request is the camera's, and
                // it follows the unzip.
                return shadowOf(activity).getLastRequestedPermission() != null;
            }
        });
        return activity;
    }

    /** Runs the main thread until the condition holds: the background work posts back to it. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20 s limit, so a hang fails the test instead of blocking the run.
        long end = System.currentTimeMillis() + 20000;
        // Idling once before the first check runs tasks already posted, so a condition that
        // already holds returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The 10 ms sleep lets background threads post their results before the next idle runs
            // them.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitForBackground(DataDownloadActivity activity) throws Exception {
        final ImageButton button = activity.findViewById(R.id.imageButton);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A width of 3 means the unzipped copy's image is shown, not the backend's.
                return backgroundWidth(button) == UNZIPPED_WIDTH;
            }
        });
    }

    static int backgroundWidth(ImageButton button) {
        // A background that is not a bitmap, such as a color, counts as width 0.
        if (!(button.getBackground() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) button.getBackground()).getBitmap();
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Matches the event name followed by a space, the way FirebaseAnalytics logs a name
            // and its params, so an event whose name only prefixes another does not match.
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }
}
