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
        app.back();
        app.tap("Logout");
        System.out.println(app.screen());
        app.tap("Yes");
        System.out.println(app.screen());
        System.out.println(app.server.requests("RegisterDeviceTokenRemove"));
        app.close();
    }
}
