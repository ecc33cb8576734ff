/*
 * Shows a list of volunteer summary rows and submits the dates picked in it, driving loader and
 * dialog UI from a ViewModel shared with the host activity. onCreateView creates the adapter,
 * fetches the activity-scoped VolunteerSummeryVM and registers the observers; onActivityCreated
 * then binds the inflated RecyclerView and the submit button. A submit click reads the requested
 * dates from the adapter and hands them to the ViewModel, whose network, loader and error LiveData
 * come back through the observers as calls on the host activity. The host pushes rows in through
 * setData, which needs onCreateView to have run because the adapter is created there. The
 * observers cast the activity to VolunteerSummeryActivity, so the fragment expects that host.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VolunteerSummeryActivity;
import com.aldaren.transdevconnect.adapters.MyVolunteerSummeryAdapter;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.VolunteerSummeryVM;

import java.util.ArrayList;
import java.util.Objects;

public class VolunteerSummeryFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Scoped to the activity, so the activity and this fragment work with the same ViewModel
     * instance and its LiveData.
     */
    VolunteerSummeryVM summeryVM;
    String selectedDates;
    String leaveType;
    EditText commentEd;

    /**
     * Created in onCreateView, so setData must not be called before the fragment's view has been
     * created.
     */
    private MyVolunteerSummeryAdapter summeryAdapter;

    Button submitButton;

    public VolunteerSummeryFragment() {
        // Required empty public constructor
    }

    private String mParam1;
    private String mParam2;


    /**
     * Packs both parameters into the arguments Bundle, which the framework keeps when it recreates
     * the fragment, instead of passing them through a constructor.
     */
    public static VolunteerSummeryFragment newInstance(String param1, String param2) {
        VolunteerSummeryFragment fragment = new VolunteerSummeryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor; the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Adapter and ViewModel must exist before livedataObservers runs, since the observer
        // callbacks and later setData use them.
        summeryAdapter = new MyVolunteerSummeryAdapter(getContext(),null);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        summeryVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(VolunteerSummeryVM.class);
        livedataObservers();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_volunteer_summery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView returned the inflated layout.
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        submitButton=getView().findViewById(R.id.submit_btn);
        commentEd=getView().findViewById(R.id.commentET);

        // Portrait gives a vertical LinearLayoutManager; any other orientation gives a
        // GridLayoutManager with a span count of 1, so landscape also shows one item per row.
        recyclerView.setLayoutManager(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT?new LinearLayoutManager(getContext()):new GridLayoutManager(getContext(),1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(summeryAdapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The adapter builds the dates string from its current rows; the ViewModel receives
               // it together with the context for the request.
               String msg=summeryAdapter.getRequestedDates();
               summeryVM.processToRequestVolunteer(getContext(),msg);
            }
        });
    }

    private void livedataObservers() {
        // Tied to the activity lifecycle rather than the fragment view. The no-internet dialog
        // appears when isShow() returns false; its positive button does nothing and its negative
        // button backs out of the activity.
        summeryVM.isNetworkAvailable().observe(getActivity(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(final BaseActivity.InternetError internetError) {

                if (!internetError.isShow()) {
                    ((VolunteerSummeryActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((VolunteerSummeryActivity) getActivity()).onBackPressed();
                        }
                    });

                }
            }
        });

        // Shows or hides the host's loader. Unboxing a null Boolean or a missing activity throws
        // inside the try, and the catch only prints the stack trace, leaving the loader as it was.
        summeryVM.isLoderShows().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        ((VolunteerSummeryActivity) Objects.requireNonNull(getActivity())).showLoader();
                    } else {
                        ((VolunteerSummeryActivity) Objects.requireNonNull(getActivity())).hideLoader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Follows the view lifecycle and acts only when isShow() is true, using the error title as
        // dialog title and getMessage() as its body. Alert errors get a single OK button; other
        // errors get Try Again, which only resets the error, and Exit, which resets it and backs
        // out.
        summeryVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(final BaseActivity.Error error) {

                if (error.isShow()) {
                    String message = error.getTitle();
                    if (error.isAlert())
                        ((VolunteerSummeryActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                summeryVM.resetError();
                                // Only the exact tag "sendRequesAlert" closes the activity with
                                // RESULT_OK and an empty Intent, reporting success to the caller;
                                // any other tag just dismisses after the reset.
                                if(error.getTag().equals("sendRequesAlert")){
                                    Intent intent = new Intent();
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }
                            }
                        }, message, error.getMessage(), getResources().getString(R.string.ok));
                    else {
                        ((VolunteerSummeryActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                summeryVM.resetError();
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                summeryVM.resetError();
                                ((VolunteerSummeryActivity) getActivity()).onBackPressed();
                            }
                        }, message, error.getMessage(), getResources().getString(R.string.Try_Again),
                                getResources().getString(R.string.Exit));
                    }
                }
            }
        });


    }

    /**
     * Hands the rows to the adapter's reloadList; valid only after onCreateView has created the
     * adapter.
     */
    public void setData(ArrayList<VolunteerSummeryActivity.VolunteerSummeryData> data){
        summeryAdapter.reloadList(data);
    }

}
