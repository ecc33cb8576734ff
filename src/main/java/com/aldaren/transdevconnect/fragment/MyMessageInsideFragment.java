/*
 * Shows the messages fetched for a date window and lets the user pick a preset duration or a
 * custom date range. onCreateView inflates the binding and adjusts the host NavActivity's toolbar.
 * onActivityCreated builds the duration labels, gets the activity-scoped view model, attaches the
 * adapter and subscribes the observers, and onViewStateRestored then issues the first fetch. Each
 * selection stores firstDate and lastDate as yyyyMMdd strings and passes them to
 * processToGetMyMessageData. The view model's LiveData then drives the loader, the error dialogs
 * and the switch between the list and the empty view.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.MyMessagesInsideAdapter;
import com.aldaren.transdevconnect.databinding.MyMessageInsideFragmentBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MyMessagesInsideVM;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.ProfileVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The host activity must be a NavActivity, because it is cast to one in onCreateView and again in
 * several callbacks; any other host throws ClassCastException.
 */
public class MyMessageInsideFragment extends BaseFragment {

    MyMessageInsideFragmentBinding binding;

    /**
     * Cleared after the first fetch in onViewStateRestored, so a view rebuilt on the same fragment
     * instance does not fetch again.
     */
    public boolean isRefreshNeed = true;
    MyMessagesInsideVM myMessagesinsideVM;
    MyMessagesInsideAdapter myMessageAdapter;
    public ProfileVM profileVM ;

    /**
     * Filled in onActivityCreated in a fixed order; the dialog's chosen index and lastSelected
     * both index into this array, and only the last entry, Date_Range, opens the custom range
     * dialog.
     */
    private String[] durationList = null;
    /**
     * Starts at 1, the Past_14_Days entry, so the radio group preselects the same window that the
     * first fetch uses.
     */
    private int lastSelected = 1;
    /**
     * Shared by every date picker: each onDateSet overwrites its year, month and day, so the next
     * start picker opens on whatever date was picked last, in either picker.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * toDate and fromDate hold the picked dates in MM/dd/yy form for display and for reparsing.
     */
    private String toDate;
    private String fromDate;
    String durationStr;
    /**
     * firstDate and lastDate are the yyyyMMdd bounds passed to processToGetMyMessageData.
     */
    private String firstDate;
    private String lastDate;
    NavActivity activity;
    boolean isRoatating;
    /**
     * Holds the date-range dialog so the loader observer can dismiss it once a search starts
     * loading.
     */
    AlertDialog alertDialog = null;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.my_message_inside_fragment, container, false);
        View rootView = binding.getRoot();
        // Kept as a field for showDurationDialog; the cast fails at once if the host is not a
        // NavActivity.
        activity = (NavActivity) getActivity();
        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.My_Messages));
        ((NavActivity) getActivity()).showBackButton(false);
        ((NavActivity) getActivity()).durationNameTV.setVisibility(View.GONE);
        Objects.requireNonNull(((NavActivity) getActivity()).getSupportActionBar()).show();

        // Giving the root view focus lets it receive the key events dispatched to the focused
        // view.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults to the 14-day fetch done in onViewStateRestored; a label already chosen is kept.
        if (durationStr == null) {
            // A saved label is restored only when none is set yet; onSaveInstanceState writes it
            // under the same key.
            durationStr = savedInstanceState != null
                    ? savedInstanceState.getString("durationStr", getContext().getString(R.string.Past_14_Days))
                    : getContext().getString(R.string.Past_14_Days);
        }
        durationList = new String[]{
                getContext().getString(R.string.Past_7_Days),
                getContext().getString(R.string.Past_14_Days),
                getContext().getString(R.string.Past_30_Days),
                getContext().getString(R.string.Past_60_Days),
                getContext().getString(R.string.Date_Range)
        };

        // Scoping the view model to the activity means this fragment and any later instance in the
        // same activity share one view model and its LiveData.
        myMessagesinsideVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(MyMessagesInsideVM.class);
        myMessagesinsideVM.init(getActivity());

        // The adapter must exist before livedataObservers runs, because the list observer calls
        // refreshList on it.
        myMessageAdapter = new MyMessagesInsideAdapter(getContext(),myMessagesinsideVM);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.myMessageInsideRecyclerview.setLayoutManager(mLayoutManager);
        binding.myMessageInsideRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.myMessageInsideRecyclerview.setAdapter(myMessageAdapter);
        binding.durationNameTV.setText(durationStr);
        // Starts the adapter with null, the same value the list observer forwards when the
        // LiveData holds null.
        myMessageAdapter.refreshList(null);

        binding.filterListLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationDialog();
            }
        });

        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and registered again on the next onActivityCreated.
        livedataObservers();
    }

    /**
     * Builds the start and end date fields and shows them in a Search/cancel dialog. A field that
     * still reads "mm/dd/yy" (any case) counts as unset. The pickers opened from the fields fill
     * in firstDate and lastDate, and Search passes them to the view model.
     */
    private View showDateRangeDialog() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dateRangeView = inflater.inflate(R.layout.date_range_custome_dialog, null, false);
        TextView startDateTxt = dateRangeView.findViewById(R.id.start_date_txt);
        TextView endDateTxt = dateRangeView.findViewById(R.id.end_date_txt);
        TextView errorTxt = dateRangeView.findViewById(R.id.errorText);

        startDateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFromDatePickerDialog(startDateTxt);
                errorTxt.setVisibility(View.GONE);
            }
        });

        endDateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's minimum comes from the start date, so the start date must be
                // picked first.
                if (startDateTxt.getText().toString().equalsIgnoreCase("mm/dd/yy")) {
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_Start_Date));
                    return;
                }
                // If the start text does not parse, the calendar keeps the current time, so the
                // end picker's earliest date becomes today.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
                try {
                    calendar.setTime(sdf.parse(startDateTxt.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText(getString(R.string.Select_Start_Date));
                }
                errorTxt.setVisibility(View.GONE);
                showToDatePickerDialog(endDateTxt,calendar);
            }
        });
        // Kept in a field so the loader observer can dismiss this dialog when the search begins
        // loading.
        alertDialog = ((NavActivity) getActivity()).showCustomeAlert(
                new Dialog.OnPositivListener() {
                    @Override
                    public void onPositive(DialogInterface di)
                    {
                        // Search checks the start field, then the end field, and shows the first
                        // missing one in errorTxt before any fetch.
                        if (startDateTxt.getText().toString().equalsIgnoreCase("mm/dd/yy"))
                        {
                            errorTxt.setVisibility(View.VISIBLE);
                            errorTxt.setText(getString(R.string.Select_Start_Date));
                            return;
                        }

                        if (endDateTxt.getText().toString().equalsIgnoreCase("mm/dd/yy"))
                        {
                            errorTxt.setVisibility(View.VISIBLE);
                            errorTxt.setText(getString(R.string.Select_End_Date));
                            return;
                        }
                        errorTxt.setVisibility(View.GONE);
                        // The bounds come from the picker callbacks: firstDate from the start
                        // picker, and lastDate, with firstDate recomputed, from the end picker.
                        myMessagesinsideVM.processToGetMyMessageData(firstDate, lastDate);
                    }
                },
                new Dialog.OnNegativeListener()
                {
                    @Override
                    public void onNegative()
                    {
                    }
                },
                getString(R.string.Date_Range),
                dateRangeView,
                getString(R.string.Search),
                getString(R.string.cancel)
        );

        return dateRangeView;
    }

    private void livedataObservers() {

        myMessagesinsideVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(final BaseActivity.InternetError internetError) {
                // The no-internet dialog opens when isShow() returns false; its positive button
                // does nothing, and its negative button leaves the screen through onBackPressed.
                if (!internetError.isShow()) {
                    ((NavActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(
                            new Dialog.OnPositivListener() {
                                @Override
                                public void onPositive(DialogInterface di) {

                                }
                            },
                            new Dialog.OnNegativeListener() {
                                @Override
                                public void onNegative() {
                                    getActivity().onBackPressed();
                                }
                            }
                    );
                }
            }
        });
        myMessagesinsideVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                try {
                    // A null value cannot be unboxed here; the exception is caught below, and the
                    // loader and button stay as they were.
                    if (aBoolean) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showLoader();
                        // Hiding the filter button while loading stops a new filter from starting
                        // during a fetch, and a search started from the date-range dialog closes
                        // that dialog.
                        binding.filterListLayoutButton.setVisibility(View.INVISIBLE);
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).hideLoader();
                        binding.filterListLayoutButton.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        myMessagesinsideVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(BaseActivity.Error error) {
                // resetError is called before the dialog is built and again from each of its
                // buttons.
                if (error.isShow()) {
                    String title = error.getTitle();
                    myMessagesinsideVM.resetError();
                    // Alert errors get a single OK button. Other errors offer Try_Again, which
                    // calls resetError and then init on the view model, or Exit, which calls
                    // resetError and goes back.
                    if(error.isAlert()) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(
                                new Dialog.OnPositivListener() {
                                    @Override
                                    public void onPositive(DialogInterface di) {
                                        myMessagesinsideVM.resetError();
                                    }
                                },
                                title,
                                error.getMessage(),
                                getResources().getString(R.string.ok)
                        );
                    }
                    else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(
                                new Dialog.OnPositivListener() {
                                    @Override
                                    public void onPositive(DialogInterface di) {
                                        myMessagesinsideVM.resetError();
                                        myMessagesinsideVM.init(getContext());
                                    }
                                },
                                new Dialog.OnNegativeListener() {
                                    @Override
                                    public void onNegative() {
                                        myMessagesinsideVM.resetError();
                                        ((NavActivity) getActivity()).onBackPressed();
                                    }
                                },
                                title,
                                error.getMessage(),
                                getResources().getString(R.string.Try_Again),
                                getResources().getString(R.string.Exit)
                        );
                    }
                }
            }
        });

        myMessagesinsideVM.getMessageList().observe(getViewLifecycleOwner(), new Observer<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>>() {
            @Override
            public void onChanged(@Nullable List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> messageDetailsBeanList) {
                // A null list is passed straight to the adapter, and the list and empty views keep
                // their visibility.
                if (messageDetailsBeanList == null) {
                    myMessageAdapter.refreshList(messageDetailsBeanList);
                    return;
                }

                // A non-empty list shows the main view. An empty list clears the adapter with null
                // and shows the no-record view.
                if (messageDetailsBeanList.size() > 0) {
                    myMessageAdapter.refreshList(messageDetailsBeanList);
                    binding.mainView.setVisibility(View.VISIBLE);
                    binding.noRecordFound.setVisibility(View.GONE);


                } else {
                    myMessageAdapter.refreshList(null);
                    binding.noRecordFound.setVisibility(View.VISIBLE);
                    binding.mainView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Opens a radio-group dialog over durationList with lastSelected preselected. A preset choice
     * updates the label and fetches at once; Date_Range only opens the range dialog, and its end
     * picker later updates the label.
     */
    private void showDurationDialog() {
        activity.CreateAlertDialogWithRadioButtonGroup(
                getContext(),
                durationList,
                getString(R.string.Select_duration),
                lastSelected,
                new Dialog.OnCreateAlertDialogWithRadioButtonGroupListner() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("Selected :", "id : " + which);
                        dialog.dismiss();

                        // A negative index is not a list position, so it returns before
                        // durationList is indexed.
                        if (which < 0) {
                            return;
                        }

                        // Stored before the branch, so Date_Range stays preselected next time even
                        // if the range dialog is cancelled.
                        lastSelected = which;

                        if (durationList[which].equalsIgnoreCase(getString(R.string.Date_Range))) {
                            showDateRangeDialog();
                        } else {
                            durationStr = "" + durationList[which];
                            binding.durationNameTV.setText(durationStr);
                            // The view model derives the start bound from the chosen label text,
                            // so the labels passed here must be the same resource strings used to
                            // build durationList.
                            firstDate = myMessagesinsideVM.getFirstDate(durationList[which]);
                            lastDate = myMessagesinsideVM.getLastDate();
                            myMessagesinsideVM.processToGetMyMessageData(firstDate, lastDate);
                        }
                    }
                });
    }

    /**
     * Start picker for the range dialog. It opens on myCalendar's current date and allows no date
     * after now. It writes the MM/dd/yy text into the field and sets fromDate and firstDate, but
     * does not fetch.
     */
    private void showFromDatePickerDialog(final TextView textView) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, like Calendar.MONTH, so it is stored without
                // an offset.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
                Log.e("Selected :", "fromDate : " + sdf.format(myCalendar.getTime()));
                fromDate = sdf.format(myCalendar.getTime());
                textView.setText(fromDate);
                firstDate = new SimpleDateFormat("yyyyMMdd").format(myCalendar.getTime());
            }
        },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DATE)
        );
        dialog.setTitle(getString(R.string.Select_from_Date));
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    /**
     * Starts a two-step flow with no dialog of its own: fromDatePicker stores the start date and
     * opens an end picker bound by it, and toDatePicker then fetches at once.
     */
    private void showFromDatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, fromDatePicker,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DATE)
        );
        dialog.setTitle(getString(R.string.Select_from_Date));
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    /**
     * Stores fromDate, then opens the end picker on today. Its minimum is the chosen start day and
     * its maximum is now.
     */
    private OnDateSetListener fromDatePicker = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
            Log.e("Selected :", "fromDate : " + sdf.format(myCalendar.getTime()));
            fromDate = sdf.format(myCalendar.getTime());

            final Calendar c = Calendar.getInstance();
            c.setTime(new Date());

            final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, toDatePicker,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
            );
            dialog.setTitle(getString(R.string.Select_to_Date));

            // A fresh calendar is built from the picked date so the minimum does not depend on
            // myCalendar; it keeps the current time of day from getInstance.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

            dialog.show();
        }
    };

    /**
     * Completes the two-step flow: it builds the "from To to" label, reparses both MM/dd/yy
     * strings into yyyyMMdd bounds and fetches at once.
     */
    private OnDateSetListener toDatePicker = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
            Log.e("Selected :", "toDate : " + sdf.format(myCalendar.getTime()));
            toDate = sdf.format(myCalendar.getTime());
            durationStr = fromDate + " To " + toDate;

            binding.durationNameTV.setText(durationStr);

            // If either string fails to parse, firstDate and lastDate keep their earlier values,
            // and the fetch below still uses them.
            try {
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
                firstDate = outputFormat.format(sdf.parse(fromDate));
                lastDate = outputFormat.format(sdf.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            myMessagesinsideVM.processToGetMyMessageData(firstDate, lastDate);
        }
    };

    /**
     * End picker for the range dialog. It opens on today, with the parsed start date as its
     * minimum and now as its maximum. Picking a date updates the field, the label and both
     * yyyyMMdd bounds; the fetch waits for the Search button.
     */
    private void showToDatePickerDialog(final TextView textView, Calendar calendar) {
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy",Locale.US);
                Log.e("Selected :","toDate : "+sdf.format(myCalendar.getTime()));
                toDate = sdf.format(myCalendar.getTime());
                textView.setText(toDate);
                // The label combines the current fromDate with the new toDate and changes as soon
                // as an end date is picked, even if the dialog is then cancelled.
                durationStr = fromDate + " To " + toDate;

                binding.durationNameTV.setText(durationStr);

                try {
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
                    // firstDate is recomputed from fromDate, so both bounds always come from the
                    // two displayed dates.
                    firstDate = outputFormat.format(sdf.parse(fromDate));
                    lastDate = outputFormat.format(sdf.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DATE)
        );
        dialog.setTitle(getString(R.string.Select_to_Date));
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("TOM","MyMessageInsideFragment onViewStateRestored");
        // The default fetch runs only once per instance and only when there is no saved state
        // flag. After a restore, no fetch is issued here, and the list is whatever the
        // activity-scoped view model already holds.
        if(isRefreshNeed && (null == savedInstanceState || !savedInstanceState.getBoolean("saveState",false)))
        {
            // Uses the Past_14_Days label, matching the default lastSelected and durationStr, so
            // the first list agrees with the preselected option.
            firstDate = myMessagesinsideVM.getFirstDate(getString(R.string.Past_14_Days));
            lastDate = myMessagesinsideVM.getLastDate();
            myMessagesinsideVM.processToGetMyMessageData(firstDate, lastDate);
            isRefreshNeed = false;
            Log.d("TOM","MyMessageInsideFragment with savedInstanceState==null");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("TOM","Schedule trip onSaveInstanceState");
        // The saveState flag is read in onViewStateRestored to skip the default fetch, and
        // durationStr is read back in onActivityCreated.
        outState.putBoolean("saveState",true);
        outState.putString("durationStr", durationStr);
    }
}
