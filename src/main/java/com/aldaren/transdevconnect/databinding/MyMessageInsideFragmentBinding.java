/*
 * Gives typed access to five views of my_message_inside_fragment: two TextViews, two LinearLayouts
 * and a RecyclerView, each final and set once by the constructor. The inflate overloads build the
 * tree from that layout id, and the bind overloads wrap a view already inflated from it. The short
 * forms fill in the default component before delegating.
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
 * Binding for the my_message_inside_fragment layout: one field per view with an id, set once in the constructor.
 */
public abstract class MyMessageInsideFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationNameTV;

  @NonNull
  public final LinearLayout filterListLayoutButton;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Typed as the androidx RecyclerView; the subclass casts slot 4 to it, so the view with id
   * my_message_inside_recyclerview must be that class or a subclass.
   */
  @NonNull
  public final RecyclerView myMessageInsideRecyclerview;

  @NonNull
  public final TextView noRecordFound;

  /**
   * Parameters follow field order, not the subclass's slot order: durationNameTV comes first but
   * sits in slot 2, after filterListLayoutButton in slot 1.
   */
  protected MyMessageInsideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationNameTV,
      LinearLayout filterListLayoutButton,
      LinearLayout mainView,
      RecyclerView myMessageInsideRecyclerview,
      TextView noRecordFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationNameTV = durationNameTV;
    this.filterListLayoutButton = filterListLayoutButton;
    this.mainView = mainView;
    this.myMessageInsideRecyclerview = myMessageInsideRecyclerview;
    this.noRecordFound = noRecordFound;
  }

  @NonNull
  public static MyMessageInsideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses R.layout.my_message_inside_fragment; the component may be null, as the annotation
    // allows.
    return ViewDataBinding.<MyMessageInsideFragmentBinding>inflateInternal(inflater, R.layout.my_message_inside_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyMessageInsideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<MyMessageInsideFragmentBinding>inflateInternal(inflater, R.layout.my_message_inside_fragment, null, false, component);
  }

  @NonNull
  public static MyMessageInsideFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyMessageInsideFragmentBinding)bind(component, view, R.layout.my_message_inside_fragment);
  }
}
