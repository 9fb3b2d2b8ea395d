/*
 * Starts VisorRA with the code "abc" and checks, through the ArchitectView's shadow, that the URL
 * it loaded is the file URI of abc/index.html under the app's external files folder, built the
 * same way the activity builds it.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.wikitude.architect.ArchitectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VisorRATest {

    @Test
    public void loadsTheUnzippedExperienceOfItsCode() {
        Intent intent = new Intent().putExtra("SCODE_EXTRA", "abc");
        // No files exist under that folder; the test checks only the URL, not that the page loads.
        VisorRA activity = Robolectric.buildActivity(VisorRA.class, intent).setup().get();
        ArchitectView view = activity.findViewById(R.id.architectView);
        File page = new File(activity.getExternalFilesDir(null), "abc/index.html");
        assertEquals(Uri.fromFile(page).toString(), shadowOf(view).getLastLoadedUrl());
    }
}
