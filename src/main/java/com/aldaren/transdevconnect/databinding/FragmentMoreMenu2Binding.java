/*
 * Binds fragment_more_menu2, a layout with no view fields, so a binding here only inflates or
 * wraps the layout. The overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads that accept one. More than one subclass extends this base,
 * one per layout variant.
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
 * Binding for the fragment_more_menu2 layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentMoreMenu2Binding extends ViewDataBinding {
  /**
   * No view references are passed; the base only needs the component, the root and the observable
   * count.
   */
  protected FragmentMoreMenu2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the result to root when attachToRoot is true; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentMoreMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_more_menu2 and casts the binding that comes back.
    return ViewDataBinding.<FragmentMoreMenu2Binding>inflateInternal(inflater, R.layout.fragment_more_menu2, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentMoreMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreMenu2Binding>inflateInternal(inflater, R.layout.fragment_more_menu2, null, false, component);
  }

  /**
   * Wraps a view inflated from fragment_more_menu2; the layout id selects the binding class.
   */
  @NonNull
  public static FragmentMoreMenu2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMenu2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMoreMenu2Binding)bind(component, view, R.layout.fragment_more_menu2);
  }
}
