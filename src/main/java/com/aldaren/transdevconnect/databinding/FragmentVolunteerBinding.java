/*
 * Exposes fourteen typed view references from the fragment_volunteer layout: two buttons, a
 * calendar ViewPager, a RecyclerView, text labels, a plain View and seven LinearLayout sections.
 * It also offers static factories that inflate the layout or wrap an existing view. Inflate
 * overloads funnel into ViewDataBinding.inflateInternal with R.layout.fragment_volunteer, and bind
 * overloads funnel into the static ViewDataBinding.bind with the same id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). Subclasses supply the views, so this class
 * never searches the view tree itself.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_volunteer layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentVolunteerBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View balanceDivider;

  @NonNull
  public final TextView balancesAsOfToday;

  @NonNull
  public final RecyclerView bottomColorRecyclerview;

  /**
   * Declared as a ViewPager, so callers need to attach a pager adapter before it shows pages.
   */
  @NonNull
  public final ViewPager calendarContainer;

  @NonNull
  public final LinearLayout loadScreen;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout newRequestedBtnLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout noRecordFoundLayout;

  @NonNull
  public final LinearLayout noScheduleLayout;

  @NonNull
  public final LinearLayout noWorkCodeLayout;

  @NonNull
  public final TextView startDateLableTxt;

  @NonNull
  public final LinearLayout vLedgent;

  /**
   * Parameter order must match the order in which subclasses pass their views. Two Buttons, two
   * TextViews and seven LinearLayouts share types, so swapping two arguments of the same type
   * would still compile but would put the wrong view in a field.
   */
  protected FragmentVolunteerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn,
      View balanceDivider,
      TextView balancesAsOfToday,
      RecyclerView bottomColorRecyclerview,
      ViewPager calendarContainer,
      LinearLayout loadScreen,
      LinearLayout mainContainer,
      LinearLayout newRequestedBtnLayout,
      Button nextBtn,
      LinearLayout noRecordFoundLayout,
      LinearLayout noScheduleLayout,
      LinearLayout noWorkCodeLayout,
      TextView startDateLableTxt,
      LinearLayout vLedgent) {
    // The views are stored only after the base constructor returns; the base class keeps the root
    // and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.balanceDivider = balanceDivider;
    this.balancesAsOfToday = balancesAsOfToday;
    this.bottomColorRecyclerview = bottomColorRecyclerview;
    this.calendarContainer = calendarContainer;
    this.loadScreen = loadScreen;
    this.mainContainer = mainContainer;
    this.newRequestedBtnLayout = newRequestedBtnLayout;
    this.nextBtn = nextBtn;
    this.noRecordFoundLayout = noRecordFoundLayout;
    this.noScheduleLayout = noScheduleLayout;
    this.noWorkCodeLayout = noWorkCodeLayout;
    this.startDateLableTxt = startDateLableTxt;
    this.vLedgent = vLedgent;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate: with attachToRoot false, root only lends
   * layout parameters.
   */
  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through unchanged; the overload above is the one that supplies the
   * default component.
   */
  @Deprecated
  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVolunteerBinding>inflateInternal(inflater, R.layout.fragment_volunteer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVolunteerBinding>inflateInternal(inflater, R.layout.fragment_volunteer, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_volunteer instead of inflating it again.
   */
  @NonNull
  public static FragmentVolunteerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVolunteerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id given here matching the layout the view came from.
    return (FragmentVolunteerBinding)bind(component, view, R.layout.fragment_volunteer);
  }
}
