/*
 * Gives the static ways to inflate or bind pin_fragment_layout. The binding holds no view fields,
 * and the protected constructor only forwards to ViewDataBinding. Overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which
 * take the component as Object.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the pin_fragment_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class PinFragmentLayoutBinding extends ViewDataBinding {
  /**
   * PinFragmentLayoutBindingImpl passes 0 here, as it tracks no observable fields.
   */
  protected PinFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return ViewDataBinding.<PinFragmentLayoutBinding>inflateInternal(inflater, R.layout.pin_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree.
    return ViewDataBinding.<PinFragmentLayoutBinding>inflateInternal(inflater, R.layout.pin_fragment_layout, null, false, component);
  }

  @NonNull
  public static PinFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so view must be the root of pin_fragment_layout for
    // the cast to hold.
    return (PinFragmentLayoutBinding)bind(component, view, R.layout.pin_fragment_layout);
  }
}
