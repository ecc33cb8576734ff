/*
 * Drives the home screen end to end under Robolectric. Each test gets a fresh AppDriver that
 * launches the app, logs in and grants the permission request, then taps views by text or id and
 * checks the screen dump, dialogs and the requests the server recorded. The inbox tests share
 * helpers: searchRange and choose set the filter's date pickers as day offsets from today, day
 * formats the same offsets the way the requests carry them, and listed counts the rows on each
 * pager page. tearDown closes the driver, so the next test starts from a new launch.
 */
package com.aldaren.transdevconnect;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, inbox, messages, news and logout, from the app's start, logged in as employee 1001. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Replaced in setUp and closed in tearDown, so no screen or server state carries from one test
     * to the next.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // launch has to run before logIn, which starts from the entry screen;
        // answerPermission(true) grants the request raised on reaching home, so the tabs can be
        // tapped.
        app = new AppDriver().launch();
        app.logIn();
        app.answerPermission(true);
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void bottomNavigationOpensEachTabAndBackAtTheRootAsksToExit() {
        // The screen dump lists the attached fragments, so this checks that home opens on the
        // inbox with its two dashboard fragments before any tab is tapped.
        assertTrue(app.screen().contains("fragments: InboxFragment DashboardFragment DashboardFragment"));
        app.tap("My profile");
        assertTrue(app.screen().contains("fragments: MyProfileMainFragment"));
        app.tap("My schedules");
        assertTrue(app.screen().contains("fragments: MySchedulesFragment"));
        app.tap("More");
        assertTrue(app.screen().contains("fragments: MoreMenuFragment"));
        // Kept before pressing back so the Exit check can look at this same instance once it is
        // finishing.
        Activity home = app.activity();
        app.back();
        // Back on a root tab asks for confirmation instead of leaving at once.
        assertTrue(app.texts().contains("Do you want to exit?"));
        app.tap("Exit");
        assertTrue(home.isFinishing());
    }

    @Test
    public void inboxShowsThePickedPeriodsMessagesOnTheUnreadAndAllTabs() {
        app.tap("filter_listLayout_button");
        app.tap("Past 365 days");
        // Picking a preset period sends the request at once, with both ends as yyyyMMdd: for the
        // past 365 days the start is day(-365) and the end is today.
        Map<String, String> call = app.lastRequest("GetMyMessageData");
        assertEquals(day(-365), call.get("sStartDate"));
        assertEquals(day(0), call.get("sEndDate"));
        // A limit of -1 keeps empty trailing pieces, so n occurrences of the text give n + 1
        // pieces; 3 pieces means it is shown twice.
        String[] shown = app.texts().split("Route 12 is detoured via 5th Ave until Friday.", -1);
        assertEquals(3, shown.length);   // once on each tab
        assertTrue(app.texts().contains("Past 365 days"));
        assertEquals(2, listed(0));   // unread: 101 and 104
        assertEquals(5, listed(1));
        // Opening a message marks it read, so after coming back the unread page drops from 2 rows
        // to 1 and the all page stays at 5.
        app.tap("Route 12 is detoured via 5th Ave until Friday.");
        app.back();
        assertEquals(1, listed(0));
        assertEquals(5, listed(1));
    }

    /** How many messages the inbox's page lists: 0 unread, 1 all. */
    private int listed(int page) {
        // Goes from the pager's adapter to the page's fragment and counts the rows its
        // RecyclerView adapter holds. The fragment's view must already exist, so this is only
        // called once the inbox is showing.
        ViewPager pager = app.activity().findViewById(R.id.viewPager);
        Fragment list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return ((RecyclerView) list.getView().findViewById(R.id.my_message_inside_recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void aPeriodWithoutMessagesShowsNoRecord() {
        // A five-day window from 50 to 45 days back, a period that holds no messages.
        searchRange(-50, -45);
        assertEquals(day(-50), app.lastRequest("GetMyMessageData").get("sStartDate"));
        assertTrue(app.find("no_record_found").isShown());
        assertTrue(!app.texts().contains("Route 12 detour"));
    }

    @Test
    public void theEndOfADateRangeCannotBeBeforeItsStart() {
        app.tap("filter_listLayout_button");
        app.tap("Date range");
        app.tap("end_date_txt");
        // With no start picked, tapping the end field shows a prompt instead of a date picker.
        assertTrue(app.texts().contains("Select start date"));   // no end before a start is picked
        app.tap("start_date_txt");
        choose(-10);
        app.tap("end_date_txt");
        DatePickerDialog end = (DatePickerDialog) app.dialog();
        // getMinDate is in epoch milliseconds, so it is formatted as yyyyMMdd to compare with the
        // chosen start, day(-10).
        assertEquals(day(-10), new SimpleDateFormat("yyyyMMdd", Locale.US).format(end.getDatePicker().getMinDate()));
    }

    @Test
    public void aStartDateChangedAfterTheEndIsTheOneSearched() {
        app.tap("filter_listLayout_button");
        app.tap("Date range");
        app.tap("start_date_txt");
        choose(-10);
        app.tap("end_date_txt");
        choose(-5);
        // Picking the start again after the end is set must replace the start used by Search, here
        // -20 instead of -10.
        app.tap("start_date_txt");
        choose(-20);
        app.tap("Search");
        assertEquals(day(-20), app.lastRequest("GetMyMessageData").get("sStartDate"));
    }

    @Test
    public void aRefusedInboxRequestShowsTheServersMessage() {
        // The server now fails GetMyMessageData inside MessageDataResponse with this text, which
        // the app shows under a Server error title.
        app.server.refuse("GetMyMessageData", "MessageDataResponse", "The inbox is closed for maintenance.");
        app.tap("filter_listLayout_button");
        app.tap("Past 60 days");
        assertTrue(app.texts().contains("Server error"));
        assertTrue(app.texts().contains("The inbox is closed for maintenance."));
    }

    @Test
    public void openingAMessageMarksItReadAndItsMegaphoneShowsTheDeliveries() {
        app.tap("filter_listLayout_button");
        app.tap("Past 60 days");
        app.tap("Route 12 is detoured via 5th Ave until Friday.");
        assertEquals("Webview2Activity", app.activity().getClass().getSimpleName());
        // Opening the message sends its id to MarkMSGRead before the page is shown.
        assertEquals("101", app.lastRequest("MarkMSGRead").get("nMessageID"));
        // The WebView is given the message as data rather than a URL, so its Robolectric shadow
        // returns the HTML that was loaded.
        String page = shadowOf((WebView) app.activity().findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(page.contains("Route 12 is detoured via 5th Ave until Friday."));
        assertTrue(app.texts().contains("Dispatch"));
        // menu_img opens the delivery details, which are requested for the same message id as
        // nRowId.
        app.tap("menu_img");
        assertEquals("DeliveryDetailsActivity", app.activity().getClass().getSimpleName());
        assertEquals("101", app.lastRequest("GetMyMessageDeliveryDetails").get("nRowId"));
        assertTrue(app.texts().contains("maria.lopez@mail.example"));
        assertTrue(app.texts().contains("(212) 555-0111"));
    }

    @Test
    public void newsShowsTheFeedAndMyCityAndLogsAnOpenedArticle() {
        app.tap("More");
        app.tap("News");
        // The whole screen text is also passed as the assertion message, so a failing check prints
        // what was shown.
        String shown = app.texts();
        // as login sorted them, newest first: the general (RSS) tab with the all-depots item and its date...
        assertTrue(shown, shown.indexOf("Ridership grows for the third year") < shown.indexOf("All depots: the app now shows your schedule.")
                && shown.indexOf("All depots: the app now shows your schedule.") < shown.indexOf("Safe driver awards"));
        // The expected date label for the all-depots item, six days back in the dd MMM yyyy form
        // the item shows.
        String sixDaysAgo = LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        assertTrue(shown, shown.contains("#date_txt: " + sixDaysAgo));
        // ...and the my city tab
        assertTrue(shown, shown.indexOf("The North Depot canteen reopens on Monday.") >= 0
                && shown.indexOf("The North Depot canteen reopens on Monday.") < shown.indexOf("New bays for electric buses at South Garage."));
        app.tap("Ridership grows for the third year");
        assertEquals("Webview3Activity", app.activity().getClass().getSimpleName());
        Map<String, String> read = app.lastRequest("News_SaveArticleRead");
        assertEquals("Ridership grows for the third year", read.get("sArticleHeader"));
        // The logged article URL is the feed's URL with /rss replaced by /news/1.
        assertEquals(app.server.rssUrl().replace("/rss", "/news/1"), read.get("sArticleURL"));
    }

    @Test
    public void logoutFromMoreReturnsToTheEntryScreenWithTheLoginCleared() {
        app.tap("More");
        app.tap("Logout");
        app.tap("Yes");
        assertEquals("Splash2Avctivity", app.activity().getClass().getSimpleName());
        // Logging out removes the device token from the server exactly once.
        assertEquals(1, app.server.requests("RegisterDeviceTokenRemove").size());
        // A fresh SharedPrefManager reads the stored login, whose type must be cleared after
        // logout.
        assertNull(new SharedPrefManager(app.app).getLoginPref().getLoginType());
    }

    /** Picks a date range (days from today) in the inbox filter and searches it. */
    private void searchRange(int from, int to) {
        // Opens the filter, sets start then end, since the end picker needs a start first, and
        // sends the search.
        app.tap("filter_listLayout_button");
        app.tap("Date range");
        app.tap("start_date_txt");
        choose(from);
        app.tap("end_date_txt");
        choose(to);
        app.tap("Search");
    }

    /** Sets the open date picker to the day that many days from today and presses its OK. */
    private void choose(int days) {
        // Calendar months are zero-based, which is what DatePickerDialog.updateDate expects, so
        // the fields are passed without adjusting them.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) app.dialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Pressing OK runs the dialog's date-set listener; settle then lets the posted work finish
        // before the next step.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private static String day(int days) {
        // BASIC_ISO_DATE prints yyyyMMdd, so day(-10) is the date ten days back in the form the
        // inbox requests send.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
