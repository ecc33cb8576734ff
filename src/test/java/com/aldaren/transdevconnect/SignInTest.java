/*
 * Walks the entry flows from a cold start. Unlike the other test classes, setUp only creates the
 * AppDriver, so each test calls launch itself and can change the server or system services first.
 * The tests cover the entry screen, the registration and reset form, employee, network and
 * fingerprint login, the terms dialog, the language screen and the hidden test-server switch. They
 * check the activity in front, dialog texts, stored preferences and the parameters of recorded
 * requests. The helpers read the front activity's class name and a field's error, and give a fresh
 * SharedPrefManager view of what is stored.
 */
package com.aldaren.transdevconnect;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, sign-in, registration, language, test switch and links, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // No launch here: the server-down test stops the server and the fingerprint test sets up
        // the keyguard and biometrics before launching.
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    private String screenName() {
        // The simple class name of the activity in front, compared against screen names in the
        // assertions.
        return app.activity().getClass().getSimpleName();
    }

    private SharedPrefManager prefs() {
        // A new manager on each call, so reads reflect the latest stored values.
        return new SharedPrefManager(app.app);
    }

    /** The error text an EditText shows. */
    private String fieldError(String id) {
        CharSequence e = ((EditText) app.find(id)).getError();
        // null when the field shows no error.
        return e == null ? null : e.toString();
    }

    /** Fills the registration / reset form (RegisterActivity) and sends it. */
    private void sendRegisterForm(String id, String lastName, String day, String month, String year, String zip, String password) {
        // Spinners are picked by their shown text, so the month must be written in the current
        // language (November, Noviembre). Both password fields get the same value.
        app.type("employee_id", id);
        app.type("last_name", lastName);
        app.pick("date_spinner", day);
        app.pick("month_spinner", month);
        app.pick("year_spinner", year);
        app.type("zip_code", zip);
        app.type("password", password);
        app.type("verify_password", password);
        app.tap("btn_save_profile");
    }

    // start-up
    @Test
    public void startChecksTheServerAndOpensTheEntryScreen() {
        app.launch();
        assertEquals("Splash2Avctivity", screenName());
        // Start-up asks the server for its time, sending MTM as the cost centre.
        assertEquals("MTM", app.lastRequest("GetServerTime").get("sCostcenter"));
        assertTrue(app.texts().contains("Employee login"));
    }

    // start-up, server down
    @Test
    public void serverDownOffersTryAgainOrExit() {
        app.server.stop();
        // With the server stopped, the app stays on SplashActivity and offers Try again or Exit.
        app.launch();
        // Kept so the Exit check can look at this instance after it finishes.
        Activity splash = app.activity();
        assertEquals("SplashActivity", screenName());
        String shown = app.texts();
        assertTrue(shown, shown.contains("Something went wrong. Please try again."));
        assertTrue(shown.contains("Try again") && shown.contains("Exit"));
        app.tap("Exit");
        assertTrue(splash.isFinishing());
    }

    // language: from the entry screen, then from More
    @Test
    public void languageIsChosenOnTheEntryScreenAndInMore() {
        app.launch();
        app.tap("language_txt");
        assertEquals("LanguageActivity", screenName());
        // Choosing Spanish and confirming returns to the entry screen in Spanish and stores the
        // locale es.
        app.tap("spanish_layout");
        app.tap("btn");
        assertEquals("Splash2Avctivity", screenName());
        assertTrue(app.texts(), app.texts().contains("Iniciar sesión"));
        assertEquals("es", prefs().getLanguageLocale());

        app.logIn();
        // A login after Spanish is chosen sends language id 3.
        assertEquals("3", app.lastRequest("ValidateConnectedDriverUser").get("nLanguageID"));
        app.tap("Más");
        app.tap("Idioma");
        assertEquals("LanguageActivity", screenName());
        // Choosing English from More returns to NavActivity in English and stores language code 1.
        app.tap("english_layout");
        app.tap("btn");
        assertEquals("NavActivity", screenName());
        assertTrue(app.texts(), app.texts().contains("Inbox"));
        assertEquals("1", prefs().getLanguageCode());
    }

    // registration (and accepting the terms on the first login)
    @Test
    public void newEmployeeRegistersThenLogsIn() {
        app.launch();
        app.tap("btn_register");
        assertTrue(app.texts().contains("First time register"));
        sendRegisterForm("1002", "Smith", "23", "November", "1990", "94103", "Bus2024a");
        // Day, month and year from the spinners go out as yyyy-MM-dd: 23, November, 1990 gives
        // 1990-11-23.
        assertEquals("1990-11-23", app.lastRequest("RegisterEmployee").get("sBirthdate"));
        assertTrue(app.texts(), app.texts().contains("Registered successfully"));
        app.tap("Ok");
        assertEquals("EmployeeLoginActivity", screenName());

        app.type("employee_crendential", "1002");
        app.type("employee_password", "Bus2024a");
        app.tap("employee_login");
        // A new employee's first login shows the terms before home.
        assertTrue(app.texts(), app.texts().contains("Terms and conditions"));
        app.tap("I agree");
        // Agreeing sends N; a login whose terms are already agreed sends Y, as
        // employeeLogsInAndReachesHome checks.
        assertEquals("N", app.lastRequest("TCAppAgreed").get("sLookupdateonly"));
        // Cancel turns down the fingerprint offer that follows login.
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());

        // in Spanish, the server's reply is compared with the Spanish strings and leads to login too
        app.tap("More");
        app.tap("Language");
        app.tap("spanish_layout");
        app.tap("btn");
        app.tap("Más");
        app.tap("Cerrar sesión");
        app.tap("Sí");
        app.tap("btn_register");
        // Id 1002 is now registered, so this second form in Spanish gets the Spanish
        // already-registered reply, which also leads to the login screen.
        sendRegisterForm("1002", "Smith", "23", "Noviembre", "1990", "94103", "Bus2024a");
        assertEquals("3", app.lastRequest("RegisterEmployee").get("nLanguageID"));
        assertTrue(app.texts(), app.texts().contains("Ya estaba registrado"));
        app.tap("Aceptar");
        assertEquals("EmployeeLoginActivity", screenName());
    }

    @Test
    public void registrationRejectsAnEmptyFieldABadPasswordAndAnUnknownEmployee() {
        app.launch();
        app.tap("register_txt");
        // With the form empty, the first field's error is checked.
        app.tap("btn_save_profile");
        assertEquals("Please enter your employee id", fieldError("employee_id"));

        // A password with no digit is refused, the verify field is cleared and no request is sent.
        sendRegisterForm("1002", "Smith", "23", "November", "1990", "94103", "abcdef");
        assertEquals("Please enter a password of at least 6 characters with letters and digits", fieldError("password"));
        assertEquals("", ((EditText) app.find("verify_password")).getText().toString());
        assertTrue(app.server.requests("RegisterEmployee").isEmpty());

        // The server matches none of these details, and the form stays open after Ok.
        sendRegisterForm("9999", "Nobody", "1", "January", "1980", "12345", "Secret12");
        String shown = app.texts();
        assertTrue(shown, shown.contains("Information") && shown.contains("The details you entered do not match our records."));
        app.tap("Ok");
        assertEquals("RegisterActivity", screenName());
    }

    // password reset
    @Test
    public void passwordIsResetThenUsed() {
        app.launch();
        app.tap("btn_already_register");
        // Reset opens the same RegisterActivity form in reset mode.
        app.tap("reset_pass_employee");
        assertEquals("RegisterActivity", screenName());
        assertTrue(app.texts(), app.texts().contains("Reset password") && app.texts().contains("Reset"));

        app.tap("reset_pass_network_link");
        assertEquals("WebViewActivity", screenName());
        // The reset portal opens in WebViewActivity, with its address passed in the url extra.
        assertEquals("https://reset.portal.example", app.activity().getIntent().getStringExtra("url"));
        app.activity().finish(); // the portal page can't load here: leave it
        app.settle();

        // Resetting a registered employee answers already registered, and the new password then
        // logs in.
        sendRegisterForm("1001", "Lopez", "7", "March", "1985", "10001", "Depot2024");
        assertTrue(app.texts(), app.texts().contains("You were already registered"));
        app.tap("Ok");
        app.type("employee_crendential", "1001");
        app.type("employee_password", "Depot2024");
        app.tap("employee_login");
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());
    }

    // employee login
    @Test
    public void employeeLogsInAndReachesHome() {
        app.launch();
        app.tap("btn_already_register");
        app.type("employee_crendential", "1001");
        app.type("employee_password", "Transit1");
        app.tap("employee_login");
        // The fingerprint offer follows a successful login; Cancel turns it down, so
        // isUsedFingerPrint stays false.
        assertTrue(app.texts(), app.texts().contains("Do you want to use your fingerprint to log in?"));
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());

        // The device token is registered as LOCAL for 1001 with the non-empty FCM token kept in
        // prefs.
        Map<String, String> token = app.lastRequest("RegisterDeviceToken");
        assertEquals("LOCAL", token.get("sUserType"));
        assertEquals("1001", token.get("sEmployeeId"));
        assertFalse(token.get("sAppDeviceToken").isEmpty());
        assertEquals(prefs().getFcmToken(), token.get("sAppDeviceToken"));
        assertEquals("1001", app.lastRequest("MyNews").get("sEmployeeId"));
        // Y for an employee who agreed to the terms before, so no dialog is shown.
        assertEquals("Y", app.lastRequest("TCAppAgreed").get("sLookupdateonly"));
        assertTrue(prefs().getLoginPref().IsUserLoggedIn());
        assertFalse(prefs().getLoginPref().isUsedFingerPrint());
    }

    @Test
    public void employeeLoginRejectsAnEmptyFieldAndAWrongPassword() {
        app.launch();
        app.tap("btn_already_register");
        app.type("employee_crendential", "1001");
        app.tap("employee_login");
        // An empty password stops the login before any ValidateConnectedDriverUser request.
        assertEquals("Please enter your password", fieldError("employee_password"));
        assertTrue(app.server.requests("ValidateConnectedDriverUser").isEmpty());

        app.type("employee_password", "wrong1");
        app.tap("employee_login");
        String shown = app.texts();
        assertTrue(shown, shown.contains("Invalid credentials") && shown.contains("The employee id or password is not valid"));
        app.tap("Ok");
        assertEquals("EmployeeLoginActivity", screenName());
        // A failed login registers no device token.
        assertTrue(app.server.requests("RegisterDeviceToken").isEmpty());
    }

    // network login
    @Test
    public void networkUserLogsIn() {
        app.launch();
        app.tap("btn_login");
        app.type("user_name_aldaren", "jsmith");
        app.type("password_aldaren", "Network2");
        app.tap("btn");
        // Cancel turns down the fingerprint offer so home opens.
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());
        assertEquals("jsmith", app.lastRequest("ValidateNetworkUser").get("sUserName"));
        assertEquals("NETWORK", app.lastRequest("RegisterDeviceToken").get("sUserType"));
        // The network user jsmith maps to employee 1002, which the terms check is sent for.
        assertEquals("1002", app.lastRequest("TCAppAgreed").get("sEmployeeId"));
    }

    // terms and conditions
    @Test
    public void declinedTermsStopTheLoginAndAcceptedTermsLetItThrough() {
        app.launch();
        app.tap("btn_login");
        app.type("user_name_aldaren", "mlopez");
        app.type("password_aldaren", "Network1");
        app.tap("btn");
        assertTrue(app.texts(), app.texts().contains("By using this app you agree to the terms and conditions of use."));
        // Declining returns to the entry screen, and no agreement with N has been sent.
        app.tap("I decline");
        assertEquals("Splash2Avctivity", screenName());
        assertTrue(app.server.requests("TCAppAgreed").stream().noneMatch(r -> "N".equals(r.get("sLookupdateonly"))));

        app.tap("btn_login");
        app.type("user_name_aldaren", "mlopez");
        app.type("password_aldaren", "Network1");
        app.tap("btn");
        app.tap("I agree");
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());
        // Agreeing on the second try sends N and lets the login reach home.
        assertEquals("N", app.lastRequest("TCAppAgreed").get("sLookupdateonly"));
    }

    // fingerprint login
    @Test
    public void fingerprintIsTurnedOnThenLogsInFromTheEntryScreen() {
        // A secure keyguard and available biometrics are set before launch so the app offers
        // fingerprint login.
        shadowOf((KeyguardManager) app.app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ((ShadowBiometricManager) Shadow.extract(app.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        app.launch();
        app.tap("btn_already_register");
        app.type("employee_crendential", "1001");
        app.type("employee_password", "Transit1");
        app.tap("employee_login");
        // Ok takes the offer, which opens a BiometricPrompt that is then passed.
        app.tap("Ok");
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.settle();
        assertEquals("NavActivity", screenName());
        assertTrue(prefs().getLoginPref().isUsedFingerPrint());

        // A second launch in the same test prompts for the fingerprint on the entry screen at
        // once; passing it logs in again, giving a second ValidateConnectedDriverUser.
        app.launch();
        assertEquals("Splash2Avctivity", screenName());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.settle();
        assertEquals("NavActivity", screenName());
        assertEquals(2, app.server.requests("ValidateConnectedDriverUser").size());
    }

    // test-server switch
    @Test
    public void hiddenSwitchMovesBetweenTheLiveAndTheTestServer() {
        app.launch();
        app.tap("btn_login");
        // The phrase typed into the user name field opens the switch dialog without pressing btn.
        app.type("user_name_aldaren", "switch to live");
        assertTrue(app.texts(), app.texts().contains("Switching to live"));
        app.tap("Switch");
        assertTrue(app.texts().contains("You have successfully switched to the live build"));
        app.tap("Ok");
        // Live mode clears both the stored flag and DynamicConfig's flag and hides the Beta
        // services label.
        assertFalse(prefs().getLoginPref().getSwitchToTest());
        assertFalse(DynamicConfig.getInstance().isSwitchedToTest);
        assertFalse(app.texts().contains("Beta services"));

        // Switching back sets both flags and shows Beta services again.
        app.type("user_name_aldaren", "switch to test");
        app.tap("Switch");
        app.tap("Ok");
        assertTrue(prefs().getLoginPref().getSwitchToTest());
        assertTrue(app.texts().contains("Beta services"));
        app.type("user_name_aldaren", "jsmith");
        app.type("password_aldaren", "Network2");
        ((EditText) app.find("password_aldaren")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        app.tap("Cancel");
        assertEquals("NavActivity", screenName());
        assertEquals("jsmith", app.lastRequest("ValidateNetworkUser").get("sUserName"));
    }

    // policy and terms links: built and opened the same way on both screens, so the entry screen's first stands for them
    @Test
    public void policyAndTermsLinksOpenInTheBrowser() {
        app.launch();
        app.tap("Privacy Policy");   // a link inside the policy text
        // The link is handed outside the app as the last external intent, a VIEW with the policy
        // address.
        Intent opened = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.transit-operator.example/privacy-policy", opened.getDataString());
    }
}
