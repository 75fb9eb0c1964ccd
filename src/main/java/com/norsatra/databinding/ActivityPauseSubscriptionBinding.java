/*
 * Declares the typed binding for the pause-subscription layout, which exposes one Button as
 * btnNext. Its factories inflate the layout into a new binding or bind an existing view, and the
 * overloads without a component argument pass DataBindingUtil's default one.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.activity_pause_subscription: the paused-account message and the
 * button that opens subscription management.
 */
public abstract class ActivityPauseSubscriptionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found by id; it is final, so it is
   * never reassigned.
   */
  @NonNull
  public final Button btnNext;

  protected ActivityPauseSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext) {
    // The local field count goes to ViewDataBinding unchanged; the subclass passes zero because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  @NonNull
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build, and the generic argument types
    // the result.
    return ViewDataBinding.<ActivityPauseSubscriptionBinding>inflateInternal(inflater, R.layout.activity_pause_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root.
    return ViewDataBinding.<ActivityPauseSubscriptionBinding>inflateInternal(inflater, R.layout.activity_pause_subscription, null, false, component);
  }

  @NonNull
  public static ActivityPauseSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPauseSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPauseSubscriptionBinding)bind(component, view, R.layout.activity_pause_subscription);
  }
}
