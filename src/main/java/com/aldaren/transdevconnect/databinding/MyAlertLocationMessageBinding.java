/*
 * Gives typed access to the single close view of the my_alert_location_message layout, and offers
 * static factories to inflate that layout or to wrap a view already inflated from it. Inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.my_alert_location_message, and
 * bind overloads reach the static ViewDataBinding.bind with the same id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the my_alert_location_message layout: one field per view with an id, set once in the constructor.
 */
public abstract class MyAlertLocationMessageBinding extends ViewDataBinding {
  /**
   * The only view with an id besides the root; it is a TextView, and any click handling is
   * attached by callers.
   */
  @NonNull
  public final TextView closeDialog;

  /**
   * The subclass supplies the view found in the inflated tree, and the final field holds it for
   * the binding's lifetime.
   */
  protected MyAlertLocationMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static MyAlertLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyAlertLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyAlertLocationMessageBinding>inflateInternal(inflater, R.layout.my_alert_location_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller places the returned root view.
   */
  @NonNull
  public static MyAlertLocationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyAlertLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyAlertLocationMessageBinding>inflateInternal(inflater, R.layout.my_alert_location_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_alert_location_message.
   */
  @NonNull
  public static MyAlertLocationMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyAlertLocationMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the id passed is my_alert_location_message.
    return (MyAlertLocationMessageBinding)bind(component, view, R.layout.my_alert_location_message);
  }
}
