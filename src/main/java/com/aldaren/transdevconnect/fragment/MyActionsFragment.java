/*
 * Displays the "My Actions" screen: a two-column grid of action entries supplied by a MyActionVM
 * scoped to the hosting activity. onCreateView reads the "ScreenCode" argument and sets a help
 * icon on NavActivity's toolbar. onActivityCreated then resets the view model's list, calls init,
 * passes in the screen code, attaches the adapter and registers observers. The observers drive the
 * activity's loader, the no-internet dialog and error dialogs, whose retry paths call init again.
 * They also switch between the grid and a no-record view as the list changes. The help icon and
 * the underlined heading both open the same location-message dialog.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.MyActionsAdapter;
import com.aldaren.transdevconnect.databinding.MyActionFragmentBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetClockInOutCCResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MyActionVM;

import java.util.List;
import java.util.Objects;

public class MyActionsFragment extends BaseFragment
{
    /**
     * Created in onCreateView and used later by onActivityCreated and by the list observer.
     */
    MyActionFragmentBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment and can still
     * hold a list from an earlier visit; this is why its list is set to null before each init.
     */
    public MyActionVM myActionVM;
    public MyActionsAdapter myActionAdapter;
    ProfileRepo2 profileRepo2;
    /**
     * Copied from the "ScreenCode" argument in onCreateView and passed to the view model in
     * onActivityCreated.
     */
    int screenCode;

    private NavActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLocale();

        binding = DataBindingUtil.inflate(inflater, R.layout.my_action_fragment, container, false);
        View view = binding.getRoot();
        activity = (NavActivity) getActivity();
        // getArguments must be non-null or this throws NullPointerException; a bundle without the
        // key yields 0.
        screenCode= getArguments().getInt("ScreenCode",0);

        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.My_Actions));
        ((NavActivity) getActivity()).showBackButton(false);
        //enable menu option
        ((NavActivity) getActivity()).getOptionMenu().setVisibility(View.VISIBLE);
        ((NavActivity) getActivity()).getOptionMenu().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_help_icon));
        ((NavActivity) getActivity()).getOptionMenu().setContentDescription(getString(R.string.help));
        ((NavActivity) getActivity()).durationNameTV.setVisibility(View.GONE);

        // Both branches make the toolbar visible when it exists, so the result is the same in
        // either orientation.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity.toolbar != null)
                activity.toolbar.setVisibility(View.VISIBLE);
        } else {
            if (activity.toolbar != null)
                activity.toolbar.setVisibility(View.VISIBLE);
        }

        ((NavActivity) getActivity()).getOptionMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Show a dialogue message popup
                showDialog(getResources().getString(R.string.location_message_pop_up_message),getResources().getString(R.string.location_message));

            }
        });
        // Lets the root view take focus in touch mode and then gives it focus, so key events are
        // delivered to this fragment's view.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        profileRepo2 = ProfileRepo2.getInstance();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every fragment of the same NavActivity gets this same
        // MyActionVM instance.
        myActionVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(MyActionVM.class);
        // The order is: clear the old list, call init with the activity, then set the screen code.
        myActionVM.setListMutableLiveData(null);
        myActionVM.init(getActivity());
        myActionVM.setScreenCode(screenCode);

        myActionAdapter = new MyActionsAdapter(getContext(), myActionVM);

        // Two columns, so entries are laid out in pairs, for example five entries give three rows.
        binding.myActionRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),2));
        binding.myActionRecyclerview.setAdapter(myActionAdapter);
        // Styles the heading as a link: link color plus the underline flag ORed into the existing
        // paint flags.
        binding.mainHeadingMessage.setTextColor(getActivity().getResources().getColor(R.color.linkColor));
        binding.mainHeadingMessage.setPaintFlags(binding.mainHeadingMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        int size = myActionAdapter.getItemCount();

         binding.mainHeadingMessage.setTextColor(getActivity().getResources().getColor(R.color.linkColor));
         binding.mainHeadingMessage.setPaintFlags(binding.mainHeadingMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

       // Opens the same location-message dialog as the toolbar help icon.
       binding.mainHeadingMessage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Show a dialogue message popup
               showDialog(getResources().getString(R.string.location_message_pop_up_message),getResources().getString(R.string.location_message));

           } });

        // Registered after the adapter is attached, so the first list delivered can go straight to
        // myActionAdapter.
        livedataObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Network, loader, error and list observers all end with this fragment's view.
     */
    private void livedataObservers() {
        // Each observer is tied to getViewLifecycleOwner, so it stops when this view is destroyed;
        // this call needs the view to exist, which holds once onActivityCreated runs.
        try {
            myActionVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
                @Override
                public void onChanged(BaseActivity.InternetError internetError) {
                    try {
                        // The dialog appears when isShow() is false. Its positive button retries
                        // by calling init again, and its negative button goes back through the
                        // activity.
                        if (!internetError.isShow()) {
                            ((NavActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(
                                    (Dialog.OnPositivListener) dialogInterface -> {
                                        myActionVM.init(getActivity());
                                    },
                                    ()->{
                                        ((NavActivity) getActivity()).onBackPressed();
                                    }

                            );
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            myActionVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoaderShows) {
                    try {
                        // Unboxing a null Boolean here throws NullPointerException, which the
                        // catch below prints.
                        if (isLoaderShows)
                            ((NavActivity) Objects.requireNonNull(getActivity())).showLoader();
                        else
                            ((NavActivity) Objects.requireNonNull(getActivity())).hideLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            myActionVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
                @Override
                public void onChanged(BaseActivity.Error errorResponseBean) {
                    try {
                        // Only errors flagged to show open a dialog. resetError is called as soon
                        // as the title is read, and again from whichever dialog button is pressed.
                        if (errorResponseBean.isShow()) {
                            String title = errorResponseBean.getTitle();
                            myActionVM.resetError();
                            // Alert errors get one OK button that only resets. Other errors offer
                            // Try Again (reset, then init) or Exit (reset, then back).
                            if (errorResponseBean.isAlert()) {
                                ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(
                                        (Dialog.OnPositivListener) dialogInterface -> {
                                            myActionVM.resetError();

                                        }, title, errorResponseBean.getMessage(),
                                        getResources().getString(R.string.ok));
                            } else {
                                ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(
                                        (Dialog.OnPositivListener) dialogInterface -> {
                                            myActionVM.resetError();
                                            myActionVM.init(getActivity());
                                        },
                                        ()->{
                                            myActionVM.resetError();
                                            ((NavActivity) getActivity()).onBackPressed();
                                        },
                                        title, errorResponseBean.getMessage(),
                                        getResources().getString(R.string.Try_Again),
                                        getResources().getString(R.string.Exit));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            myActionVM.getAlertList().observe(
                    getViewLifecycleOwner(), new Observer<List<GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean>>() {
                        @Override
                        public void onChanged(List<GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean> myActionValueBeans) {
                            // A null list leaves the current views unchanged.
                            if(myActionValueBeans==null) {
                                return ;
                            }
                            if (myActionValueBeans.size() > 0) {
                                int s=myActionValueBeans.size();
                                myActionAdapter.refreshList(myActionValueBeans);
                                binding.mainView.setVisibility(View.VISIBLE);
                                binding.noRecordFound.setVisibility(View.GONE);
                                // The background depends on how many entries arrive. One entry
                                // gives the my_action_background drawable, two or more give the
                                // theme color that Util.getAttributeColor returns for index 1, and
                                // an empty list shows noRecordFound instead of mainView.
                                if(myActionValueBeans.size()==1) {
                                    binding.myActionContainer.setBackground(getContext().getDrawable(R.drawable.my_action_background));
                                }else{
                                    binding.myActionContainer.setBackgroundColor(Util.getAttributeColor(getContext(),1));
                                }
                            } else {
                                binding.noRecordFound.setVisibility(View.VISIBLE);
                                binding.mainView.setVisibility(View.GONE);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Logs under the "MTM" tag each time this fragment detaches from its activity.
        Log.d("MTM", "My Action Fragment ON Detached called");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    private void showDialog( String title,String message) {
        // Builds a dialog from the my_alert_location_message layout, styled with AlertDialogTheme.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);
        View dialogView = getLayoutInflater().inflate(R.layout.my_alert_location_message,null);
        dialogBuilder.setView(dialogView);
        TextView closeDialog = dialogView.findViewById(R.id.close_dialog);

        // The dialog is created before the close listener is wired, so the listener can capture it
        // as a final local variable and dismiss it.
        final AlertDialog alert = dialogBuilder.create();
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();

    }

}
