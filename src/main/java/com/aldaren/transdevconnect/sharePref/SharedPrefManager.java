/*
 * Stores app settings and login details in one private SharedPreferences file. Each setter writes
 * one key and commits at once, and each getter reads it back with a fixed default. The outer class
 * holds fingerprint timeout, language, session id and FCM token. The inner LoginPref, reached
 * through getLoginPref, uses the same pref and editor for credentials and login state.
 * clearLoginPref removes only LoginPref's own keys, so the outer values and the test switch
 * survive it.
 */
package com.aldaren.transdevconnect.sharePref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    /**
     * Name of the preferences file; renaming it leaves values saved under the old name
     * unreachable.
     */
    private static final String PREF_NAME = "TransitManager";

    private static final String KEY_FINGERPRINT_TIMEOUT = "fingerprintTimeout";
    private static final String KEY_LANGUAGE_LOCALE = "languageLocale";
    private static final String KEY_LANGUAGE_CODE = "languageCode";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_FCM_TOKEN = "fcmToken";
    private LoginPref loginPref;

    /**
     * Declared on the outer class but read and written only through LoginPref; clearLoginPref does
     * not remove it.
     */
    private static final String IS_SWITCH_TO_TEST = "is_switch_to_test";

    private SharedPreferences pref;
    /**
     * One Editor is created once and shared by every setter; each setter calls commit, which
     * writes synchronously, so a value is stored before the setter returns.
     */
    private SharedPreferences.Editor editor;
    Context context;

    public SharedPrefManager(Context context) {
        this.context = context;
        loginPref = new LoginPref();
        // Mode 0 is Context.MODE_PRIVATE.
        pref = this.context.getSharedPreferences(PREF_NAME, 0);
        editor = pref.edit();
    }

    /**
     * The Long is unboxed by putLong, so null throws NullPointerException.
     */
    public void setFingerPrintReaderTimeout(Long isFingerprintUsed) {
        editor.putLong(KEY_FINGERPRINT_TIMEOUT, isFingerprintUsed);
        editor.commit();
    }

    public Long getFingerPrintReaderTimeout() {
        // Returns 0 when no timeout has been stored.
        return pref.getLong(KEY_FINGERPRINT_TIMEOUT, 0L);
    }

    public void setLanguageLocale(String languageLocale) {
        editor.putString(KEY_LANGUAGE_LOCALE, languageLocale);
        editor.commit();
        // "es" in any case gives code "3"; anything else, including "", gives "1". A null locale
        // is committed first and then throws NullPointerException here.
        if (languageLocale.equalsIgnoreCase("es"))
            setLanguageCode("3");
        else
            setLanguageCode("1");
    }

    public String getLanguageLocale() {
        return pref.getString(KEY_LANGUAGE_LOCALE, "");
    }

    public void setLanguageCode(String languageCode) {
        editor.putString(KEY_LANGUAGE_CODE, languageCode);
        editor.commit();
    }

    public String getLanguageCode() {
        // The default "1" matches the code that setLanguageLocale stores for any locale other than
        // "es".
        return pref.getString(KEY_LANGUAGE_CODE, "1");
    }

    public void setSessionId(String iCookie) {
        editor.putString(KEY_SESSION_ID, iCookie);
        editor.commit();
    }

    public String getSessionId() {
        // Null means no session id has been stored.
        return pref.getString(KEY_SESSION_ID, null);
    }

    public LoginPref getLoginPref() {
        return loginPref;
    }

    public void setFcmToken(String fcmToken) {
        editor.putString(KEY_FCM_TOKEN, fcmToken);
        editor.commit();
    }

    public String getFcmToken() {
        return pref.getString(KEY_FCM_TOKEN, null);
    }

    /**
     * Inner, not static, so it works on the enclosing manager's pref and editor; the constructor
     * creates exactly one per manager.
     */
    public class LoginPref {
        private static final String KEY_IS_LOGGEDIN = "isUserLogin";
        private static final String KEY_USER_NAME = "username";
        private static final String KEY_EMPLOYEE_ID = "employee_id";
        private static final String KEY_ALDAREN_USERNAME = "aldaren_username";
        private static final String KEY_ALDAREN_PASSWORD = "aldaren_password";
        private static final String KEY_EMPLOYEE_PASSWORD = "employee_password";
        private static final String KEY_LOGIN_TYPE = "login_type";
        private static final String KEY_PASSWORD = "password";
        private static final String KEY_IS_fingerprint = "isFingerprint";
        private static final String COST_CENTER_LOG = "cost_center_logo";

        public void setSwitchToTest(boolean switchState) {
            editor.putBoolean(IS_SWITCH_TO_TEST, switchState);
            editor.commit();
        }

        public boolean getSwitchToTest() {
            return pref.getBoolean(IS_SWITCH_TO_TEST, false);
        }

        public void setEmployeeId(String employeeId) {
            editor.putString(KEY_EMPLOYEE_ID, employeeId);
            editor.commit();
        }

        public void setEmployeePassword(String password) {
            editor.putString(KEY_EMPLOYEE_PASSWORD, password);
            editor.commit();
        }

        public String getEmployeeId() {
            return pref.getString(KEY_EMPLOYEE_ID, null);
        }

        public String getEmployeePassword() {
            return pref.getString(KEY_EMPLOYEE_PASSWORD, null);
        }

        public void setUserName(String userName) {
            editor.putString(KEY_USER_NAME, userName);
            editor.commit();
        }

        public String getUserName() {
            return pref.getString(KEY_USER_NAME, null);
        }

        public void setLoginType(String loginType) {
            editor.putString(KEY_LOGIN_TYPE, loginType);
            editor.commit();
        }

        public String getLoginType() {
            return pref.getString(KEY_LOGIN_TYPE, null);
        }

        public void setPassword(String password) {
            editor.putString(KEY_PASSWORD, password);
            editor.commit();
        }

        public String getPassword() {
            return pref.getString(KEY_PASSWORD, null);
        }

        /**
         * Unboxed by putBoolean, so null throws NullPointerException.
         */
        public void setIsUserLoggedIn(Boolean isUserLogin) {
            editor.putBoolean(KEY_IS_LOGGEDIN, isUserLogin);
            editor.commit();
        }

        public Boolean IsUserLoggedIn() {
            return pref.getBoolean(KEY_IS_LOGGEDIN, false);
        }

        public void setIsUsedFingerPrint(Boolean isFingerprintUsed) {
            editor.putBoolean(KEY_IS_fingerprint, isFingerprintUsed);
            editor.commit();
        }

        public Boolean isUsedFingerPrint() {
            return pref.getBoolean(KEY_IS_fingerprint, false);
        }

        public void setAldarenUserName(String aldarenUserName) {
            editor.putString(KEY_ALDAREN_USERNAME, aldarenUserName);
            editor.commit();
        }

        public void setAldarenPassword(String aldarenPassword) {
            editor.putString(KEY_ALDAREN_PASSWORD, aldarenPassword);
            editor.commit();
        }

        public String getAldarenUserName() {
            return pref.getString(KEY_ALDAREN_USERNAME, null);
        }

        public String getAldarenPassword() {
            return pref.getString(KEY_ALDAREN_PASSWORD, null);
        }

        /**
         * userName is stored as the employee id, not under KEY_USER_NAME. Each setter commits on
         * its own, so if loginType is null the first four writes persist before equalsIgnoreCase
         * throws. With "LOCAL" in any case, password goes to employee_password and
         * aldaren_username becomes "", leaving aldaren_password as it was. Otherwise the pair goes
         * to the aldaren keys and employee_password is left unchanged.
         */
        public void saveUserCredentials(boolean isUserLoggedIn, String userName, String password, String aldarenUserName, String loginType, boolean isFingerPrint) {
            setEmployeeId(userName);
            setLoginType(loginType);
            setIsUserLoggedIn(isUserLoggedIn);
            setIsUsedFingerPrint(isFingerPrint);
            if (loginType.equalsIgnoreCase("LOCAL")) {
                setEmployeePassword(password);
                setAldarenUserName("");
            } else {
                setAldarenUserName(aldarenUserName);
                setAldarenPassword(password);
            }
        }

        public void saveCostCenterLogo(String url) {
            editor.putString(COST_CENTER_LOG, url);
            editor.commit();
        }

        public String getCostCenterLog() {
            return pref.getString(COST_CENTER_LOG, null);
        }

        /**
         * All removals are queued on the shared editor and applied together by the single commit.
         */
        public void clearLoginPref() {
            editor.remove(KEY_IS_LOGGEDIN);
            editor.remove(KEY_IS_fingerprint);
            editor.remove(KEY_USER_NAME);
            editor.remove(KEY_PASSWORD);
            editor.remove(COST_CENTER_LOG);
            editor.remove(KEY_LOGIN_TYPE);
            editor.remove(KEY_EMPLOYEE_ID);
            editor.remove(KEY_EMPLOYEE_PASSWORD);
            editor.remove(KEY_ALDAREN_USERNAME);
            editor.remove(KEY_ALDAREN_PASSWORD);
            editor.commit();
        }
    }
}
