/*
 * Shows a web page from the launching intent's "url" extra in an embedded WebView, with an
 * optional desktop-mode checkbox. The checkbox listener builds a viewport script into the shared
 * viewPort field and then reloads. The page-finished callback injects that script, so the two must
 * run in that order for a mode change to show. Links stay inside the same WebView, zoom and
 * JavaScript are on, and dark rendering is forced in night mode. WebView history is saved and
 * restored with the activity, so a recreated screen does not reload the start URL.
 */
package com.aldaren.transdevconnect;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebSettingsCompat;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;


/**
 * Secondary Activity to diplay WebView
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;
    CheckBox desktopMode;
    ImageView backImg;
    Button saveButton;
    TextView txtTitle;
    /**
     * JavaScript URL set by the desktop-mode checkbox and run after each page load. It sets width
     * 1024 for desktop mode, or initial-scale 1.0 with zoom up to 10x otherwise.
     */
    protected String viewPort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any stored language other than "es" (ignoring case) is normalized to "en" and saved
        // back. This runs before super.onCreate and setContentView.
        if (new SharedPrefManager(WebViewActivity.this).getLanguageLocale().equalsIgnoreCase("es")) {
            new SharedPrefManager(WebViewActivity.this).setLanguageLocale("es");
            Util.setLocale("es", this);
        } else {
            new SharedPrefManager(WebViewActivity.this).setLanguageLocale("en");
            Util.setLocale("en", this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getExtras() must be non-null here. desktop_mode defaults to true when absent, and a
        // missing toolbar_title keeps the layout's own text.
        String url = getIntent().getExtras().getString("url");
        boolean showDesktopMode = getIntent().getBooleanExtra("desktop_mode", true);
        String title = getIntent().getStringExtra("toolbar_title");

        txtTitle = findViewById(R.id.title_txt);
        backImg = findViewById(R.id.back_img);
        webView = findViewById(R.id.webview);
        saveButton = findViewById(R.id.save_button);
        saveButton.setVisibility(View.GONE);
        desktopMode = findViewById(R.id.desktop_mode);
        if (showDesktopMode) {
            desktopMode.setVisibility(View.VISIBLE);
        } else {
            desktopMode.setVisibility(View.GONE);
        }
        if (title != null) {
            txtTitle.setText(title);
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        desktopMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                if (isChecked) {
                    viewPort = "javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'width=1024');";
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                } else {
                    viewPort = "javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');";
                    webView.getSettings().setUseWideViewPort(false);
                    webView.getSettings().setLoadWithOverviewMode(false);
                }
                // Reloading makes onPageFinished run again, which injects the viewport script just
                // chosen.
                webView.reload();
            }
        });

        showLoader();
        WebViewClient yourWebClient = new WebViewClient() {
            // Override page so it's load on my view only
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading in this view keeps navigation in the same WebView
                // instead of the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // apply the viewport chosen by the desktop mode checkbox
                view.loadUrl(viewPort);
                // Pairs with the showLoader call made before the client was set.
                hideLoader();
            }
        };
        // Set your web client
        webView.setWebViewClient(yourWebClient);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 22) {
            // Masking uiMode isolates the night bits; only UI_MODE_NIGHT_YES turns on forced dark
            // rendering.
            int mask = WebViewActivity.this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (mask == Configuration.UI_MODE_NIGHT_YES) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }

        webView.setBackgroundColor(Util.getAttributeColor(this, 0));

        // On recreation the page comes from onRestoreInstanceState instead of reloading the start
        // URL.
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the state of the WebView
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the state of the WebView
        webView.restoreState(savedInstanceState);
    }
}
