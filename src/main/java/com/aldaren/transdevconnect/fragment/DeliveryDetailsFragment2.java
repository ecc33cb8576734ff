/*
 * Shows delivery detail rows from the activity-scoped DeliveryDetailsVM in a RecyclerView without
 * changing the host's toolbar. onCreateView inflates the layout, initializes the view model and
 * attaches a DeviceDetailsAdapter, and onActivityCreated then registers observers tied to the view
 * lifecycle. Connectivity and error states go through the fragment's own showAlertDialog, which
 * builds a non-cancelable AppCompat dialog with a custom title view and an HTML message. The
 * loader flag is forwarded to a NavActivity host. List updates switch between the list container
 * and a no-record view.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

public class DeliveryDetailsFragment2 extends Fragment {

    DeliveryDetailsLayoutBinding binding;
    DeliveryDetailsVM deliveryDetailsVM;
    ProfileRepo2 profileRepo2;
    DeviceDetailsAdapter myDeviceDetailsAdapter;
    ImageView backImg,menuImage;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.delivery_details_layout, container, false);

        View view = binding.getRoot();

        profileRepo2 = ProfileRepo2.getInstance();
        // Scoped to the activity, so this instance and its LiveData are shared with other
        // fragments of the same activity and outlive this fragment's view.
        deliveryDetailsVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(DeliveryDetailsVM.class);
        // Runs on every view creation, including a return from the back stack.
        deliveryDetailsVM.init(getActivity());

        // The adapter also holds the view model, and the list observer later calls refreshList on
        // it.
        myDeviceDetailsAdapter = new DeviceDetailsAdapter(getContext(), deliveryDetailsVM);

        //Set Adapter and layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.myDeliveryDetailsRecyclerview.setLayoutManager(linearLayoutManager);
        binding.myDeliveryDetailsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.myDeliveryDetailsRecyclerview.setAdapter(myDeviceDetailsAdapter);

        myDeviceDetailsAdapter.getItemCount();


        // Focus on the root lets it receive key events, such as the back key, while shown.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateView, so binding, the view model and the adapter are already set
        // when the observers attach.
        livedataObservers();
    }


    /**
     * Builds and shows a two-button dialog. The title comes from alert_title with title_txt filled
     * in, the message is parsed as HTML so markup such as bold tags renders, and
     * setCancelable(false) leaves the buttons as the only way to close it. Each button calls its
     * listener, and the platform dismisses the dialog on any button press.
     */
    void showAlertDialog(Dialog.OnPositivListener listener, Dialog.OnNegativeListener negativeListener, String title, String message, String posText, String negText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        final AlertDialog dialog = builder.create();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // getContext() is only non-null while the fragment is attached, so this must be called
        // while the fragment is attached.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The title layout is inflated with a null parent, so layout_ attributes on its root are
        // not applied as layout parameters.
        View Viewtitle = inflater.inflate(R.layout.alert_title, null, false);
        TextView titlehead = Viewtitle.findViewById(R.id.title_txt);
        titlehead.setText(title);
        builder.setCustomTitle(Viewtitle);
        builder.setMessage(Html.fromHtml(message));
        builder.setCancelable(false);
        builder.setPositiveButton(posText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onPositive(dialog);
            }
        });
        // AlertDialog hides a button whose text is empty, so an empty negText gives a dialog with
        // the positive button only.
        builder.setNegativeButton(negText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                negativeListener.onNegative();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void livedataObservers() {

        // Opens only when isShow() returns false, using string resources for the title, message
        // and both buttons. Both listeners are empty, so either button only closes the dialog.
        deliveryDetailsVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                if (!internetError.isShow()) {
                    String title = getString(R.string.Connection_Failed);
                    String mess = getString(R.string.Please_Check_Your_Internet);
                    String posText = getString(R.string.Try_Again);
                    String negText = getString(R.string.Exit);
                    showAlertDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {

                        }
                    }, title, mess, posText, negText);
                }
            }
        });


        deliveryDetailsVM.getIsListEmpty().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isListEmpty) {
                // Only true changes visibility; false leaves it to the list observer.
                if (isListEmpty) {
                    binding.noRecordFound.setVisibility(View.VISIBLE);
                    binding.mainView.setVisibility(View.GONE);
                }
            }
        });


        deliveryDetailsVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // requireNonNull fails once the fragment is detached, and the cast fails under a
                // non-NavActivity host; the catch prints such failures rather than crashing.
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
                    // The title is captured before resetError, and the message is read later from
                    // the same error object.
                    String title = error.getTitle();
                    deliveryDetailsVM.resetError();
                    // The alert branch passes an empty negative text, so only an OK button shows.
                    // The other branch shows Try Again and Exit. All listeners in both branches
                    // are empty.
                    if (error.isAlert()) {
                        String mess = getString(R.string.Please_Check_Your_Internet);
                        String posText = getString(R.string.Try_Again);
                        String negText = getString(R.string.Exit);
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {

                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok), "");
                    } else {
                        String mess = getString(R.string.Please_Check_Your_Internet);
                        String posText = getString(R.string.Try_Again);
                        String negText = getString(R.string.Exit);
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {

                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });



        deliveryDetailsVM.getDeliveryDetailsList().observe(getViewLifecycleOwner(), new Observer<List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean>>() {
            @Override
            public void onChanged(List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean> deliveryDetailsBeanLits) {

                // A null list goes to the adapter unchanged and leaves visibility as it was.
                if(deliveryDetailsBeanLits == null){
                    myDeviceDetailsAdapter.refreshList(deliveryDetailsBeanLits);
                    return;
                }

                // For example, five rows refresh the adapter and reveal mainView. An empty list
                // swaps in the placeholder and keeps the adapter's previous rows.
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
