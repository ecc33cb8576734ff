package com.aldaren.transdevconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Area2ScratchTest {
    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.tap("btn_already_register");
        System.out.println(app.screen());
        app.type("employee_crendential", "1001");
        app.type("employee_password", "Transit1");
        app.tap("employee_login");
        System.out.println(app.screen());
        app.close();
    }
}
