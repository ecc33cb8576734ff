package com.aldaren.transdevconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldaren.transdevconnect.widget.extendedcalendarview.MyCalendarPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Absences (calendar, balances, request, history) and volunteering, from the app's
 * start against the stand-in server, for employee 1001 of stubs/server/data.json (works Monday to
 * Friday, a personal day pending in 12 days, the second open day off already volunteered).
 */
@RunWith(RobolectricTestRunner.class)
public class AbsenceTest {
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private final LocalDate today = LocalDate.now();
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        app.logIn();
        app.tap("nav_more");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void absencesShowTheMonthBalancesAndWorkCodes() {
        app.tap("absences_layout");
        assertEquals(month(today), ((TextView) currentPage().findViewById(R.id.title)).getText().toString());
        assertEquals("80 (Hours)", row("VACATION", "currentTxt"));
        assertEquals("2", row("VACATION", "approvedTxt"));
        assertEquals("1", row("PERSONAL", "pendingTxt"));
        app.tap("worked_btn");
        assertTrue(app.texts(), app.texts().contains("WRK") && app.texts().contains("PEN"));
    }

    @Test
    public void aSubmittedRequestIsPendingAfterTheReload() {
        app.tap("absences_layout");
        LocalDate day = firstWorkday();
        tapDay(day);
        app.pick("type_spinner", "VACATION");
        app.tap("next_btn");
        assertEquals("AbsenceSummeryActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().contains(day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy (EEE)"))));
        app.type("commentET", "Family trip");
        app.tap("submit_btn");
        assertTrue(app.texts(), app.texts().contains("Your request for 1 day(s) of Vacation was submitted."));
        app.tap("Ok");

        Map<String, String> sent = app.lastRequest("SendAbsenceRequest");
        assertEquals(MDY.format(day), sent.get("sDates"));
        assertEquals("Family trip", sent.get("sComment"));
        assertEquals("1", row("VACATION", "pendingTxt"));
    }

    @Test
    public void theTypePickedForANewRequestGoesToTheSummary() {
        app.tap("absences_layout");
        app.tap("new_request_btn");
        app.tap("VACATION");
        app.tap("Select date");
        app.tap("Ok");
        tapDay(firstWorkday());
        app.tap("next_btn");
        assertEquals("AbsenceSummeryActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts(), app.texts().contains("VACATION"));
    }

    @Test
    public void historyListsTheRequestedDays() {
        app.tap("absences_layout");
        tapRow("VACATION", "approvedTxt");
        assertEquals("AbenseHistoryActivity", app.activity().getClass().getSimpleName());
        String shown = app.texts();
        assertTrue(shown, shown.contains("Approved (VACATION)"));
        assertTrue(shown, shown.contains(MDY.format(today.minusDays(24))) && shown.contains(MDY.format(today.minusDays(23))));
        app.back();
        tapRow("PERSONAL", "pendingTxt");
        assertTrue(app.texts(), app.texts().contains(MDY.format(today.plusDays(12))) && app.texts().contains("Pending"));
    }

    @Test
    public void volunteeringForADayOffShowsItAsVolunteered() {
        app.tap("volunteer_layout");
        LocalDate day = firstDayOff();
        assertEquals(View.GONE, dayCell(day).findViewById(R.id.dayValueSubTV).getVisibility());
        tapDay(day);
        app.tap("next_btn");
        assertEquals("VolunteerSummeryActivity", app.activity().getClass().getSimpleName());
        app.tap("submit_btn");
        assertTrue(app.texts(), app.texts().contains("Your volunteering was saved: 1 of 1 day(s)."));
        app.tap("Ok");

        assertEquals(day + ",yes", app.lastRequest("SendVolunteeringRequest").get("sDates"));
        assertEquals(View.VISIBLE, dayCell(day).findViewById(R.id.dayValueSubTV).getVisibility());
    }

    @Test
    public void nextNeedsADayAndAnAbsenceType() {
        app.tap("absences_layout");
        LocalDate day = firstWorkday();
        tapDay(day);
        tapDay(day);
        assertFalse(app.find("next_btn").isEnabled());
        app.find("next_btn").performClick();
        app.settle();
        assertEquals("select dates", ShadowToast.getTextOfLatestToast());

        tapDay(day);
        app.tap("next_btn");
        assertEquals(View.VISIBLE, app.find("errorText").getVisibility());
        assertEquals("NavActivity", app.activity().getClass().getSimpleName());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        app.tap("absences_layout");
        LocalDate day = firstWorkday();
        tapDay(day);
        app.pick("type_spinner", "SICK");
        app.tap("next_btn");
        app.server.refuse("SendAbsenceRequest", "SendAbsenceResponse", MDY.format(day) + " cannot be requested.");
        app.tap("submit_btn");
        assertTrue(app.texts(), app.texts().contains(MDY.format(day) + " cannot be requested."));
    }

    /** The first weekday after today that is free to request (employee 1001 works Monday to Friday). */
    private LocalDate firstWorkday() {
        LocalDate d = today.plusDays(1);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY || d.equals(today.plusDays(12))) {
            d = d.plusDays(1);
        }
        return d;
    }

    /** The first day off after today, open to volunteer (the second one is already volunteered). */
    private LocalDate firstDayOff() {
        LocalDate d = today.plusDays(1);
        while (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }

    private static String month(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("MMMM yyyy"));
    }

    private View currentPage() {
        ViewPager pager = (ViewPager) app.find("calendarContainer");
        return ((MyCalendarPagerAdapter) pager.getAdapter()).getView(pager.getCurrentItem());
    }

    /** The day's cell, after turning the calendar's pages with its next arrow up to the day's month. */
    private View dayCell(LocalDate day) {
        for (int i = 0; i < 3 && !month(day).equals(((TextView) currentPage().findViewById(R.id.title)).getText().toString()); i++) {
            currentPage().findViewById(R.id.next).performClick();
            app.settle();
        }
        View cell = find(currentPage(), R.id.dayValueTV, String.valueOf(day.getDayOfMonth()));
        while (!cell.isClickable()) cell = (View) cell.getParent();
        return cell;
    }

    private void tapDay(LocalDate day) {
        dayCell(day).performClick();
        app.settle();
    }

    private static View find(View v, int id, String text) {
        if (v.getId() == id && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A balance row's column, found from the row's absence type. */
    private String row(String type, String column) {
        return ((TextView) rowView(type, column)).getText().toString().trim();
    }

    private void tapRow(String type, String column) {
        rowView(type, column).performClick();
        app.settle();
    }

    private View rowView(String type, String column) {
        View row = (View) app.find(type).getParent();
        return row.findViewById(app.app.getResources().getIdentifier(column, "id", app.app.getPackageName()));
    }
}
