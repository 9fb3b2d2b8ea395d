/*
 * Lets the user scan a QR code and hands the result on: the button starts an external activity for
 * the SCAN action with request code 1, and onActivityResult forwards the text it returns in
 * "SCAN_RESULT" to DataDownloadActivity as the extra "CODE".
 */
package com.jalsavel.alientaRA;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsavel.alientaRA.databinding.ActivityEnterCodeBinding;

public class EnterCodeActivity extends Activity {

    /**
     * Ties a result back to the scan in onActivityResult; results for any other request code are
     * ignored.
     */
    private static final int SCAN_QR_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEnterCodeBinding binding = ActivityEnterCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_QR_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the screen as it was.
        if (requestCode == SCAN_QR_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent(getApplicationContext(), DataDownloadActivity.class);
            // DataDownloadActivity reads the code from the extra "CODE", and the tests open it the
            // same way.
            intent.putExtra("CODE", data.getStringExtra("SCAN_RESULT"));
            startActivity(intent);
        }
    }
}
