/*
 * Shows an unpacked experience: reads the code from the extra "SCODE_EXTRA" and points the
 * layout's architectView at that code's index.html under the app's external files folder, passed
 * as a file URI.
 */
package com.jalsavel.alientaRA;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.jalsavel.alientaRA.databinding.VisorRaBinding;

import java.io.File;

public class VisorRA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisorRaBinding binding = VisorRaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The experience was unzipped by DataDownloadActivity into "<external files dir>/<code>/".
        String scannedCode = getIntent().getStringExtra("SCODE_EXTRA");
        // A missing extra gives the folder name "null", because the code is joined by string
        // concatenation.
        File experience = new File(getApplicationContext().getExternalFilesDir(null), scannedCode + "/index.html");
        binding.architectView.load(Uri.fromFile(experience).toString());
    }
}
