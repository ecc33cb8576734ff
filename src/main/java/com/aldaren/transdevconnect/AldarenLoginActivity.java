/*
 * Runs the sign-in screen. It checks the user name and password, stores them in the shared login
 * repository, and asks the view model to log in. The tag it passes depends on whether the trimmed
 * user name is all digits, and the login button, the keyboard Done action and every retry path
 * repeat that same digit test, so they must stay in step. Three view-model LiveData streams drive
 * the screen (network loss, loader visibility and errors), and an error's tag decides which dialog
 * or follow-up call runs. Typing a fixed phrase into the user-name field switches a test-services
 * flag, which is kept both in shared preferences and in the DynamicConfig singleton and shown by
 * the beta label.
 */
package com.aldaren.transdevconnect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.databinding.ActivityLoginBinding;
import com.aldaren.transdevconnect.fcm.FCMManager;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.LoginVM;

public class AldarenLoginActivity  extends BaseActivity {

    /**
     * Data-binding handle for the login layout; every view access and listener below goes through
     * it.
     */
    ActivityLoginBinding binding;
    /**
     * View model that performs the login and publishes the network, loader and error streams
     * observed in livedataObservers.
     */
    LoginVM loginVM;
    /**
     * Shared repository that validateData fills with the employee or network credentials before
     * each processLogin call.
     */
    LoginRepo loginRepo;
    /**
     * Alias for this activity, cast back to Activity when hiding the keyboard from the
     * editor-action listener.
     */
    Context context;
    TextView buildTypeTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Subscribes to the push topic and requests the current token each time the screen is
        // created, before the layout is even set.
        FCMManager.getFcmManager(getApplication()).subScribeTopic("/topics/mtm_notifications" );
        FCMManager.getFcmManager(getApplication()).getCurrentToken();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginVM = ViewModelProviders.of(this).get(LoginVM.class);
        loginRepo=loginRepo.getInstance();
        binding.mainactivityToolbar.titleTxt.setText(R.string.login);

        loginVM.init(this);

        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateData both checks the fields and copies the credentials into the
                // repository, so it has to run before processLogin reads them.
                if(validateData()) {
                    // An all-digit name such as "10452" selects the employee tag; "driver1"
                    // contains letters, so it selects the other tag.
                    if(TextUtils.isDigitsOnly(binding.userNameAldaren.getText().toString().trim())) {
                        loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                    }else{
                        loginVM.processLogin(loginVM.ALDAREN_LOGIN_TAG);
                    }
                }
            }
        });

        // Show the beta label while switched to the test services
        if(DynamicConfig.getInstance().isSwitchedToTest) {
            binding.buildType.setText(getString(R.string.beta_services));
            binding.buildType.setVisibility(View.VISIBLE);
        }

        binding.userNameAldaren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phrase is compared ignoring case but without trimming, so "Switch To Test"
                // matches while "switch to test " with a trailing space does not.
                if(!DynamicConfig.getInstance().isSwitchedToTest) { //For switching on

                    if(s != null && s.toString().equalsIgnoreCase("switch to test")) {

                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                                // The switch is written to preferences and to the in-memory config
                                // on the first confirmation, before the success dialog appears.
                                new SharedPrefManager(AldarenLoginActivity.this).getLoginPref().setSwitchToTest(true);
                                DynamicConfig.getInstance().isSwitchedToTest = true;
                                 binding.buildType.setText(getString(R.string.beta_services));
                                 binding.buildType.setVisibility(View.VISIBLE);

                                showAlertDialog(new Dialog.OnPositivListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        // Clears the phrase so it is not left in the field and
                                        // later submitted as a user name.
                                        binding.userNameAldaren.setText("");
                                    }
                                }, getString(R.string.ALERT), getString(R.string.you_have_successfully_switched_to_test_build), getString(R.string.ok));


                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                // Cancelling also clears the phrase, leaving the mode unchanged.
                                binding.userNameAldaren.setText("");

                            }
                        }, getString(R.string.switching_to_test), getString(R.string.are_you_sure_you_want_to_continue_to_switch_on_test_build),
                                getString(R.string.switched), getString(R.string.cancel));
                    }

                }else{

                    if(s != null && s.toString().equalsIgnoreCase("switch to live")){
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                                // Unlike the switch to test, returning to live changes the
                                // preference, the config flag and the label only when the second
                                // (success) dialog is acknowledged.
                                showAlertDialog(new Dialog.OnPositivListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        binding.userNameAldaren.setText("");
                                        new SharedPrefManager(AldarenLoginActivity.this).getLoginPref().setSwitchToTest(false);
                                        DynamicConfig.getInstance().isSwitchedToTest = false;
                                        binding.buildType.setText("");
                                        binding.buildType.setVisibility(View.GONE);
                                    }
                                }, getString(R.string.ALERT), getString(R.string.you_have_successfully_switched_to_live_build), getString(R.string.ok));
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                binding.userNameAldaren.setText("");

                            }
                        }, getString(R.string.switching_to_live), getString(R.string.are_you_sure_you_want_to_continue_to_switch_on_live_build),
                                getString(R.string.switched), getString(R.string.cancel));
                    }
                }
            }
        });

        // Both reset links open the registration screen with ISFROMRESET set to true, so it runs
        // in password-reset mode.
        binding.resetPassEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerIntent=new Intent(AldarenLoginActivity.this,RegisterActivity.class);
                registerIntent.putExtra("ISFROMRESET", true);
                startActivity(registerIntent);
            }
        });
        binding.resetPassTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerIntent=new Intent(AldarenLoginActivity.this,RegisterActivity.class);
                registerIntent.putExtra("ISFROMRESET", true);
                startActivity(registerIntent);
            }
        });

        binding.mainactivityToolbar.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The Done key repeats the login button's path, but it first hides the keyboard and clears
        // any pending error.
        binding.passwordAldaren.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action even when validation fails; any other
                // action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Util.hideKeyboard((Activity) context);
                    loginVM.resetError();
                    if (!validateData()) return true;
                    if(TextUtils.isDigitsOnly(binding.userNameAldaren.getText().toString().trim())) {
                        loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                    }else{
                        loginVM.processLogin(loginVM.ALDAREN_LOGIN_TAG);
                    }
                    return true;
                }
                return false;
            }
        });
        // The observers are registered with this activity as lifecycle owner, so they deliver
        // values only while the screen is active.
        livedataObservers();
    }


    /**
     * Wires the three view-model streams to dialogs and the loader; each dialog choice calls
     * resetError before acting.
     */
    private void livedataObservers(){
        loginVM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
            @Override
            public void onChanged(InternetError internetError) {

                // A false show flag means there is no connection. Retry recomputes the tag from
                // the current field text but does not call validateData, so the repository keeps
                // the credentials from the last validation.
                if(internetError.isShow() == false) {

                    showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            // Retry

                            loginVM.resetError();
                            if(TextUtils.isDigitsOnly(binding.userNameAldaren.getText().toString().trim())) {
                                loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                            }else{
                                loginVM.processLogin(loginVM.ALDAREN_LOGIN_TAG);
                            }
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            // Cancel
                            loginVM.resetError();
                            // Cancel closes the login screen instead of leaving it open without a
                            // connection.
                            finish();
                        }
                    });
                }
            }
        });

        loginVM.isLoderShows().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean) {
                    showLoader();
                }else{
                    hideLoader();
                }
            }
        });


        loginVM.isErrorShows().observe(this, new Observer<Error>() {
            @Override
            public void onChanged(Error error) {
                // Any exception, for example a NullPointerException from a null error value, is
                // logged and swallowed, so the screen simply shows no dialog for that update.
                try {
                    // Errors whose show flag is false are ignored, which is how resetError hides
                    // them.
                    if (error.isShow()) {
                        String title;
                        title = error.getTitle();
                        // Alert-type errors get a single OK button, and acknowledging one only
                        // clears the error.
                        if (error.isAlert()) {
                            showAlertDialog(new Dialog.OnPositivListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    loginVM.resetError();
                                }
                            }, title, error.getMessage(), getString(R.string.ok));

                        } else {

                            // Non-alert errors are routed by tag, ignoring case: a fingerprint
                            // prompt, the terms-agreement dialog, a retry of the agreement call,
                            // or by default a retry-or-exit dialog around the login.
                            if (error.getTag() != null && error.getTag().equalsIgnoreCase("Set finger print")) {

                                loginVM.showSetFingerPrintDialogue();


                            } else if(error.getTag() != null && error.getTag().equalsIgnoreCase("showTCAppAgreed")){

                                Util.hideKeyboard(AldarenLoginActivity.this);
                                // The keyboard is hidden first so it does not cover the agreement
                                // dialog.
                                loginVM.showTCAppAgreementDialogue();
                            } else if(error.getTag() != null && error.getTag().equalsIgnoreCase("TCAppAgreed token")){

                                    showAlertDialog(new Dialog.OnPositivListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialog) {

                                            loginVM.resetError();
                                            // Retrying sends the agreement again using the lookup
                                            // flag held on the view model, rather than repeating
                                            // the login.
                                            loginVM.processToTCAppAgreed(loginVM.TcAgreementLoockupFlag);
                                        }
                                    }, new Dialog.OnNegativeListener() {
                                        @Override
                                        public void onNegative() {
                                            loginVM.resetError();
                                            finish();
                                        }
                                    }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));

                            } else {

                                showAlertDialog(new Dialog.OnPositivListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {

                                        loginVM.resetError();
                                        // The generic retry uses the same digit test as the login
                                        // button to choose the tag again.
                                        if (TextUtils.isDigitsOnly(binding.userNameAldaren.getText().toString().trim())) {
                                            loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                                        } else {
                                            loginVM.processLogin(loginVM.ALDAREN_LOGIN_TAG);
                                        }
                                    }
                                }, new Dialog.OnNegativeListener() {
                                    @Override
                                    public void onNegative() {
                                        loginVM.resetError();
                                        finish();
                                    }
                                }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));

                            }


                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                    Log.e("npe","NullPointerException: "+e.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("Exception","Exception: "+e.getMessage());
                }
            }
        });
    }


    /**
     * Stops at the first empty field, setting its error and focus and returning false. The user
     * name is checked and stored trimmed, but the password is only checked trimmed and stored as
     * typed, so " pass " is saved with its spaces while "   " is rejected.
     */
    boolean validateData(){
        if(binding.userNameAldaren.getText().toString().trim().equals("")){
            binding.userNameAldaren.setError(getString(R.string.please_enter_user_name_id));
            binding.userNameAldaren.requestFocus();
            return false;
        }

        if(binding.passwordAldaren.getText().toString().trim().equals("")){
            binding.passwordAldaren.setError(getString(R.string.Please_enter_password));
            binding.passwordAldaren.requestFocus();
            return false;
        }

        // On success the digit test also records the login type: "LOCAL" with the employee id and
        // password, or "NETWORK" with the network user name and password.
        if(TextUtils.isDigitsOnly(binding.userNameAldaren.getText().toString().trim())) {

            new SharedPrefManager(getApplicationContext()).getLoginPref().setLoginType("LOCAL");

            loginRepo.setEmployeeId(binding.userNameAldaren.getText().toString().trim());
            loginRepo.setEmployeePassWord(binding.passwordAldaren.getText().toString());

        }else{
            new SharedPrefManager(getApplicationContext()).getLoginPref().setLoginType("NETWORK");
            loginRepo.setAldarenUserName(binding.userNameAldaren.getText().toString().trim());
            loginRepo.setAldarenPassWord(binding.passwordAldaren.getText().toString());
        }

        return true;
    }


    /**
     * Dismisses any loader the observer may have left showing when the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoader();
    }
}
