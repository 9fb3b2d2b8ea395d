/*
 * Checks the generated view bindings against their layouts under Robolectric. The first test
 * inflates each of twelve bindings from the application's inflater and compares a bound view's id
 * with its R.id constant. The second binds a bare RelativeLayout to show that, when a required
 * view is missing, bind throws a NullPointerException that names the view.
 */
package com.jalsavel.alientaRA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalsavel.alientaRA.databinding.ActivityBasicPlayerBinding;
import com.jalsavel.alientaRA.databinding.ActivityDataDownloadBinding;
import com.jalsavel.alientaRA.databinding.ActivityEnterCodeBinding;
import com.jalsavel.alientaRA.databinding.ActivityInstructionsBinding;
import com.jalsavel.alientaRA.databinding.ActivityMainEasyarBinding;
import com.jalsavel.alientaRA.databinding.ActivityNoCodeBinding;
import com.jalsavel.alientaRA.databinding.ActivityOpenPdfBinding;
import com.jalsavel.alientaRA.databinding.ActivityPlayVideoBinding;
import com.jalsavel.alientaRA.databinding.ActivitySplashBinding;
import com.jalsavel.alientaRA.databinding.ActivityWebviewBinding;
import com.jalsavel.alientaRA.databinding.MainrealidadaumentadaBinding;
import com.jalsavel.alientaRA.databinding.VisorRaBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayout() {
        // Inflating without a parent, so each call returns a fresh root that the test discards.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // YouTubePlayerView resolves to the plain View class shown with this code, so inflating
        // needs no player.
        assertEquals(R.id.youtube_player_view, ActivityBasicPlayerBinding.inflate(inflater).youtubePlayerView.getId());
        assertEquals(R.id.imageButton, ActivityDataDownloadBinding.inflate(inflater).imageButton.getId());
        assertEquals(R.id.btn_scan_qr, ActivityEnterCodeBinding.inflate(inflater).btnScanQr.getId());
        assertEquals(R.id.ibInstructions, ActivityInstructionsBinding.inflate(inflater).ibInstructions.getId());
        assertEquals(R.id.preview, ActivityMainEasyarBinding.inflate(inflater).preview.getId());
        assertEquals(R.id.txt_no_code_titulo, ActivityNoCodeBinding.inflate(inflater).txtNoCodeTitulo.getId());
        assertEquals(R.id.activity_open_pdf, ActivityOpenPdfBinding.inflate(inflater).activityOpenPdf.getId());
        assertEquals(R.id.video_view, ActivityPlayVideoBinding.inflate(inflater).videoView.getId());
        assertEquals(R.id.rlContenedor, ActivitySplashBinding.inflate(inflater).rlContenedor.getId());
        assertEquals(R.id.webview, ActivityWebviewBinding.inflate(inflater).webview.getId());
        // Only the root is checked for this layout: it must inflate with zero children.
        assertEquals(0, MainrealidadaumentadaBinding.inflate(inflater).getRoot().getChildCount());
        assertEquals(R.id.architectView, VisorRaBinding.inflate(inflater).architectView.getId());
    }

    @Test
    public void aLayoutWithoutAnIdIsRefused() {
        try {
            // The bare layout lacks imageButton, the view the message names, so bind must throw
            // before returning.
            ActivityDataDownloadBinding.bind(new RelativeLayout(RuntimeEnvironment.getApplication()));
            // Reached only if bind returns, which fails the test.
            fail();
        } catch (NullPointerException e) {
            // The message carries the full resource name in the form package:id/name, which tells
            // which view the layout lacks.
            assertEquals("Missing required view with ID: com.jalsavel.alientaRA:id/imageButton", e.getMessage());
        }
    }
}
