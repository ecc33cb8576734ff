/*
 * Shows HTML content from the intent in a WebView under a title taken from the intent, and routes
 * link taps by the file extension found in the URL. The client's shouldOverrideUrlLoading hides
 * the header and resets the title. It then sends document links through an embedded online viewer,
 * runs a viewport script for MP4 links, blocks MOV links and loads anything else directly. The
 * three extension helpers only test whether the URL contains the suffix strings anywhere,
 * case-sensitively except where both cases are listed. Language is normalized to en or es before
 * layout, dark rendering follows night mode, and WebView state is saved and restored with the
 * activity.
 */
package com.aldaren.transdevconnect;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;

/**
 * Secondary Activity to diplay WebView
 */
public class Webview3Activity extends BaseActivity {

    WebView webView;
    ImageView backImg;
    TextView txtSub, headerText, date;
    LinearLayout headerContainer;
    String titleDate, submittedyBy, createOn;
    ProgressBar progressBar;
    Webview3Activity webviewActivity;
    Context mContext;
    TextView titleTxt;
    ImageView menuImage;
    /**
     * Suffixes are matched with String.contains anywhere in a URL. MOV and MP4 list both cases;
     * the document suffixes are lower case only.
     */
    private static final String DOCX_EXTENSION = ".docx";
    private static final String DOC_EXTENSION = ".doc";
    private static final String PDF_EXTENSION = ".pdf";
    private static final String MOV_SMALL_EXTENSION = ".mov";
    private static final String MOV_CAP_EXTENSION = ".MOV";
    private static final String MP4_SMALL_EXTENSION = ".mp4";
    private static final String MP4_EXTENSION = ".MP4";
    private static final String TXT_EXTENSION = ".txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and ignored, so the back listener below is still
        // attached.
        try {
            if (new SharedPrefManager(Webview3Activity.this).getLanguageLocale().equalsIgnoreCase("")) {
                new SharedPrefManager(Webview3Activity.this).setLanguageLocale("en");
                Util.setLocale("en", Webview3Activity.this);
            }
            if (new SharedPrefManager(Webview3Activity.this).getLanguageLocale().equalsIgnoreCase("es")) {
                new SharedPrefManager(Webview3Activity.this).setLanguageLocale("es");
                Util.setLocale("es", this);
            } else {
                new SharedPrefManager(Webview3Activity.this).setLanguageLocale("en");
                Util.setLocale("en", this);
            }
            setContentView(R.layout.activity_webview3);
            mContext = this;
            webView = findViewById(R.id.webView);
            progressBar = findViewById(R.id.progress_bar);
            titleTxt = findViewById(R.id.title_txt);
            headerContainer = findViewById(R.id.header_container);
            backImg = findViewById(R.id.back_img);
            menuImage = findViewById(R.id.menu_img);
            txtSub = findViewById(R.id.text_title);
            headerText = findViewById(R.id.title_txt1);
            date = findViewById(R.id.date);
            menuImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_ico_megaphone));
            menuImage.setContentDescription(getResources().getString(R.string.details));
            // The menu icon is prepared but kept hidden on this screen.
            menuImage.setVisibility(View.GONE);
            titleTxt.setText(R.string.Web_View);
            webviewActivity = this;
            String htmlString = getIntent().getStringExtra("html_content");
            String title = getIntent().getStringExtra("title");
            // The generic title set above is replaced by the title extra.
            try {
                titleTxt.setText(title);
            } catch (Exception e) {
            }

            showLoader();
            WebViewClient yourWebClient = new WebViewClient() {
                // Override page so it's load on my view only
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    headerContainer.setVisibility(View.GONE);
                    menuImage.setVisibility(View.GONE);
                    titleTxt.setText(R.string.Web_View);
                    // Order matters: document suffixes are checked first, so a URL containing both
                    // ".pdf" and ".mp4" goes to the document viewer.
                    if (isDOCSUrl(url)) {
                        // The original URL is appended as the viewer's url parameter.
                        view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
                    } else if (isMp4Url(url)) {
                        // For MP4 links only the viewport script runs here; the false return lets
                        // the WebView load the link itself.
                        view.loadUrl("javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');");
                    } else if (!isMovUrl(url)) {
                        // MOV links are not loaded
                        view.loadUrl(url);
                    } else {
                        // Returning true cancels the navigation, so a URL containing ".mov" or
                        // ".MOV" stays on the current page. For example, "clip.MOV" matches
                        // neither the document nor the MP4 test and ends here.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Hides the loader shown before the client was set. Unlike the other screens,
                    // no viewport script runs on page finish.
                    hideLoader();
                }
            };

            webView.setWebViewClient(yourWebClient);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 22) {
                int mask = Webview3Activity.this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (mask == Configuration.UI_MODE_NIGHT_YES && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
            // HTML is loaded only on a fresh start, with '#' encoded for the data URL. After
            // recreation the page comes from onRestoreInstanceState.
            if (savedInstanceState == null) {
                webView.loadData(htmlString.replace("#","%23"), "text/html", "UTF-8");
            }
        } catch (Exception e) {
        }
        // Set up outside the try, so the back arrow works even if setup above failed part way.
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Goes to the base class's back handling directly, since onBackPressed below delegates here.
     */
    private void back() {
        super.onBackPressed();
    }

    private boolean isDOCSUrl(String url) {
        // Because ".doc" is a substring of ".docx", the DOCX test is already covered. "report.pdf"
        // matches, but "REPORT.PDF" does not.
        return url.contains(PDF_EXTENSION) || url.contains(DOC_EXTENSION) || url.contains(DOCX_EXTENSION) || url.contains(TXT_EXTENSION);
    }

    private boolean isMovUrl(String url) {
        return url.contains(MOV_CAP_EXTENSION) || url.contains(MOV_SMALL_EXTENSION);
    }

    private boolean isMp4Url(String url) {
        return url.contains(MP4_EXTENSION) || url.contains(MP4_SMALL_EXTENSION);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads a URL with images, JavaScript and UTF-8 default text on. It then replaces the onCreate
     * client with one that only hides progressBar, which drops the extension routing for later
     * links.
     */
    public void loadWebView(String url) {
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        back();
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
