/*
 * Loads a remote policy page into a transparent web view with JavaScript turned on, and hides the
 * progress view once loading passes five percent.
 */
package com.sr.musicplayer.activities;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.musicplayer.mp3player.music.player.tet.R;

import ui.handlers.BaseSettingsActivity;

/**
 * Shows the privacy policy web page in a web view.
 */
public class PrivacyPolicyActivity extends BaseSettingsActivity {

    @Override
    public AssetManager getAssets() {
        // Serves assets from this activity's Resources instead of the inherited lookup.
        return getResources().getAssets();
    }
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = (WebView) findViewById(R.id.web);
        webView.loadUrl("https://privacy-policy.example/home");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100, so the progress view is hidden early, at the first
                // report above 5; later reports set it gone again.
                if (progress > 5) {
                    findViewById(R.id.progress_view).setVisibility(View.GONE);
                }
            }
        });
    }
}
