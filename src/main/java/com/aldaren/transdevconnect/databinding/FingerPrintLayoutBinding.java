/*
 * Binds the finger_print_layout layout, which exposes no views through fields, so a binding here
 * mostly serves to inflate or wrap the layout. Each inflate overload without a component forwards
 * DataBindingUtil's default component to a deprecated overload that takes one. The bind overloads
 * wrap a tree that is already inflated from the same layout.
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
 * Binding for the finger_print_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class FingerPrintLayoutBinding extends ViewDataBinding {
  /**
   * Only the root and binding component reach the base class; there are no view fields to set.
   */
  protected FingerPrintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the new view is added to root or only sized by it.
   */
  @NonNull
  public static FingerPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.finger_print_layout and casts the binding the library returns.
    return ViewDataBinding.<FingerPrintLayoutBinding>inflateInternal(inflater, R.layout.finger_print_layout, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the result is detached and without container layout parameters.
   */
  @NonNull
  public static FingerPrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FingerPrintLayoutBinding>inflateInternal(inflater, R.layout.finger_print_layout, null, false, component);
  }

  /**
   * Expects a view inflated from finger_print_layout; the layout id selects the binding class.
   */
  @NonNull
  public static FingerPrintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerPrintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FingerPrintLayoutBinding)bind(component, view, R.layout.finger_print_layout);
  }
}
