/*
 * Gives typed access to the sixteen id'd views of the activity_register layout: edit texts, text
 * views, three AppCompatSpinner views, two buttons, an image and a nested toolbar binding. The
 * static inflate and bind methods create it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass
 * R.layout.activity_register to ViewDataBinding, whose mapper builds the concrete subclass. The
 * subclass looks the views up once and hands them to the protected constructor, and the final
 * fields hold them from then on.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the activity_register layout: one field per view with an id, set once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * The odd spelling matches the view id btn_cancle; renaming the field alone would break the
   * generated subclass.
   */
  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSaveProfile;

  /**
   * An EditText for the date of birth, held in addition to the three spinners and the two text
   * views whose ids also start with date_of_birth or end in _spinner.
   */
  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final TextView dateOfBirthError;

  @NonNull
  public final TextView dateOfBirthText;

  /**
   * Typed as AppCompatSpinner, so the layout must declare these views as that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final EditText employeeId;

  /**
   * Named imageView after its id, which is spelled in camel case in the layout.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final AppCompatSpinner monthSpinner;

  @NonNull
  public final EditText password;

  /**
   * A nested binding for the included toolbar layout, not a View.
   */
  @NonNull
  public final ToolbarLayoutBinding registerToolbar;

  @NonNull
  public final TextView resetPassNetworkLink;

  @NonNull
  public final EditText verifyPassword;

  @NonNull
  public final AppCompatSpinner yearSpinner;

  @NonNull
  public final EditText zipCode;

  /**
   * The sixteen parameters are ordered by field name, so the subclass supplies each one by name
   * and not by layout position.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancle,
      Button btnSaveProfile,
      EditText dateOfBirth,
      TextView dateOfBirthError,
      TextView dateOfBirthText,
      AppCompatSpinner dateSpinner,
      EditText employeeId,
      ImageView imageView,
      EditText lastName,
      AppCompatSpinner monthSpinner,
      EditText password,
      ToolbarLayoutBinding registerToolbar,
      TextView resetPassNetworkLink,
      EditText verifyPassword,
      AppCompatSpinner yearSpinner,
      EditText zipCode) {
    // The local field count tells ViewDataBinding how many observables to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancle = btnCancle;
    this.btnSaveProfile = btnSaveProfile;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthError = dateOfBirthError;
    this.dateOfBirthText = dateOfBirthText;
    this.dateSpinner = dateSpinner;
    this.employeeId = employeeId;
    this.imageView = imageView;
    this.lastName = lastName;
    this.monthSpinner = monthSpinner;
    this.password = password;
    this.registerToolbar = registerToolbar;
    this.resetPassNetworkLink = resetPassNetworkLink;
    this.verifyPassword = verifyPassword;
    this.yearSpinner = yearSpinner;
    this.zipCode = zipCode;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_register into root and lets the binding mapper construct the
    // matching subclass; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's parent-dependent layout
    // params are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding class by R.layout.activity_register, so the cast holds only for
    // views inflated from that layout.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
