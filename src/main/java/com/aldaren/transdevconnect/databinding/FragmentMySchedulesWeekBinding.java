/*
 * Holds the eight views of fragment_my_schedules_week that carry ids, of mixed widget types, as
 * final fields assigned once by the protected constructor. Callers get an instance from the static
 * factories: the inflate forms reach inflateInternal with this layout's id, and the bind forms
 * reach the library's three-argument bind. Each form without a component argument supplies
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass fills the fields from the views
 * it maps.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_my_schedules_week layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentMySchedulesWeekBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView totalHrsTxt;

  @NonNull
  public final TextView weekRangeTV;

  @NonNull
  public final RecyclerView weeklyScheduleRecyclerview;

  /**
   * Takes the views in field-name order, backImg first and weeklyScheduleRecyclerview last, which
   * is not the order of the slots a subclass maps them to; subclasses cast their slots to this
   * order.
   */
  protected FragmentMySchedulesWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg,
      ImageView next,
      ImageView previous,
      FrameLayout recyclerContainer,
      TextView titleTxt,
      TextView totalHrsTxt,
      TextView weekRangeTV,
      RecyclerView weeklyScheduleRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.next = next;
    this.previous = previous;
    this.recyclerContainer = recyclerContainer;
    this.titleTxt = titleTxt;
    this.totalHrsTxt = totalHrsTxt;
    this.weekRangeTV = weekRangeTV;
    this.weeklyScheduleRecyclerview = weeklyScheduleRecyclerview;
  }

  @NonNull
  public static FragmentMySchedulesWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout parameters and, if attachToRoot is
    // true, becomes the new view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMySchedulesWeekBinding>inflateInternal(inflater, R.layout.fragment_my_schedules_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMySchedulesWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<FragmentMySchedulesWeekBinding>inflateInternal(inflater, R.layout.fragment_my_schedules_week, null, false, component);
  }

  @NonNull
  public static FragmentMySchedulesWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the library's bind returns for fragment_my_schedules_week to this type.
    return (FragmentMySchedulesWeekBinding)bind(component, view, R.layout.fragment_my_schedules_week);
  }
}
