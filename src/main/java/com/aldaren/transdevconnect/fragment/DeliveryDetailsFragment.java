/*
 * Shows a list of delivery detail rows inside a NavActivity host, driven by the activity-scoped
 * DeliveryDetailsVM. onCreateView inflates the layout, sets the host's title, back button and menu
 * visibility, initializes the view model and connects a RecyclerView to a DeviceDetailsAdapter
 * that also holds the view model. onActivityCreated then registers observers tied to the view
 * lifecycle. Connectivity and error states open NavActivity dialogs, the loader flag toggles the
 * host's progress indicator, and list updates feed the adapter while switching between the list
 * container and the no-record view. The observers read binding, the view model and the adapter, so
 * they must be registered after onCreateView has set all three.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.DeviceDetailsAdapter;
import com.aldaren.transdevconnect.databinding.DeliveryDetailsLayoutBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MessageDeliveryDetailsResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.DeliveryDetailsVM;

import java.util.List;
import java.util.Objects;

public class DeliveryDetailsFragment extends Fragment {

    DeliveryDetailsLayoutBinding binding;
    DeliveryDetailsVM deliveryDetailsVM;
    ProfileRepo2 profileRepo2;
    /**
     * Created anew for each view in onCreateView; the list observer calls refreshList on it, so it
     * has to exist before livedataObservers runs.
     */
    DeviceDetailsAdapter myDeviceDetailsAdapter;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.delivery_details_layout, container, false);

        // The host setup that follows casts the activity to NavActivity, so under any other host
        // this throws ClassCastException.
        View view = binding.getRoot();

        ((NavActivity) Objects.requireNonNull(getActivity())).getSavButton().setVisibility(View.VISIBLE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.Delivery_Details));
        ((NavActivity) getActivity()).showBackButton(true);
        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
        ((NavActivity) getActivity()).getOptionMenu().setVisibility(View.INVISIBLE);
        profileRepo2 = ProfileRepo2.getInstance();

        // Scoped to the activity, not the fragment, so the same instance and its LiveData outlive
        // this fragment's view and are shared with any other fragment of the activity that
        // requests it.
        deliveryDetailsVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(DeliveryDetailsVM.class);
        // init runs on every view creation, including when the fragment comes back from the back
        // stack.
        deliveryDetailsVM.init(getActivity());

        // The adapter receives the view model as well, so its rows can reach it without going
        // through the fragment.
        myDeviceDetailsAdapter = new DeviceDetailsAdapter(getContext(), deliveryDetailsVM);

        //Set Adapter and layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.myDeliveryDetailsRecyclerview.setLayoutManager(linearLayoutManager);
        binding.myDeliveryDetailsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.myDeliveryDetailsRecyclerview.setAdapter(myDeviceDetailsAdapter);

        myDeviceDetailsAdapter.getItemCount();


        // A focusable root that requests focus can receive key events, such as the back key, while
        // the fragment is shown.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the fields used by the observers are
        // already assigned at this point.
        livedataObservers();
    }

    private void livedataObservers() {


        // The dialog opens only when isShow() returns false; Exit calls the host's onBackPressed
        // and the positive listener does nothing.
        deliveryDetailsVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                if (!internetError.isShow()) {
                    ((NavActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(new Dialog.OnPositivListener() {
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


        deliveryDetailsVM.getIsListEmpty().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isListEmpty) {
                // Only true is acted on; a false value leaves visibility to the list observer.
                if (isListEmpty) {
                    binding.noRecordFound.setVisibility(View.VISIBLE);
                    binding.mainView.setVisibility(View.GONE);
                }
            }
        });


        deliveryDetailsVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // requireNonNull throws once the fragment is detached, and the cast throws under a
                // non-NavActivity host; the catch prints either failure instead of letting it
                // crash the observer.
                try {
                    if (show) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showLoader();
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).hideLoader();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        deliveryDetailsVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(BaseActivity.Error error) {
                if (error.isShow()) {
                    // The title is taken before resetError runs, and the message is read
                    // afterwards from the same error object; the view model is reset before any
                    // dialog appears.
                    String title = error.getTitle();
                    deliveryDetailsVM.resetError();
                    // Alert errors get a single OK button that resets again. Other errors get Try
                    // Again, which only resets, and Exit, which resets and then navigates back.
                    if (error.isAlert()) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                deliveryDetailsVM.resetError();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                deliveryDetailsVM.resetError();
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                deliveryDetailsVM.resetError();
                                getActivity().onBackPressed();

                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });



        deliveryDetailsVM.getDeliveryDetailsList().observe(getViewLifecycleOwner(), new Observer<List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean>>() {
            @Override
            public void onChanged(List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean> deliveryDetailsBeanLits) {

                // A null list is passed to the adapter as is, and both views keep their current
                // visibility.
                if(deliveryDetailsBeanLits == null){
                    myDeviceDetailsAdapter.refreshList(deliveryDetailsBeanLits);
                    return;
                }

                // Example: three rows refresh the adapter, show mainView and hide the placeholder.
                // Zero rows show the placeholder instead and leave the adapter's previous items
                // untouched.
                if (deliveryDetailsBeanLits.size() > 0) {
                    myDeviceDetailsAdapter.refreshList(deliveryDetailsBeanLits);
                    binding.mainView.setVisibility(View.VISIBLE);
                    binding.noRecordFound.setVisibility(View.GONE);

                } else {
                    binding.noRecordFound.setVisibility(View.VISIBLE);
                    binding.mainView.setVisibility(View.GONE);
                }

            }
        });



    }

}
