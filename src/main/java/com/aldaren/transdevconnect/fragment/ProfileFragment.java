/*
 * Shows a user's notification settings for email, SMS and voice, lets them edit the matching
 * contact fields, and sends changes through an activity-scoped ProfileVM. onActivityCreated
 * attaches every widget listener and then registers LiveData observers; when a profile arrives,
 * the observer caches it in profileDataResponseBeanToSend and copies it into the form, and the
 * checkbox handlers later prefill fields from that cache. Both the in-layout save button and the
 * host activity's save button run validation() and, only when it passes, hand the edit widgets
 * themselves to the ViewModel. Errors come back as LiveData and open dialogs whose buttons retry
 * the failed load or update by tag, or leave the screen. The host is assumed to be a NavActivity
 * throughout.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.databinding.FragmentProfileBinding;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.ProfileVM;

import java.util.Objects;

public class ProfileFragment extends BaseFragment {


    /**
     * Inflated in onCreateView and used by every listener, by validation() and by
     * saveProfileData(), so none of these can run before the view exists.
     */
    FragmentProfileBinding binding;
    public ProfileVM profileVM;
    protected MutableLiveData<BaseActivity.Error> showErros = new MutableLiveData<>();
    protected BaseActivity.Error error = new BaseActivity.Error();
    /**
     * Last non-null profile delivered by the ViewModel, set only by the profile observer and read
     * by the checkbox handlers to prefill fields. It stays null until the first profile arrives,
     * and a later null delivery does not clear it.
     */
    GetProfileResponse.ProfileDataResponseBean profileDataResponseBeanToSend;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        View view = binding.getRoot();
        ((NavActivity) Objects.requireNonNull(getActivity())).showBackButton(false);
        removeEdittextError();
        return view;
    }


    /**
     * Wiring order matters: the ViewModel comes first, all widget listeners next, and the LiveData
     * observers last, so the opt-out change listener is already attached when a delivered profile
     * calls setChecked on the opt-out box.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the same ProfileVM and its LiveData values outlive this
        // fragment's view, and a recreated fragment in the same activity gets the same instance
        // back.
        profileVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(ProfileVM.class);


        // Load on a fresh start, or when the ViewModel holds no profile yet (as after the process
        // was killed); otherwise the observers get its last value again.
        if (savedInstanceState == null || profileVM.getProfileDatanew().getValue() == null) {
            profileVM.init(getContext());
        }


        // Non-null here only when this same fragment instance already received a profile and is
        // rebuilding its view, because the observer that sets the field is registered at the end
        // of this method. The form is then restored from the cache straight away.
        if (profileDataResponseBeanToSend != null) {

            binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBeanToSend.getNotifications().getNotificationEmail1());
            binding.email1Address.setText(profileDataResponseBeanToSend.getProfileDetails().getEmailAddress1());
            binding.email2Address.setText(profileDataResponseBeanToSend.getProfileDetails().getEmailAddress2());
            // Non-digit characters are removed so the value fits the 10-character rule in
            // validation(); for example "(555) 123-4567" becomes "5551234567".
            binding.edittextCheckBoxNotifyViaSms.setText(profileDataResponseBeanToSend.getNotifications().getNotificationSMS1().replaceAll("[^0-9]", ""));
            binding.edittextCheckBoxNotifyViaVoice.setText(profileDataResponseBeanToSend.getNotifications().getNotificationVoice1().replaceAll("[^0-9]", ""));

            // Only the exact string "Y" ticks a box; any other value leaves the checkbox as it
            // was. The click listeners below are not attached yet, so these calls trigger no
            // prefill.
            if (profileDataResponseBeanToSend.getNotifications().getChkNotificationEmail().equals("Y")) {
                binding.checkBoxNotifyViaEmail.setChecked(true);
            }

            if (profileDataResponseBeanToSend.getNotifications().getChkNotificationVoice().equals("Y")) {
                binding.checkBoxNotifyViaVoice.setChecked(true);
            }
            if (profileDataResponseBeanToSend.getNotifications().getChkNotificationSMS().equals("Y")) {
                binding.checkBoxNotifyViaSms.setChecked(true);
            }

        }

        // A checked-change listener, so it also runs when saveProfileData() changes the opt-out
        // box in code, not only on taps. Checking it locks all three channel checkboxes and
        // fields; unchecking re-enables the checkboxes but unlocks a field only when its own
        // checkbox is ticked.
        binding.checkBoxOptOutNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                removeEdittextError();

                if (b) {

                    // opting out disables all notification options
                    removeEdittextError();

                    // Disabled checkboxes keep their checked state, so validation() still checks
                    // the values of ticked channels while opted out.
                    binding.checkBoxNotifyViaSms.setEnabled(false);
                    binding.checkBoxNotifyViaEmail.setEnabled(false);
                    binding.checkBoxNotifyViaVoice.setEnabled(false);


                    binding.edittextCheckBoxNotifyViaEmail.setEnabled(false);
                    // TYPE_NULL together with setFocusable(false) keeps the soft keyboard from
                    // opening on the locked field.
                    binding.edittextCheckBoxNotifyViaEmail.setInputType(InputType.TYPE_NULL);
                    binding.edittextCheckBoxNotifyViaEmail.setFocusable(false);


                    binding.edittextCheckBoxNotifyViaSms.setEnabled(false);
                    binding.edittextCheckBoxNotifyViaSms.setInputType(InputType.TYPE_NULL);
                    binding.edittextCheckBoxNotifyViaSms.setFocusable(false);

                    binding.edittextCheckBoxNotifyViaVoice.setEnabled(false);
                    binding.edittextCheckBoxNotifyViaVoice.setInputType(InputType.TYPE_NULL);
                    binding.edittextCheckBoxNotifyViaVoice.setFocusable(false);


                } else {
                    // click of onOptOut unchecked then change the state of checkBoxNotify

                    binding.checkBoxNotifyViaEmail.setEnabled(true);
                    binding.checkBoxNotifyViaSms.setEnabled(true);
                    binding.checkBoxNotifyViaVoice.setEnabled(true);


                    // A field unlocks only if its own checkbox is ticked, so a channel left
                    // unticked stays locked after opting back in.
                    if (binding.checkBoxNotifyViaEmail.isChecked()) {
                        binding.edittextCheckBoxNotifyViaEmail.setEnabled(true);
                        binding.edittextCheckBoxNotifyViaEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                        binding.edittextCheckBoxNotifyViaEmail.setFocusable(true);
                        // setFocusable(false) also cleared focusable-in-touch-mode, so it is
                        // restored explicitly or taps would not focus the field.
                        binding.edittextCheckBoxNotifyViaEmail.setFocusableInTouchMode(true);

                    }


                    if (binding.checkBoxNotifyViaSms.isChecked()) {

                        binding.edittextCheckBoxNotifyViaSms.setEnabled(true);
                        // Phone fields get a numeric keyboard; the email field above uses plain
                        // text input.
                        binding.edittextCheckBoxNotifyViaSms.setInputType(InputType.TYPE_CLASS_NUMBER);
                        binding.edittextCheckBoxNotifyViaSms.setFocusable(true);
                        binding.edittextCheckBoxNotifyViaSms.setFocusableInTouchMode(true);
                    }

                    if (binding.checkBoxNotifyViaVoice.isChecked()) {

                        binding.edittextCheckBoxNotifyViaVoice.setEnabled(true);
                        binding.edittextCheckBoxNotifyViaVoice.setInputType(InputType.TYPE_CLASS_NUMBER);
                        binding.edittextCheckBoxNotifyViaVoice.setFocusable(true);
                        binding.edittextCheckBoxNotifyViaVoice.setFocusableInTouchMode(true);
                    }

                }
            }
        });

        // Saves only when validation() passes; the ViewModel receives the three edit fields and
        // the opt-out checkbox as widgets rather than their text.
        binding.saveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    if (profileVM != null)
                        profileVM.processToUpdateProfileData(binding.edittextCheckBoxNotifyViaVoice, binding.edittextCheckBoxNotifyViaSms, binding.edittextCheckBoxNotifyViaEmail, binding.checkBoxOptOutNotification);

                }

            }
        });


        // Click listeners fire only on user taps, not on setChecked calls from saveProfileData(),
        // so the prefill below happens only when the user ticks the box. Ticking unlocks the field
        // and fills it from the cached profile; unticking clears and locks it.
        binding.checkBoxNotifyViaEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeEdittextError();
                if (binding.checkBoxNotifyViaEmail.isChecked()) {
                    binding.edittextCheckBoxNotifyViaEmail.setEnabled(true);
                    binding.edittextCheckBoxNotifyViaEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edittextCheckBoxNotifyViaEmail.setFocusable(true);
                    binding.edittextCheckBoxNotifyViaEmail.setFocusableInTouchMode(true);

                    binding.edittextCheckBoxNotifyViaEmail.getSelectionEnd();

                    if (profileDataResponseBeanToSend != null && profileDataResponseBeanToSend.getProfileDetails() != null) {

                        if (!profileDataResponseBeanToSend.getProfileDetails().getEmailAddress1().equals("")) {
                            binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBeanToSend.getProfileDetails().getEmailAddress1());
                        } else {
                            binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBeanToSend.getProfileDetails().getEmailAddress2());
                        }
                    }
                } else {
                    // Unticking discards whatever was typed, so ticking again refills from the
                    // profile rather than restoring the user's text.
                    binding.edittextCheckBoxNotifyViaEmail.setText("");
                    binding.edittextCheckBoxNotifyViaEmail.setEnabled(false);
                    binding.edittextCheckBoxNotifyViaEmail.setInputType(InputType.TYPE_NULL);
                    binding.edittextCheckBoxNotifyViaEmail.setFocusable(false);
                }
            }
        });


        // Unlike the SMS and email handlers, everything here sits inside the cached-profile check:
        // before a profile has arrived, tapping toggles the checkbox but leaves the field's state
        // and text unchanged.
        binding.checkBoxNotifyViaVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeEdittextError();
                if (profileDataResponseBeanToSend != null) {

                    if (binding.checkBoxNotifyViaVoice.isChecked()) {
                        binding.edittextCheckBoxNotifyViaVoice.setEnabled(true);
                        binding.edittextCheckBoxNotifyViaVoice.setInputType(InputType.TYPE_CLASS_NUMBER);
                        binding.edittextCheckBoxNotifyViaVoice.setFocusable(true);
                        binding.edittextCheckBoxNotifyViaVoice.setFocusableInTouchMode(true);

                        binding.edittextCheckBoxNotifyViaVoice.getSelectionEnd();
                        // Voice always prefills from the home phone digits, while the SMS handler
                        // below prefers the cell phone.
                        binding.edittextCheckBoxNotifyViaVoice.setText(profileDataResponseBeanToSend.getProfileDetails().getHomePhoneNumber().replaceAll("[^0-9]", ""));

                    } else {
                        binding.edittextCheckBoxNotifyViaVoice.setText("");
                        binding.edittextCheckBoxNotifyViaVoice.setEnabled(false);
                        binding.edittextCheckBoxNotifyViaVoice.setInputType(InputType.TYPE_NULL);
                        binding.edittextCheckBoxNotifyViaVoice.setFocusable(false);
                    }
                }
            }
        });
        // The field unlocks on tick even with no cached profile; only the prefill depends on it.
        binding.checkBoxNotifyViaSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeEdittextError();
                if (binding.checkBoxNotifyViaSms.isChecked()) {
                    binding.edittextCheckBoxNotifyViaSms.setEnabled(true);
                    binding.edittextCheckBoxNotifyViaSms.setInputType(InputType.TYPE_CLASS_NUMBER);
                    binding.edittextCheckBoxNotifyViaSms.setFocusable(true);
                    binding.edittextCheckBoxNotifyViaSms.setFocusableInTouchMode(true);

                    // The cell phone is compared after stripping non-digits, so a value with no
                    // digits at all, such as "N/A", counts as empty and the home phone digits are
                    // used instead.
                    if (profileDataResponseBeanToSend != null)
                        if (profileDataResponseBeanToSend.getProfileDetails().getCellPhone().replaceAll("[^0-9]", "").equalsIgnoreCase("")) {
                            binding.edittextCheckBoxNotifyViaSms.setText(profileDataResponseBeanToSend.getProfileDetails().getHomePhoneNumber().replaceAll("[^0-9]", ""));
                        } else {
                            binding.edittextCheckBoxNotifyViaSms.setText(profileDataResponseBeanToSend.getProfileDetails().getCellPhone().replaceAll("[^0-9]", ""));
                        }


                } else {
                    binding.edittextCheckBoxNotifyViaSms.setText("");
                    binding.edittextCheckBoxNotifyViaSms.setEnabled(false);
                    binding.edittextCheckBoxNotifyViaSms.setInputType(InputType.TYPE_NULL);
                    binding.edittextCheckBoxNotifyViaSms.setFocusable(false);

                }
            }
        });


        ((NavActivity) getActivity()).getSavButton().setVisibility(View.VISIBLE);
        ((NavActivity) getActivity()).getSavButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same save path as the in-layout button, with the soft keyboard hidden first.
                // setOnClickListener replaces any earlier listener on the activity's button, so
                // the most recently wired fragment owns it.
                Util.hideKeyboard(getActivity());
                if (validation()) {
                    if (profileVM != null)
                        profileVM.processToUpdateProfileData(binding.edittextCheckBoxNotifyViaVoice, binding.edittextCheckBoxNotifyViaSms, binding.edittextCheckBoxNotifyViaEmail, binding.checkBoxOptOutNotification);
                }
            }
        });
        livedataObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns true only when every ticked channel passes, stopping at the first failure so one
     * message shows at a time. The opt-out state picks how failures are reported: while opted out
     * by a Toast with the inline error cleared, otherwise by an inline error with focus moved to
     * the field.
     */
    private boolean validation() {
        // The two branches are exclusive and check channels in different orders: email, voice, SMS
        // here and email, SMS, voice below. That order decides which message appears when several
        // fields fail.
        if (binding.checkBoxOptOutNotification.isChecked()) {

            if (binding.checkBoxNotifyViaEmail.isChecked()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(Objects.requireNonNull(binding.edittextCheckBoxNotifyViaEmail.getText())
                        .toString()).matches()) {
                    binding.edittextCheckBoxNotifyViaEmail.setError(null);
                    Toast.makeText(getActivity(), "Please enter valid email address.", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (binding.checkBoxNotifyViaVoice.isChecked()) {
                // Length must be exactly 10 characters: "555123456" (9) fails the first test and
                // "55512345678" (11) fails the second. Only the length is checked, not what the
                // characters are.
                if (Objects.requireNonNull(binding.edittextCheckBoxNotifyViaVoice.getText()).length() < 10 || binding.edittextCheckBoxNotifyViaVoice.getText().length() >= 11) {
                    Toast.makeText(getActivity(), "Notify me via Voice at should be 10 digit.", Toast.LENGTH_LONG).show();
                    binding.edittextCheckBoxNotifyViaVoice.setError(null);
                    return false;
                }
            }
            if (binding.checkBoxNotifyViaSms.isChecked()) {
                if (Objects.requireNonNull(binding.edittextCheckBoxNotifyViaSms.getText()).length() < 10 || binding.edittextCheckBoxNotifyViaSms.getText().length() >= 11) {
                    Toast.makeText(getActivity(), "Notify me via SMS at should be 10 digit.", Toast.LENGTH_LONG).show();
                    binding.edittextCheckBoxNotifyViaSms.setError(null);
                    return false;
                }
            }
        }
        // Runs when not opted out, so the fields are editable; failures set an inline error from
        // string resources and move focus to the failing field.
        if (binding.checkBoxOptOutNotification.isChecked() == false) {

            if (binding.checkBoxNotifyViaEmail.isChecked()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(Objects.requireNonNull(binding.edittextCheckBoxNotifyViaEmail.getText())
                        .toString()).matches()) {

                    binding.edittextCheckBoxNotifyViaEmail.requestFocus();
                    binding.edittextCheckBoxNotifyViaEmail.setError(getString(R.string.Please_enter_valid));
                    return false;
                }
            }


            if (binding.checkBoxNotifyViaSms.isChecked()) {
                if (Objects.requireNonNull(binding.edittextCheckBoxNotifyViaSms.getText()).length() < 10
                        || binding.edittextCheckBoxNotifyViaSms.getText().length() >= 11) {

                    binding.edittextCheckBoxNotifyViaSms.setError(getString(R.string.Notify_me_via_SMS_at_should));
                    binding.edittextCheckBoxNotifyViaSms.requestFocus();
                    return false;
                }
            }

            if (binding.checkBoxNotifyViaVoice.isChecked()) {
                if (Objects.requireNonNull(binding.edittextCheckBoxNotifyViaVoice.getText()).length() < 10
                        || binding.edittextCheckBoxNotifyViaVoice.getText().length() >= 11) {

                    binding.edittextCheckBoxNotifyViaVoice.setError(getString(R.string.Notify_me_via_Voice_at_should_be));
                    binding.edittextCheckBoxNotifyViaVoice.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Clears inline errors on all three fields; called on every channel or opt-out change so an
     * error left by an earlier validation() does not stay on a field whose state has changed.
     */
    private void removeEdittextError() {

        binding.edittextCheckBoxNotifyViaVoice.setError(null);
        binding.edittextCheckBoxNotifyViaSms.setError(null);
        binding.edittextCheckBoxNotifyViaEmail.setError(null);
    }


    /**
     * Adds the items of menu_profile to the host's options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The marker keeps the saved bundle non-empty, so on recreation onActivityCreated gets a
        // non-null bundle and skips init while the ViewModel still holds the profile.
        outState.putBoolean("saveState", true);
    }

    /**
     * Copies a profile into the form; it writes to widgets only and sends nothing. A null profile
     * clears just the voice and SMS fields and leaves every checkbox as it is.
     */
    private void saveProfileData(GetProfileResponse.ProfileDataResponseBean profileDataResponseBean) {
        if (profileDataResponseBean == null) {
            binding.edittextCheckBoxNotifyViaVoice.setText("");
            binding.edittextCheckBoxNotifyViaSms.setText("");
            return;
        }


        // Phone fields take the notification numbers with non-digits removed; the email field is
        // chosen separately below.
        binding.edittextCheckBoxNotifyViaVoice.setText(profileDataResponseBean.getNotifications().getNotificationVoice1().replaceAll("[^0-9]", ""));
        binding.edittextCheckBoxNotifyViaSms.setText(profileDataResponseBean.getNotifications().getNotificationSMS1().replaceAll("[^0-9]", ""));
        binding.email1Address.setText(profileDataResponseBean.getProfileDetails().getEmailAddress1());
        binding.email2Address.setText(profileDataResponseBean.getProfileDetails().getEmailAddress2());


        // A profile that is not opted out leaves the opt-out box unchecked and disabled, so opting
        // out cannot be turned on from this screen; only an opted-out profile leaves the box
        // enabled so it can be turned off. Each setChecked that changes the state fires the
        // opt-out change listener.
        if (profileDataResponseBean.getNotifications().getNotificationOptOut().equals("Y")) {

            binding.checkBoxOptOutNotification.setChecked(true);
            binding.checkBoxOptOutNotification.setEnabled(true);
        } else {


            // This runs before the channel checkboxes below are updated, so when it unchecks a
            // previously checked box the listener unlocks fields based on the old channel states.
            binding.checkBoxOptOutNotification.setChecked(false);
            binding.checkBoxOptOutNotification.setEnabled(false);
        }

        if (profileDataResponseBean.getNotifications().getChkNotificationEmail().equals("Y")) {


            binding.checkBoxNotifyViaEmail.setChecked(true);

            if (profileDataResponseBean.getNotifications().getNotificationEmail1().equals("")) {

                if (profileDataResponseBean.getProfileDetails().getEmailAddress1().equals("")) {
                    binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBean.getProfileDetails().getEmailAddress2());
                } else {
                    binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBean.getProfileDetails().getEmailAddress1());
                }
            } else {
                binding.edittextCheckBoxNotifyViaEmail.setText(profileDataResponseBean.getNotifications().getNotificationEmail1());
            }

        } else {

            // Unticked channels get their field disabled here, but for ticked channels the field's
            // enabled state is left as it was.
            binding.checkBoxNotifyViaEmail.setChecked(false);
            binding.edittextCheckBoxNotifyViaEmail.setEnabled(false);
        }

        if (profileDataResponseBean.getNotifications().getChkNotificationSMS().equals("Y")) {
            binding.checkBoxNotifyViaSms.setChecked(true);
        } else {
            binding.checkBoxNotifyViaSms.setChecked(false);
            binding.edittextCheckBoxNotifyViaSms.setEnabled(false);
        }

        if (profileDataResponseBean.getNotifications().getChkNotificationVoice().equals("Y")) {
            binding.checkBoxNotifyViaVoice.setChecked(true);
        } else {
            binding.checkBoxNotifyViaVoice.setChecked(false);
            binding.edittextCheckBoxNotifyViaVoice.setEnabled(false);
        }


    }

    /**
     * All observers use the fragment's view lifecycle as owner, so callbacks stop once the view is
     * destroyed.
     * LiveData hands each new observer its latest value.
     */
    private void livedataObservers() {

        // The no-internet dialog opens when isShow() is false. Its positive button runs init again
        // to reload, and its negative button leaves the screen through the activity's back
        // handling.
        profileVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                if (!internetError.isShow()) {
                    ((NavActivity) Objects.requireNonNull(getActivity())).showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialogInterface) {
                            profileVM.init(getContext());

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        });

        // Shows or hides the activity loader; any exception, such as requireNonNull failing when
        // the fragment is detached or a null Boolean being unboxed, is printed and ignored.
        profileVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                try {
                    if (b) {
                        ((NavActivity) Objects.requireNonNull(getActivity())).showLoader();
                    } else {
                        ((NavActivity) Objects.requireNonNull(getActivity())).hideLoader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Acts only when isShow() is true. Alert-type errors get a single OK button; others get
        // Try Again and Exit buttons. The title is read and resetError() is called before the
        // dialog opens, and each button calls resetError() again.
        profileVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {


            @Override
            public void onChanged(final BaseActivity.Error error) {

                if (error.isShow()) {
                    String title = error.getTitle();
                    profileVM.resetError();
                    if (error.isAlert()) {


                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                                                                                                  @Override
                                                                                                  public void onPositive(DialogInterface dialogInterface) {
                                                                                                      profileVM.resetError();


                                                                                                      // Only the "Profile_Saved" tag reloads the profile
                                                                                                      // after OK; any other alert tag leaves the screen.
                                                                                                      // getTag() is dereferenced directly here, so a null
                                                                                                      // tag on an alert throws.
                                                                                                      if (error.getTag().equals("Profile_Saved")) {
                                                                                                          profileVM.processToGetProfileData();
                                                                                                      } else {

                                                                                                          getActivity().onBackPressed();
                                                                                                      }
                                                                                                  }

                                                                                              }
                                , title,
                                error.getMessage(), getResources().getString(R.string.ok));


                    } else {


                        ((NavActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new Dialog.OnPositivListener() {
                                                                                                  @Override
                                                                                                  public void onPositive(DialogInterface dialogInterface) {
                                                                                                      profileVM.resetError();
                                                                                                      String tag = error.getTag();
                                                                                                      // Try Again repeats the operation named by the tag;
                                                                                                      // a null or unknown tag only dismisses the dialog.
                                                                                                      // The update retry passes the current widgets, so it
                                                                                                      // sends what the form holds now.
                                                                                                      if (tag != null) {
                                                                                                          if (tag.equals(ProfileVM.GET_PROFILE_DATA)) {
                                                                                                              if (profileVM != null)
                                                                                                                  profileVM.processToGetProfileData();

                                                                                                          } else if (tag.equals(ProfileVM.UPDATE_PROFILE_TAG)) {
                                                                                                              if (profileVM != null)
                                                                                                                  profileVM.processToUpdateProfileData(binding.edittextCheckBoxNotifyViaVoice, binding.edittextCheckBoxNotifyViaSms, binding.edittextCheckBoxNotifyViaEmail, binding.checkBoxOptOutNotification);

                                                                                                          }
                                                                                                      }
                                                                                                  }
                                                                                              },
                                new Dialog.OnNegativeListener() {
                                    // Exit clears the error and leaves through the activity's back
                                    // handling.
                                    @Override
                                    public void onNegative() {
                                        profileVM.resetError();
                                        getActivity().onBackPressed();
                                    }
                                },
                                title,
                                error.getMessage(), getResources().getString(R.string.Try_Again),
                                getResources().getString(R.string.Exit));


                    }
                }
            }

        });


        // A null delivery is ignored, so the cache and the form keep their last values; otherwise
        // the cache is set before the form is filled, and the checkbox handlers read that cache on
        // later taps.
        profileVM.getProfileDatanew().observe(getViewLifecycleOwner(), new Observer<GetProfileResponse.ProfileDataResponseBean>() {
            @Override
            public void onChanged(GetProfileResponse.ProfileDataResponseBean profileDataResponseBean) {

                if (profileDataResponseBean != null) {
                    profileDataResponseBeanToSend = profileDataResponseBean;
                    saveProfileData(profileDataResponseBean);
                }

            }
        });
    }

}
