package com.aldaren.transdevconnect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.aldaren.transdevconnect.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared helpers: AES for configuration values (key1) and user data (key2), locale, keyboard,
 * network state, date and number formats and theme colours.
 */
public class Util {

    /** Key for configuration values (endpoints, app and validation codes). */
    public static final String key1 = "TransdevConnect.config.2020";
    /** Key for user data kept on the device or sent as passwords and session ids. */
    public static final String key2 = "TransdevConnect.user.2020";

    /** Dates as yyyy-MM-dd (calendar selections and range filters). */
    public static final SimpleDateFormat yyyyMMddDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Server date-time format of messages, e.g. 03/05/2024 10:00:00 AM. */
    private static final String SERVER_DATE_TIME = "MM/dd/yyyy hh:mm:ss a";

    /** Theme colours picked by getAttributeColor(context, index). */
    private static final int[] THEME_COLORS = {
            android.R.attr.colorBackground,     // 0 screen and card background
            R.attr.colorControlHighlight,       // 1 behind several cards, under a link-coloured heading
            R.attr.colorPrimaryDark,            // 2
            R.attr.colorAccent,                 // 3
            android.R.attr.textColorSecondary,  // 4
            android.R.attr.textColorHint,       // 5
            R.attr.colorControlHighlight,       // 6 highlighted card
            R.attr.colorControlNormal,          // 7
            R.attr.colorControlActivated,       // 8
            R.attr.colorPrimary,                // 9 emphasised text and selection
            android.R.attr.textColorPrimary,    // 10 calendar day text
            android.R.attr.textColorTertiary,   // 11
            android.R.attr.textColorPrimary     // 12 unread and title text
    };

    public static class AES {

        private static SecretKeySpec keySpec(String key) throws Exception {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }

        /** AES/ECB/PKCS5Padding, Base64 (DEFAULT) output; the same input always gives the same text. */
        public static String encrypt(String plain, String key) throws UnsupportedEncodingException {
            if (plain == null) {
                return null;
            }
            byte[] bytes = plain.getBytes("UTF-8");
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
                return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /** Reverse of encrypt. Text that does not decrypt with this key gives "". */
        public static String decrypt(String encrypted, String key) {
            if (encrypted == null) {
                return "";
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
                byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                return StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(plain)).toString();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static void setLocale(String lang, Context context) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Re-formats a date from inPattern to outPattern (English month and day names); "" if it does not parse. */
    public static String formatDate(String value, String inPattern, String outPattern) {
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.US).parse(value);
            return new SimpleDateFormat(outPattern, Locale.US).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /** A server date-time (MM/dd/yyyy hh:mm:ss a) as MM/dd/yyyy hh:mm a; other text is returned as it is. */
    public static String formatDate(String value) {
        return reformat(value, "MM/dd/yyyy hh:mm a");
    }

    /** A server date-time as e.g. "Tue 3/5/2024 10:00 AM"; other text is returned as it is. */
    public static String formatDateWithDayOfWeekNoLeadingZero(String value) {
        return reformat(value, "EEE M/d/yyyy h:mm a");
    }

    /** A server date-time as e.g. "Mar 05" for list rows; other text is returned as it is. */
    public static String dateMonthFormate(String value) {
        return reformat(value, "MMM dd");
    }

    private static String reformat(String value, String outPattern) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).parse(value.trim());
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    /** Rounds down to two decimals, e.g. 1.6789 gives "1.67". */
    public static String formatRoundDown(Float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static int getAttributeColor(Context context, int index) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(THEME_COLORS[index], value, true)) {
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        return Color.BLACK;
    }
}
