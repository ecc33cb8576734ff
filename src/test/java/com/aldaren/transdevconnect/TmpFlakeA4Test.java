package com.aldaren.transdevconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpFlakeA4Test {
    @Test
    public void loop() throws Exception {
        for (int i = 0; i < 6; i++) {
            AppDriver app = new AppDriver().launch();
            long t0 = System.currentTimeMillis();
            app.logIn();
            long t1 = System.currentTimeMillis();
            app.tap("nav_more");
            app.tap("absences_layout");
            long t2 = System.currentTimeMillis();
            boolean ok;
            try { app.find("calendarContainer"); ok = app.dialog() == null; } catch (RuntimeException e) { ok = false; }
            System.out.println("ROUND " + i + " login " + (t1 - t0) + "ms absences " + (t2 - t1) + "ms ok=" + ok);
            if (!ok) System.out.println("SCREEN " + app.screen().replaceAll("(?m)^  #day.*\n", ""));
            app.close();
        }
    }
}
