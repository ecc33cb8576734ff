/*
 * Exposes typed references to the heading text, sections, RecyclerView and empty-state text of the
 * my_action_fragment layout, plus static factories to inflate it or to wrap an inflated view.
 * Inflate overloads end in ViewDataBinding.inflateInternal with R.layout.my_action_fragment, and
 * bind overloads end in the static ViewDataBinding.bind with the same id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for the my_action_fragment layout: one field per view with an id, set once in the constructor.
 */
public abstract class MyActionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainHeadingMessage;

  @NonNull
  public final LinearLayout mainView;

  /**
   * In the subclass below this is the root view of the layout (slot 0), so it is the same object
   * as the view returned by getRoot.
   */
  @NonNull
  public final LinearLayout myActionContainer;

  /**
   * A RecyclerView, so callers must give it a layout manager and an adapter before it shows rows.
   */
  @NonNull
  public final RecyclerView myActionRecyclerview;

  @NonNull
  public final TextView noRecordFound;

  /**
   * The order of the view parameters must match the order in which subclasses pass them. Two
   * TextView and two LinearLayout parameters share types, so swapping a pair would compile but
   * would put the wrong view in a field.
   */
  protected MyActionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mainHeadingMessage,
      LinearLayout mainView,
      LinearLayout myActionContainer,
      RecyclerView myActionRecyclerview,
      TextView noRecordFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainHeadingMessage = mainHeadingMessage;
    this.mainView = mainView;
    this.myActionContainer = myActionContainer;
    this.myActionRecyclerview = myActionRecyclerview;
    this.noRecordFound = noRecordFound;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate: when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static MyActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActionFragmentBinding>inflateInternal(inflater, R.layout.my_action_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller adds the returned root to a container.
   */
  @NonNull
  public static MyActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActionFragmentBinding>inflateInternal(inflater, R.layout.my_action_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_action_fragment.
   */
  @NonNull
  public static MyActionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id here being my_action_fragment.
    return (MyActionFragmentBinding)bind(component, view, R.layout.my_action_fragment);
  }
}
