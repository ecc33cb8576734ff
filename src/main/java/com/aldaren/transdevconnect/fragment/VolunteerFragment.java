/*
 * Shows an employee's volunteering data as a pager of month calendars, one page per month from the
 * response's start month to its end month, with a colour legend of work types below. onViewCreated
 * obtains the VolunteerVM and registers observers. Each new Employeevolunteering value is cached
 * and passed to setView, which rebuilds the calendar pages and pager adapter. A non-empty
 * selected-dates map enables the next button, which opens VolunteerSummeryActivity, and a
 * successful result clears the selections and reloads today's schedule. The adapter's extra
 * methods exist only on an anonymous subclass, so the refresh, back, result and request-state
 * paths reach them by reflection, and they stay unreachable until setView has run once.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VMFactory.VolunteerVMFactory;
import com.aldaren.transdevconnect.VolunteerSummeryActivity;
import com.aldaren.transdevconnect.adapters.ColorSettingAdapter;
import com.aldaren.transdevconnect.adapters.VoluteerExtendedCalendarAdapter;
import com.aldaren.transdevconnect.databinding.FragmentVolunteerBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.ColorsettingItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.DatevolunteeredItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Employeevolunteering;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.VolunteerVM;
import com.aldaren.transdevconnect.widget.extendedcalendarview.CalendarView;
import com.aldaren.transdevconnect.widget.extendedcalendarview.ExtendedCalendarView;
import com.aldaren.transdevconnect.widget.extendedcalendarview.MyCalendarPagerAdapter;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VolunteerFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by every later callback, so nothing that touches the layout may
     * run before the view is inflated.
     */
    FragmentVolunteerBinding binding;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The host cast to NavActivity; hosting this fragment in any other activity makes the cast
     * throw ClassCastException.
     */
    private NavActivity activity;
    /**
     * Assigned in onViewCreated; the click listeners set earlier only dereference it when clicked,
     * by which time it is set.
     */
    VolunteerVM mySchedulesVM;
    LinearLayout loadingLayout;
    /**
     * The last response delivered by the volunteer LiveData; the back button and the result
     * handler rebuild the pages from it without a new request.
     */
    Employeevolunteering employeevolunteering1;
    /**
     * One page per month, cleared and refilled by setView and handed to the pager adapter; the
     * same list instance is reused across rebuilds.
     */
    List<CalendarView> calendarViews = new ArrayList();
    /**
     * Declared as PagerAdapter, but it holds an anonymous MyCalendarPagerAdapter subclass whose
     * setNewRequest and resetSelectedDate are only reachable through reflection.
     */
    PagerAdapter pagerAdapter;
    /**
     * Holds the latest selection map delivered to the selection observer.
     */
    HashMap<String, DatevolunteeredItem> selectedDate;

     /**
      * Matches the request started by the next button with the check in onActivityResult.
      */
     private static final int REQUEST_VOLUNTEER = 1212;

    public VolunteerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VolunteerFragment.
     */
    public static VolunteerFragment newInstance(String param1, String param2) {
        // Storing the values in the arguments bundle lets them be restored when the system
        // recreates the fragment through the empty constructor.
        VolunteerFragment fragment = new VolunteerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any stored language other than "es" (case-insensitive) is rewritten as "en", and the
        // locale is applied before inflation so the inflated strings use it.
        String language = new SharedPrefManager(getContext()).getLanguageLocale();

        if (language.equalsIgnoreCase("es")) {
            new SharedPrefManager(getContext()).setLanguageLocale("es");
            Util.setLocale("es",getContext());
        } else {
            new SharedPrefManager(getContext()).setLanguageLocale("en");
            Util.setLocale("en",getContext());
        }

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_volunteer, container, false);

        View view = binding.getRoot();

        // Adapts the shared host toolbar to this screen: save button, back button and duration
        // label hidden, title set, and the option menu turned into a refresh button.
        activity = ((NavActivity) getActivity());
        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);

        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.volunteer));
        ((NavActivity) getActivity()).showBackButton(false);
        ((NavActivity) getActivity()).durationNameTV.setVisibility(View.GONE);

        activity.getOptionMenu().setVisibility(View.VISIBLE);
        // Context.getDrawable exists only from API 21, so older devices go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getOptionMenu().setImageDrawable(getContext().getDrawable(R.drawable.ic_refresh_black_24dp));
        } else {
            activity.getOptionMenu().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_refresh_black_24dp));
        }
        activity.getOptionMenu().setContentDescription(getContext().getString(R.string.refrsh));
        activity.getOptionMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh asks the view model for the schedule around today's date, formatted as
                // four-digit year, month and day separated by slashes in the default locale.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                String date = sdf.format(cal.getTime());

                mySchedulesVM.processToGetMySchedule(getContext(), date);

                try {
                    // The final catch also absorbs the NullPointerException thrown when refresh is
                    // tapped before any data has built the adapter.
                    Method method = pagerAdapter.getClass().getMethod("resetSelectedDate");
                    method.invoke(pagerAdapter);

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }

            }
        });
        // The toolbar shows only in portrait; because onConfigurationChanged recreates the view,
        // this check runs again after each rotation.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity.toolbar != null) {
                activity.toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.toolbar != null) {
                activity.toolbar.setVisibility(View.GONE);
            }
        }
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back button first reports that no request is in progress, which the isRequestStarted
        // observer forwards to every calendar page, then clears the selections and rebuilds from
        // the cached response. setView ends by setting the flag true again, so observers see false
        // and then true.
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySchedulesVM.setRequestStarted(false);
                binding.balancesAsOfToday.setVisibility(View.VISIBLE);

                try {
                    Method method = pagerAdapter.getClass().getMethod("resetSelectedDate");
                    method.invoke(pagerAdapter);
                    setView(employeevolunteering1);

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
                // Only a non-empty selection opens the summary; the HashMap is passed as a
                // Serializable extra, so its values must survive serialization too.
                if(mySchedulesVM.getselectedScheduleItemHashMap2().getValue().size()>0) {
                    Intent i = new Intent(getContext(), VolunteerSummeryActivity.class);
                    i.putExtra("selectedDates", (Serializable) mySchedulesVM.getselectedScheduleItemHashMap2().getValue());
                    startActivityForResult(i, REQUEST_VOLUNTEER);
                }else{
                    Toast.makeText(getContext(), "select dates", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a successful summary, selections are cleared and the pages rebuilt from the cached
        // response, then the loader is shown before a fresh schedule request for today.
        if(requestCode == REQUEST_VOLUNTEER && resultCode == Activity.RESULT_OK){
            try {
                Method method = pagerAdapter.getClass().getMethod("resetSelectedDate");
                method.invoke(pagerAdapter);
                setView(employeevolunteering1);
                mySchedulesVM.isLoaderShow(true);

                // The Handler is created on the main thread that delivers onActivityResult, so the
                // background thread only posts the runnable with zero delay and the schedule
                // request itself runs later on the main thread.
                final Handler mHandler = new Handler();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                                String date = sdf.format(cal.getTime());
                                mySchedulesVM.processToGetMySchedule(getContext(), date);
                            }
                        }, 0);
                    }
                });
                t.start();

            }catch (Exception e){
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and built by VolunteerVMFactory with the
        // context, so it outlives the detach and attach done on configuration changes.
        mySchedulesVM = ViewModelProviders.of(VolunteerFragment.this,
                new VolunteerVMFactory(getContext())).get(VolunteerVM.class);
        // The loading overlay is found by id on the inflated view rather than through the binding.
        loadingLayout = getView().findViewById(R.id.loadScreen);

        // Observers must be registered only after mySchedulesVM is assigned on the line above.
        liveDataObserver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching rebuilds the view, so onCreateView and onViewCreated run again
        // and the new observers receive the LiveData's current values, re-rendering the calendar
        // and legend for the new orientation.
        getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    private void liveDataObserver() {
        // Each emission replaces the cached response and fully rebuilds the pages, losing the
        // pager position the user had reached.
        mySchedulesVM.getVolunteer().observe(getViewLifecycleOwner(), new Observer<Employeevolunteering>() {
            @Override
            public void onChanged(Employeevolunteering mySchedulesVMResponse) {
                employeevolunteering1 = mySchedulesVMResponse;

                setView(employeevolunteering1);
            }
        });

        mySchedulesVM.getselectedScheduleItemHashMap2().observe(getViewLifecycleOwner(), new Observer<HashMap<String, DatevolunteeredItem>>() {
            @Override
            public void onChanged(HashMap<String, DatevolunteeredItem> selectedDate) {

                // A non-empty selection enables the next button with the primary dark tint, shows
                // the request button layout and hides the balance labels; an empty one reverses
                // all five. Background tint is applied only from API 21, the first level offering
                // setBackgroundTintList.
                if (selectedDate.size() > 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                VolunteerFragment.this.selectedDate = selectedDate;
            }
        });

        mySchedulesVM.isRequestStarted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // The request-state flag is forwarded to every calendar page through the adapter,
                // but only once setView has created the adapter; values arriving earlier are
                // dropped.
                if (pagerAdapter != null) {
                    try {
                        Method method = pagerAdapter.getClass().getMethod("setNewRequest", boolean.class);
                        method.invoke(pagerAdapter, aBoolean);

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

        // This observer and the loader observer below are bound to the view's lifecycle. They are
        // removed when the view is destroyed.
        mySchedulesVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                // A value whose isShow is false opens the host's no-internet dialog; the positive
                // button does nothing here, and the negative one leaves the screen through
                // onBackPressed.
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
                try {
                    // The local overlay and the host's loader are toggled together so both hide or
                    // show in step; any exception is printed and the states may then differ.
                    if (aBoolean) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        ((NavActivity) getActivity()).showLoader();
                    } else {
                        ((NavActivity) getActivity()).hideLoader();
                        loadingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses among three outcomes: a null response hides both the main and no-record containers,
     * a result of "no record found" (ignoring case) shows only the no-record layout, and anything
     * else builds the month pages.
     */
    private void setView(Employeevolunteering mySchedulesVMResponse) {
        if (mySchedulesVMResponse == null) {
            binding.mainContainer.setVisibility(View.GONE);
            binding.noRecordFoundLayout.setVisibility(View.GONE);
            return;
        }
        if (mySchedulesVMResponse != null && mySchedulesVMResponse.getResult() != null && mySchedulesVMResponse.getResult().equalsIgnoreCase("no record found")) {
            binding.mainContainer.setVisibility(View.GONE);
            binding.noRecordFoundLayout.setVisibility(View.VISIBLE);
            return;
        }

        int position = 0;
        try {
            binding.mainContainer.setVisibility(View.VISIBLE);
            binding.noRecordFoundLayout.setVisibility(View.GONE);

            // Dates arrive as month/day/four-digit year in Locale.US. The start is moved to day 1
            // of its month and the end to the last day of its month, so the range always covers
            // whole months.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar fromCal = Calendar.getInstance();
            fromCal.setTime(sdf.parse(mySchedulesVMResponse.getStartdate()));
            fromCal.set(Calendar.DAY_OF_MONTH, 1);

            Calendar toCal = Calendar.getInstance();
            toCal.setTime(sdf.parse(mySchedulesVMResponse.getEnddate()));
            toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            calendarViews.clear();
            // With day 1 against a month's last day the day difference is never negative, so the
            // count is one plus the month and year differences: March to May of one year gives 1 +
            // (4 - 2) = 3 pages, November to the next February gives 1 + (1 - 10) + 12 = 4. A
            // parse failure jumps to the catch before the list is cleared, so the adapter then
            // gets whatever pages the list already held.
            int smallNumber = monthsBetweenDates(fromCal, toCal);
            int currentMonth;
            position = 0;
            for (currentMonth = 0; currentMonth < smallNumber; currentMonth++) {
                // Both the month and year fields are compared, so only the current month's page
                // matches. If no month matches, the pager opens on page 0.
                if (fromCal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && fromCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    // The last matching index wins, and because MONTH and YEAR are both compared
                    // at most one month can match.
                    position = currentMonth;
                }
                final Calendar cal = fromCal;

                // Each page is an anonymous CalendarView whose setupView inflates view_calendar
                // into itself and wires a VoluteerExtendedCalendarAdapter to the extended
                // calendar. Every page's adapter receives the LiveData from
                // getselectedScheduleItemHashMap2, whose observer in liveDataObserver drives the
                // next button.
                CalendarView calendarView = new CalendarView(getActivity(), mySchedulesVMResponse, cal) {
                    VoluteerExtendedCalendarAdapter absentAapter;

                    @Override
                    public void setupView() {
                        Employeevolunteering mySchedulesVMResponse1 = (Employeevolunteering) mySchedulesVMResponse;
                        View view = View.inflate(context, R.layout.view_calendar, this);
                        extendedCalendarView = (ExtendedCalendarView) view.findViewById(R.id.extendedCalendarViewID);
                        // first day of the week as index 0 (Sunday) to 6 (Saturday)
                        int week = 0;

                        // Maps the one-letter start-of-week code, upper-cased first, to an index:
                        // U gives 0 (Sunday), M 1, T 2, W 3, H 4, F 5, S 6; any other letter
                        // leaves the week starting on Sunday.
                        switch (mySchedulesVMResponse1.getStartofweek().toUpperCase()) {
                            case "U":
                                week = 0;
                                break;
                            case "M":
                                week = 1;
                                break;
                            case "T":
                                week = 2;
                                break;
                            case "W":
                                week = 3;
                                break;
                            case "H":
                                week = 4;
                                break;
                            case "F":
                                week = 5;
                                break;
                            case "S":
                                week = 6;
                                break;
                        }

                        absentAapter = new VoluteerExtendedCalendarAdapter(context, calendar, week, mySchedulesVMResponse,  mySchedulesVM.getselectedScheduleItemHashMap2());
                        extendedCalendarView.setCustomeAdapter(calendar, absentAapter);

                        // The arrows defer to the view's clickListener rather than moving the
                        // pager directly, so paging is handled in one place by the adapter's
                        // ClickListner.
                        extendedCalendarView.prev.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.moveBackListner();
                            }
                        });

                        extendedCalendarView.next.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.moveNextListner();
                            }
                        });
                    }

                    // These two methods are declared only on this anonymous subclass, so the pager
                    // adapter's setNewRequest and resetSelectedDate call them by reflection using
                    // exactly these names.
                    public void setNewRequsted(boolean b) {
                        absentAapter.setRequestStared(b);
                    }

                    public void resetselectedDates() {
                        absentAapter.resetSelectedDate();
                    }
                };
                calendarViews.add(calendarView);
                // Calendar is lenient by default, so setting month 12 on a December date rolls
                // over to January of the next year; the day is already 1, so no day overflow can
                // occur.
                fromCal.set(Calendar.MONTH, fromCal.get(Calendar.MONTH) + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Arrows move the pager one page from the given position; ViewPager clamps an index past
        // either end to the first or last page.
        pagerAdapter = new MyCalendarPagerAdapter(calendarViews, getContext(), new MyCalendarPagerAdapter.ClickListner() {
            @Override
            public void moveNextListner(int position) {
                binding.calendarContainer.setCurrentItem(position + 1);
            }

            @Override
            public void moveBackListner(int position) {
                binding.calendarContainer.setCurrentItem(position - 1);
            }
        }) {
            // Passes the request flag to each page by reflection; a page lacking the method only
            // prints a stack trace and the loop continues with the next page.
            public void setNewRequest(boolean b) {
                for (CalendarView view : views) {
                    try {
                        Method method = view.getClass().getMethod("setNewRequsted", boolean.class);
                        method.invoke(view, b);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Clears the selection on every page in turn, reaching each page's resetselectedDates
            // by reflection as setNewRequest does.
            public void resetSelectedDate() {
                for (CalendarView view : views) {
                    try {
                        Method method = view.getClass().getMethod("resetselectedDates");
                        method.invoke(view);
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
        // Opens on the current month's page when the range contains it, otherwise on page 0.
        binding.calendarContainer.setCurrentItem(position);


        /**
         * setup bottom color layout
         */

        setBottomColorLayoutDetails();
        // Raised only after the new adapter is installed, so the isRequestStarted observer
        // forwards the flag to the freshly built pages.
        mySchedulesVM.setRequestStarted(true);

        binding.backBtn.setVisibility(View.VISIBLE);
        binding.nextBtn.setVisibility(View.VISIBLE);


        // An empty page list, for example when no page could be built, swaps the pager for the
        // no-schedule layout.
        if (calendarViews != null && calendarViews.size() > 0) {
            binding.noScheduleLayout.setVisibility(View.GONE);
            binding.calendarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.noScheduleLayout.setVisibility(View.VISIBLE);
            binding.calendarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the legend from work types that occur in the volunteered dates. Codes and
     * descriptions are upper-cased, with descriptions trimmed; a repeated code keeps the last
     * description seen. An item with missing fields is skipped by the empty catch, and the legend
     * label is only ever shown here, never hidden.
     */
    private void setBottomColorLayoutDetails() {

        HashMap<String, String> workTypeMap = new HashMap<>();
        boolean isColorLableShow = false;

        if (employeevolunteering1 != null && employeevolunteering1.getDatesvolunteered() != null && employeevolunteering1.getDatesvolunteered().getDatevolunteered()!= null) {
            for (DatevolunteeredItem item : employeevolunteering1.getDatesvolunteered().getDatevolunteered()) {
                try {
                    workTypeMap.put(item.getWorkStatusType().toUpperCase(), item.getWorkStatusDescription().trim().toUpperCase());
                    if (item.getVoulunteered().equalsIgnoreCase("yes")) {
                        isColorLableShow = true;
                    }
                } catch (Exception ex) {
                }

            }
        }

        if (isColorLableShow) {
            binding.vLedgent.setVisibility(View.VISIBLE);
        }

        // A color setting is kept only when its trimmed, upper-cased code matches a collected work
        // type, and it takes that type's description; codes absent from the dates never appear.
        List colorsettings = new ArrayList<>();
        if (employeevolunteering1 != null && employeevolunteering1.getColorSetting() != null && employeevolunteering1.getColorSetting().getColorsetting() != null) {
            for (ColorsettingItem item : employeevolunteering1.getColorSetting().getColorsetting()) {
                if (workTypeMap.get(item.getCode().toUpperCase().trim()) != null) {
                    item.setDiscriprion(workTypeMap.get(item.getCode().toUpperCase().trim()));
                    colorsettings.add(item);
                }
            }

            // Sorts alphabetically by trimmed, upper-cased description; when either description is
            // null the pair compares as equal.
            Collections.sort(colorsettings, new Comparator<MySchedulesVMResponse.Colorsetting>() {
                @Override
                public int compare(MySchedulesVMResponse.Colorsetting lhs, MySchedulesVMResponse.Colorsetting rhs) {
                    if (lhs.getDiscriprion() != null && rhs.getDiscriprion() != null) {
                        return lhs.getDiscriprion().trim().toUpperCase().compareTo(rhs.getDiscriprion().trim().toUpperCase());
                    } else return 0;
                }
            });

            // Each row tints the icon and colours the text with the setting's background colour; a
            // colour string that Color.parseColor rejects leaves the row only partly bound.
            ColorSettingAdapter colorbarAdapter = new ColorSettingAdapter(getContext(), colorsettings) {
                @Override
                public void onBindViewHolder(final ColorSettingAdapter.MyViewHolder holder, final int pos) {

                    try {
                        ImageViewCompat.setImageTintList(holder.workImgView, ColorStateList.valueOf(Color.parseColor(colorsetting.get(pos).getBackcolor())));

                        holder.workTypeTV.setText(colorsetting.get(pos).getDiscriprion().toUpperCase());
                        holder.workTypeTV.setTextColor(Color.parseColor(colorsetting.get(pos).getBackcolor()));
                    } catch (Exception ex) {
                    }
                }
            };
            GridLayoutManager mLayoutManager;

            // Two legend columns in portrait and one in landscape.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLayoutManager = new GridLayoutManager(getContext(), 2);
            } else {
                mLayoutManager = new GridLayoutManager(getContext(), 1);
            }

            binding.bottomColorRecyclerview.setLayoutManager(mLayoutManager);
            binding.bottomColorRecyclerview.setItemAnimator(new DefaultItemAnimator());
            binding.bottomColorRecyclerview.setAdapter(colorbarAdapter);
            // An empty filtered list shows the no-work-code message instead of the grid; when the
            // response has no color settings the whole block is skipped and both views keep their
            // previous state.
            if (colorsettings.size() <= 0) {
                binding.noWorkCodeLayout.setVisibility(View.VISIBLE);
                binding.bottomColorRecyclerview.setVisibility(View.GONE);
            } else {
                binding.noWorkCodeLayout.setVisibility(View.GONE);
                binding.bottomColorRecyclerview.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * This method will return the number of months in between two dates.
     *
     * @param fDate Starting date
     * @param lDate End date
     * @return difference of number of months between two dates
     */
    private int monthsBetweenDates(Calendar fDate, Calendar lDate) {
        // Counts months inclusively when the end day is not before the start day; otherwise the
        // days are borrowed from the end month, and with a positive result the decrement and
        // increment cancel out. From the 10th of January to the 20th of March gives 1 + 2 = 3;
        // from the 20th of January to the 10th of March, in a 31-day March, gives 10 + 31 - 20 =
        // 21 > 0, a net 0, plus 2 = 2.
        int monthsBetween = 0;
        int dateDiff = lDate.get(Calendar.DAY_OF_MONTH) - fDate.get(Calendar.DAY_OF_MONTH);

        if(dateDiff<0) {
            int borrrow = lDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            dateDiff = (lDate.get(Calendar.DAY_OF_MONTH)+borrrow) - fDate.get(Calendar.DAY_OF_MONTH);
            monthsBetween--;

            if(dateDiff>0) {
                monthsBetween++;
            }
        }
        else {
            monthsBetween++;
        }
        // Month and year differences are added last, so a span across a year boundary is corrected
        // by the twelve months per year difference.
        monthsBetween += lDate.get(Calendar.MONTH) - fDate.get(Calendar.MONTH);
        monthsBetween  += (lDate.get(Calendar.YEAR)- fDate.get(Calendar.YEAR))*12;
        return monthsBetween;
    }


}
