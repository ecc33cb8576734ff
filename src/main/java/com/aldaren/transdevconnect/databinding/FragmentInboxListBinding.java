/*
 * Holds typed references to three views of the fragment_inbox_list layout, a LinearLayout, a
 * RecyclerView and an ImageView, and offers static factories that inflate that layout or bind to a
 * view already inflated from it. A concrete subclass passes the views it finds to the protected
 * constructor, which stores each in a final public field. Inflation and the choice of subclass are
 * left to the data binding library, so callers only receive this abstract type.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;

public abstract class FragmentInboxListBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor, like the other view fields, so it keeps pointing at the same
   * view.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * A RecyclerView, which shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView myMessageInsideRecyclerview;

  @NonNull
  public final ImageView noRecordFound;

  /**
   * The three views must come in this order; their types all differ, so a wrong order fails with a
   * compile error.
   */
  protected FragmentInboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainView, RecyclerView myMessageInsideRecyclerview, ImageView noRecordFound) {
    // The base class keeps the component, root view and observed-field count before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.myMessageInsideRecyclerview = myMessageInsideRecyclerview;
    this.noRecordFound = noRecordFound;
  }

  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root gives layout params and, with attachToRoot true, also
    // receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_inbox_list and returns its binding, typed by the explicit generic
    // argument.
    return ViewDataBinding.<FragmentInboxListBinding>inflateInternal(inflater, R.layout.fragment_inbox_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout_ attributes apply only once some parent adds the view.
    return ViewDataBinding.<FragmentInboxListBinding>inflateInternal(inflater, R.layout.fragment_inbox_list, null, false, component);
  }

  @NonNull
  public static FragmentInboxListBinding bind(@NonNull View view) {
    // Gets the binding for a view already inflated from fragment_inbox_list without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped result of the base helper to this layout's binding type.
    return (FragmentInboxListBinding)bind(component, view, R.layout.fragment_inbox_list);
  }
}
