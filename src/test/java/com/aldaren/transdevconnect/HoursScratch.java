package com.aldaren.transdevconnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoursScratch {
    private AppDriver app;

    @Before public void setUp() throws Exception { app = new AppDriver().launch(); }
    @After public void tearDown() { app.close(); }

    @Test public void explore() {
        System.out.println(app.screen());
        app.tap("btn_already_register");
        app.type("employee_crendential", "1001");
        app.type("employee_password", "Transit1");
        app.tap("employee_login");
        app.tap("Cancel");
        System.out.println(app.screen());
        app.tap("nav_more");
        app.tap("my_hours_layout");
        System.out.println("HOURS\n" + app.screen());
        app.tap("previous");
        System.out.println("PREV\n" + app.screen());
        app.tap("txt_day2");
        System.out.println("DAY2\n" + app.screen());
        app.back();
        app.tap("table_btn");
        System.out.println("TABLE\n" + app.screen());
    }
}
