package com.aldaren.transdevconnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start-up, sign-in, registration, language and test-switch jobs (S1-S10), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void startOpensTheEntryScreen() {
        assertEquals("Splash2Avctivity", app.activity().getClass().getSimpleName());
        System.out.println(app.screen());
        assertEquals(1, app.server.requests("GetServerTime").size());
    }
}
