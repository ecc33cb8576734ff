/*
 * Checks the hours and schedule screens against the server's data for employee 1001 on a 400 by
 * 1400 dp screen. Each test launches and logs in through AppDriver, reaches My hours through
 * openMyHours or the schedules tab, and then asserts on texts found by view id, on the colours of
 * cards and cells, on recorded request parameters and on intents sent outside the app. Expected
 * week labels come from range, which prints a Sunday and the Saturday after it, so thisWeek is the
 * week holding today. The helpers shown, texts and tapDay only see views that are currently shown,
 * and card climbs from a view to its enclosing CardView.
 */
package com.aldaren.transdevconnect;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.time.temporal.TemporalAdjusters.previousOrSame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * My hours, the pay summary, my schedules and a week's schedule, from the home screen of the
 * data file's employee 1001 (works Monday to Friday, weeks start on Sunday) against the stand-in
 * server. A tall screen lets every day of a week and of a month be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HoursTest {
    /**
     * Captured once for the test instance, so every expected date in one test is worked out from
     * the same day. thisWeek is the Sunday on or before today: on a Wednesday it is three days
     * back, and on a Sunday it is today.
     */
    private final LocalDate today = LocalDate.now();
    private final LocalDate thisWeek = today.with(previousOrSame(DayOfWeek.SUNDAY));
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        app.logIn();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void myHoursShowsTheWeekByPayCodeWithDayDetails() {
        openMyHours();
        // The screen opens on the latest week with hours: 1001 works Monday to Friday, so the week holding yesterday.
        LocalDate shown = today.minusDays(1).with(previousOrSame(DayOfWeek.SUNDAY));
        assertEquals(range(shown), text("weekRangeTV"));
        // The chart's one data set holds a slice per pay code, OT first and REG second, each
        // labelled with its hours in brackets.
        PieDataSet slices = ((PieChart) app.find("chart")).getData().getDataSet();
        assertTrue(slices.getEntries().get(0).getLabel().startsWith("OT ("));
        assertTrue(slices.getEntries().get(1).getLabel().startsWith("REG ("));
        assertEquals(Color.parseColor("#1E88E5"), slices.getColor(1));
        // The total label sums the slices and prints two decimals, e.g. 40 and 2.5 give 42.50 hr.
        float total = slices.getEntries().get(0).getValue() + slices.getEntries().get(1).getValue();
        assertEquals(String.format(Locale.US, "%.2f hr", total), text("total_hrs_txt"));
        Map<String, String> sent = app.lastRequest("MyHoursDetail");
        // The request carries today's date in yyyy/MM/dd, not the first day of the week shown.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), sent.get("sDate"));
        assertEquals("1001", sent.get("sEmployeeId"));

        // Monday worked the early shift: the details pane lists the week with Monday's card highlighted.
        app.tap("M");
        assertTrue(app.find("second_container").isShown());
        // Day cards are found by their heading in the MMMM dd, yyyy (EEE) pattern; only the tapped
        // day's card gets a non-transparent background.
        CardView monday = card(app.find(shown.plusDays(1).format(DateTimeFormatter.ofPattern("MMMM dd, yyyy (EEE)"))));
        CardView sunday = card(app.find(shown.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy (EEE)"))));
        assertNotEquals(Color.TRANSPARENT, monday.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.TRANSPARENT, sunday.getCardBackgroundColor().getDefaultColor());
        String mondayTexts = texts(monday);
        // The card lists the shift, then each pay code with its hours in brackets, one text per
        // line.
        assertTrue(mondayTexts, mondayTexts.contains("06:00 - 14:30 \u2022 EARLY\nREG\n(8.00)\nOT\n(0.50)\n"));

        app.back();
        assertTrue(app.find("main_container").isShown());
        // previous and next move one week at a time, so the label moves back seven days and
        // returns.
        app.tap("previous");
        assertEquals(range(shown.minusWeeks(1)), text("weekRangeTV"));
        app.tap("next");
        assertEquals(range(shown), text("weekRangeTV"));
        // Refresh sends a second MyHoursDetail; the first one was sent when the screen opened.
        app.tap("refresh_btn");
        assertEquals(2, app.server.requests("MyHoursDetail").size());
    }

    @Test
    public void paySummaryTableIsSharedAsCsv() throws Exception {
        openMyHours();
        app.tap("table_btn");
        assertEquals("MyHoursePaymentSummeryActivity", app.activity().getClass().getSimpleName());
        String week = thisWeek.format(MDY) + " - " + thisWeek.plusDays(6).format(MDY);
        // The screen dump indents each text by two spaces. The row headers come first, and the
        // totals row names this week in MM/dd/yyyy.
        assertTrue(app.texts(), app.texts().contains("  Week\n  REG\n  OT\n") && app.texts().contains("  Total\n  " + week + "\n"));
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), app.lastRequest("MyHours_PayHistory").get("sDate"));

        app.tap("menu_img2");
        // The first tap explains the storage permission in a dialog; after its OK the system
        // request is answered with a grant, and only then is the file written.
        assertTrue(app.texts().contains("Please allow to access file storage permission on your device."));
        app.tap(app.app.getString(R.string.ok));
        app.answerPermission(true);
        // the file is written on a thread of its own, which then hands it to the share chooser
        for (int i = 0; i < 100 && (app.external.isEmpty() || !Intent.ACTION_CHOOSER.equals(app.external.get(app.external.size() - 1).getAction())); i++) {
            Thread.sleep(20);
            app.settle();
        }
        Intent chooser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI from the app's file provider rather than as a file
        // path.
        assertEquals("com.aldaren.transdevconnect.provider", uri.getAuthority());
        String name = send.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject is the file name, payment_summary_ then an 8-digit date and a 6-digit time,
        // and the URI path ends with the MTM folder and that name.
        assertTrue(name, name.matches("payment_summary_\\d{8}_\\d{6}\\.csv") && uri.getPath().endsWith("/MTM/" + name));
        List<String> csv = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "MTM/" + name).toPath(),
                StandardCharsets.UTF_8);
        // A header line plus six week rows.
        assertEquals(7, csv.size());
        // Every field is double-quoted: the header starts with Week, REG and OT and ends with
        // Total.
        assertTrue(csv.get(0), csv.get(0).startsWith("\"Week\",\"REG\",\"OT\",") && csv.get(0).endsWith(",\"Total\""));
        assertTrue(csv.get(1), csv.get(1).startsWith("\"" + week + "\","));
    }

    @Test
    public void mySchedulesShowsTheMonthInWorkCodeColours() {
        app.tap("nav_my_schedules");
        // The month page opens on today's month, titled with its full month name and year.
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM yyyy")), text("title"));
        assertTrue(app.texts().contains("#workTypeTV: WORKING\n"));
        // Unlike the hours requests, this one names its date parameter SDate.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), app.lastRequest("MyScheduleWithDriverLine").get("SDate"));
        int working = 0;
        // Each shown day number's parent cell has a ColorDrawable background in its work code's
        // colour.
        for (View day : shown(app.activity().getWindow().getDecorView(), R.id.dayValueTV)) {
            int colour = ((ColorDrawable) ((View) day.getParent()).getBackground()).getColor();
            // The day number is turned back into a date in today's month to get its weekday.
            DayOfWeek weekday = today.withDayOfMonth(Integer.parseInt(((TextView) day).getText().toString())).getDayOfWeek();
            if (colour == Color.parseColor("#2E7D32")) working++;
            // 1001 works Monday to Friday, so a weekend cell must never have the working colour.
            if (weekday == DayOfWeek.SATURDAY || weekday == DayOfWeek.SUNDAY) assertNotEquals(Color.parseColor("#2E7D32"), colour);
        }
        // A month has at least 20 weekdays, so more than ten working cells still holds after the
        // data's absences are taken out.
        assertTrue(working > 10);

        // menu_img reloads the month, which sends a second MyScheduleWithDriverLine request.
        app.tap("menu_img");
        assertEquals(2, app.server.requests("MyScheduleWithDriverLine").size());
    }

    @Test
    public void aWeeksScheduleOpensItsTripsAndTheDriverLines() {
        app.tap("nav_my_schedules");
        tapDay(1);
        assertEquals("MySchedulesWeekActivity", app.activity().getClass().getSimpleName());
        // The week shown is the one holding the 1st: if the 1st is a Sunday it starts that day,
        // otherwise on the Sunday before.
        LocalDate first = today.withDayOfMonth(1).with(previousOrSame(DayOfWeek.SUNDAY));
        assertEquals(range(first), text("weekRangeTV"));
        // The early-shift search below runs on this second week.
        app.tap("next");
        assertEquals(range(first.plusWeeks(1)), text("weekRangeTV"));

        // an early shift: the week has four, and the data's absences take at most two of them
        View shift = null;
        // Keeps the first shown shift whose text matches exactly; later matches are ignored.
        for (View v : shown(app.activity().getWindow().getDecorView(), R.id.shifts_tv)) {
            if (shift == null && ((TextView) v).getText().toString().equals("06:00 - 14:30 \u2022 Early")) shift = v;
        }
        CardView worked = card(shift);
        String date = ((TextView) worked.findViewById(R.id.dateTV)).getText().toString();
        // Clicking the card opens the detail pane, headed with the same date text the card shows.
        worked.performClick();
        app.settle();
        assertTrue(app.find("second_container").isShown());
        assertEquals(date, text("date_heading"));
        assertTrue(app.texts(), app.texts().contains("#scheduleIdTV: DRV - 12"));
        app.back();
        assertTrue(app.find("main_container").isShown());
        app.back();

        // the driver lines: the data's first one is in two days, 05:45 to 13:15
        app.tap("menu_img2");
        // The driver lines open in a third pane of the same screen.
        assertTrue(app.find("third_container").isShown());
        LocalDate line = today.plusDays(2);
        // Each line prints as its date heading followed by its start and end times, indented as
        // the screen dump nests them.
        assertTrue(app.texts(), app.texts().contains("#date_heading: " + line.format(DateTimeFormatter.ofPattern("MMM dd (EEE)"))
                + "\n  #start_date_txt: 05:45\n  #end_date_txt: 13:15\n"));
    }

    @Test
    public void weeksWithoutRecordsAreNotShown() {
        openMyHours();
        String current = range(thisWeek);
        // My hours opens on the latest week with hours, which is this week or the one before, so
        // at most two taps reach this week.
        for (int i = 0; i < 2 && !current.equals(text("weekRangeTV")); i++) app.tap("next");
        assertEquals(current, text("weekRangeTV"));
        // A further next is ignored because later weeks have no records, so the label does not
        // change.
        app.tap("next");
        assertEquals(current, text("weekRangeTV"));

        app.back();
        app.tap("nav_my_schedules");
        // The month's last day; its week is the last one the month page can open, and next cannot
        // move past it.
        LocalDate lastDay = today.withDayOfMonth(today.lengthOfMonth());
        tapDay(lastDay.getDayOfMonth());
        String lastWeek = range(lastDay.with(previousOrSame(DayOfWeek.SUNDAY)));
        assertEquals(lastWeek, text("weekRangeTV"));
        app.tap("next");
        assertEquals(lastWeek, text("weekRangeTV"));
    }

    @Test
    public void aFailReplyShowsNoRecordsOrAnErrorDialog() throws Exception {
        // The server no longer knows the signed-in employee, so each screen's request gets result FAIL.
        new SharedPrefManager(app.app).getLoginPref().setEmployeeId(Util.AES.encrypt("9999", Util.key2));
        app.tap("nav_my_schedules");
        // With FAIL the calendar stays hidden and the no-record text shows instead.
        assertFalse(app.find("calendar_container").isShown());
        assertTrue(app.texts().contains(app.app.getString(R.string.No_record_found)));

        openMyHours();
        // The no-record layout replaces the hours content.
        assertTrue(app.find("no_record_found_main_layout").isShown());
        assertFalse(app.find("main_layout").isShown());

        app.tap("table_btn");
        // The pay summary answers FAIL with an error dialog; after its Exit the screen in front is
        // MyHoursActivity again.
        assertTrue(app.texts().contains(app.app.getString(R.string.exception_error)));
        app.tap(app.app.getString(R.string.Exit));
        assertEquals("MyHoursActivity", app.activity().getClass().getSimpleName());
    }

    /**
     * The MM/dd/yyyy form the pay summary uses in its week label.
     */
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private void openMyHours() {
        // Reached through the More tab; the class name check stops a test early if the wrong
        // screen opened.
        app.tap("nav_more");
        app.tap("my_hours_layout");
        assertEquals("MyHoursActivity", app.activity().getClass().getSimpleName());
    }

    /** Taps the month page's cell of this day. */
    private void tapDay(int day) {
        // The number text itself may not take clicks, so the walk climbs parents until a clickable
        // view and clicks that one.
        for (View v : shown(app.activity().getWindow().getDecorView(), R.id.dayValueTV)) {
            if (((TextView) v).getText().toString().equals(String.valueOf(day))) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                app.settle();
                return;
            }
        }
        // A day not shown on the page fails the test with the screen dump attached.
        throw new AssertionError("day " + day + " is not shown:\n" + app.screen());
    }

    private static String range(LocalDate first) {
        // Prints the first day and the sixth day after it in MMM dd, joined by " - ", matching the
        // week label.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MMM dd");
        return first.format(f) + " - " + first.plusDays(6).format(f);
    }

    private String text(String id) {
        // Reads the text of the view found by this id name; the view must be a TextView.
        return ((TextView) app.find(id)).getText().toString();
    }

    private static CardView card(View v) {
        while (!(v instanceof CardView)) v = (View) v.getParent();
        return (CardView) v;
    }

    private static List<View> shown(View v, int id) {
        // Depth first in layout order. A hidden view ends the walk for its whole subtree, so
        // matches inside a GONE pane are never returned.
        List<View> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The shown texts inside a view, one per line. */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Empty and hidden TextViews add nothing; groups are walked whatever their visibility, and
        // each text checks its own isShown.
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
