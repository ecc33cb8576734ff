/*
 * Drives the first-time registration screen, which doubles as the password-reset screen when the
 * launching intent carries ISFROMRESET as true; in onCreate that flag changes just the title, the
 * button text and the visibility of the reset link. onCreate has to fill the day, month and year
 * arrays through initDates before it builds the spinner adapters. It then attaches the
 * dateConfiguration listeners, which keep the chosen day within the chosen month's length. Save
 * runs validationData, which copies the form into the shared ProfileRepo2 instance, and then asks
 * RegisterViewModel to send it. Request outcomes come back through the view model's LiveData in
 * livedataObservers, which shows the loader, the retry dialogs or the success route to
 * EmployeeLoginActivity.
 */
package com.aldaren.transdevconnect;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.databinding.ActivityRegisterBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.RegisterViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements AsyncTaskManager.OnTaskCompletedListner{

    ActivityRegisterBinding binding;
    Button button;
    TextView date_of_birth_text;
    AppCompatSpinner dateSpinner,monthSpinner,yearSpinner;
    LoginRepo loginRepo;
    ProfileRepo2 profileRepo2;
    /**
     * Each array keeps a prompt label at index 0, so a spinner position of 0 means nothing is
     * chosen yet. For days and months the position also equals the day or month number.
     */
    String[] day,month, year;
    RegisterViewModel registerVM;
    Context context;
    String GET_PROFILE_DATA = "getprofiledata";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        context=RegisterActivity.this;
        binding.verifyPassword.setContentDescription(" ");

        Intent intent=getIntent();
        profileRepo2=ProfileRepo2.getInstance();
        // getBooleanExtra defaults to false, so a launch without the extra shows the registration
        // variant.
        if(intent.getBooleanExtra("ISFROMRESET",false)){
            binding.resetPassNetworkLink.setVisibility(View.VISIBLE);
            binding.registerToolbar.titleTxt.setText(R.string.reset_password);
            binding.btnSaveProfile.setText(R.string.reset);
        }else{
            binding.resetPassNetworkLink.setVisibility(View.GONE);
            binding.registerToolbar.titleTxt.setText(R.string.first_time_register);
            binding.btnSaveProfile.setText(R.string.save);

        }

        loginRepo = LoginRepo.getInstance();
        registerVM = ViewModelProviders.of(this).get(RegisterViewModel.class);
        registerVM.init(this);
        // This has to run before the adapters below are built, because day, month and year stay
        // null until initDates fills them.
        initDates();

        dateSpinner = findViewById(R.id.date_spinner);
        date_of_birth_text = findViewById(R.id.date_of_birth_text);
        date_of_birth_text.setClickable(true);
        date_of_birth_text.setText(getString(R.string.dob));
        date_of_birth_text.setContentDescription(getString(R.string.dob));

        ArrayAdapter dateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, day);

        dateSpinner.setAdapter(dateAdapter);

        monthSpinner = findViewById(R.id.month_spinner);
        ArrayAdapter monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,month);

        monthSpinner.setAdapter(monthAdapter);

        yearSpinner = findViewById(R.id.year_spinner);
        ArrayAdapter yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,year);

        yearSpinner.setAdapter(yearAdapter);
        // From the formula in initDates, index i holds maxYear - 120 + i. Position 96 therefore
        // holds maxYear - 24, which is 40 years before the current year, and that is the initial
        // choice.
        yearSpinner.setSelection(21+75);

        // Attached only after all three adapters are set, because the listeners read the selected
        // views of the other spinners.
        dateConfiguration();

        binding.registerToolbar.backImg.setOnClickListener(v -> {
            onBackPressed();
        });

        // Making the field non-focusable and clearing its error keeps typing out of it, so its
        // text comes only from the picker dialog.
        binding.dateOfBirth.setOnClickListener(v -> {

                    binding.dateOfBirth.setFocusable(false);
                    binding.dateOfBirth.setError(null);
                    pickDate(RegisterActivity.this);
        });

        // Opens the reset portal in WebViewActivity and passes the URL, a non-desktop mode flag
        // and the reset title as extras.
        binding.resetPassNetworkLink.setOnClickListener(v -> {
            Intent intent1=new Intent(context,WebViewActivity.class);
            intent1.putExtra("url", String.valueOf(Uri.parse("https://reset.portal.example")));
            intent1.putExtra("desktop_mode",false);
            intent1.putExtra("toolbar_title",getString(R.string.reset_password));
            startActivity(intent1);
        });

        // Nothing is sent unless every check passes. validationData also copies the accepted
        // values into profileRepo2 before the request goes out.
        binding.btnSaveProfile.setOnClickListener(v -> {
           if(validationData()){
               registerVM.sendToServerToSaveData(registerVM.SAVE_REGISTER_TAG);

           }
        });
        binding.btnCancle.setOnClickListener(v -> {
            onBackPressed();
        });

        livedataObservers();

    }

    /**
     * Keeps the day spinner within the length of the chosen month. maxday is a one-element array
     * so the anonymous listeners can share and update it.
     */
    private void dateConfiguration() {

        final int[] maxday = {31};

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Positions equal month numbers because index 0 is the prompt label. The prompt
                // itself, position 0, falls through to the 31-day branch.
                if (i == 4 || i == 6 || i == 9 || i == 11) { // for apr,june,sept or nov

                    maxday[0] = 30;


                } else if (i == 2) { //for february
                    maxday[0] = 28;

                    // The year is read from the year spinner's displayed text, and a year
                    // divisible by 4 gives 29. While the year spinner still shows its prompt,
                    // parseInt throws, the catch swallows it and February keeps 28.
                    try {
                        TextView tv = (TextView) yearSpinner.getSelectedView();
                        int year = Integer.parseInt(tv.getText().toString());
                        if (year % 4 == 0) {
                            maxday[0] = 29;

                        }

                    } catch (Exception e) {
                    }
                } else {
                    maxday[0] = 31;

                }
                // If the current day exceeds the new limit, it is pulled down. Position maxday in
                // the day array holds that same number, so day 31 with April (maxday 30) moves to
                // position 30, which shows 30. A prompt day fails parseInt and is left alone.
                try {
                    TextView textView = (TextView) dateSpinner.getSelectedView();
                    String dateValue = textView.getText().toString();
                    int dateIntValue = Integer.parseInt(dateValue);
                    if (dateIntValue > maxday[0]) {
                        dateSpinner.setSelection(maxday[0]);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Rechecks a freshly chosen day against the limit last set by the month listener, using
        // the same rule that the position equals the day. For example, picking 30 while February
        // of a year divisible by 4 is set moves the selection to 29.
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                try {
                    TextView daySelectedTxtView = (TextView) view;
                    String days = daySelectedTxtView.getText().toString();
                    int daysIntValue = Integer.parseInt(days);
                    if (daysIntValue > maxday[0]) {
                        dateSpinner.setSelection(maxday[0]);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // A new year can change the length of February, so the month check runs again.
                AdapterView.OnItemSelectedListener monthListener = monthSpinner.getOnItemSelectedListener();
                if (monthListener != null) {
                    monthListener.onItemSelected(monthSpinner, monthSpinner.getSelectedView(),
                            monthSpinner.getSelectedItemPosition(), monthSpinner.getSelectedItemId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * These AsyncTaskManager callbacks have empty bodies; this screen reacts to request results
     * through the view model's LiveData instead.
     */
    @Override
    public void onTaskCompleted(JSONObject result, String tag) {
    }



    @Override
    public void onError(String error, String tag) {

    }

    @Override
    public void onException(String exception, String tag) {
    }

    @Override
    public void onNullREsponse() {

    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Only delegates to the superclass; both the toolbar back icon and the cancel button go
     * through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void pickDate(Context context) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);


        try {
            Date mDate = sdf.parse(binding.dateOfBirth.getText().toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }



        // The dialog opens on today's date rather than on a previously chosen one.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog  datePickerDialog;
         datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                try {
                    String finalDate = "";
                    Date publishDateF;
                    SimpleDateFormat dateFormatF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // DatePicker months are zero-based, hence the +1. Parsing and reformatting
                    // through yyyy-MM-dd zero-pads the parts, so month index 2 with day 5 comes
                    // out as -03-05 rather than -3-5.
                    publishDateF = dateFormatF.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                    finalDate = dateFormatF.format(publishDateF);
                    binding.dateOfBirth.setText(String.valueOf(finalDate));
                    binding.dateOfBirthText.setVisibility(View.VISIBLE);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        },mYear, mMonth, mDay);
        datePickerDialog.show();
        // Applied after show(); it caps the picker at the current moment so a future birth date
        // cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

    }

    /**
     * Checks the fields top to bottom and stops at the first failure: it flags that field, focuses
     * it and returns false. Reaching the end means every check passed, and only then are the
     * values copied into profileRepo2.
     */
    Boolean validationData(){
       if(binding.employeeId.getText().toString().equals("")){
           binding.employeeId.setError(getString(R.string.please_enter_employee_id));
           binding.employeeId.requestFocus();
           return false;
       }
      else if(binding.lastName.getText().toString().equals("")){
           binding.lastName.setError(getString(R.string.please_enter_last_name));
           binding.lastName.requestFocus();
           return false;
       }
        // The shared date-of-birth error label is hidden first, so a message from an earlier
        // attempt disappears once the spinners are valid.
        binding.dateOfBirthError.setVisibility(View.GONE);

        // Position 0 on any of the three spinners is the prompt label, which means no choice was
        // made. setFocusableInTouchMode is needed so that requestFocus can actually move focus to
        // the spinner.
        if(binding.dateSpinner.getSelectedItemPosition()==0){
            binding.dateOfBirthError.setVisibility(View.VISIBLE);
            binding.dateOfBirthError.setText(R.string.please_select_date);
            binding.dateSpinner.setFocusableInTouchMode(true);
            binding.dateSpinner.requestFocus();
            return false;
        }
        else if(binding.monthSpinner.getSelectedItemPosition()==0) {
            binding.dateOfBirthError.setVisibility(View.VISIBLE);
            binding.dateOfBirthError.setText(R.string.please_select_month);
            binding.monthSpinner.setFocusableInTouchMode(true);
            binding.monthSpinner.requestFocus();
            return false;
        }
        else if(binding.yearSpinner.getSelectedItemPosition()==0) {
            binding.dateOfBirthError.setVisibility(View.VISIBLE);
            binding.dateOfBirthError.setText(R.string.please_select_year);
            binding.yearSpinner.setFocusableInTouchMode(true);
            binding.yearSpinner.requestFocus();
            return false;
        }

       else if(binding.zipCode.getText().toString().equals("")){
           binding.zipCode.setError(getString(R.string.please_enter_zip_code));
           binding.zipCode.requestFocus();
           return false;
       }
         else if(binding.password.getText().toString().equals("")){
            binding.password.setError(getString(R.string.please_enter_password));
            binding.password.requestFocus();
            return false;
        }

         else if ( ! checkPasswordValidation(binding.password.getText().toString())){
            // A password that fails the strength rule clears both fields, so both must be typed
            // again. A mismatch further down clears only the verify field.
            binding.password.getText().clear();
            binding.verifyPassword.getText().clear();
            binding.password.setError(getString(R.string.please_enter_password_with_minimum_6_characters));
            binding.password.requestFocus();
            return false;
        }
       else if(binding.verifyPassword.getText().toString().equals("")){
            binding.verifyPassword.setError(getString(R.string.please_enter_verify_password));
            binding.verifyPassword.requestFocus();
            return false;
        }
        else if( ! binding.password.getText().toString().equals(binding.verifyPassword.getText().toString())){
            binding.verifyPassword.getText().clear();
            binding.verifyPassword.setError(getString(R.string.these_passwords_don_t_match));
            binding.verifyPassword.requestFocus();
            return false;
        }
        else {
           profileRepo2.setLname(binding.lastName.getText().toString());
            String date = ((TextView) dateSpinner.getSelectedView()).getText()
                    .toString();
            // The month is the spinner position (1 to 12), while day and year come from the
            // displayed text. None of them is zero-padded, so day 5 of March in year Y is stored
            // as Y-3-5.
            String month = String.valueOf(monthSpinner.getSelectedItemPosition());
            String year = ((TextView) yearSpinner.getSelectedView()).getText()
                    .toString();
            profileRepo2.setDateOfBirth(year+"-"+month+"-"+date);
            profileRepo2.setPassword(binding.password.getText().toString());
            profileRepo2.setZipCode(binding.zipCode.getText().toString());
            profileRepo2.setEmployeeId(binding.employeeId.getText().toString());
        }
        return true;
    }

    /**
     * Requires at least six characters, with at least one digit and one letter; other characters
     * count toward the length only. The loop returns as soon as both kinds have been seen: abc123
     * passes at its fourth character, while abcdef and 123456 fail.
     */
    private static boolean checkPasswordValidation(String password) {
        if (password.length() < 6)
            return false;

        boolean isdigit = false, isAlhpabet = false;
        for (int i = 0; i < password.length(); i++) {

            if (Character.isDigit(password.charAt(i)))
                isdigit = true;
            else if (Character.isAlphabetic(password.charAt(i)))
                isAlhpabet = true;
            if(isdigit && isAlhpabet)
                return true;
        }
        return false;
    }

    private void livedataObservers() {
        // The no-internet dialog appears when the emitted value's isShow() is false. Retry clears
        // the error and resends the registration; the other choice clears it and closes the
        // screen.
        registerVM.isNetworkAvailable().observe(this, internetError -> {
            if(!internetError.isShow()){
                showNoInternetDialog(di -> {
                    registerVM.resetError();
                    registerVM.sendToServerToSaveData(registerVM.SAVE_REGISTER_TAG);
                }, () -> {
                    registerVM.resetError();
                    finish();
                });
            }
        });

        registerVM.isLoderShows().observe(this, onLodaderShows -> {
            if(onLodaderShows){
                showLoader();
            } else {
                hideLoader();
            }
        });

        // Error events produce one of two dialogs: an alert with a single OK button, or a retry
        // dialog with Try Again and Exit. Nothing is shown when isShow() is false.
        registerVM.isErrorShows().observe(this, error -> {
            try {
                try {
                    if (!error.isShow())
                        return;

                    String title=error.getTitle();

                    if(error.isAlert()){
                        try {
                            showAlertDialog(di -> {
                                try {
                                    // The tag check and the message checks are independent, so an
                                    // update_profile alert also goes through the message
                                    // comparison below.
                                    if (error.getTag().equalsIgnoreCase("update_profile")) {
                                        registerVM.resetError();
                                        onBackPressed();
                                    }
                                    // Success is recognised by comparing the message text with
                                    // string resources. Both the registered and the
                                    // already-registered messages open EmployeeLoginActivity with
                                    // NEW_TASK and CLEAR_TASK, which removes this screen and
                                    // everything beneath it from the back stack.
                                    if (error.getMessage().equals(getString(R.string.Register_Sucessfully))) {
                                        registerVM.resetError();
                                        Intent registerIntent = new Intent(RegisterActivity.this, EmployeeLoginActivity.class);
                                        registerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(registerIntent);
                                    } else if (error.getMessage().equals(getString(R.string.You_were_already_registered))) {
                                        registerVM.resetError();
                                        Intent registerIntent = new Intent(RegisterActivity.this, EmployeeLoginActivity.class);
                                        registerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(registerIntent);
                                    } else {
                                        registerVM.resetError();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }, title, error.getMessage(), getString(R.string.ok));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;

                    }else {
                        try {
                            // Non-alert errors offer Try Again, which resends with
                            // SAVE_REGISTER_TAG, or Exit, which finishes this activity.
                            showAlertDialog(di -> {
                                // Click on try again
                                registerVM.resetError();
                                registerVM.sendToServerToSaveData(registerVM.SAVE_REGISTER_TAG);
                            }, () -> {
                                registerVM.resetError();
                                finish();

                            }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                    Log.e("npe","NullPointerException: "+npe.getMessage());
                }
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e("Exception","Exception: "+ex.getMessage());

            }

        });
    }

    private void initDates() {
        // There are 32 slots: index 0 is the prompt and index i holds the string of i. Positions 1
        // to 31 therefore map directly to day numbers, which the clamp in dateConfiguration relies
        // on.
        day = new String[32];
        for (int i = 0; i < day.length; i++) {
            if (i == 0) {
                day[i] = getString(R.string.day);
            } else
                day[i] = Integer.toString(i);
        }


        // Thirteen entries with the prompt first, so January sits at position 1 and each position
        // matches its month number.
        month = new String[]{getString(R.string.month),getString(R.string.january), getString(R.string.february),
                getString(R.string.march), getString(R.string.april),
                getString(R.string.may),getString(R.string.june),
                getString(R.string.july), getString(R.string.august),
                getString(R.string.september),getString(R.string.october),getString(R.string.November),getString(R.string.december)};


        Calendar calendar = Calendar.getInstance();
        // Only maxYear feeds the array; the latest selectable year is 16 years before the current
        // one.
        int maxYear = calendar.get(Calendar.YEAR)-16;
        calendar.add(Calendar.YEAR,-16);
        calendar.set(maxYear,2,5);

        // Index 0 is the prompt and index i holds maxYear - 120 + i. The list therefore runs
        // upward from maxYear - 119 at index 1 to maxYear at index 120.
        year=new String[121];
        for (int i = 0; i <year.length  ; i++) {
            if (i == 0) {
                year[i] = getString(R.string.year);
            } else
                year[i] = Integer.toString(maxYear-year.length+i+1);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the picked date text so that onRestoreInstanceState can put it back.
        outState.putString("date_of_birth", binding.dateOfBirth.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The label is made visible every time, even when the restored text is empty.
        binding.dateOfBirth.setText(savedInstanceState.getString("date_of_birth"));
        binding.dateOfBirthText.setVisibility(View.VISIBLE);
    }
}
