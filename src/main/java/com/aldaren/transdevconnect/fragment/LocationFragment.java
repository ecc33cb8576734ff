/*
 * Presents the location names from the cached profile as a list inside a dialog fragment.
 * onCreateView inflates the data-bound layout, obtains the ProfileRepo2 singleton and titles the
 * dialog. onActivityCreated then reads each location's content text from the profile's cost-center
 * list, hands the names to LocationListAdapter and wires the close button to dismiss the dialog. A
 * separate helper builds a standalone non-cancelable AlertDialog from the same layout with a
 * single positive button.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.LocationListAdapter;
import com.aldaren.transdevconnect.databinding.LocationFragmentBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;

import java.util.ArrayList;

public class LocationFragment extends DialogFragment {
    LocationFragmentBinding binding;
    ProfileRepo2 profileRepo2;

    String[] listItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.location_fragment, container, false);
        View view = binding.getRoot();
        profileRepo2 = ProfileRepo2.getInstance();
       getDialog().setTitle("Locations");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        ArrayList<String> locations = new ArrayList<>();

        // Expects profile data to be loaded already: the profile, its cost-center list and its
        // location list are dereferenced on each pass, so any of them missing throws. Names keep
        // the server's order, duplicates included.
        for (int i = 0; i<profileRepo2.getProfileData().getCostCenterList().getLocation().size(); i++){
            String name = ((GetProfileResponse.ProfileDataResponseBean.CostCenterListBean.LocationBean) profileRepo2.getProfileData().getCostCenterList().getLocation().get(i)).getContent();
            locations.add(name);
        }
        LocationListAdapter adapter = new LocationListAdapter(getActivity(), locations);
        binding.locationList.setAdapter(adapter);

        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });


    }




    /**
     * Independent of this fragment's binding and lifecycle, it inflates location_fragment again
     * with the supplied context. Because setCancelable(false) blocks back-press and outside-touch
     * dismissal, the positive button, which forwards the dialog to onPositivListener, is the way
     * to close it.
     */
    public void showAlertDialog(final Context context, final Dialog.OnPositivListener onPositivListener,
                                final String title, final String positiveLabel) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.location_fragment, null, false);
            builder.setView(dialogView);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPositivListener.onPositive(dialog);
                }
            });

            builder.create().show();

    }

}
