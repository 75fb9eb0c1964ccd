/*
 * Gives typed access to one subscription row. The inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_subscription, and a subclass hands
 * in tvLinkLabel. setItemModel, implemented in that subclass, feeds every text view and every
 * status-driven view from one UserSubscriptions.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.user.repository.UserSubscriptions;

/**
 * Binding for R.layout.item_subscription: one subscription row, filled from itemModel. The link
 * label is the row's click target.
 */
public abstract class ItemSubscriptionBinding extends ViewDataBinding {
  /**
   * Taken from slot 9 of the subclass's map and public, so callers can reach the link label
   * directly while the other row views stay private to the subclass.
   */
  @NonNull
  public final TextView tvLinkLabel;

  /**
   * Null is allowed; the subclass then binds null text and a null status.
   */
  @Bindable
  protected UserSubscriptions mItemModel;

  protected ItemSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLinkLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLinkLabel = tvLinkLabel;
  }

  /**
   * Stores the model and schedules a rebind; the row's views change on that rebind, not during
   * this call.
   */
  public abstract void setItemModel(@Nullable UserSubscriptions itemModel);

  @Nullable
  public UserSubscriptions getItemModel() {
    // Returns the last model set, which may not be on screen yet.
    return mItemModel;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscriptionBinding>inflateInternal(inflater, R.layout.item_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the view.
    return ViewDataBinding.<ItemSubscriptionBinding>inflateInternal(inflater, R.layout.item_subscription, null, false, component);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubscriptionBinding)bind(component, view, R.layout.item_subscription);
  }
}
