/*
 * Shows an employee's schedule as a pager of monthly calendars with a colour legend underneath,
 * driven by MySchedulesVM. onCreateView applies the saved language and sets up the host
 * NavActivity's toolbar buttons: refresh asks the ViewModel again with today's date, and the
 * second button opens the week screen with the last response. onViewCreated obtains the ViewModel,
 * and liveDataObserver subscribes to its schedule, connectivity and loader LiveData using the view
 * lifecycle. Each schedule response rebuilds one CalendarView per month, opens the pager on the
 * current month and refills the legend, whose colours are also written into NavActivity's static
 * maps.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.MySchedulesWeekActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VMFactory.MyScheduleVMFactory;
import com.aldaren.transdevconnect.adapters.ColorSettingAdapter;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MySchedulesVM;
import com.aldaren.transdevconnect.widget.extendedcalendarview.CalendarView;
import com.aldaren.transdevconnect.widget.extendedcalendarview.MyCalendarPagerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MySchedulesFragment extends BaseFragment {


    FragmentMySchedulesBinding binding;
    /**
     * One page per month for the pager, in month order so a list index is a page index; cleared
     * and refilled on every schedule response.
     */
    List<CalendarView> calendarViews = new ArrayList<>();
    /**
     * Host cached as NavActivity; the cast throws ClassCastException if the fragment is placed in
     * any other activity.
     */
    private NavActivity activity;
    /**
     * Set to true in onSaveInstanceState and back to false in onViewStateRestored.
     */
    boolean isRoatating=false;
    boolean isDriverLine = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching rebuilds the view, so onCreateView reapplies the toolbar
        // visibility for the orientation, and the new observers get the ViewModel's latest
        // response again, which redraws the calendar and sizes the legend grid for the
        // orientation.
        getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
    MySchedulesVM mySchedulesVM;
    /**
     * Latest response seen by the observer; null until the first one arrives, and it is what the
     * second menu button sends to the week screen.
     */
    MySchedulesVMResponse mySchedulesResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only "es" is kept; any other stored value is rewritten as "en" before the locale is
        // applied, so the strings loaded below come out in that language.
        if (new SharedPrefManager(getContext()).getLanguageLocale().equalsIgnoreCase("es")) {
            new SharedPrefManager(getContext()).setLanguageLocale("es");
            Util.setLocale("es", getContext());
        } else {
            new SharedPrefManager(getContext()).setLanguageLocale("en");
            Util.setLocale("en", getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_schedules, container, false);
        View root = binding.getRoot();

        activity = (NavActivity) getActivity();
        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.My_Schedules));
        ((NavActivity) getActivity()).showBackButton(false);
        ((NavActivity) getActivity()).durationNameTV.setVisibility(View.GONE);

        // The first button becomes refresh; the second stays hidden until driverLineIconConfig
        // finds driver lines in a response.
        activity.getOptionMenu().setVisibility(View.VISIBLE);
        activity.getOptionMenu2().setVisibility(View.GONE);

        activity.getOptionMenu().setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh_black_24dp));
        activity.getOptionMenu().setContentDescription(getContext().getString(R.string.refrsh));


        activity.getOptionMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();   // Gets the current date and time

                // Today's date as "yyyy/MM/dd" in the device locale is the request date; the
                // result comes back through the schedule LiveData observer, not here.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                String theDate = format.format(now.getTime());


                mySchedulesVM.processToGetMySchedule(getContext(), theDate);
            }
        });


        activity.getOptionMenu2().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), MySchedulesWeekActivity.class);
                // The whole response travels as an intent extra; the button only becomes visible
                // after a response has arrived, so by then this field is set.
                intent.putExtra("mySchedulesVMResponse",mySchedulesResponse);
                getContext().startActivity(intent);
            }
        });

        // The activity toolbar shows only in portrait; activities whose toolbar is null are left
        // as they are.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity.toolbar != null) {
                activity.toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.toolbar != null) {
                activity.toolbar.setVisibility(View.GONE);
            }
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same ViewModel and its data survive the detach/attach in
        // onConfigurationChanged; it must exist before liveDataObserver subscribes.
        mySchedulesVM = ViewModelProviders.of(this, new MyScheduleVMFactory(getContext())).get(MySchedulesVM.class);
        liveDataObserver();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (NavActivity) getActivity();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        isRoatating=false;
        // The empty-state layout starts hidden and only shows when a response reports no records.
        binding.noRecordFoundLayout.setVisibility(View.GONE);
        boolean originalValue = false;
        if(savedInstanceState != null) {
            originalValue = savedInstanceState.getBoolean("saveState", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("TOM", "Schedule trip onSaveInstanceState");
        isRoatating=true;
        // Marks that state was saved; onViewStateRestored reads this key back.
        outState.putBoolean("saveState", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows refresh again, undoing the hide done in onStop.
        activity.getOptionMenu().setVisibility(View.VISIBLE);
    }

    private void liveDataObserver() {
        // Observed with the view lifecycle, so each rebuilt view gets its own subscription and the
        // old one ends along with the old view.
        mySchedulesVM.getMySchedulesResponse().observe(getViewLifecycleOwner(), new Observer<MySchedulesVMResponse>() {
            @Override
            public void onChanged(MySchedulesVMResponse mySchedulesResponse) {

                    MySchedulesFragment.this.mySchedulesResponse = mySchedulesResponse;

                    if(mySchedulesResponse != null && mySchedulesResponse.getEmployee() != null && mySchedulesResponse.getEmployee().getEmployeeSchedulesDriverLine() != null && mySchedulesResponse.getEmployee().getEmployeeSchedulesDriverLine().getDriverLine() != null ) {
                        mySchedulesResponse.getEmployee().getEmployeeSchedulesDriverLine().getDriverLine().size();
                    }

                // A null response or employee falls to the else branch, which hides both the
                // calendar and the empty-state layout.
                if(mySchedulesResponse != null && mySchedulesResponse.getEmployee() != null) {
                    // The server's "no record found" message, compared ignoring case, shows the
                    // empty-state layout and returns before any calendar or legend work.
                    if (mySchedulesResponse.getEmployee().getMessage().equalsIgnoreCase("no record found")) {
                        binding.mainContainer.setVisibility(View.GONE);
                        binding.noRecordFoundLayout.setVisibility(View.VISIBLE);
                        return;
                    }


                    // Runs before the calendar build so the driver-line button matches this
                    // response; it reads the same value back from the LiveData.
                    driverLineIconConfig();

                    // Stays 0 when today's month is outside the range, so the pager then opens on
                    // the first month.
                    int initialCalendarViewIndex = 0;
                    try {
                        binding.mainContainer.setVisibility(View.VISIBLE);
                        binding.noRecordFoundLayout.setVisibility(View.GONE);
                        // Server dates are "MM/dd/yyyy" in Locale.US; a parse failure jumps to the
                        // catch, and the adapter below is then built from whatever calendarViews
                        // holds.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        Calendar calendarStartDate = Calendar.getInstance();
                        calendarStartDate.setTime(dateFormat.parse(mySchedulesResponse.getEmployee().getStartdate()));
                        // Moving the start to the 1st and the end to the month's last day turns
                        // the range into whole months.
                        calendarStartDate.set(Calendar.DAY_OF_MONTH, 1);//setting first date of month....

                        Calendar calendarEndDate = Calendar.getInstance();
                        calendarEndDate.setTime(dateFormat.parse(mySchedulesResponse.getEmployee().getEnddate()));
                        calendarEndDate.set(Calendar.DAY_OF_MONTH, calendarEndDate.getActualMaximum(Calendar.DAY_OF_MONTH));//setting last date of month....

                        calendarViews.clear();

                        // Because both ends are whole months, the count includes both: a range
                        // from November to the following January gives 3 pages.
                        int monthDifference = monthsBetweenDates(calendarStartDate, calendarEndDate);//find no. of month between startdate and enddate...

                        for (int i = 0; i < monthDifference; i++) {
                            // Compares the month and the year, so only the current month's page
                            // matches.
                            if (calendarStartDate.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                                    && calendarStartDate.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                                initialCalendarViewIndex = i;
                            }

                            // Each page receives the whole response plus the calendar set to its
                            // month.
                            CalendarView calendarView = new CalendarView(getActivity(), mySchedulesResponse,
                                    calendarStartDate);//creating calendarView object of current month....
                            calendarViews.add(calendarView);//add the current month calendarview to calendarviews list...
                            // Month 12 rolls over to January of the next year because Calendar is
                            // lenient by default; starting from day 1 keeps the roll from skipping
                            // short months.
                            calendarStartDate.set(Calendar.MONTH, (calendarStartDate.get(Calendar.MONTH) + 1));//moving startdate to next month...


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The arrows inside a page move the pager one item forward or back from the
                    // page they were pressed on.
                    MyCalendarPagerAdapter pagerAdapter = new MyCalendarPagerAdapter(calendarViews,
                            getActivity(), new MyCalendarPagerAdapter.ClickListner() {
                        @Override
                        public void moveNextListner(int currentItem) {
                            binding.calendarContainer.setCurrentItem(currentItem + 1);
                        }

                        @Override
                        public void moveBackListner(int currentItem) {
                            binding.calendarContainer.setCurrentItem(currentItem - 1);
                        }
                    });
                    binding.calendarContainer.setAdapter(pagerAdapter);
                    binding.calendarContainer.setCurrentItem(initialCalendarViewIndex);

                    // The legend is built only on this path, after the no-record check has passed.
                    setBottomColorLayoutDetails(mySchedulesResponse);
                }
                else {
                    binding.mainContainer.setVisibility(View.GONE);
                    binding.noRecordFoundLayout.setVisibility(View.GONE);

                }

            }
        });

        // When isShow() is false the no-internet dialog appears; its negative button leaves the
        // screen through onBackPressed, and its positive callback does nothing here.
        mySchedulesVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                if (!internetError.isShow()) {
                    ((NavActivity) getActivity()).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((NavActivity) getActivity()).onBackPressed();
                        }

                    });
                }
            }
        });

        mySchedulesVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null Boolean fails on unboxing and a missing activity fails on the cast;
                // either is logged instead of crashing.
                try {
                    if (aBoolean) {

                        ((NavActivity) getActivity()).showLoader();
                    } else {
                        ((NavActivity) getActivity()).hideLoader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /****
     * calculate number of months between two dates...
     *
     * @param calendarStartDate startdate...
     * @param calendarEndDate   enddate....
     */
    private int monthsBetweenDates(Calendar calendarStartDate, Calendar calendarEndDate) {

        int result;
        // Adds 1 when the end day is on or after the start day, 0 when it is earlier but within a
        // month's span, and -1 otherwise; with this fragment's 1st-of-month start and last-day end
        // the first case always applies.
        if ((calendarEndDate.get(Calendar.DAY_OF_MONTH) - calendarStartDate.get(Calendar.DAY_OF_MONTH)) >= 0) {
            result = 1;
        } else {
            int maxDay = calendarEndDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (((calendarEndDate.get(Calendar.DAY_OF_MONTH) + maxDay) - calendarStartDate.get(Calendar.DAY_OF_MONTH)) > 0) {
                result = 0;
            } else {
                result = -1;
            }
        }
        // Example: start on day 1 of November, end on day 31 of the following January: 1 + (0 -
        // 10) + 1 × 12 = 3.
        return result + (calendarEndDate.get(Calendar.MONTH) - calendarStartDate.get(Calendar.MONTH)) +
                ((calendarEndDate.get(Calendar.YEAR) - calendarStartDate.get(Calendar.YEAR)) * 12);
    }

    /****
     * handle for calendar color list
     * @param calendarColorItems schedule response holding work dates and color settings
     */
    private void setBottomColorLayoutDetails(MySchedulesVMResponse calendarColorItems) {

        // Keyed by the upper-cased description with the upper-cased status type as the value, so
        // workdates that share a description give one legend entry, and the last type seen wins.
        HashMap<String, String> uniqueColors = new HashMap<>();
        for (MySchedulesVMResponse.Workdate workdate : calendarColorItems.getEmployee().getWorkdates().getWorkdate()) {
            uniqueColors.put(workdate.getWorkstatustypedesc().toUpperCase(), workdate.getWorkstatustype().toUpperCase());

            // Each colour setting whose code matches the workdate's type is written into
            // NavActivity's static maps under the upper-cased code; those maps outlive this
            // response and are read back below.
            for (MySchedulesVMResponse.Colorsetting item : calendarColorItems.getEmployee().getColorsettings().getColorsetting()) {
                if (item.getCode().toUpperCase().equals(workdate.getWorkstatustype().toUpperCase())) {
                    NavActivity.colorsUsed.put(item.getCode().toUpperCase(), item.getBackcolor());
                    NavActivity.statusDesc.put(item.getCode().toUpperCase(), workdate.getWorkstatustypedesc());
                }
            }
        }

        List<MySchedulesVMResponse.Colorsetting> colorsettings = new ArrayList<>();
        for (String _code : uniqueColors.keySet()) {

            // The colour is found through the status type; a type with no matching colour setting
            // yields null and falls back to black.
            String color = NavActivity.colorsUsed.get(uniqueColors.get(_code));
            MySchedulesVMResponse.Colorsetting colorsetting = new MySchedulesVMResponse.Colorsetting();

            if (_code != null && !_code.isEmpty()) {
                // The code field holds the upper-cased description, not the status type.
                colorsetting.setCode(""+_code);
            } else {
                colorsetting.setCode("");
            }
            if (color != null && !color.isEmpty()) {
                colorsetting.setBackcolor(""+color);
            } else {
                colorsetting.setBackcolor(""+"#000000");
            }
            colorsetting.setForecolor("");
            colorsettings.add(colorsetting);
        }

        Collections.sort(colorsettings, MySchedulesVMResponse.Colorsetting.codeComparator);
        ColorSettingAdapter adapter = new ColorSettingAdapter(getContext(), colorsettings);
        GridLayoutManager mLayoutManager = null;
        // Two legend columns in portrait, one in landscape; this is worked out again whenever a
        // rebuilt view receives the response.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), 1);
        }
        binding.bottomColorRecyclerview.setLayoutManager(mLayoutManager);
        binding.bottomColorRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.bottomColorRecyclerview.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // Stops the fade started by flashingAnimation; any exception here is ignored so the
            // hide below still runs.
            activity.getOptionMenu2().clearAnimation();
        }catch (Exception e){}



        activity.getOptionMenu2().setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides refresh while the fragment is stopped; onResume shows it again.
        activity.getOptionMenu().setVisibility(View.GONE);


    }

    /**
     * Sets up the second menu button from the driver lines in the current response: it shows a
     * count icon and may flash, or it is made INVISIBLE (still taking space) when there are none
     * or any link in the chain is null.
     */
    private void driverLineIconConfig(){
        activity.getOptionMenu2().setImageDrawable(getResources().getDrawable(R.drawable.ic_date_range_black_24dp));

        try {
            if (mySchedulesVM.getMySchedulesResponse().getValue().getEmployee().getEmployeeSchedulesDriverLine().getDriverLine().size() > 0) {
                activity.getOptionMenu2().setVisibility(View.VISIBLE);

                // Exactly one driver line gets the count-one icon; two or more get the count-two
                // icon.
                if(mySchedulesVM.getMySchedulesResponse().getValue().getEmployee().getEmployeeSchedulesDriverLine().getDriverLine().size()==1){
                    activity.getOptionMenu2().setImageDrawable(getResources().getDrawable(R.drawable.ico_count_one));
                }else
                activity.getOptionMenu2().setImageDrawable(getResources().getDrawable(R.drawable.ico_count_two));

                activity.getOptionMenu2().setContentDescription(getString(R.string.dlsi));

                // An exception thrown inside flashingAnimation, such as a null line date, is
                // caught below and hides the button.
                flashingAnimation(activity.getOptionMenu2());
            } else {
                activity.getOptionMenu2().setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){
            activity.getOptionMenu2().setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Starts the fade on the view when any driver-line date, read as "yyyy/MM/dd" in the default
     * locale, is later than now; a date of today parses to midnight, which is before now, so only
     * later days count. Unparseable dates are logged and skipped.
     */
    private void flashingAnimation(View view){
        boolean isAnimate=false;
        Calendar calendarCureentDate = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        for(MySchedulesVMResponse.DriverLine driverLine:mySchedulesVM.getMySchedulesResponse().getValue().getEmployee().getEmployeeSchedulesDriverLine().getDriverLine()) {

            Date date = new Date();
            try {
                date = dateFormat.parse(driverLine.getDate());
                Calendar calendarDate2 = Calendar.getInstance();
                calendarDate2.setTime(date);
                if(calendarDate2.after(calendarCureentDate)){
                    isAnimate=true;
                    // One future date is enough, so the scan stops at the first.
                    break;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }



        if(isAnimate){
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade);
            view.startAnimation(animation);
        }
    }


}
