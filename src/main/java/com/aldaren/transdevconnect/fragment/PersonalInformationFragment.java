/*
 * Shows profile details and cost-center locations from a ProfileVM scoped to the activity.
 * onCreateView inflates the data-bound layout and fetches the view model. onActivityCreated then
 * observes the view model's profile LiveData. Each non-null value fills the text fields, sets up
 * the location link and rebuilds the inline location list, and tapping the link opens a dialog
 * listing the same locations. The view model has to be fetched in onCreateView, before
 * liveObserver runs, because the observer reads profileVM directly.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.LocationListAdapter;
import com.aldaren.transdevconnect.adapters.LocationListRecyclerviewAdapter;
import com.aldaren.transdevconnect.databinding.PersonalInformationLayoutBinding;
import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.ProfileVM;

import java.util.ArrayList;
import java.util.Objects;

public class PersonalInformationFragment extends BaseFragment {
    /**
     * Comes from the activity's ViewModelProvider, so any fragment in the same activity that asks
     * for ProfileVM gets this same instance and its data.
     */
    public ProfileVM profileVM;
    /**
     * Binding generated for personal_information_layout. It is set in onCreateView, and the
     * observer uses it to reach every field.
     */
    PersonalInformationLayoutBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.personal_information_layout, container, false);
        View view = binding.getRoot();

        profileVM = ViewModelProviders.of(getActivity()).get(ProfileVM.class);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so binding and profileVM are both set and
        // getViewLifecycleOwner is valid when the observer is registered.
        liveObserver();
    }

    private void liveObserver() {
        // The observer is bound to this fragment's view lifecycle. Each non-null value rewrites every
        // field, and a null value leaves the views as they were.
        profileVM.getProfileDatanew().observe(getViewLifecycleOwner(), new Observer<GetProfileResponse.ProfileDataResponseBean>() {
            @Override
            public void onChanged(@Nullable final GetProfileResponse.ProfileDataResponseBean profileDataResponseBean) {
                if (profileDataResponseBean != null) {

                    binding.personalFirstName.setText(profileDataResponseBean.getProfileDetails().getFirstName());

                    binding.personalEmployeeId.setText(profileDataResponseBean.getProfileDetails().getEmplID());
                    binding.personalAddress1.setText(profileDataResponseBean.getProfileDetails().getAddress1());
                    binding.personalAddress2.setText(profileDataResponseBean.getProfileDetails().getAddress2());
                    binding.personalLastName.setText(profileDataResponseBean.getProfileDetails().getLastName());
                    binding.locationDeptDescription.setText(profileDataResponseBean.getProfileDetails().getDeptDescription());

                    binding.personalHomePhone.setText(profileDataResponseBean.getProfileDetails().getHomePhoneNumber());
                    binding.personalCellPhone.setText(profileDataResponseBean.getProfileDetails().getCellPhone());
                    // Hire and rehire dates are shown only up to the first space. A value such as
                    // "A B" splits into ["A", "B"] and "A" is shown; a value with no space is
                    // shown whole.
                    String date = profileDataResponseBean.getProfileDetails().getHireDate();
                    String[] parts = date.split(" ");
                    binding.personalHireDate.setText(parts[0]);
                    date = profileDataResponseBean.getProfileDetails().getRehireDate();
                    parts = date.split(" ");
                    binding.personalRehireDate.setText(parts[0]);
                    binding.personalCity.setText(profileDataResponseBean.getProfileDetails().getCity());
                    binding.personalState.setText(profileDataResponseBean.getProfileDetails().getState());
                    binding.personalZipCode.setText(profileDataResponseBean.getProfileDetails().getPostal_Zip());

                    // The listener captures this response, so the dialog lists the locations from
                    // the most recent non-null value, and each update replaces the listener. With
                    // no locations a tap does nothing.
                    binding.personalLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (profileDataResponseBean.getCostCenterList().getLocation().size() > 0) {
                                showDialog(profileDataResponseBean.getCostCenterList());
                            }

                        }
                    });


                    binding.personalFileNumber.setText(profileDataResponseBean.getProfileDetails().getFileNumber());


                    LinearLayoutManager linearLayoutManager;
                    LocationListRecyclerviewAdapter locationListRecyclerviewAdapter;


                    // With no locations the link reads "No record found." in the dark primary
                    // colour. Otherwise it becomes an underlined link with the count; for example,
                    // three locations give "View Locations (3)".
                    if (profileDataResponseBean.getCostCenterList().getLocation().size() < 1) {
                        binding.personalLocation.setVisibility(View.VISIBLE);
                        binding.personalLocation.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorPrimaryDark));
                        binding.personalLocation.setText("No record found.");

                    } else {
                        binding.personalLocation.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.linkColor));
                        // OR-ing the flag keeps the existing paint flags and adds underlining.
                        binding.personalLocation.setPaintFlags(binding.personalLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        binding.personalLocation.setText("View Locations (" + profileDataResponseBean.getCostCenterList().getLocation().size() + ")");

                    }

                    // Location content strings for the inline RecyclerView, in the order the
                    // cost-center list holds them.
                    ArrayList<String> list = new ArrayList<>();


                    if (profileDataResponseBean.getCostCenterList().getLocation().size() > 0) {
                        for (int i = 0; i < profileDataResponseBean.getCostCenterList().getLocation().size(); i++) {
                            list.add(profileDataResponseBean.getCostCenterList().getLocation().get(i).getContent());
                        }

                        // Each update makes a new layout manager and adapter, which replace
                        // whatever the list showed before.
                        linearLayoutManager = new LinearLayoutManager(getContext());
                        locationListRecyclerviewAdapter = new LocationListRecyclerviewAdapter(getActivity(), list);
                        binding.locationList.setLayoutManager(linearLayoutManager);
                        binding.locationList.setItemAnimator(new DefaultItemAnimator());
                        binding.locationList.setAdapter(locationListRecyclerviewAdapter);
                        binding.noRecordLayoutPersonalInfo.setVisibility(View.GONE);

                    } else {
                        // With no locations setAdapter is not called, so the inline list keeps its
                        // previous adapter and only the no-record layout is shown.
                        binding.noRecordLayoutPersonalInfo.setVisibility(View.VISIBLE);

                    }


                }
            }
        });
    }


    /**
     * Builds a dialog titled Locations around the location_fragment layout, whose ListView shows
     * each location's content. The CLOSE handler is empty, so the button just dismisses the dialog
     * by the default AlertDialog behaviour, and item clicks do nothing.
     */
    private void showDialog(GetProfileResponse.ProfileDataResponseBean.CostCenterListBean costCenterList) {

        final AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog, not an existing view hierarchy, holds
        // this layout.
        final View listViewLayout = inflater.inflate(R.layout.location_fragment, null);

        alertdialogbuilder.setNegativeButton("CLOSE",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertdialogbuilder.setView(listViewLayout);
        ListView lv = listViewLayout.findViewById(R.id.location_list);


        final AlertDialog dialog = alertdialogbuilder.create();
        dialog.setTitle("Locations");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < costCenterList.getLocation().size(); i++) {
            list.add(costCenterList.getLocation().get(i).getContent());
        }

        lv.setAdapter(new LocationListAdapter(getActivity(), list));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

            }
        });
        dialog.show();
    }

    /**
     * Adds each location's content as an item in a popup menu anchored to v. Choosing an item
     * shows its title in a short toast, and returning false reports the click as not consumed.
     */
    private void buttonPopupMenu_onClick(final View v, GetProfileResponse.ProfileDataResponseBean.CostCenterListBean costCenterList) {
        PopupMenu mMenu;

            mMenu = new PopupMenu(getActivity(), v);

        for (int i = 0; i < costCenterList.getLocation().size(); i++) {
            mMenu.getMenu().add(costCenterList.getLocation().get(i).getContent());
        }

        mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Toast.makeText(getActivity(), item.getTitle(), Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        mMenu.show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

}
