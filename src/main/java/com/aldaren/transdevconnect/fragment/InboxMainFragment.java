package com.aldaren.transdevconnect.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.InboxAdapter;
import com.aldaren.transdevconnect.databinding.FragmentInboxMainBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.InboxVM;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.ProfileVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Inbox screen with a two-tab pager and a duration filter that requests messages for a date window
 * through InboxVM.
 */
public class InboxMainFragment extends BaseFragment {

    FragmentInboxMainBinding binding;

    InboxAdapter inboxAdapter;

    public ProfileVM profileVM;
    boolean isRoatating;
    public boolean isRefreshNeed = true;
    InboxVM inboxVM ;

    private String firstDate;
    private String lastDate;
    private String toDate, fromDate;
    private String[] durationList = null;
    /**
     * Index preselected in the duration dialog. It starts at 1, the second entry of durationList,
     * until the user picks one.
     */
    private int lastSelected = 1;
    String durationStr;
    NavActivity activity;
    /**
     * Shared by both date pickers. The from-picker opens on whatever date either picker set last.
     */
    private final Calendar myCalendar = Calendar.getInstance();

    /**
     * Kept so the date range dialog can be closed as soon as the loader appears.
     */
    AlertDialog alertDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inbox_main, container, false);
        View view = binding.getRoot();

        // Assumes the host is NavActivity. Any other host throws ClassCastException here.
        activity = (NavActivity)getActivity();
        ((NavActivity)getActivity()).getSavButton().setVisibility(View.VISIBLE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.Inbox));
        ((NavActivity) getActivity()).showBackButton(false);
        // Gives the root view focus so it can receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager(binding.viewPager);

        durationStr = getContext().getString(R.string.Past_60_Days);

        // showDurationDialog tells the range option apart by comparing the picked entry with the
        // Date_Range text. The other entries go to inboxVM.getFirstDate.
        durationList = new String[]{getContext().getString(R.string.Past_60_Days),
                getContext().getString(R.string.Past_180_Days),
                getContext().getString(R.string.Past_365_Days),
                getContext().getString(R.string.Date_Range)};

        // Activity-scoped, so this instance is shared with InboxListFragment.
        inboxVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(InboxVM.class);
        inboxVM.init(getActivity());

        binding.durationNameTV.setText(durationStr);
        binding.filterListLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationDialog();
            }
        });

        // Registered after inboxVM is assigned, because every observer calls into it.
        livedataObservers();
    }

    private void livedataObservers() {

        inboxVM.isNetworkAvailable().observe(this, new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {

                // The no-internet dialog appears when isShow() is false. Its negative button
                // leaves the screen.
                if (!internetError.isShow()) {
                    ((NavActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        });

        inboxVM.isLoderShows().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoderShows) {
                try {
                    // While loading, the filter button is hidden so no second request can start,
                    // and any open date range dialog is dismissed. A null value fails on unboxing
                    // and is caught below.
                    if (isLoderShows) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showLoader();
                        binding.filterListLayoutButton.setVisibility(View.INVISIBLE);

                        if (alertDialog != null)
                            alertDialog.dismiss();
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).hideLoader();
                        binding.filterListLayoutButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        inboxVM.isErrorShows().observe(this, new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(BaseActivity.Error error) {
                if (error.isShow()) {
                    String title = error.getTitle();
                    // The error is reset right away and again from the dialog buttons. Alerts get
                    // one OK button. Other errors offer Try Again, which reruns init, and Exit,
                    // which goes back.
                    inboxVM.resetError();
                    if (error.isAlert()) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                inboxVM.resetError();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                inboxVM.resetError();
                                inboxVM.init(getContext());
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                inboxVM.resetError();
                                ((NavActivity)getActivity()).onBackPressed();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });

        inboxVM.getMessageList().observe(this, new Observer<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>>() {
            @Override
            public void onChanged(List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> messageDetailsBeans) {
                // A null list is ignored.
                if (messageDetailsBeans==null){
                    return;
                }


                int size = messageDetailsBeans.size();
                // The unread page (0) gets the messages not read yet, the all page (1) every one.
                List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> unread = new ArrayList<>();
                for (GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean message : messageDetailsBeans) {
                    if (message.getReadOn() == null || message.getReadOn().isEmpty()) unread.add(message);
                }
                InboxTabFragmentAdapter pages = (InboxTabFragmentAdapter) binding.viewPager.getAdapter();
                ((InboxListFragment) pages.getItem(0)).refreshList(unread);
                ((InboxListFragment) pages.getItem(1)).refreshList(messageDetailsBeans);
            }
        });
    }

    private void showDurationDialog() {
        // A negative which is ignored. Date_Range opens the custom dialog and leaves durationStr
        // unchanged until an end date is picked. Any other entry requests at once.
        activity.CreateAlertDialogWithRadioButtonGroup(getContext(), durationList, getString(R.string.Select_duration), lastSelected, new Dialog.OnCreateAlertDialogWithRadioButtonGroupListner() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("Selected :", "id : " + which);
                dialog.dismiss();
                if (which >= 0) {
                    lastSelected = which;
                    // This is a text match, so durationList must contain exactly the Date_Range
                    // string.
                    if (durationList[which].equalsIgnoreCase(getString(R.string.Date_Range))) {
                        showDateRangeDialog();
                    } else {
                        durationStr = "" + durationList[which];
                        binding.durationNameTV.setText(durationStr);
                        firstDate = inboxVM.getFirstDate(durationList[which]);
                        lastDate = inboxVM.getLastDate();
                        inboxVM.processToGetMyMessageData(firstDate, lastDate);
                    }
                }
            }
        });
    }


    private View showDateRangeDialog() {
        // Builds the range dialog and returns its inflated view. A field showing "mm/dd/yy" in any
        // letter case counts as unset.
        View dialogView = ((LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.date_range_custome_dialog, null, false);
        final TextView start_date_txt = dialogView.findViewById(R.id.start_date_txt);
        final TextView endDateTxt = dialogView.findViewById(R.id.end_date_txt);
        final TextView errorTxt = dialogView.findViewById(R.id.errorText);

        start_date_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFromDatePickerDialog(start_date_txt);
                errorTxt.setVisibility(View.GONE);
            }
        });

        endDateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The end date needs a start date, because the start date becomes the end picker's
                // minimum.
                if (start_date_txt.getText().toString().equalsIgnoreCase("mm/dd/yy")) {
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_Start_Date));
                    return;
                }

                final Calendar c = Calendar.getInstance();

                // Reads the start text as MM/dd/yy in the US locale. If parsing fails, c keeps the
                // current time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
                try {
                    c.setTime(simpleDateFormat.parse(start_date_txt.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_Start_Date));
                }
                errorTxt.setVisibility(View.GONE);
                showToDatePickerDialog(endDateTxt, c);
            }
        });


        // Search needs both fields set. It then requests with firstDate and lastDate, which the
        // end-date picker assigns and a later start date changes.
        alertDialog = ((NavActivity) getActivity()).showCustomeAlert(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                if (start_date_txt.getText().toString().equalsIgnoreCase("mm/dd/yy")) {
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_Start_Date));
                    return;
                } else if (endDateTxt.getText().toString().equalsIgnoreCase("mm/dd/yy")) {
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_End_Date));
                    return;
                }
                errorTxt.setVisibility(View.GONE);
                inboxVM.processToGetMyMessageData(firstDate, lastDate);
            }
        }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {

            }
        }, getString(R.string.Date_Range), dialogView, getString(R.string.Search), getString(R.string.cancel));

        return dialogView;

    }


    /**
     * Opens on today. min is the earliest selectable day and today is the latest. On set, it
     * updates the label and converts both dates to yyyyMMdd.
     */
    private void showToDatePickerDialog(final TextView endDateTxt, Calendar min) {

        Calendar max = Calendar.getInstance();
        max.setTime(new Date());
        DatePickerDialog d = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);

                Log.e("Selected :", "toDate : " + sdf.format(myCalendar.getTime()));

                toDate = sdf.format(myCalendar.getTime());
                endDateTxt.setText(toDate);
                // fromDate comes from the start-date picker.
                durationStr = fromDate + " To " + toDate;
                binding.durationNameTV.setText(durationStr);
                try {
                    // For example, 03/07/24 becomes 20240307. The two-digit year is resolved by
                    // SimpleDateFormat relative to the current date. If parsing fails, firstDate
                    // and lastDate keep their earlier values.
                    firstDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdf.parse(fromDate));
                    lastDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdf.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
        d.setTitle(getString(R.string.Select_to_Date));
        // The end date can be neither before the start date nor after today.
        d.getDatePicker().setMinDate(min.getTimeInMillis());
        d.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        d.show();
    }

    /**
     * The TextView passed in receives the picked start date. The picker opens on myCalendar and
     * allows no day after today.
     */
    private void showFromDatePickerDialog(final TextView endDateTxt) {

        DatePickerDialog d = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);

                Log.e("Selected :", "fromDate : " + sdf.format(myCalendar.getTime()));

                fromDate = sdf.format(myCalendar.getTime());
                endDateTxt.setText(fromDate);
                firstDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(myCalendar.getTime());
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        d.setTitle(getString(R.string.Select_from_Date));
        d.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        d.show();
    }


    private void setupViewPager(ViewPager viewPager) {

        // Two tabs, both DashboardFragment. All pages are added before setAdapter, because
        // ViewPager rejects a count change it was not notified of.
        InboxTabFragmentAdapter adapter = new InboxTabFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new DashboardFragment(), getString(R.string.unread));
        adapter.addFragment(new DashboardFragment(), getString(R.string.all));

        viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(viewPager);


        binding.tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.nav_divider),
                getContext().getResources().getColor(R.color.colorPrimaryDark));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.tabLayout.setTabIconTint(getContext().getColorStateList(R.color.tab_icon_color));
        // The limit of 3 is larger than the two tabs, so both pages stay alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The save button is visible only on the first tab.
                if (position == 0) {
                    ((NavActivity) getActivity()).getSavButton().setVisibility(View.VISIBLE);
                } else {
                    ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Fragments and titles are kept in parallel lists. addFragment appends to both, so the same
     * index refers to the same page.
     */
    public class InboxTabFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        InboxTabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return  mFragmentList.size();
        }

        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
