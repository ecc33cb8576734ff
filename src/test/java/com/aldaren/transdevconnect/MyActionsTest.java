/*
 * Covers the Clock In/Out list reached from More. Each test logs in, grants the permission
 * request, opens the list and sets a position through app.location. It then checks the cost-centre
 * labels, the action and geofence log requests that carry that position, and which page a tap
 * opens. A refused list request shows the server's text in a dialog instead.
 */
package com.aldaren.transdevconnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My actions: More, Clock In/Out, the cost-centre cards, a tap that logs the position and opens the page. */
@RunWith(RobolectricTestRunner.class)
public class MyActionsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        app.logIn();
        app.answerPermission(true);
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void aCostCentreTapLogsThePositionAndOpensItsClockInOutPage() {
        app.tap("More");
        app.tap("Clock In/Out");
        assertTrue(app.texts().contains("North Depot:1234"));
        assertTrue(app.texts().contains("South Garage:5678"));
        // The position is set after the list is open, and the SaveToTCActionLog request checked
        // next carries its latitude as the string 40.71.
        app.location(40.71, -74.0);
        Map<String, String> action = app.lastRequest("SaveToTCActionLog");
        assertEquals("Clock In/Out_View", action.get("sAction"));
        assertEquals("40.71", action.get("sLat"));
        // A tap logs the zone once, with the cost-centre id and both coordinates, then opens
        // WebViewActivity on a url ending with that id and d=c.
        app.tap("North Depot:1234");
        assertEquals(1, app.server.requests("AddZoneGeofencesLog").size());
        Map<String, String> zone = app.lastRequest("AddZoneGeofencesLog");
        assertEquals("1234", zone.get("sCCId"));
        assertEquals("40.71", zone.get("sLatitude"));
        assertEquals("-74.0", zone.get("sLongitude"));
        assertEquals("WebViewActivity", app.activity().getClass().getSimpleName());
        String page = app.activity().getIntent().getStringExtra("url");
        assertTrue(page, page.endsWith("&c=1234&d=c"));
    }

    @Test
    public void aCostCentreWithoutAPageOpensNothing() {
        app.tap("More");
        app.tap("Clock In/Out");
        app.location(40.71, -74.0);
        // This cost centre has no page, so no zone is logged and the list fragment stays in front.
        app.tap("Airport Shuttle:9012");
        assertEquals(0, app.server.requests("AddZoneGeofencesLog").size());
        assertTrue(app.screen().contains("fragments: MyActionsFragment"));
    }

    @Test
    public void aRefusedCostCentreListShowsTheServersMessage() {
        // GetClockInOutCC fails inside ActionDataResponse with this text, which shows under a
        // Server error title.
        app.server.refuse("GetClockInOutCC", "ActionDataResponse", "Clock in/out is closed today.");
        app.tap("More");
        app.tap("Clock In/Out");
        assertTrue(app.texts().contains("Server error"));
        assertTrue(app.texts().contains("Clock in/out is closed today."));
    }
}
