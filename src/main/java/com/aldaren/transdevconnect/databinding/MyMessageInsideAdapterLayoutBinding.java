/*
 * Exposes eighteen views of my_message_inside_adapter_layout through final public fields. Their
 * names, types and constructor order are the same as in MyMessageInsideAdapterLayout2Binding, but
 * they are tied to a different layout id. Inflate overloads build the tree from that id and bind
 * overloads wrap an existing view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() before forwarding to ViewDataBinding.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the my_message_inside_adapter_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class MyMessageInsideAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final TextView messageCostcenter;

  @NonNull
  public final TextView messageCreatedby;

  /**
   * One of three FrameLayout fields, with messageIvrLayout and messageSmsLayout. The subclass
   * casts slot 8 to this type, so changing the view with id message_email_layout to another view
   * class fails at that cast with a ClassCastException.
   */
  @NonNull
  public final FrameLayout messageEmailLayout;

  @NonNull
  public final TextView messageEmailNew;

  @NonNull
  public final TextView messageInsideAdapterIvr;

  @NonNull
  public final TextView messageInsideAdapterSms;

  @NonNull
  public final TextView messageInsideAdapterUnableToSend;

  @NonNull
  public final FrameLayout messageIvrLayout;

  @NonNull
  public final TextView messageMsg;

  /**
   * Filled from id message_rowid, slot 1 in the subclass, the first id it maps after the root.
   */
  @NonNull
  public final TextView messageRowid;

  @NonNull
  public final TextView messageSentOn;

  @NonNull
  public final TextView messageSentTo;

  @NonNull
  public final FrameLayout messageSmsLayout;

  @NonNull
  public final TextView messageSubject;

  @NonNull
  public final TextView myMessageUnableToSend;

  @NonNull
  public final TextView txtSms;

  @NonNull
  public final TextView txtVoice;

  /**
   * The parameter order equals the field order and differs from the subclass's slot order; for
   * example, emailTxt is first here but sits in slot 10.
   */
  protected MyMessageInsideAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailTxt,
      TextView messageCostcenter,
      TextView messageCreatedby,
      FrameLayout messageEmailLayout,
      TextView messageEmailNew,
      TextView messageInsideAdapterIvr,
      TextView messageInsideAdapterSms,
      TextView messageInsideAdapterUnableToSend,
      FrameLayout messageIvrLayout,
      TextView messageMsg,
      TextView messageRowid,
      TextView messageSentOn,
      TextView messageSentTo,
      FrameLayout messageSmsLayout,
      TextView messageSubject,
      TextView myMessageUnableToSend,
      TextView txtSms,
      TextView txtVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTxt = emailTxt;
    this.messageCostcenter = messageCostcenter;
    this.messageCreatedby = messageCreatedby;
    this.messageEmailLayout = messageEmailLayout;
    this.messageEmailNew = messageEmailNew;
    this.messageInsideAdapterIvr = messageInsideAdapterIvr;
    this.messageInsideAdapterSms = messageInsideAdapterSms;
    this.messageInsideAdapterUnableToSend = messageInsideAdapterUnableToSend;
    this.messageIvrLayout = messageIvrLayout;
    this.messageMsg = messageMsg;
    this.messageRowid = messageRowid;
    this.messageSentOn = messageSentOn;
    this.messageSentTo = messageSentTo;
    this.messageSmsLayout = messageSmsLayout;
    this.messageSubject = messageSubject;
    this.myMessageUnableToSend = myMessageUnableToSend;
    this.txtSms = txtSms;
    this.txtVoice = txtVoice;
  }

  @NonNull
  public static MyMessageInsideAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the new tree is added to root
    // or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMessageInsideAdapterLayoutBinding>inflateInternal(inflater, R.layout.my_message_inside_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyMessageInsideAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root; LayoutInflater cannot
    // derive layout params for the root from a missing parent.
    return ViewDataBinding.<MyMessageInsideAdapterLayoutBinding>inflateInternal(inflater, R.layout.my_message_inside_adapter_layout, null, false, component);
  }

  @NonNull
  public static MyMessageInsideAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyMessageInsideAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library with the view so it can match the binding for this
    // layout, then casts to this abstract type.
    return (MyMessageInsideAdapterLayoutBinding)bind(component, view, R.layout.my_message_inside_adapter_layout);
  }
}
