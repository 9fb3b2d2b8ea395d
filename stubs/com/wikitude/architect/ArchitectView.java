package com.wikitude.architect;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the Wikitude SDK's AR view (not served): a plain WebView that loads the
 * experience's page, with no camera, tracking or licence.
 */
public class ArchitectView extends WebView {

    public ArchitectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url) {
        loadUrl(url);
    }
}
