/*
 * Exposes the three id'd views of the delivery_details_layout layout as typed final fields: a
 * LinearLayout, a RecyclerView and a TextView. The static inflate and bind methods create the
 * binding. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Those pass R.layout.delivery_details_layout to ViewDataBinding.
 * The binding mapper then picks whichever concrete subclass fits the resource variant that was
 * inflated.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the delivery_details_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class DeliveryDetailsLayoutBinding extends ViewDataBinding {
  /**
   * An inner LinearLayout with id main_view; the layout's root is a separate view, not this one.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * The RecyclerView as declared; no adapter or layout manager is attached by the binding.
   */
  @NonNull
  public final RecyclerView myDeliveryDetailsRecyclerview;

  @NonNull
  public final TextView noRecordFound;

  /**
   * Parameters are in field-name order, which both concrete variants also use when passing their
   * slots.
   */
  protected DeliveryDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainView,
      RecyclerView myDeliveryDetailsRecyclerview,
      TextView noRecordFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.myDeliveryDetailsRecyclerview = myDeliveryDetailsRecyclerview;
    this.noRecordFound = noRecordFound;
  }

  @NonNull
  public static DeliveryDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.delivery_details_layout; whichever resource variant the system resolves
    // decides which subclass the mapper returns, and attachToRoot decides whether the view joins
    // root.
    return ViewDataBinding.<DeliveryDetailsLayoutBinding>inflateInternal(inflater, R.layout.delivery_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeliveryDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the view is not attached and the root's parent-dependent layout
    // params are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeliveryDetailsLayoutBinding>inflateInternal(inflater, R.layout.delivery_details_layout, null, false, component);
  }

  @NonNull
  public static DeliveryDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from delivery_details_layout in any of its
    // variants, since bind resolves the class from the layout id.
    return (DeliveryDetailsLayoutBinding)bind(component, view, R.layout.delivery_details_layout);
  }
}
