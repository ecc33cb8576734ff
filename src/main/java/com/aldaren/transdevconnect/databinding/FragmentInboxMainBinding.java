/*
 * Exposes the five views of fragment_inbox_main: a duration label, a filter icon and its tappable
 * container, a TabLayout and a ViewPager. The inflate overloads create the tree and the binding
 * together, while bind wraps a tree that is already inflated. The overloads without a component
 * supply DataBindingUtil's default component to the deprecated ones that take it. The view fields
 * are final and assigned once by the subclass constructor.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the fragment_inbox_main layout: one field per view with an id, set once in the constructor.
 */
public abstract class FragmentInboxMainBinding extends ViewDataBinding {
  /**
   * Final reference to the view with id durationNameTV, set once in the constructor.
   */
  @NonNull
  public final TextView durationNameTV;

  @NonNull
  public final ImageView filterListImgView;

  @NonNull
  public final LinearLayout filterListLayoutButton;

  /**
   * Material TabLayout; the layout needs the Material Components library at run time.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Uses androidx.viewpager's ViewPager, so the layout must declare that class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes each view already cast to its type, so callers never cast.
   */
  protected FragmentInboxMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationNameTV,
      ImageView filterListImgView,
      LinearLayout filterListLayoutButton,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationNameTV = durationNameTV;
    this.filterListImgView = filterListImgView;
    this.filterListLayoutButton = filterListLayoutButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * If attachToRoot is true, the new tree is added to root; otherwise root only sets its layout
   * parameters.
   */
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_inbox_main and returns the matching binding cast
    // to this type.
    return ViewDataBinding.<FragmentInboxMainBinding>inflateInternal(inflater, R.layout.fragment_inbox_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no container, so the returned root is detached.
   */
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxMainBinding>inflateInternal(inflater, R.layout.fragment_inbox_main, null, false, component);
  }

  /**
   * The view must come from fragment_inbox_main for the layout id lookup to yield this binding.
   */
  @NonNull
  public static FragmentInboxMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInboxMainBinding)bind(component, view, R.layout.fragment_inbox_main);
  }
}
