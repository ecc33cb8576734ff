/*
 * Holds final references to the seven TextViews of my_message_adapter_layout and offers static
 * entry points that either inflate that layout or wrap a view already inflated from it. Each
 * inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which passes
 * the layout id to ViewDataBinding. The fields are set once, by a constructor that a concrete
 * subclass calls after locating each view.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the my_message_adapter_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class MyMessageAdapterLayoutBinding extends ViewDataBinding {
  /**
   * Filled from the view with id message_createdby, which the concrete subclass collects into slot
   * 4 of its lookup array; being final, it points to that same view for the binding's whole life.
   */
  @NonNull
  public final TextView messageCreatedby;

  @NonNull
  public final TextView messageMore;

  @NonNull
  public final TextView messageMsg;

  @NonNull
  public final TextView messageSentOn;

  @NonNull
  public final TextView messageSentTo;

  @NonNull
  public final TextView messageSubject;

  @NonNull
  public final TextView messageType;

  /**
   * Arguments arrive in field declaration order, so a subclass must pass each view in exactly its
   * slot; all seven are TextViews, so swapping two still compiles but binds the wrong view.
   */
  protected MyMessageAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageCreatedby,
      TextView messageMore,
      TextView messageMsg,
      TextView messageSentOn,
      TextView messageSentTo,
      TextView messageSubject,
      TextView messageType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCreatedby = messageCreatedby;
    this.messageMore = messageMore;
    this.messageMsg = messageMsg;
    this.messageSentOn = messageSentOn;
    this.messageSentTo = messageSentTo;
    this.messageSubject = messageSubject;
    this.messageType = messageType;
  }

  @NonNull
  public static MyMessageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMessageAdapterLayoutBinding>inflateInternal(inflater, R.layout.my_message_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyMessageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<MyMessageAdapterLayoutBinding>inflateInternal(inflater, R.layout.my_message_adapter_layout, null, false, component);
  }

  @NonNull
  public static MyMessageAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyMessageAdapterLayoutBinding)bind(component, view, R.layout.my_message_adapter_layout);
  }
}
