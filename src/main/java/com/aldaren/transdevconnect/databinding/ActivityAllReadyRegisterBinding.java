/*
 * Holds typed references to the views of the activity_all_ready_register layout and offers static
 * factories that produce such a binding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding, whose binding mapper picks the concrete subclass. That subclass
 * finds the views and hands them to the protected constructor, and the fields never change after
 * that.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the activity_all_ready_register layout: one field per view with an id, set once in the constructor.
 */
public abstract class ActivityAllReadyRegisterBinding extends ViewDataBinding {
  /**
   * A binding for the included toolbar layout rather than a plain View; the toolbar's own views
   * are reached through its fields.
   */
  @NonNull
  public final ToolbarLayoutBinding allreadyRegisterToolbar;

  @NonNull
  public final EditText employeeCrendential;

  @NonNull
  public final Button employeeLogin;

  @NonNull
  public final EditText employeePassword;

  @NonNull
  public final TextView resetPassEmployee;

  /**
   * Arguments come in field-name order, so a subclass must match each view to its parameter by
   * name, not by where the view sits in the layout.
   */
  protected ActivityAllReadyRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding allreadyRegisterToolbar,
      EditText employeeCrendential,
      Button employeeLogin,
      EditText employeePassword,
      TextView resetPassEmployee) {
    // _localFieldCount is how many observable fields the binding tracks; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allreadyRegisterToolbar = allreadyRegisterToolbar;
    this.employeeCrendential = employeeCrendential;
    this.employeeLogin = employeeLogin;
    this.employeePassword = employeePassword;
    this.resetPassEmployee = resetPassEmployee;
  }

  @NonNull
  public static ActivityAllReadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllReadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityAllReadyRegisterBinding>inflateInternal(inflater, R.layout.activity_all_ready_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllReadyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllReadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllReadyRegisterBinding>inflateInternal(inflater, R.layout.activity_all_ready_register, null, false, component);
  }

  @NonNull
  public static ActivityAllReadyRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllReadyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the binding class by the layout id, so the cast holds only for a view inflated
    // from activity_all_ready_register.
    return (ActivityAllReadyRegisterBinding)bind(component, view, R.layout.activity_all_ready_register);
  }
}
