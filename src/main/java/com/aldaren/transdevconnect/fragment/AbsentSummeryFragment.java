/*
 * Sets up the screen in two steps. onCreateView creates the adapter, gets the activity-scoped
 * AbsenceSummeryVM and registers its observers; onActivityCreated then wires the list and the
 * submit button to the inflated view. setDates stores the picked days, the leave type and the
 * joined date string, and a submit click sends them with the comment to the view model. The view
 * model answers through three LiveData values (a network flag, a loader flag and an error object),
 * and each one turns into a call on the host activity.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.AbsenceSummeryActivity;
import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.AbsenceSummeryAdapter;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.AbsenceSummeryVM;

import java.util.HashMap;
import java.util.Objects;

/**
 * Lists the days picked for an absence request with their work code and the leave type, takes a
 * comment and submits the request through AbsenceSummeryVM. Its observers cast the host to
 * AbsenceSummeryActivity, so only that activity can host it.
 */
public class AbsentSummeryFragment extends BaseFragment {

    AbsenceSummeryVM summeryVM;
    /**
     * Set only by setDates; until it runs, both are null and a submit would pass null.
     */
    String selectedDates;
    String leaveType;
    /**
     * Found in onActivityCreated and null before it runs.
     */
    EditText commentEd;
    Button submitButton;

    private AbsenceSummeryAdapter summeryAdapter;

    public AbsentSummeryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setDates writes into this adapter, so it must exist once the layout holding this
        // fragment has been inflated.
        summeryAdapter = new AbsenceSummeryAdapter(getContext());
        // Scoped to the activity, so anything asking the same provider gets this instance.
        // requireNonNull throws if the fragment is not attached.
        summeryVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(AbsenceSummeryVM.class);
        // Registered before the view exists. The first two observers use the activity as owner,
        // and the third uses this fragment's view lifecycle.
        livedataObservers();
        return inflater.inflate(R.layout.fragment_absent_summery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the view returned by onCreateView, so it is non-null here.
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        submitButton = getView().findViewById(R.id.submit_btn);
        commentEd = getView().findViewById(R.id.commentET);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter was created in onCreateView and may already hold rows from setDates.
        recyclerView.setAdapter(summeryAdapter);

        // The comment is read at tap time, so an empty field sends an empty string, and each tap
        // calls processToRequestAbsence again.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates go as the activity joined them ("MM/dd/yyyy|MM/dd/yyyy").
                summeryVM.processToRequestAbsence(getContext(), selectedDates, leaveType, commentEd.getText().toString());
            }
        });
    }

    private void livedataObservers() {
        summeryVM.isNetworkAvailable().observe(getActivity(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(final BaseActivity.InternetError internetError) {
                // The dialog appears when isShow() is false. Its positive listener runs no code,
                // and its negative one backs out of the activity.
                if (!internetError.isShow()) {
                    ((AbsenceSummeryActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((AbsenceSummeryActivity) getActivity()).onBackPressed();
                        }
                    });
                }
            }
        });

        summeryVM.isLoderShows().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A detached fragment (null activity), a host of another type or a null value
                // would throw here; the catch prints the trace instead of crashing.
                try {
                    if (aBoolean) {
                        ((AbsenceSummeryActivity) Objects.requireNonNull(getActivity())).showLoader();
                    } else {
                        ((AbsenceSummeryActivity) Objects.requireNonNull(getActivity())).hideLoader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Unlike the other two observers, this one stops with the fragment's view.
        summeryVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(final BaseActivity.Error error) {
                // The server's answer (OK or FAIL) is an alert; its OK closes the screen with
                // RESULT_OK, so the absence calendar reloads. Other errors offer Try Again and Exit.
                if (error.isShow()) {
                    String title = error.getTitle();
                    // isAlert picks the one-button dialog; otherwise the two-button one is shown.
                    if (error.isAlert())
                        ((AbsenceSummeryActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                summeryVM.resetError();
                                // Every button path calls resetError first. Only the alert tagged
                                // SEND_REQUEST_ALERT ends the activity; any other alert is just
                                // dismissed.
                                if (AbsenceSummeryVM.SEND_REQUEST_ALERT.equals(error.getTag())) {
                                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                                    getActivity().finish();
                                }
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));
                    else {
                        ((AbsenceSummeryActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Try Again only resets the error; nothing is resent from here.
                                summeryVM.resetError();
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                // Exit resets the error, then leaves through the activity's back
                                // handling.
                                summeryVM.resetError();
                                ((AbsenceSummeryActivity) getActivity()).onBackPressed();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again),
                                getResources().getString(R.string.Exit));
                    }
                }
            }
        });
    }

    /**
     * Call this only after onCreateView, because the adapter is created there.
     */
    public void setDates(HashMap<String, ScheduleItem> dates, String leaveType, String selectedDates) {
        // Replaces the adapter's rows with the map and leave type. notifyDataSetChanged redraws
        // the whole list, since no per-item changes are reported.
        summeryAdapter.setData(dates, leaveType);
        summeryAdapter.notifyDataSetChanged();
        // Kept for the submit click, which sends selectedDates unchanged.
        this.leaveType = leaveType;
        this.selectedDates = selectedDates;
    }
}
