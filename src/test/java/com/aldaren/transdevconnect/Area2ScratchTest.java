package com.aldaren.transdevconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Area2ScratchTest {
    AppDriver app;
    @Test
    public void explore() throws Exception {
        app = new AppDriver().launch();
        app.logIn();
        app.answerPermission(true);
        app.tap("filter_listLayout_button");
        app.tap("Past 365 days");
        app.tap("Route 12 is detoured via 5th Ave until Friday.");
        System.out.println(app.screen());
        android.webkit.WebView wv = app.activity().findViewById(R.id.webView);
        org.robolectric.shadows.ShadowWebView sw = org.robolectric.Shadows.shadowOf(wv);
        System.out.println("WV shown=" + wv.isShown() + " url=" + sw.getLastLoadedUrl() + " data=" + sw.getLastLoadData() + " client=" + sw.getWebViewClient());
        for (android.app.Dialog dd : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("DLG " + dd + " showing=" + dd.isShowing() + " ctx=" + dd.getContext());
        System.out.println("ACT " + app.activity());
        sw.getWebViewClient().onPageFinished(wv, "x"); app.settle();
        for (android.app.Dialog dd : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("DLG " + dd + " showing=" + dd.isShowing());
        System.out.println(app.screen());
        app.tap("menu_img");
        System.out.println(app.screen());
        System.out.println(app.server.requests("MarkMSGRead"));
        System.out.println(app.server.requests("GetMyMessageDeliveryDetails"));
        app.tap("delivery_details_more");
        System.out.println(app.screen());
        app.back(); app.back(); app.back();
        System.out.println(app.screen());
        app.tap("More");
        System.out.println(app.screen());
        app.tap("News");
        System.out.println(app.screen());
        app.tap("Ridership grows for the third year");
        System.out.println(app.screen());
        System.out.println(app.server.requests("News_SaveArticleRead"));
        app.back();
        app.tap("My city");
        System.out.println(app.screen());
        app.close();
    }
}
