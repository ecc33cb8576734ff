/*
 * Holds typed references to the tab strip and page container of the fragment_profile_main_fragment
 * layout, and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_profile_main_fragment. Every bind overload ends in the static
 * ViewDataBinding.bind with the same id. Callers therefore get a concrete subclass without
 * constructing one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_profile_main_fragment layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentProfileMainFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so swapping the tab view in the tree later does not update
   * this reference.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass views they already found in the inflated tree, and both fields keep them for
   * the binding's lifetime.
   */
  protected FragmentProfileMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root only
   * supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_profile_main_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_profile_main_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentProfileMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id given here being fragment_profile_main_fragment.
    return (FragmentProfileMainFragmentBinding)bind(component, view, R.layout.fragment_profile_main_fragment);
  }
}
