/*
 * Tests the profile screen, opened from the profile tab right after login. Notification settings
 * come from the server's profile, are changed through their check boxes and fields, are checked on
 * save and go out in UpdateProfile; a refused save shows the server's text. The personal
 * information and driver licence tabs are read-only and are checked through the screen's text
 * dump. checkBox, text and error read one view's state by its id name.
 */
package com.aldaren.transdevconnect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aldaren.transdevconnect.repository.ProfileRepo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile's notification settings (load, change, save) and its personal
 * information and driver licence tabs, for employee 1001 of stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        app.logIn();
        // Each test starts on the profile tab with its notification settings loaded.
        app.tap("nav_profile");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void aSavedNotificationSettingIsThereAfterReopening() {
        assertTrue(checkBox("check_box_notify_via_email").isChecked());
        assertEquals("maria.lopez@mail.example", text("edittext_check_box_notify_via_email"));
        // Ticking SMS fills its field with the profile's phone number, digits only.
        app.tap("check_box_notify_via_sms");
        assertEquals("2125550111", text("edittext_check_box_notify_via_sms"));
        app.tap("save_button");
        assertTrue(app.texts(), app.texts().contains("Profile updated successfully."));
        app.tap("Ok");
        // The request is checked after dismissing the success dialog, and it carries the
        // digits-only number.
        assertEquals("2125550111", app.lastRequest("UpdateProfile").get("sNotificationSMS1"));

        // Leaving for More and coming back loads the tab again, so the checks below see what the
        // server saved.
        app.tap("nav_more");
        app.tap("nav_profile");
        assertTrue(checkBox("check_box_notify_via_sms").isChecked());
        assertEquals("2125550111", text("edittext_check_box_notify_via_sms"));
    }

    @Test
    public void personalInformationAndDriverLicenceTabs() {
        app.tap("Personal information");
        String shown = app.texts();
        assertTrue(shown, shown.contains("#personal_last_name: Lopez") && shown.contains("#personal_hire_date: 01/15/2010"));
        // Save is hidden on the read-only tabs.
        assertEquals(View.GONE, app.find("save_button").getVisibility());
        // The button label counts the profile's locations, here 3.
        app.tap("View Locations (3)");
        assertTrue(app.texts(), app.texts().contains("South Garage, 8 Mill St"));
        // the loaded profile is kept for the locations dialog (LocationFragment) to read
        assertEquals(3, ProfileRepo2.getInstance().getProfileData().getCostCenterList().getLocation().size());
        app.back();
        app.tap("Driver licence");
        shown = app.texts();
        assertTrue(shown, shown.contains("#driver_lincence_driver_license: D1234567")
                && shown.contains("#driver_lincence_expiration_date: 12/31/2027"));
    }

    @Test
    public void aMalformedEmailOrPhoneIsNotSaved() {
        // An address with no domain is refused with Please_enter_valid before any request is sent.
        app.type("edittext_check_box_notify_via_email", "maria.lopez@");
        app.tap("save_button");
        assertEquals(app.app.getString(R.string.Please_enter_valid), error("edittext_check_box_notify_via_email"));

        app.type("edittext_check_box_notify_via_email", "maria.lopez@mail.example");
        app.tap("check_box_notify_via_sms");
        // A 6-digit number fails the SMS check; neither failed save sends UpdateProfile.
        app.type("edittext_check_box_notify_via_sms", "212555");
        app.tap("save_button");
        assertEquals(app.app.getString(R.string.Notify_me_via_SMS_at_should), error("edittext_check_box_notify_via_sms"));
        assertTrue(app.server.requests("UpdateProfile").isEmpty());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        // Saving the loaded values still sends UpdateProfile, which fails here, so the dialog
        // shows Failed and the server's text.
        app.server.refuse("UpdateProfile", "UpdateProfileDataResponse", "Unknown employee.");

        app.tap("save_button");
        String shown = app.texts();
        assertTrue(shown, shown.contains("Failed") && shown.contains("Unknown employee."));
    }

    private CheckBox checkBox(String id) {
        return (CheckBox) app.find(id);
    }

    private String text(String id) {
        return ((EditText) app.find(id)).getText().toString();
    }

    private String error(String id) {
        CharSequence e = ((EditText) app.find(id)).getError();
        // null when no error is set, so a missing error can be compared too.
        return e == null ? null : e.toString();
    }
}
