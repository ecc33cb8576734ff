/*
 * Holds the four views of fragment_my_schedules that carry ids, a RecyclerView, a ViewPager and
 * two LinearLayouts, each a final field set once by the protected constructor. The static inflate
 * and bind methods all reach the library with this layout's id, through inflateInternal or the
 * three-argument bind. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_my_schedules layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentMySchedulesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomColorRecyclerview;

  @NonNull
  public final ViewPager calendarContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout noRecordFoundLayout;

  /**
   * Parameters are in alphabetical order by field name, not the order of the views in the layout,
   * so subclasses must cast their slots to match it.
   */
  protected FragmentMySchedulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomColorRecyclerview,
      ViewPager calendarContainer,
      LinearLayout mainContainer,
      LinearLayout noRecordFoundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomColorRecyclerview = bottomColorRecyclerview;
    this.calendarContainer = calendarContainer;
    this.mainContainer = mainContainer;
    this.noRecordFoundLayout = noRecordFoundLayout;
  }

  @NonNull
  public static FragmentMySchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload it calls is deprecated, but this one
    // is not.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMySchedulesBinding>inflateInternal(inflater, R.layout.fragment_my_schedules, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMySchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false: the view comes back detached.
    return ViewDataBinding.<FragmentMySchedulesBinding>inflateInternal(inflater, R.layout.fragment_my_schedules, null, false, component);
  }

  @NonNull
  public static FragmentMySchedulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySchedulesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind for fragment_my_schedules to this type.
    return (FragmentMySchedulesBinding)bind(component, view, R.layout.fragment_my_schedules);
  }
}
