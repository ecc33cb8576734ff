/*
 * Gives typed access to the three text views of the driver_licence layout, plus static ways to
 * obtain a binding for it. The inflate overloads inflate the layout and return the binding built
 * over the new tree, while bind wraps a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones that take one. The
 * view fields are final and set once by a subclass constructor.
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
 * Binding for the driver_licence layout: one field per view with an id, set once in the constructor.
 */
public abstract class DriverLicenceBinding extends ViewDataBinding {
  /**
   * Holds the view found for this id in the inflated tree; it is not reassigned after
   * construction.
   */
  @NonNull
  public final TextView driverLincenceDriverLicense;

  @NonNull
  public final TextView driverLincenceDriverLicenseState;

  @NonNull
  public final TextView driverLincenceExpirationDate;

  /**
   * A subclass supplies the views already looked up; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected DriverLicenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverLincenceDriverLicense,
      TextView driverLincenceDriverLicenseState,
      TextView driverLincenceExpirationDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverLincenceDriverLicense = driverLincenceDriverLicense;
    this.driverLincenceDriverLicenseState = driverLincenceDriverLicenseState;
    this.driverLincenceExpirationDate = driverLincenceExpirationDate;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DriverLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.driver_licence and returns the binding the library builds
    // for it, cast to this type.
    return ViewDataBinding.<DriverLicenceBinding>inflateInternal(inflater, R.layout.driver_licence, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static DriverLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DriverLicenceBinding>inflateInternal(inflater, R.layout.driver_licence, null, false, component);
  }

  /**
   * Works on a view already inflated from driver_licence; the layout id picks which binding class
   * is built over it.
   */
  @NonNull
  public static DriverLicenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverLicenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DriverLicenceBinding)bind(component, view, R.layout.driver_licence);
  }
}
