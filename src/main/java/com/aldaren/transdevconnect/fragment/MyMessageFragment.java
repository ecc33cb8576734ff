/*
 * Shows the user's alerts in a list inside a NavActivity host, wiring the activity's toolbar
 * button to a popup menu that can open MyMessageInsideFragment. onCreateView builds the layout,
 * gets the activity-scoped MyMessagesVM and binds a MyMessagesAdapter to the RecyclerView.
 * onActivityCreated then subscribes to the view model's LiveData for connectivity, loader, error
 * and alert-list updates. The observer callbacks drive the NavActivity's dialogs and loader and
 * swap the list for a "no record" view.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.MyMessagesAdapter;
import com.aldaren.transdevconnect.databinding.MyMessageLayoutBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyAlertsDataResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MyMessagesVM;

import java.util.List;
import java.util.Objects;

/**
 * Depends on being hosted by NavActivity: every activity call casts getActivity() to it, so
 * another host would throw ClassCastException.
 */
public class MyMessageFragment extends BaseFragment {

    MyMessageLayoutBinding binding;

    MyMessagesAdapter myMessageAdapter;

    MyMessagesVM myMessagesinsideVM;

    ProfileRepo2 profileRepo2;

    /**
     * Callback for Location events.
     */
    LocationCallback callback;

    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    LocationRequest locationRequest;

    LocationManager locationManager;

    private static final int REQUEST_CHECK_SETTINGS = 1000;

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;


    GoogleApiClient mGoogleApiClient;


    public MyMessageFragment() {
        // Required empty public constructor
    }
    /**
     * Must finish before onActivityCreated, because the observers registered there use the view
     * model, adapter and binding assigned here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadLocale();

        binding = DataBindingUtil.inflate(
                inflater, R.layout.my_message_layout, container, false);
        View view = binding.getRoot();

        // requireNonNull turns a detached fragment into an immediate NullPointerException; the
        // activity's save button is shown and reused as the trigger for this screen's popup menu.
        Objects.requireNonNull(((NavActivity)getActivity())).getSavButton().setVisibility(View.VISIBLE);
        ((NavActivity)getActivity()).setTxtTitle("My Alerts");
        // hide back button
        ((NavActivity)getActivity()).showBackButton(false);

        ((NavActivity)getActivity()).getSavButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPopUp(view);
            }
        });
        profileRepo2 = ProfileRepo2.getInstance();
        // Scoped to the activity, so fragments of the same NavActivity receive the same
        // MyMessagesVM instance; init is still called on every view creation.
        myMessagesinsideVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(MyMessagesVM.class);
        myMessagesinsideVM.init(getActivity());


        // The adapter gets the view model as well as the context; its list stays empty until the
        // alert-list observer calls refreshList.
        myMessageAdapter = new MyMessagesAdapter(getContext(),myMessagesinsideVM);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.myActionRecyclerview.setLayoutManager(layoutManager);
        binding.myActionRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.myActionRecyclerview.setAdapter(myMessageAdapter);

        myMessageAdapter.getItemCount();

        return view;
    }

    /**
     * Anchors the menu to the clicked toolbar button.
     */
    private void showMenuPopUp(View view) {

        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.my_action_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as consumed; any item other than messages falls
                // through and returns false.
                switch (item.getItemId()) {
                    case R.id.messages:
                        // Replaces main_container in the host activity, passing true as the third
                        // argument of replaceFragment.
                        MyMessageInsideFragment ob = new MyMessageInsideFragment();
                        ((NavActivity)getActivity()).replaceFragment(R.id.main_container, ob, true);
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration runs here, after onCreateView, so getViewLifecycleOwner is available and
        // each observer is removed when this view is destroyed.
        livedataObservers();
    }

    private void livedataObservers() {
        myMessagesinsideVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(@NonNull BaseActivity.InternetError internetError) {
                // The no-internet dialog is shown when the emitted value's isShow() returns false;
                // its positive button does nothing, while its negative button backs out of the
                // screen.
                if (!internetError.isShow()) {
                    ((NavActivity)getActivity()).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialogInterface) {

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((NavActivity)getActivity()).onBackPressed();
                        }
                    });
                }
            }
        });

        // Mirrors the view model's loading flag onto the activity-wide loader.
        myMessagesinsideVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null Boolean would throw on unboxing, as would a non-NavActivity host; both
                // are caught and printed, leaving the loader as it was.
                try {
                    if (aBoolean) {
                        ((NavActivity)getActivity()).showLoader();
                    } else {
                        ((NavActivity)getActivity()).hideLoader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Errors whose isShow() is false are ignored.
        myMessagesinsideVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(@NonNull BaseActivity.Error error) {
                if(error.isShow()){
                    String title = error.getTitle();
                    // The error is reset in the view model as soon as it is handled, and again
                    // from each dialog button, so the same error is not shown twice.
                    myMessagesinsideVM.resetError();

                    // Alert-type errors get a single OK button; other errors get Try Again, which
                    // only resets, and Exit, which resets and goes back.
                    if (error.isAlert()) {
                        ((NavActivity)getActivity()).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                myMessagesinsideVM.resetError();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));

                    } else {
                        ((NavActivity)getActivity()).showAlertDialog(new Dialog.OnPositivListener() {
                                                                         @Override
                                                                         public void onPositive(DialogInterface dialogInterface) {
                                                                             myMessagesinsideVM.resetError();
                                                                         }
                                                                     },
                                new Dialog.OnNegativeListener() {
                                    @Override
                                    public void onNegative() {
                                        myMessagesinsideVM.resetError();
                                        ((NavActivity)getActivity()).onBackPressed();

                                    }
                                }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });

        // Three cases: a null list clears the adapter without changing which view is visible; a
        // non-empty list is shown in mainView; an empty list is still passed to the adapter, but
        // noRecordFound is displayed instead.
        myMessagesinsideVM.getAlertList().observe(getViewLifecycleOwner(), new Observer<List<GetMyAlertsDataResponse.AlertDataResponseBean.AlertDetailsBean>>() {
            @Override
            public void onChanged(List<GetMyAlertsDataResponse.AlertDataResponseBean.AlertDetailsBean> alertDetailsBeans) {
                if (alertDetailsBeans == null){
                    myMessageAdapter.refreshList(null);
                }

                if (alertDetailsBeans!=null){
                    // For example, three alerts make mainView visible and hide noRecordFound,
                    // while zero alerts do the reverse.
                    if(alertDetailsBeans.size() > 0){
                        myMessageAdapter.refreshList(alertDetailsBeans);
                        binding.mainView.setVisibility(View.VISIBLE);
                        binding.noRecordFound.setVisibility(View.GONE);
                    }else{
                        myMessageAdapter.refreshList(alertDetailsBeans);
                        binding.noRecordFound.setVisibility(View.VISIBLE);
                        binding.mainView.setVisibility(View.GONE);
                    }
                }


            }
        });

    }
}
