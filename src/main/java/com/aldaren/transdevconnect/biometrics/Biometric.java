/*
 * Runs biometric sign-in through androidx BiometricPrompt and reports the outcome to a
 * ResultBiometric supplied by the caller. startAuthenticate first requires a secure lock screen.
 * It then asks BiometricManager whether authentication is possible and either explains the problem
 * in a toast or dialog or opens the prompt. Prompt callbacks run on the main thread through
 * MainThreadExecutor; errors go to the caller, and some error codes also get their own dialog or
 * toast. The context must be a FragmentActivity, because the prompt is built on it.
 */
package com.aldaren.transdevconnect.biometrics;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.interfaces.Dialog;

import java.util.concurrent.Executor;

public class Biometric {

    Context context;
    BiometricManager biometricManager;
    /**
     * Holds the latest dialog shown by either showAlertDialog overload; each call replaces it.
     */
    AlertDialog dialog2;
    ResultBiometric resultBiometric;
    private static final String TAG = "Biometric";

    public Biometric(Context context,ResultBiometric resultBiometric) {
        this.context = context;
        biometricManager = BiometricManager.from(context);
        this.resultBiometric = resultBiometric;
    }

    public void startAuthenticate() {
        if (checkBiometricSupport(context)) {
            // canAuthenticate yields a single code, so at most one of the separate checks below
            // acts; codes other than these four produce nothing visible.
            int biometerictype  = biometricManager.canAuthenticate();
            Log.e("result",": "+ biometerictype);
            if(biometerictype==BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE){
                Toast.makeText(context, "Hardware not available", Toast.LENGTH_LONG).show();

            }
            if(biometerictype==BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE){
                Toast.makeText(context, "Hardware not available", Toast.LENGTH_LONG).show();

            }
            // With nothing enrolled, OK opens the general Settings screen; the dialog is
            // non-cancelable, so OK is the only way out.
            if(biometerictype==BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED){
                showAlertDialog(new Dialog.OnPositivListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {

                        context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));

                    }
                },"Fingerprint","Enroll at least one fingerprint","OK");
            }
            if(biometerictype==BiometricManager.BIOMETRIC_SUCCESS){
                showBiometricPrompt();
            }
        }else{
            Toast.makeText(context, "No checkBiometricSupport", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns false only when the device has no secure lock screen, after showing a toast; every
     * other device passes.
     */
    private Boolean checkBiometricSupport(Context context) {
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        if (!keyguardManager.isKeyguardSecure()) {
            // Show a message that the user hasn't set up a lock screen.
            Toast.makeText(context,
                    "Lock screen security not enabled in Settings",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        // The fingerprint feature check does not affect the result
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
        }
        return true;
    }

    /**
     * Below Android Q, answers whether fingerprint hardware exists and shows a toast when it
     * doesn't. From Q on, asks a BiometricManager system service, returning true only for
     * BIOMETRIC_SUCCESS and false when no service comes back.
     */
    private boolean canAuthenticateWithBiometrics() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
            if(!fingerprintManagerCompat.isHardwareDetected())
        {
            Toast.makeText(context,"No fingerprint hardware detected",Toast.LENGTH_LONG).show();
        }
            return fingerprintManagerCompat.isHardwareDetected();
        }

        BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
        if (biometricManager != null) {
            return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        return false;
    }

    private void showBiometricPrompt() {
        BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback();
        // The prompt needs a FragmentActivity, so a context of any other type throws
        // ClassCastException here.
        BiometricPrompt myBiometricPrompt = new BiometricPrompt((FragmentActivity) context,
                getMainThreadExecutor(),
                authenticationCallback);

        // BiometricPrompt requires negative button text when device credentials aren't allowed, so
        // build() throws without it. A tap on that button arrives as an authentication error.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setDescription("")
                .setTitle(context.getString(R.string.Use_your_fingerprint_to_verify_your))
                .setSubtitle("")
                .setNegativeButtonText(context.getString(R.string.cancel))
                .build();

        myBiometricPrompt.authenticate(promptInfo);
    }

    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        // Callback for biometric authentication result
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The caller hears about every error, including cancellation, before any local
                // dialog; codes the switch doesn't list get no local UI.
                resultBiometric.onAuthenticationError(errorCode,errString);

                switch (errorCode){
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        },"Alert!","No fingerprint sensor","OK");
                        break;
                    // ERROR_LOCKOUT is the temporary lock after repeated failures;
                    // ERROR_LOCKOUT_PERMANENT persists until the user unlocks with device
                    // credentials.
                    case BiometricPrompt.ERROR_LOCKOUT:
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        },"Alert!","Too many unsuccessful attempts has been made. Please try after some time.","OK");
                        break;
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        Toast.makeText(context,"Fingerprint not available",Toast.LENGTH_LONG).show();
                        break;
                    case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        },"Alert!","Fingerprint sensor not available","OK");
                        break;
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        },"Alert!","Too many attempts. Fingerprint sensor disabled.","OK");
                        break;
                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                        Toast.makeText(context,"ERROR_UNABLE_TO_PROCESS",Toast.LENGTH_LONG).show();
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                Log.i(TAG,"onAuthenticationSucceeded");
                super.onAuthenticationSucceeded(result);
                        // Success is only logged here; what happens next is up to the caller.
                        resultBiometric.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                        // Called for each rejected attempt while the prompt stays open, so onFail
                        // may fire several times before a success or an error.
                        resultBiometric.onFail();
            }
        };
    }

    // Executor that runs callbacks on the main thread
    private Executor getMainThreadExecutor() {
        return new MainThreadExecutor();
    }

    /**
     * Posts every callback to the main looper so the caller can touch views directly.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * Builds a non-cancelable dialog with the custom alert_title header. The message passes
     * through Html.fromHtml, so markup in it is rendered. Both listeners are called without null
     * checks, so each must be non-null.
     */
    public void showAlertDialog(final Dialog.OnPositivListener onPositivListener, final Dialog.OnNegativeListener onNegativeListener, String title, String message, String positiveButtonTitle, String negativeButtonTitle) {
        AlertDialog.Builder a_builder;

        a_builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_title, null, false);
        TextView titleTXT = view.findViewById(R.id.title_txt);
        titleTXT.setText(title);
        a_builder.setCustomTitle(view);
        a_builder.setMessage(Html.fromHtml(message));
        a_builder.setCancelable(false);
        a_builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositivListener.onPositive(dialog);
            }
        });

        a_builder.setNegativeButton(negativeButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeListener.onNegative();
            }
        });

        dialog2 = a_builder.create();
        dialog2.show();
    }
    /**
     * One-button form used by the error paths; a button tap dismisses the dialog, so an empty
     * listener just closes it.
     */
    public void showAlertDialog(final Dialog.OnPositivListener onPositivListener, String title, String message, String positiveButtonTitle) {
        AlertDialog.Builder a_builder;

        a_builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_title, null, false);
        TextView titleTXT = view.findViewById(R.id.title_txt);
        titleTXT.setText(title);
        titleTXT.setText(title);
        a_builder.setCustomTitle(view);
        a_builder.setMessage(Html.fromHtml(message));
        a_builder.setCancelable(false);
        a_builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositivListener.onPositive(dialog);
            }
        });

        dialog2 = a_builder.create();
        dialog2.show();
    }
    /**
     * Implemented by the caller: onAuthenticationError may be followed by a local dialog, onFail
     * can repeat within one prompt, and onSuccess ends a successful prompt.
     */
    public interface ResultBiometric{
        void onAuthenticationError(int locCode,CharSequence charSequences);
        void onFail();
        void onSuccess();
    }
}
