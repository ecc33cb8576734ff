package com.aldaren.transdevconnect;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: runs the app in Robolectric from its launcher against the stand-in
 * server, reads the user's lines from standard input (see AppDriver.command) and prints the screen
 * after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")   // a tall phone, so that a whole month's calendar is on the screen
public class Start {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        // the phone has a screen lock and an enrolled finger, which the input line "finger" puts on the sensor
        shadowOf((KeyguardManager) driver.app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ((ShadowBiometricManager) Shadow.extract(driver.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        driver.launch();
        System.out.println("=== screen\n" + driver.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try {
                driver.command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println("=== screen\n" + driver.screen());
        }
        driver.close();
    }
}
