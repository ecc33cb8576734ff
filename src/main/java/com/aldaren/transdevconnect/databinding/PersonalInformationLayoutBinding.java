/*
 * Exposes seventeen views of personal_information_layout as final public fields and gives the
 * static ways to obtain a binding for that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.personal_information_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views, so each field
 * is set once, in the protected constructor, and never changes afterwards.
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
 * Binding for the personal_information_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class PersonalInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationDeptDescription;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final LinearLayout noRecordLayoutPersonalInfo;

  @NonNull
  public final TextView personalAddress1;

  @NonNull
  public final TextView personalAddress2;

  @NonNull
  public final TextView personalCellPhone;

  @NonNull
  public final TextView personalCity;

  @NonNull
  public final TextView personalEmployeeId;

  @NonNull
  public final TextView personalFileNumber;

  @NonNull
  public final TextView personalFirstName;

  @NonNull
  public final TextView personalHireDate;

  @NonNull
  public final TextView personalHomePhone;

  @NonNull
  public final TextView personalLastName;

  @NonNull
  public final TextView personalLocation;

  @NonNull
  public final TextView personalRehireDate;

  @NonNull
  public final TextView personalState;

  @NonNull
  public final TextView personalZipCode;

  /**
   * Takes the views in the alphabetical order of the field names, not their order in the layout,
   * so a subclass must pass each view in the matching parameter position. Swapping two TextViews
   * would still compile and put a view behind the wrong field.
   */
  protected PersonalInformationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationDeptDescription,
      RecyclerView locationList,
      LinearLayout noRecordLayoutPersonalInfo,
      TextView personalAddress1,
      TextView personalAddress2,
      TextView personalCellPhone,
      TextView personalCity,
      TextView personalEmployeeId,
      TextView personalFileNumber,
      TextView personalFirstName,
      TextView personalHireDate,
      TextView personalHomePhone,
      TextView personalLastName,
      TextView personalLocation,
      TextView personalRehireDate,
      TextView personalState,
      TextView personalZipCode) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // PersonalInformationLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationDeptDescription = locationDeptDescription;
    this.locationList = locationList;
    this.noRecordLayoutPersonalInfo = noRecordLayoutPersonalInfo;
    this.personalAddress1 = personalAddress1;
    this.personalAddress2 = personalAddress2;
    this.personalCellPhone = personalCellPhone;
    this.personalCity = personalCity;
    this.personalEmployeeId = personalEmployeeId;
    this.personalFileNumber = personalFileNumber;
    this.personalFirstName = personalFirstName;
    this.personalHireDate = personalHireDate;
    this.personalHomePhone = personalHomePhone;
    this.personalLastName = personalLastName;
    this.personalLocation = personalLocation;
    this.personalRehireDate = personalRehireDate;
    this.personalState = personalState;
    this.personalZipCode = personalZipCode;
  }

  @NonNull
  public static PersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it; the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<PersonalInformationLayoutBinding>inflateInternal(inflater, R.layout.personal_information_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<PersonalInformationLayoutBinding>inflateInternal(inflater, R.layout.personal_information_layout, null, false, component);
  }

  @NonNull
  public static PersonalInformationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalInformationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects the binding class, so view must be the root of
    // personal_information_layout for this cast to hold.
    return (PersonalInformationLayoutBinding)bind(component, view, R.layout.personal_information_layout);
  }
}
