/*
 * Renders an HTML message passed in the intent, with a header showing the sender, subject and send
 * date. onCreate applies the saved language, fills the header from intent extras and reformats the
 * date. It then loads the HTML as data into a WebView whose client hides the header and menu once
 * the user follows a link. A menu icon opens the delivery details screen, and back navigation goes
 * straight to the base activity's handling. WebView state is saved and restored with the activity,
 * and loadWebView offers a separate URL-loading path that swaps in a client which only hides the
 * progress bar.
 */
package com.aldaren.transdevconnect;

import android.content.Context;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Secondary Activity to diplay WebView
 */
public class Webview2Activity extends BaseActivity {

    WebView webView;
    ImageView backImg;
    TextView txtSub, headerText, date;
    LinearLayout headerContainer;
    /**
     * Filled from the intent in onCreate. titleDate keeps the long-form date that is also shown as
     * the toolbar title.
     */
    String titleDate, submittedyBy, createOn;
    ProgressBar progressBar;
    Webview2Activity webviewActivity;
    Context mContext;
    TextView titleTxt;
    ImageView menuImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and ignored, so the back and menu listeners below
        // are still attached.
        try {
            // An empty stored language becomes "en". The next check then normalizes anything other
            // than "es" to "en" as well.
            if (new SharedPrefManager(Webview2Activity.this).getLanguageLocale().equalsIgnoreCase("")) {
                new SharedPrefManager(Webview2Activity.this).setLanguageLocale("en");
                Util.setLocale("en", Webview2Activity.this);
            }
            if (new SharedPrefManager(Webview2Activity.this).getLanguageLocale().equalsIgnoreCase("es")) {
                new SharedPrefManager(Webview2Activity.this).setLanguageLocale("es");
                Util.setLocale("es", this);
            } else {
                new SharedPrefManager(Webview2Activity.this).setLanguageLocale("en");
                Util.setLocale("en", this);
            }
            setContentView(R.layout.activity_webview);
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
            menuImage.setImageDrawable(getDrawable(R.drawable.ic_ico_megaphone));
            menuImage.setContentDescription(getResources().getString(R.string.details));
            menuImage.setVisibility(View.VISIBLE);
            titleTxt.setText(R.string.Web_View);
            webviewActivity = this;
            String htmlString = getIntent().getStringExtra("html_content");
            String titleText = getIntent().getStringExtra("subject");
            String dateOn = getIntent().getStringExtra("create_on");
            createOn = dateOn;
            submittedyBy = getIntent().getStringExtra("submittey_by");
            if (dateOn != null) {
                // The create_on extra is read as US-English month/day/year with 12-hour time and
                // AM/PM. It is rewritten as day plus short month for the date field, and as
                // day-month-year, weekday and time for the title.
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", new Locale("en", "US"));
                try {
                    Date myDate = format.parse(dateOn);
                    SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM", new Locale("en", "US"));
                    String finalString = newFormat.format(myDate);
                    date.setText(finalString);

                    SimpleDateFormat separateFormat = new SimpleDateFormat("dd-MMM-yyyy (EEE) hh:mm a", new Locale("en", "US"));
                    String originalString = separateFormat.format(myDate);
                    titleDate = originalString;

                    titleTxt.setText(titleDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing fails, the raw create_on text is shown as the title instead.
                    titleTxt.setText(dateOn);
                }
            }

            // A null or empty submitter falls back to "VDS" in both header views.
            if (submittedyBy != null && submittedyBy.length() > 0) {
                txtSub.setText(submittedyBy);
                headerText.setText(submittedyBy);
            } else {
                txtSub.setText("VDS");
                headerText.setText("VDS");
            }

            showLoader();
            WebViewClient yourWebClient = new WebViewClient() {
                // Override page so it's load on my view only
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Following any link switches the screen to plain browsing: the message header
                    // and menu icon disappear and the title returns to the generic web view text.
                    headerContainer.setVisibility(View.GONE);
                    menuImage.setVisibility(View.GONE);
                    titleTxt.setText(R.string.Web_View);
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // make the loaded page zoomable
                    view.loadUrl("javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');");
                    hideLoader();
                }
            };
            // This overwrites the submitter set above in txtSub with the subject, so the submitter
            // stays visible only in headerText.
            txtSub.setText(titleText);
            webView.setWebViewClient(yourWebClient);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 22) {
                int mask = Webview2Activity.this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // Forced dark is applied only in night mode and only when the installed WebView
                // reports FORCE_DARK support.
                if (mask == Configuration.UI_MODE_NIGHT_YES && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
            // Loading happens only on a fresh start; after recreation the WebView state comes from
            // onRestoreInstanceState. A null html_content extra makes replace throw, and the
            // surrounding catch swallows it.
            if (savedInstanceState == null) {
                // '#' would start a data URL's fragment and cut off the rest, so it is encoded.
                webView.loadData(htmlString.replace("#","%23"), "text/html", "UTF-8");
            }
        } catch (Exception e) {
        }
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
                // Starts the delivery details screen with no extras.
                Intent intent = new Intent(mContext, DeliveryDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Calls the base class directly. onBackPressed below delegates here, so calling this class's
     * onBackPressed would loop.
     */
    private void back() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads a URL with images and JavaScript on. It then replaces the onCreate client with one
     * that only hides progressBar when the page finishes, so link handling and hideLoader from
     * onCreate no longer apply.
     */
    public void loadWebView(String url) {
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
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
