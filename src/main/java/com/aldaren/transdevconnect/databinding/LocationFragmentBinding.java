/*
 * Gives typed access to the close label and the list of the location_fragment layout, and offers
 * static factories to inflate that layout or to wrap an inflated view. Inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.location_fragment, and bind overloads reach the
 * static ViewDataBinding.bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the location_fragment layout: one field per view with an id, set once in the constructor.
 */
public abstract class LocationFragmentBinding extends ViewDataBinding {
  /**
   * Declared as a TextView; any click handling for it is attached outside this class.
   */
  @NonNull
  public final TextView closeDialog;

  /**
   * A ListView, so rows come from an adapter that callers set on it.
   */
  @NonNull
  public final ListView locationList;

  /**
   * Subclasses pass views found in the inflated tree, in this parameter order, and the fields keep
   * them for the binding's lifetime.
   */
  protected LocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeDialog,
      ListView locationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.locationList = locationList;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFragmentBinding>inflateInternal(inflater, R.layout.location_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the returned root view itself.
   */
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationFragmentBinding>inflateInternal(inflater, R.layout.location_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from location_fragment rather than inflating a new one.
   */
  @NonNull
  public static LocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the given layout id is location_fragment.
    return (LocationFragmentBinding)bind(component, view, R.layout.location_fragment);
  }
}
