/*
 * Runs the employee sign-in screen. On creation it subscribes to an FCM topic, requests the
 * current token, stores the login type as "LOCAL", resets the fingerprint reader timeout, and
 * wires the toolbar, login button, reset-password link and keyboard Done action. Both login
 * triggers go through validateData, which writes the credentials into the shared LoginRepo
 * instance before LoginVM.processLogin is called, so that order must hold. Outcomes come back
 * through three LiveData streams observed in livedataObservers: network state, loader visibility
 * and errors. An error's tag picks which dialog or follow-up step runs, and each retry or exit
 * choice calls resetError first.
 */
package com.aldaren.transdevconnect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.databinding.ActivityAllReadyRegisterBinding;
import com.aldaren.transdevconnect.fcm.FCMManager;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.LoginVM;

public class EmployeeLoginActivity extends BaseActivity {
     LoginVM loginVM;
     ActivityAllReadyRegisterBinding binding;
     LoginRepo loginRepo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FCMManager.getFcmManager(getApplication()).subScribeTopic("/topics/mtm_notifications");
        FCMManager.getFcmManager(getApplication()).getCurrentToken();
        binding = DataBindingUtil.setContentView(EmployeeLoginActivity.this,R.layout.activity_all_ready_register);

        // Written on every creation of this screen, replacing any login type stored earlier.
        new SharedPrefManager(getApplicationContext()).getLoginPref().setLoginType("LOCAL");
        // The provider hands back the same LoginVM across configuration changes, but init(this)
        // still runs on each creation with the current activity.
        loginVM = ViewModelProviders.of(this).get(LoginVM.class);
        loginVM.init(this);
        // This is the same LoginRepo instance that validateData fills with the employee ID and
        // password.
        loginRepo = LoginRepo.getInstance();
        binding.allreadyRegisterToolbar.titleTxt.setText(R.string.employee_login);

        binding.allreadyRegisterToolbar.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.employeeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login request is sent only when both fields pass validation.
                if(validateData()) {
                    loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                }
            }
        });

        binding.resetPassEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password reset reuses the registration screen, told by the ISFROMRESET extra
                // that it was opened from here.
                Intent resetPassIntent = new Intent(EmployeeLoginActivity.this, RegisterActivity.class);
                resetPassIntent.putExtra("ISFROMRESET", true);
                startActivity(resetPassIntent);
            }
        });

        binding.employeePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed by returning true. Other actions
                // return false so the keyboard's default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    Util.hideKeyboard(EmployeeLoginActivity.this);
                    if (validateData()) {
                        loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                    }
                    return true;
                }
                return false;
            }
        });




        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        livedataObservers();
        new SharedPrefManager(getApplicationContext()).setFingerPrintReaderTimeout(0L);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks the fields in order and stops at the first blank one, which gets the error text and
     * focus. Blankness is tested on trimmed text, but only the ID is stored trimmed. For example,
     * ID " E12 " is stored as "E12" and password " ab " keeps its spaces, while a password of "  "
     * fails and nothing is written to LoginRepo.
     */
    boolean validateData(){
        if(binding.employeeCrendential.getText().toString().trim().equals("")){
            binding.employeeCrendential.setError(getString(R.string.please_enter_employee_credential));
            binding.employeeCrendential.requestFocus();
            return false;
        }
        else if(binding.employeePassword.getText().toString().trim().equals("")){
            binding.employeePassword.setError(getString(R.string.Please_enter_password));
            binding.employeePassword.requestFocus();
            return false;
        }
        else {
            loginRepo.setEmployeeId(binding.employeeCrendential.getText().toString().trim());
            loginRepo.setEmployeePassWord(binding.employeePassword.getText().toString());
            return true;
        }

    }


    private void livedataObservers(){
        loginVM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
            @Override
            public void onChanged(InternetError internetError) {
                // The no-internet dialog appears when isShow() is false. The positive choice
                // clears the error and repeats the employee login; the negative choice clears it
                // and closes the screen.
                if(!internetError.isShow()){
                    showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            loginVM.resetError();
                            loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            loginVM.resetError();
                            finish();
                        }
                    });
                }
            }
        });

        loginVM.isLoderShows().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    showLoader();
                } else {
                    hideLoader();
                }
            }
        });

        loginVM.isErrorShows().observe(this, new Observer<Error>() {
            @Override
            public void onChanged(Error error) {
                // An error whose isShow() is false changes nothing. An alert-type error gets a
                // single OK button that only clears the error.
                if (error.isShow()) {
                    String title = error.getTitle();
                    if (error.isAlert()) {
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                loginVM.resetError();
                            }
                        },title, error.getMessage(), getString(R.string.ok));
                    } else {
                        // Tags are compared ignoring case. A null or unmatched tag falls through
                        // to the generic Try Again/Exit dialog at the end.
                        if(error.getTag()!=null && error.getTag().equalsIgnoreCase("Set finger print")){
                            loginVM.showSetFingerPrintDialogue();
                        }
                        else if(error.getTag()!=null && error.getTag().equalsIgnoreCase("showTCAppAgreed")){
                            // The keyboard is hidden before the agreement dialog so it does not
                            // cover the dialog.
                            Util.hideKeyboard(EmployeeLoginActivity.this);
                            loginVM.showTCAppAgreementDialogue();
                        }
                        else if(error.getTag()!=null && error.getTag().equalsIgnoreCase("TCAppAgreed token")){
                            showAlertDialog(new Dialog.OnPositivListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    loginVM.resetError();
                                    // Try Again resends the agreement step with the view model's
                                    // current lookup flag instead of restarting the whole login.
                                    loginVM.processToTCAppAgreed(loginVM.TcAgreementLoockupFlag);
                                }
                            }, new Dialog.OnNegativeListener() {
                                @Override
                                public void onNegative() {
                                    loginVM.resetError();
                                    finish();
                                }
                            },title, error.getMessage(),getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                        }
                         else {
                            // Generic failure: Try Again repeats the employee login from the
                            // start, and Exit closes the screen.
                            showAlertDialog(new Dialog.OnPositivListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    loginVM.resetError();
                                    loginVM.processLogin(loginVM.EMPLOYEE_LOGIN_TAG);
                                }
                            }, new Dialog.OnNegativeListener() {
                                @Override
                                public void onNegative() {
                                    loginVM.resetError();
                                    finish();
                                }
                            },title, error.getMessage(),getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));

                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields are saved under keys that onRestoreInstanceState reads back, so the two
        // methods must use the same keys.
        outState.putString("Employee_id",binding.employeeCrendential.getText().toString());
        outState.putString("password",binding.employeePassword.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this only when a saved Bundle exists, so the bundle is not null here.
        binding.employeeCrendential.setText(savedInstanceState.getString("Employee_id"));
        binding.employeePassword.setText(savedInstanceState.getString("password"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loader the loader observer may have shown, because that observer no longer
        // runs once the activity is destroyed.
        dismissLoader();
    }
}
