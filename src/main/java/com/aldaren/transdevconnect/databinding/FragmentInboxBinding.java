/*
 * Holds typed references to seven views of the fragment_inbox layout, among them a Material
 * TabLayout and a ViewPager, and offers static factories that inflate the layout or bind to a view
 * already inflated from it. A concrete subclass passes the views it finds to the protected
 * constructor, which stores each in its final public field. The factories leave the inflation and
 * the choice of subclass to the data binding library and return only this abstract type.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldaren.transdevconnect.R;

public abstract class FragmentInboxBinding extends ViewDataBinding {
  /**
   * View fields are public, final and assigned once in the constructor, so each keeps pointing at
   * the same view.
   */
  @NonNull
  public final TextView batchCount;

  @NonNull
  public final TextView durationNameTV;

  @NonNull
  public final ImageView filterListImgView;

  @NonNull
  public final LinearLayout filterListLayoutButton;

  @NonNull
  public final TextView newsImg;

  /**
   * A Material TabLayout; the ViewPager below is separate, and nothing here links the two.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views must be passed in exactly this order; batchCount, durationNameTV and newsImg are all
   * TextView, so a mixed-up order would compile yet fill the wrong fields.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batchCount, TextView durationNameTV, ImageView filterListImgView,
      LinearLayout filterListLayoutButton, TextView newsImg, TabLayout tabLayout,
      ViewPager viewPager) {
    // The base class keeps the component, root view and observed-field count before the fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.batchCount = batchCount;
    this.durationNameTV = durationNameTV;
    this.filterListImgView = filterListImgView;
    this.filterListLayoutButton = filterListLayoutButton;
    this.newsImg = newsImg;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout params and, with attachToRoot true,
    // also receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_inbox and returns its binding, typed by the explicit generic
    // argument.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes wait until a parent adds the
    // view.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_inbox without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped binding from the base helper to this layout's type.
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
