/*
 * Fills the driver licence screen from the activity-scoped ProfileVM. onCreateView only inflates
 * the layout, and onActivityCreated obtains the view model and observes getProfileDatanew on the
 * view lifecycle. Each non-null profile emission writes the licence number, state and expiration
 * date into the bound views.
 */
package com.aldaren.transdevconnect.fragment;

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

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.databinding.DriverLicenceBinding;
import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.ProfileVM;

import java.util.Objects;

public class DriverLincenceFragment extends Fragment {


    DriverLicenceBinding binding;
    ProfileRepo2 profileRepo2;
    public ProfileVM profileVM;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.driver_licence, container, false);

        View view = binding.getRoot();

        profileRepo2 = ProfileRepo2.getInstance();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope shares this ProfileVM with other fragments. LiveData delivers whatever
        // value it already holds as soon as the observer below is attached.
        profileVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(ProfileVM.class);
        liveObserver();
    }



    private void liveObserver() {

        profileVM.getProfileDatanew().observe(getViewLifecycleOwner(), new Observer<GetProfileResponse.ProfileDataResponseBean>() {
            @Override
            public void onChanged(GetProfileResponse.ProfileDataResponseBean responseBean) {
                // Null emissions are ignored, so the previously shown text stays in place.
                if(responseBean != null) {

                    binding.driverLincenceDriverLicense.setText(responseBean.getProfileDetails().getDriversLicense());
                    binding.driverLincenceDriverLicenseState.setText(responseBean.getProfileDetails().getDriversLicenseState());
                    // Keeps only the text before the first space; for example, a value of the form
                    // "day time" shows just the day part, and a value without a space is shown
                    // whole.
                    String[] date = responseBean.getProfileDetails().getExpirationDate().split(" ");
                    binding.driverLincenceExpirationDate.setText(date[0]);

                }

            }
        });
    }
}
