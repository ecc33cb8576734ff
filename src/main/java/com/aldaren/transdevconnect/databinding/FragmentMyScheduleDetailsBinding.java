/*
 * Exposes the back image, date heading and RecyclerView of fragment_my_schedule_details. The
 * inflate overloads create the tree and its binding in one step, and bind builds a binding over a
 * tree that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that take it. The three view fields are final and are filled
 * once, when a subclass constructor runs.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_my_schedule_details layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentMyScheduleDetailsBinding extends ViewDataBinding {
  /**
   * Holds the view with id backImg; the field is final and set only by the constructor.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView dateHeading;

  /**
   * List container for the schedule rows; its adapter and layout manager are set elsewhere, not by
   * this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass looks each view up and passes it already cast to its type.
   */
  protected FragmentMyScheduleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg,
      TextView dateHeading,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.dateHeading = dateHeading;
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentMyScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my_schedule_details and returns the matching
    // binding cast to this type.
    return ViewDataBinding.<FragmentMyScheduleDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_schedule_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a container, so the root is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentMyScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyScheduleDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_schedule_details, null, false, component);
  }

  /**
   * The view must be inflated from fragment_my_schedule_details; the layout id drives which
   * binding is built.
   */
  @NonNull
  public static FragmentMyScheduleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyScheduleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyScheduleDetailsBinding)bind(component, view, R.layout.fragment_my_schedule_details);
  }
}
