/*
 * Static utilities that share no state: a connectivity check through ConnectivityManager, a
 * free-space figure for external storage, and a UTF-8 read of a whole stream.
 */
package com.jalsavel.alientaRA;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Helpers {

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline instead of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Free space of the external storage, truncated to whole MB.
     */
    public static long getAvailableSpaceInMB() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // For example, 256 blocks of 4 KB, as RefusalsTest registers them, give 1048576 bytes,
        // which is exactly 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Try-with-resources on the parameter closes the caller's stream after reading, also when
        // reading fails, so the caller can't reuse it.
        try (inputStream) {
            return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        }
    }
}
