/*
 * Holds the two views of fragment_my_schedule_driver_line that carry ids, as final fields a
 * subclass passes to the protected constructor. Every static factory ends in one of two library
 * calls with this layout: the inflate variants reach inflateInternal and the bind variants reach
 * the three-argument bind. The overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_my_schedule_driver_line layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentMyScheduleDriverLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses must pass the views in this order, backImg then recyclerView; the fields are final,
   * so this is the only place they are set.
   */
  protected FragmentMyScheduleDriverLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMyScheduleDriverLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDriverLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyScheduleDriverLineBinding>inflateInternal(inflater, R.layout.fragment_my_schedule_driver_line, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyScheduleDriverLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDriverLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and has no parent to
    // resolve its layout parameters against.
    return ViewDataBinding.<FragmentMyScheduleDriverLineBinding>inflateInternal(inflater, R.layout.fragment_my_schedule_driver_line, null, false, component);
  }

  @NonNull
  public static FragmentMyScheduleDriverLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDriverLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyScheduleDriverLineBinding)bind(component, view, R.layout.fragment_my_schedule_driver_line);
  }
}
