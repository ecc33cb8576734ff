/*
 * Shows an absence schedule as a pager of month calendars, next to absence balances and a
 * work-code color legend, and lets the user start a leave request. The view model holds the
 * absence response, the selected-date map and the request, tab, loader and network flags as
 * LiveData, and the observers registered in onViewCreated react to each change. Each new response
 * goes through setView, which builds one CalendarView per month of the schedule, fills the type
 * spinner, balance list and legend, and installs a pager adapter whose extra methods are called by
 * reflection. Once a type and at least one date are chosen, the next button opens the summary
 * activity, and a successful result clears the selection and fetches the data again after a delay.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.aldaren.transdevconnect.AbsenceSummeryActivity;
import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VMFactory.AbsenceVMFactory;
import com.aldaren.transdevconnect.adapters.AbsenceBalancesAdapter;
import com.aldaren.transdevconnect.adapters.AbsentExtendedCalendarAdapter;
import com.aldaren.transdevconnect.adapters.ColorSettingAdapter;
import com.aldaren.transdevconnect.databinding.FragmentAbsentBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.AbsenceItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.AbsenceVM;
import com.aldaren.transdevconnect.widget.extendedcalendarview.CalendarView;
import com.aldaren.transdevconnect.widget.extendedcalendarview.ExtendedCalendarView;
import com.aldaren.transdevconnect.widget.extendedcalendarview.MyCalendarPagerAdapter;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Depends on lifecycle order: views used by the observers are looked up in onViewCreated and
 * onActivityCreated, before LiveData delivers anything at onStart.
 */
public class Absent2Fragment extends BaseFragment {

    /**
     * Request code that links startActivityForResult in the next button to the check in
     * onActivityResult.
     */
    final int REQUEST_LEAVE = 12;
    private NavActivity activity;
    FragmentAbsentBinding binding;
    AbsentExtendedCalendarAdapter mAdapter;
    LinearLayout loadingLayout, worklayout, balanceLayout;
    /**
     * Local copy of the view model's request-started flag, read by the balance-tab observer to
     * decide whether the back and next buttons stay visible.
     */
    boolean isRequested = false;
    /**
     * One page per calendar month, rebuilt by setView and handed to the pager adapter.
     */
    List<CalendarView> calendarViews = new ArrayList<>();
    /**
     * Declared as the plain PagerAdapter type, so its added setNewRequest and resetSelectedDate
     * methods can only be reached by reflection; it stays null until the first setView that gets
     * past the null and no-record checks.
     */
    PagerAdapter pagerAdapter;
    AbsenceVM mySchedulesVM;
    /**
     * Last response delivered by the view model, kept so the back button and onActivityResult can
     * redraw without a new fetch.
     */
    MyAbsencesResponse myAbsencesResponse1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Detaching and attaching the fragment rebuilds its view, so onCreateView runs again and
        // sets the toolbar for the new orientation. The view model is scoped to the fragment, so
        // it survives this, and the new observers receive the latest values again.
        super.onConfigurationChanged(newConfig);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.detach(Absent2Fragment.this).attach(Absent2Fragment.this).commit();
    }

    boolean isRoatating = false;
    Spinner typeSpinner;

    private String selectedLeaveType = "";
    /**
     * Type names with the select placeholder at index 0, so spinner positions and dialog indexes
     * point at the same entries.
     */
    String []leavesType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        {
            // Any stored locale other than "es" (case-insensitive) is saved back as "en". The
            // locale is applied before inflation so the layout's strings resolve in that language.
            SharedPrefManager _sharedPrefManager = new SharedPrefManager(getContext());
            if (_sharedPrefManager.getLanguageLocale().equalsIgnoreCase("es")) {
                new SharedPrefManager(getContext()).setLanguageLocale("es");
                Util.setLocale("es", getContext());
            } else {

                new SharedPrefManager(getContext()).setLanguageLocale("en");
                Util.setLocale("en", getContext());

            }
        }
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.fragment_absent, container, false);
        View root = binding.getRoot();
        activity = ((NavActivity) getActivity());
        // The activity's toolbar controls are shared across fragments, so this screen sets them up
        // for itself on every view creation.
        activity.getSavButton().setVisibility(View.GONE);
        activity.setTxtTitle(getString(R.string.absences));
        activity.showBackButton(false);
        activity.durationNameTV.setVisibility(View.GONE);
        activity.getOptionMenu().setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable exists only from Lollipop; older versions use the Resources
            // call.
            activity.getOptionMenu().setImageDrawable(getContext().getDrawable(R.drawable.ic_refresh_black_24dp));
        } else {
            activity.getOptionMenu().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_refresh_black_24dp));
        }
        activity.getOptionMenu().setContentDescription(getContext().getString(R.string.refrsh));
        // The toolbar option button works as refresh: it puts the spinner back on the placeholder,
        // clears the picked dates on every page, then asks the view model for today's schedule.
        activity.getOptionMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    binding.typeSpinner.setSelection(0);
                    mySchedulesVM.setSelectedTypePos(0);
                    try {
                        // Reflection is needed because resetSelectedDate exists only on the
                        // anonymous adapter subclass built in setView. The outer catch also covers
                        // the spinner and adapter still being unset before the first setView.
                        pagerAdapter.getClass().getMethod("resetSelectedDate").invoke(pagerAdapter);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){

                }
                Calendar c = Calendar.getInstance();
                // The view model gets today's date as a year/month/day string with slashes,
                // formatted in the device locale.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                String onlyDate = dateformat.format(c.getTime());
               mySchedulesVM.processToGetMySchedule(getContext(), onlyDate);

            }
        });
        // The toolbar is hidden in landscape, which gives the calendar more room.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity.toolbar != null)
                activity.toolbar.setVisibility(View.VISIBLE);
        } else {
            if (activity.toolbar != null)
                activity.toolbar.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mySchedulesVM =
                ViewModelProviders.of(this, new AbsenceVMFactory(getContext())).get(AbsenceVM.class);
        // Found before liveDataObserver because the loader observer uses it.
        loadingLayout = getView().findViewById(R.id.loadScreen);
        liveDataObserver();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up again here because the activity reference must match the host after a rebuild.
        activity = ((NavActivity) getActivity());
        worklayout = getView().findViewById(R.id.work_code_layout);
        balanceLayout = getView().findViewById(R.id.balance_layout);

        binding.balanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tab buttons only flip a view model flag; the isBalanceVisible observer
                // does the actual view switching.
                mySchedulesVM.setBalanceVisible(true);
            }
        });

        binding.workedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySchedulesVM.setBalanceVisible(false);
            }
        });

        binding.newRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeavesTypeListDialog();
            }
        });

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ends request mode, puts back the balances header, resets the spinner and the
                // picked dates, then redraws from the cached response. Any reflection failure is
                // printed, and the rest of the try block is skipped.
                mySchedulesVM.setRequestStarted(false);
                binding.balancesAsOfToday.setVisibility(View.VISIBLE);
                try {
                    pagerAdapter.getClass().getMethod("resetSelectedDate").invoke(pagerAdapter);
                    binding.typeSpinner.setSelection(0);
                    mySchedulesVM.setSelectedTypePos(0);

                    setView(myAbsencesResponse1);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });

        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Two checks before leaving: at least one picked date, and a spinner position
                // other than the placeholder at 0. With no dates a toast is shown; with dates but
                // no type the inline error is shown and focused.
                if(mySchedulesVM.getselectedScheduleItemHashMap2().getValue().size()>0){
                    if(binding.typeSpinner.getSelectedItemPosition() == 0){
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.errorText.requestFocus();
                        return;
                    }
                    // The type sent to the summary comes from the spinner, which the type picked in
                    // showLeavesTypeListDialog also sets.
                    selectedLeaveType = (String) binding.typeSpinner.getSelectedItem();
                    Intent intent = new Intent(getContext(), AbsenceSummeryActivity.class);
                    // The map of picked dates is passed as a Serializable extra, and the summary
                    // activity receives a copy of it.
                    intent.putExtra("selectedDates", (Serializable) mySchedulesVM.getselectedScheduleItemHashMap2().getValue());
                    intent.putExtra("leaveType", selectedLeaveType);
                    startActivityForResult(intent, REQUEST_LEAVE);
                }else{
                    Toast.makeText(getContext(), "select dates",Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.errorText.setVisibility(View.GONE);
                // Any new selection hides the missing-type error and stores the position so the
                // next setView can bring it back.
                mySchedulesVM.setSelectedTypePos(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the summary activity resets the screen; a cancel leaves
        // the picked dates and type as they were.
        if(requestCode == REQUEST_LEAVE && resultCode == Activity.RESULT_OK){

            mySchedulesVM.setRequestStarted(false);
            try {
                binding.typeSpinner.setSelection(0);
                mySchedulesVM.setSelectedTypePos(0);
                pagerAdapter.getClass().getMethod("resetSelectedDate").invoke(pagerAdapter);

                setView(myAbsencesResponse1);
                // The loader is shown at once, but the new fetch waits 3000 ms. The Handler is
                // created here on the main thread, so although the post comes from a new thread,
                // the fetch runs on the main thread.
                mySchedulesVM.isLoaderShow(true);
                final Handler mHandler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                                String onlyDate = dateformat.format(c.getTime());
                                mySchedulesVM.processToGetMySchedule(getContext(), onlyDate);
                            }
                        }, 3000);
                    }
                }).start();
            }catch (Exception e){

            }

        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        isRoatating = false;
        // The no-record layout starts hidden; LiveData delivers the response only after this, at
        // onStart, and setView then picks the visible layout.
        binding.noRecordFoundLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("NOEL", "Schedule trip onSaveInstanceState");
        // Marks that state is being saved; onViewStateRestored clears the flag again.
        isRoatating = true;
        outState.putBoolean("saveState", true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh button belongs to the activity, so it is shown while this fragment is
        // resumed and hidden again in onStop.
        activity.getOptionMenu().setVisibility(View.VISIBLE);
    }

    private void liveDataObserver() {

        // Every new response is cached and drawn. Because setView rebuilds all pages and adapters,
        // a refresh also discards what was on screen.
        mySchedulesVM.getMyAbsence().observe(getViewLifecycleOwner(), new Observer<MyAbsencesResponse>() {
            @Override
            public void onChanged(MyAbsencesResponse myAbsencesResponse) {
                myAbsencesResponse1 = myAbsencesResponse;
                setView(myAbsencesResponse);
            }
        });

        mySchedulesVM.getselectedScheduleItemHashMap2().observe(getViewLifecycleOwner(), new Observer<HashMap<String, ScheduleItem>>() {
            @Override
            public void onChanged(HashMap<String, ScheduleItem> stringScheduleItemHashMap) {
                // The picked-date map drives the request footer: a non-empty map enables and tints
                // the next button and swaps the start-date label and balances header for the
                // request buttons, and an empty map reverses all of it.
                if (stringScheduleItemHashMap.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Background tint lists need Lollipop; on older versions only the enabled
                        // state changes.
                        binding.nextBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                    }

                    binding.nextBtn.setEnabled(true);
                    binding.newRequestedBtnLayout.setVisibility(View.VISIBLE);
                    binding.startDateLableTxt.setVisibility(View.GONE);
                    binding.balanceDivider.setVisibility(View.GONE);
                    binding.balancesAsOfToday.setVisibility(View.GONE);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        binding.nextBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    }

                    binding.nextBtn.setEnabled(false);
                    binding.newRequestedBtnLayout.setVisibility(View.GONE);
                    binding.startDateLableTxt.setVisibility(View.VISIBLE);
                    binding.balanceDivider.setVisibility(View.VISIBLE);
                    binding.balancesAsOfToday.setVisibility(View.VISIBLE);

                }
            }
        });

        mySchedulesVM.isRequestStarted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean started) {
                // Cached first so the balance-tab observer can read it, then forwarded to every
                // calendar page through the adapter's setNewRequest. Before the first setView
                // there is no adapter, so the flag is only cached.
                isRequested = started;
                if(pagerAdapter != null){
                    try {
                        pagerAdapter.getClass().getMethod("setNewRequest", boolean.class).invoke(pagerAdapter, started);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mySchedulesVM.isBalanceVisible().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean balance) {
                // true shows the balance tab and false the worked tab. In request mode the balance
                // tab keeps back and next visible and hides the new-request button, while the
                // worked tab hides back and next.
                if (balance) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    worklayout.setVisibility(View.GONE);
                    binding.balanceTxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    binding.workedTxt.setTextColor(getResources().getColor(R.color.scheduleTtlBg));
                    binding.balanceUnderline.setVisibility(View.VISIBLE);
                    binding.wokedUnderline.setVisibility(View.GONE);
                    if (isRequested) {
                        binding.backBtn.setVisibility(View.VISIBLE);
                        binding.nextBtn.setVisibility(View.VISIBLE);
                        binding.newRequestBtn.setVisibility(View.GONE);
                    } else {
                        binding.backBtn.setVisibility(View.GONE);
                        binding.nextBtn.setVisibility(View.GONE);
                    }

                } else {
                    worklayout.setVisibility(View.VISIBLE);
                    balanceLayout.setVisibility(View.GONE);
                    binding.workedTxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    binding.balanceTxt.setTextColor(getResources().getColor(R.color.scheduleTtlBg));
                    binding.wokedUnderline.setVisibility(View.VISIBLE);
                    binding.balanceUnderline.setVisibility(View.GONE);
                    binding.newRequestBtn.setVisibility(View.GONE);
                    if (isRequested) {
                        binding.backBtn.setVisibility(View.GONE);
                        binding.nextBtn.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This observer is tied to the view's lifecycle, so it is removed when the view is
        // rebuilt.
        mySchedulesVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                // A dialog is shown only when isShow() is false; its positive action does nothing,
                // and its negative action leaves the screen through the activity's back handling.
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

        // This is also owned by the view. The catch covers the cast or the views failing while
        // the fragment is not attached.
        mySchedulesVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        // The fragment's own loading layout and the activity loader are switched
                        // together.
                        loadingLayout.setVisibility(View.VISIBLE);
                        ((NavActivity) getActivity()).showLoader();

                    } else {
                        ((NavActivity) getActivity()).hideLoader();
                        loadingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Renders a response in one of three ways: null hides both the main container and the
     * no-record layout; a result of "no record found" (case-insensitive) shows only the no-record
     * layout; any other result builds the full screen.
     */
    private void setView(MyAbsencesResponse myAbsencesResponse) {
        int pagerPos = 0;
        if (myAbsencesResponse == null) {
            binding.mainContainer.setVisibility(View.GONE);
            binding.noRecordFoundLayout.setVisibility(View.GONE);
            return;
        }
        if (myAbsencesResponse.getResult().equalsIgnoreCase("no record found")) {
            binding.mainContainer.setVisibility(View.GONE);
            binding.noRecordFoundLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            try {
                binding.mainContainer.setVisibility(View.VISIBLE);
                binding.noRecordFoundLayout.setVisibility(View.GONE);
                // Schedule dates arrive as month/day/year; Locale.US keeps parsing the same
                // whatever the device language.
                SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                Calendar calendar1 = Calendar.getInstance();
                // The first and last schedule items mark the range: the start is moved to day 1 of
                // the first item's month, and the end to the last day of the last item's month. An
                // empty schedule throws here, and the catch prints it.
                calendar1.setTime(formatter1.parse(myAbsencesResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule().get(0).getDate()));
                calendar1.set(Calendar.DAY_OF_MONTH, 1);

                Calendar calendar2 = Calendar.getInstance();
                int size = myAbsencesResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule().size();
                calendar2.setTime(formatter1.parse(myAbsencesResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule().get(size - 1).getDate()));
                calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));

                // Cleared only after both dates have parsed, so a parse failure prints the error
                // and keeps the pages from an earlier call.
                calendarViews.clear();
                // With the first item in March and the last in May, the start is March 1 and the
                // end is May 31, which gives 3 pages.
                int totalMonth = monthsBetweenDates(calendar1, calendar2);
                for (int i = 0; i < totalMonth; i++) {
                    // The month and year are compared, so the page for the current month becomes
                    // the initial page.
                    if (calendar1.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                            && calendar1.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                        // When the current month lies outside the range, pagerPos stays 0 and the
                        // pager opens on the first month.
                        pagerPos = i;
                    }

                    // The page is given the running calendar1; the next page is made only after
                    // calendar1 has moved forward, at the end of this loop.
                    CalendarView calendarView = new CalendarView(getActivity(), myAbsencesResponse, calendar1) {

                        // Set in setupView; setNewRequsted and resetselectedDates, both called by
                        // reflection from the pager adapter, use it.
                        AbsentExtendedCalendarAdapter absentAapter;
                        public void setNewRequsted(boolean isRequsted){
                            absentAapter.setRequestStared(isRequsted);
                        }

                        public void resetselectedDates(){
                            absentAapter.resetSelectedDate();
                        }
                        @Override
                        public void setupView() {

                            View view = View.inflate(context, R.layout.view_calendar, this);
                            extendedCalendarView = view.findViewById(R.id.extendedCalendarViewID);
                            // week start index: 0 = Sunday ... 6 = Saturday
                            int weekStartInt = 0;
                            // Each letter U, M, T, W, H, F, S gives the index 0 to 6 in that
                            // order. Matching ignores case, and any other value keeps 0.
                            String startWeek = mySchedulesVMResponse.getEmployee().getStartofweek();
                            switch (startWeek.toUpperCase()) {
                                case "U":
                                    weekStartInt = 0;
                                    break;
                                case "M":
                                    weekStartInt = 1;
                                    break;
                                case "T":
                                    weekStartInt = 2;
                                    break;
                                case "W":
                                    weekStartInt = 3;
                                    break;
                                case "H":
                                    weekStartInt = 4;
                                    break;
                                case "F":
                                    weekStartInt = 5;
                                    break;
                                case "S":
                                    weekStartInt = 6;
                                    break;

                            }
                            // Every page's adapter gets the same selected-date LiveData from the
                            // view model, the one the next button and the footer observer read.
                            absentAapter = new AbsentExtendedCalendarAdapter(this.context, calendar, weekStartInt, mySchedulesVMResponse, mySchedulesVM.getselectedScheduleItemHashMap2());
                            extendedCalendarView.setCustomeAdapter(calendar, absentAapter);

                            extendedCalendarView.prev.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The prev and next arrows call the page's listener, which the
                                    // pager adapter points at its moveBackListner and
                                    // moveNextListner.
                                    clickListener.moveBackListner();
                                }
                            });
                            extendedCalendarView.next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickListener.moveNextListner();
                                }
                            });
                        }
                    };
                    calendarViews.add(calendarView);
                    // Calendar is lenient by default, so adding one to December moves on to
                    // January of the next year.
                    calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) + 1);
                }

            } catch (Exception e) {

                e.printStackTrace();

            }
            // Sorts the response's absence list and builds the spinner entries. The stored
            // position is brought back, so a redraw keeps the chosen type.
            String []leavesTypes = getLavesType(myAbsencesResponse.getEmployeeAbsenceBalances().getEmpabsence().getAbsences().getAbsence());
            leavesType = leavesTypes;
            setTypeSpinner(leavesTypes, mySchedulesVM.getSelectedTypePos());
            // methods added on anonymous subclasses are reached by reflection
            pagerAdapter = new MyCalendarPagerAdapter(calendarViews, getActivity(), new MyCalendarPagerAdapter.ClickListner() {
                @Override
                public void moveNextListner(int position) {
                    // ViewPager limits the position to its page range, so the arrows on the first
                    // or last page stay on that page.
                    binding.calendarContainer.setCurrentItem(position +1);
                }

                @Override
                public void moveBackListner(int position) {
                    binding.calendarContainer.setCurrentItem(position -1);

                }
            }){
                public void setNewRequest(boolean requestStarted){
                    // Each page's setNewRequsted exists only on its anonymous subclass, so
                    // reflection reaches it; a page without it prints the exception and the loop
                    // goes on to the next page.
                    for(CalendarView calendarView : views){
                        try {
                            calendarView.getClass().getMethod("setNewRequsted",boolean.class).invoke(calendarView, requestStarted);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clears the picked dates on every page through each page's own
                // resetselectedDates.
                public void resetSelectedDate(){
                    for(CalendarView calendarView : views){
                        try {
                            calendarView.getClass().getMethod("resetselectedDates").invoke(calendarView);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            binding.calendarContainer.setAdapter(pagerAdapter);

            // Must follow setAdapter; before that the pager has no pages and the position would be
            // lost.
            binding.calendarContainer.setCurrentItem(pagerPos);

            setBottomColorLayoutDetails(myAbsencesResponse);
            addAbsencesDetails(myAbsencesResponse);
            // Drawing a response puts the screen in request mode and shows back and next.
            mySchedulesVM.setRequestStarted(true);

            binding.backBtn.setVisibility(View.VISIBLE);
            binding.nextBtn.setVisibility(View.VISIBLE);
            // An empty page list, for example after a failed parse on the first draw, shows the
            // no-schedule layout in place of the pager.
            if (calendarViews != null && calendarViews.size() > 0) {
                binding.noScheduleLayout.setVisibility(View.GONE);
                binding.calendarContainer.setVisibility(View.VISIBLE);
            } else {
                binding.noScheduleLayout.setVisibility(View.VISIBLE);
                binding.calendarContainer.setVisibility(View.GONE);
            }

        }
    }

    private void addAbsencesDetails(MyAbsencesResponse myAbsencesResponse) {
        // The balance list uses a vertical linear layout in either orientation.
        AbsenceBalancesAdapter absentAdapter = new AbsenceBalancesAdapter(getContext(), myAbsencesResponse.getEmployeeAbsenceBalances().getEmpabsence().getAbsences().getAbsence());
        RecyclerView.LayoutManager LayoutManager;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LayoutManager = new LinearLayoutManager(getContext());
        } else {
            LayoutManager = new LinearLayoutManager(getContext());
        }

        DividerItemDecoration itemDecor = new DividerItemDecoration(binding.absencesRecyclerview.getContext(), DividerItemDecoration.VERTICAL);
        // setView can run many times on the same RecyclerView, so the divider is added only when
        // none is attached, which avoids stacked lines.
        if (binding.absencesRecyclerview.getItemDecorationCount() == 0) {
            binding.absencesRecyclerview.addItemDecoration(itemDecor);
        }
        binding.absencesRecyclerview.setLayoutManager(LayoutManager);
        binding.absencesRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.absencesRecyclerview.setAdapter(absentAdapter);

    }

    /**
     * Counts the calendar months from start to end, counting both end months. The day difference
     * adds 1 when the end day is on or after the start day, 0 when the end day plus the end
     * month's length is still past the start day, and -1 otherwise.
     */
    private int monthsBetweenDates(Calendar startDate, Calendar endDate) {
        int diffYear = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, but only the difference is used. For March (2) to May (4)
        // in the same year this gives 2.
        int diffMonth = diffYear * 12 + endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        int diffDayMonth = endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);

        if (diffDayMonth < 0) {

            int maxDay = endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Reached only when the end day is before the start day; for example start day 20, end
            // day 5, 30-day month: 30 + 5 - 20 = 15 > 0, so the adjustment is 0.
            int totalDay = maxDay + endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);

            if (totalDay > 0) {
                diffDayMonth = 0;
            } else {
                diffDayMonth = -1;
            }
        } else {
            // From setView the start is always day 1, so this branch is taken and March to May
            // gives 2 + 1 = 3.
            diffDayMonth = 1;
        }
        return diffMonth + diffDayMonth;
    }

    private void setBottomColorLayoutDetails(MyAbsencesResponse myAbsencesResponse) {
        ColorSettingAdapter colorSettingAdapter;
        RecyclerView.LayoutManager LayoutManager;
        List<MySchedulesVMResponse.Colorsetting> mTempcolorsettings = new ArrayList<>();
        // Used as a set of the schedule's work codes, trimmed and upper-cased. The values are
        // empty strings rather than null, so get returning non-null means the code is present.
        // Items whose code throws are skipped.
        HashMap<String, String> hashMap = new HashMap<>();
        for (ScheduleItem scheduleItem : myAbsencesResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule()) {
            try {
                hashMap.put(scheduleItem.getWorkcode().toUpperCase().trim(), "");
            } catch (Exception e) {

            }
        }
        // Only color settings whose code appears in the schedule reach the legend, compared the
        // same trimmed, upper-cased way.
        for (MySchedulesVMResponse.Colorsetting colorsettingItem : myAbsencesResponse.getEmployee().getColorsettings().getColorsetting()) {
            if (hashMap.get(colorsettingItem.getCode().toUpperCase().trim()) != null) {
                mTempcolorsettings.add(colorsettingItem);
            }
        }
        Collections.sort(mTempcolorsettings, new Comparator<MySchedulesVMResponse.Colorsetting>() {
            @Override
            public int compare(MySchedulesVMResponse.Colorsetting o1, MySchedulesVMResponse.Colorsetting o2) {

                // Codes are compared trimmed and upper-cased; if either code is null the two count
                // as equal.
                if (o1.getCode() != null && o2.getCode() != null)
                    return o1.getCode().trim().toUpperCase().compareTo(o2.getCode().trim().toUpperCase());

                return 0;
            }
        });
        colorSettingAdapter = new ColorSettingAdapter(getContext(), mTempcolorsettings);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Two legend columns in portrait and one in landscape.
            LayoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            LayoutManager = new GridLayoutManager(getContext(), 1);
        }
        binding.bottomColorRecyclerview.setLayoutManager(LayoutManager);
        binding.bottomColorRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.bottomColorRecyclerview.setAdapter(colorSettingAdapter);
        // No matching codes shows the no-work-code layout in place of the legend.
        if (mTempcolorsettings.size() <= 0) {
            binding.noWorkCodeLayout.setVisibility(View.VISIBLE);
            binding.bottomColorRecyclerview.setVisibility(View.GONE);
        } else {
            binding.noWorkCodeLayout.setVisibility(View.GONE);
            binding.bottomColorRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.getOptionMenu().setVisibility(View.GONE);
    }

    private void showLeavesTypeListDialog() {

        // One-element arrays let the anonymous listeners read and update values set after they are
        // created, like the dialog itself returned by the factory call.
        final AlertDialog[] dialog = {null};

        // Stays -1 until a radio button is tapped; the positive button then shows a toast and the
        // dialog stays open.
        final int[] whichOneSelected = {-1};
        dialog[0] = activity.CreateAlertDialogWithRadioButtonGroup(getContext(), leavesType, "Select your absence type", -1, new Dialog.OnCreateAlertDialogWithRadioButtonGroupListner() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                whichOneSelected[0] = which;
                // which indexes leavesType, placeholder included, so it is also the matching
                // spinner position; picking the placeholder leaves position 0, which the next
                // button rejects.
                selectedLeaveType = leavesType[which];
            }
        }, new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialogInterface) {
                if (whichOneSelected[0] == -1) {
                    Toast.makeText(getContext(), "Select absence type", Toast.LENGTH_LONG).show();
                } else {
                    binding.typeSpinner.setSelection(whichOneSelected[0]);
                    // The spinner and the view model get the same position, so a later setView
                    // brings back this type.
                    mySchedulesVM.setSelectedTypePos(whichOneSelected[0]);
                    dialog[0].dismiss();
                    activity.showAlertDialog(new Dialog.OnPositivListener() {
                                                 @Override
                                                 public void onPositive(DialogInterface dialogInterface) {

                                                     // Request mode starts only once the follow-up notice
                                                     // is confirmed.
                                                     mySchedulesVM.setRequestStarted(true);
                                                     binding.backBtn.setVisibility(View.VISIBLE);
                                                     binding.nextBtn.setVisibility(View.VISIBLE);

                                                 }
                                             }, "Notification",
                            "Next, please select the date(s) in the calendar for this request.",
                            getString(R.string.ok)
                    );

                }
            }
        }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
                activity.dismissAlertDialog();
            }
        }, getString(R.string.select_date), getString(R.string.cancel));
    }

    /**
     * Sorts the given list in place by type, trimmed and upper-cased, with null types counted as
     * equal, then builds an array one longer than the list. Index 0 holds the select string and
     * the rest hold the upper-cased types. For types "sick" and "Vacation" the result is select,
     * SICK, VACATION.
     */
    private String[] getLavesType(List<AbsenceItem> absenceItems) {
        try {
            Collections.sort(absenceItems, new Comparator<AbsenceItem>() {
                @Override
                public int compare(AbsenceItem o1, AbsenceItem o2) {

                    if (o1.getAbsencetype() != null && o2.getAbsencetype() != null)
                        return o1.getAbsencetype().trim().toUpperCase().compareTo(o2.getAbsencetype().trim().toUpperCase());

                    return 0;
                }
            });
            String[] leavesType = new String[absenceItems.size() + 1];
            leavesType[0] = getString(R.string.select);
            for (int i = 0; i < absenceItems.size(); i++) {
                leavesType[i + 1] = absenceItems.get(i).getAbsencetype().toUpperCase();
            }
            return leavesType;
        } catch (Exception e) {
            String[] leavesType = new String[1];
            leavesType[0] = getString(R.string.select);
            return leavesType;
        }
    }

    private void setTypeSpinner(String[] leaveTypes, int selected) {
        // R.id.text1 names the TextView inside the custom row layout that shows each entry.
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_layout, R.id.text1, leaveTypes);
        binding.typeSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_layout_dropdown);
        // The stored position is set after the adapter, since a spinner with no adapter has no
        // items to select.
        binding.typeSpinner.setSelection(selected);
    }

}
