/*
 * Holds the ten views of fragment_profile that carry ids, of five widget types including a Switch
 * and a Button, as final fields set once by the protected constructor. Instances come from the
 * static factories: the inflate forms call inflateInternal with R.layout.fragment_profile, and the
 * bind forms call the library's three-argument bind and cast the result. Each form without a
 * component argument passes DataBindingUtil.getDefaultComponent(), and the concrete subclass
 * decides which inflated view goes into which field.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_profile layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxNotifyViaEmail;

  @NonNull
  public final CheckBox checkBoxNotifyViaSms;

  @NonNull
  public final CheckBox checkBoxNotifyViaVoice;

  @NonNull
  public final Switch checkBoxOptOutNotification;

  @NonNull
  public final EditText edittextCheckBoxNotifyViaEmail;

  @NonNull
  public final EditText edittextCheckBoxNotifyViaSms;

  @NonNull
  public final EditText edittextCheckBoxNotifyViaVoice;

  @NonNull
  public final TextView email1Address;

  @NonNull
  public final TextView email2Address;

  @NonNull
  public final Button saveProfile;

  /**
   * Parameters run in field-name order, the checkBox fields before the edittext, email and
   * saveProfile fields; a subclass must cast each view to match, so the Switch is the fourth view
   * argument.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxNotifyViaEmail,
      CheckBox checkBoxNotifyViaSms,
      CheckBox checkBoxNotifyViaVoice,
      Switch checkBoxOptOutNotification,
      EditText edittextCheckBoxNotifyViaEmail,
      EditText edittextCheckBoxNotifyViaSms,
      EditText edittextCheckBoxNotifyViaVoice,
      TextView email1Address,
      TextView email2Address,
      Button saveProfile) {
    // The base constructor receives only the component, root and local field count; the views are
    // stored here afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxNotifyViaEmail = checkBoxNotifyViaEmail;
    this.checkBoxNotifyViaSms = checkBoxNotifyViaSms;
    this.checkBoxNotifyViaVoice = checkBoxNotifyViaVoice;
    this.checkBoxOptOutNotification = checkBoxOptOutNotification;
    this.edittextCheckBoxNotifyViaEmail = edittextCheckBoxNotifyViaEmail;
    this.edittextCheckBoxNotifyViaSms = edittextCheckBoxNotifyViaSms;
    this.edittextCheckBoxNotifyViaVoice = edittextCheckBoxNotifyViaVoice;
    this.email1Address = email1Address;
    this.email2Address = email2Address;
    this.saveProfile = saveProfile;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the view to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component shortcut to the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns for fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
