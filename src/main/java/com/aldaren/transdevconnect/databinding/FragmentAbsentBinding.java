/*
 * Holds typed references to the thirty views of the fragment_absent layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. A
 * concrete subclass finds each view in the inflated tree and passes it to the protected
 * constructor, which stores it in the matching public field. The factories leave the inflation,
 * and the choice of which concrete subclass to build, to the data binding library, so callers only
 * ever receive this abstract type and reach views through its fields instead of findViewById.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldaren.transdevconnect.R;

public abstract class FragmentAbsentBinding extends ViewDataBinding {
  /**
   * Each view field is public, final and set exactly once by the constructor, so a field always
   * points at the same view for the life of the binding.
   */
  @NonNull
  public final RecyclerView absencesRecyclerview;

  @NonNull
  public final TextView approvedTextView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout balanceBtn;

  /**
   * Typed as plain View rather than a widget class, so any view kind in the layout can fill this
   * slot without a cast failing.
   */
  @NonNull
  public final View balanceDivider;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView balanceTxt;

  @NonNull
  public final View balanceUnderline;

  @NonNull
  public final TextView balancesAsOfToday;

  @NonNull
  public final RecyclerView bottomColorRecyclerview;

  /**
   * A ViewPager, so code that fills it must supply a pager adapter rather than treating it as a
   * plain layout.
   */
  @NonNull
  public final ViewPager calendarContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout loadScreen;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button newRequestBtn;

  @NonNull
  public final LinearLayout newRequestedBtnLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView noRecordFound;

  @NonNull
  public final LinearLayout noRecordFoundLayout;

  @NonNull
  public final LinearLayout noScheduleLayout;

  @NonNull
  public final LinearLayout noWorkCodeLayout;

  @NonNull
  public final TextView pendingTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView startDateLableTxt;

  /**
   * A Spinner, which shows its choices only after an adapter is set on it.
   */
  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final View wokedUnderline;

  @NonNull
  public final LinearLayout workCodeLayout;

  @NonNull
  public final LinearLayout workedBtn;

  @NonNull
  public final TextView workedTxt;

  /**
   * Views must arrive in exactly this parameter order, because several neighbours share a type and
   * a swap would still compile; approvedTextView and balanceTextView are both TextView, for
   * example, and swapping them would show one value in the other's place.
   */
  protected FragmentAbsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView absencesRecyclerview, TextView approvedTextView, Button backBtn,
      LinearLayout balanceBtn, View balanceDivider, LinearLayout balanceLayout,
      TextView balanceTextView, TextView balanceTxt, View balanceUnderline,
      TextView balancesAsOfToday, RecyclerView bottomColorRecyclerview,
      ViewPager calendarContainer, TextView errorText, LinearLayout loadScreen,
      LinearLayout mainContainer, Button newRequestBtn, LinearLayout newRequestedBtnLayout,
      Button nextBtn, ImageView noRecordFound, LinearLayout noRecordFoundLayout,
      LinearLayout noScheduleLayout, LinearLayout noWorkCodeLayout, TextView pendingTextView,
      NestedScrollView scrollView, TextView startDateLableTxt, Spinner typeSpinner,
      View wokedUnderline, LinearLayout workCodeLayout, LinearLayout workedBtn,
      TextView workedTxt) {
    // The base class keeps the binding component, the root view and the count of observed fields;
    // Java requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.absencesRecyclerview = absencesRecyclerview;
    this.approvedTextView = approvedTextView;
    this.backBtn = backBtn;
    this.balanceBtn = balanceBtn;
    this.balanceDivider = balanceDivider;
    this.balanceLayout = balanceLayout;
    this.balanceTextView = balanceTextView;
    this.balanceTxt = balanceTxt;
    this.balanceUnderline = balanceUnderline;
    this.balancesAsOfToday = balancesAsOfToday;
    this.bottomColorRecyclerview = bottomColorRecyclerview;
    this.calendarContainer = calendarContainer;
    this.errorText = errorText;
    this.loadScreen = loadScreen;
    this.mainContainer = mainContainer;
    this.newRequestBtn = newRequestBtn;
    this.newRequestedBtnLayout = newRequestedBtnLayout;
    this.nextBtn = nextBtn;
    this.noRecordFound = noRecordFound;
    this.noRecordFoundLayout = noRecordFoundLayout;
    this.noScheduleLayout = noScheduleLayout;
    this.noWorkCodeLayout = noWorkCodeLayout;
    this.pendingTextView = pendingTextView;
    this.scrollView = scrollView;
    this.startDateLableTxt = startDateLableTxt;
    this.typeSpinner = typeSpinner;
    this.wokedUnderline = wokedUnderline;
    this.workCodeLayout = workCodeLayout;
    this.workedBtn = workedBtn;
    this.workedTxt = workedTxt;
  }

  /**
   * Passes the default binding component, so no custom component is needed for the usual case.
   */
  @NonNull
  public static FragmentAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: root, when given, supplies layout params for the new view, and
    // attachToRoot true also adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_absent and returns the binding built for it, typed through the
    // explicit generic argument.
    return ViewDataBinding.<FragmentAbsentBinding>inflateInternal(inflater, R.layout.fragment_absent, root, attachToRoot, component);
  }

  /**
   * For callers with no parent at hand, such as building a view to hand over later.
   */
  @NonNull
  public static FragmentAbsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAbsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root element's layout_ attributes are not applied
    // until some parent adds the view.
    return ViewDataBinding.<FragmentAbsentBinding>inflateInternal(inflater, R.layout.fragment_absent, null, false, component);
  }

  /**
   * Use when the fragment_absent view already exists, for example a view inflated elsewhere, to
   * get its binding without inflating again.
   */
  @NonNull
  public static FragmentAbsentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAbsentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns an untyped binding, so it is cast here to this layout's type.
    return (FragmentAbsentBinding)bind(component, view, R.layout.fragment_absent);
  }
}
