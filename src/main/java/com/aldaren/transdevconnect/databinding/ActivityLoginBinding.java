/*
 * Holds typed references to the seven views with ids in the activity_login layout, including a
 * nested binding for its toolbar. Static factories create a binding for that layout. The inflate
 * and bind overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones. Those pass R.layout.activity_login to ViewDataBinding, whose mapper builds
 * the concrete subclass, and that subclass fills the final fields through the protected
 * constructor.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * Binding for the activity_login layout: one field per view with an id, set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids, so btn matches the view whose id is btn.
   */
  @NonNull
  public final Button btn;

  @NonNull
  public final TextView buildType;

  /**
   * Nested binding for the included toolbar; its views are reached through it, not through this
   * class.
   */
  @NonNull
  public final ToolbarLayoutBinding mainactivityToolbar;

  @NonNull
  public final EditText passwordAldaren;

  /**
   * Shares its id name with a field of the already-registered binding; each binding resolves the
   * id only within its own layout.
   */
  @NonNull
  public final TextView resetPassEmployee;

  @NonNull
  public final TextView resetPassTxt;

  @NonNull
  public final EditText userNameAldaren;

  /**
   * Parameters are sorted by field name, so the subclass must pass each view by name and not by
   * layout position.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn,
      TextView buildType,
      ToolbarLayoutBinding mainactivityToolbar,
      EditText passwordAldaren,
      TextView resetPassEmployee,
      TextView resetPassTxt,
      EditText userNameAldaren) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.buildType = buildType;
    this.mainactivityToolbar = mainactivityToolbar;
    this.passwordAldaren = passwordAldaren;
    this.resetPassEmployee = resetPassEmployee;
    this.resetPassTxt = resetPassTxt;
    this.userNameAldaren = userNameAldaren;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default component is used; it stays null unless one has been
    // set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is not null, root only provides layout params and the
    // view is returned unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and parent-dependent layout params on the root
    // element are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view came from activity_login, because bind resolves the binding
    // class from that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
