/*
 * Holds typed references to the nine id'd views of the device_details_adapter_layout layout: eight
 * TextView fields and one ImageView. Static inflate and bind methods create it, and the variants
 * without a component supply DataBindingUtil.getDefaultComponent(). The deprecated overloads pass
 * R.layout.device_details_adapter_layout to ViewDataBinding. Its mapper returns the concrete
 * subclass, which fills the final fields once through the protected constructor.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the device_details_adapter_layout layout: one field per view with an id, set once in the constructor.
 */
public abstract class DeviceDetailsAdapterLayoutBinding extends ViewDataBinding {
  /**
   * The field names come from the view ids, including their mixed spellings such as devicedetails
   * and delivery_details, so they cannot be renamed here alone.
   */
  @NonNull
  public final TextView deliveryDetailsCostcenter;

  @NonNull
  public final TextView deliveryDetailsMore;

  @NonNull
  public final TextView deviceDetailsMessage;

  /**
   * Named from the camel-case id device_details_sentOn.
   */
  @NonNull
  public final TextView deviceDetailsSentOn;

  @NonNull
  public final TextView devicedetailsRec;

  @NonNull
  public final TextView devicedetailsSubject;

  @NonNull
  public final TextView devicedetailsTo;

  @NonNull
  public final TextView devicedetailsType;

  /**
   * The only non-text view in the binding, with id imageview_icon_drawable.
   */
  @NonNull
  public final ImageView imageviewIconDrawable;

  /**
   * The nine parameters are sorted by field name, not by where the views appear in the layout, so
   * the subclass passes them by name.
   */
  protected DeviceDetailsAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deliveryDetailsCostcenter,
      TextView deliveryDetailsMore,
      TextView deviceDetailsMessage,
      TextView deviceDetailsSentOn,
      TextView devicedetailsRec,
      TextView devicedetailsSubject,
      TextView devicedetailsTo,
      TextView devicedetailsType,
      ImageView imageviewIconDrawable) {
    // The subclass passes 0 here because the layout tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryDetailsCostcenter = deliveryDetailsCostcenter;
    this.deliveryDetailsMore = deliveryDetailsMore;
    this.deviceDetailsMessage = deviceDetailsMessage;
    this.deviceDetailsSentOn = deviceDetailsSentOn;
    this.devicedetailsRec = devicedetailsRec;
    this.devicedetailsSubject = devicedetailsSubject;
    this.devicedetailsTo = devicedetailsTo;
    this.devicedetailsType = devicedetailsType;
    this.imageviewIconDrawable = imageviewIconDrawable;
  }

  @NonNull
  public static DeviceDetailsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, root only provides layout params. This is the form a
    // RecyclerView parent needs, because it adds item views itself.
    return ViewDataBinding.<DeviceDetailsAdapterLayoutBinding>inflateInternal(inflater, R.layout.device_details_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDetailsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's parent-dependent layout
    // params are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDetailsAdapterLayoutBinding>inflateInternal(inflater, R.layout.device_details_adapter_layout, null, false, component);
  }

  @NonNull
  public static DeviceDetailsAdapterLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailsAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the class from R.layout.device_details_adapter_layout, so the cast holds only
    // for views inflated from that layout.
    return (DeviceDetailsAdapterLayoutBinding)bind(component, view, R.layout.device_details_adapter_layout);
  }
}
