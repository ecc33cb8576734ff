/*
 * Displays a full-screen splash image and, after a fixed delay scheduled in each onStart, calls
 * Splash1VM.init. Splash1VM's network, loader and error LiveData are observed from onCreate and
 * turned into the loader and retry or exit dialogs, so init's outcome reaches the user only
 * through those observers.
 */
package com.aldaren.transdevconnect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.Splash1VM;

import java.io.UnsupportedEncodingException;

public class SplashActivity extends BaseActivity {

    ImageView imageView;

    /**
     * Delay in milliseconds before init runs, so the splash stays up for about one second.
     */
    private int SPLASH_TIME_OUT = 1000;
    Splash1VM splash1VM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageView = findViewById(R.id.imageView);

        // The ViewModel must exist before livedataObservers and the delayed init use it.
        splash1VM = ViewModelProviders.of(this).get(Splash1VM.class);
        // Each encrypt call has its own try, so an UnsupportedEncodingException from one is
        // printed and the following calls still run.
        try {
            Util.AES.encrypt("https://service-host.example/VisionDataReceive/Service1.asmx", Util.key1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Util.AES.encrypt("https://service-host.example/Vision2/TC.asmx", Util.key1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Util.AES.encrypt("https://service-host.example/testvision2/TC.asmx", Util.key1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        livedataObservers();
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, so init is scheduled again each time.
        // The no-argument Handler posts to the main thread's looper, where init then runs.
        super.onStart();
        /*
         * Keep the splash screen up for a fixed delay before initializing.
         */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splash1VM.init(SplashActivity.this);
            }
        }, SPLASH_TIME_OUT);
    }
    private void livedataObservers(){

        splash1VM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
            @Override
            public void onChanged(InternetError internetError) {
                // The no-internet dialog appears when isShow() returns false; the positive action
                // resets the error and retries init.
                if (!internetError.isShow()){
                    showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            splash1VM.resetError();
                            splash1VM.init(SplashActivity.this);
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            splash1VM.resetError();
                            finish();
                        }
                    });
                }
            }
        });
        splash1VM.isLoderShows().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoder) {
                if (isLoder)
                    showLoader();
                else
                    hideLoader();
            }
        });
        splash1VM.isErrorShows().observe(this, new Observer<Error>() {
            @Override
            public void onChanged(Error error) {
                // Alert errors show a single OK that only resets the error. Other errors offer Try
                // Again, which calls init directly, and Exit, which resets the error and finishes.
                if (error.isShow()){
                    String title = error.getTitle();
                    if (error.isAlert())
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                splash1VM.resetError();
                            }
                        }, title, error.getMessage(), getString(R.string.ok));
                    else
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                splash1VM.init(SplashActivity.this);
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                splash1VM.resetError();
                                finish();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                }
            }
        });
    }
}
