/*
 * Gives typed access to the two views of the loading-placeholder card layout: a card inside a
 * frame. The inflate overloads build the view tree and its binding together, either for a parent
 * or standalone. bind wraps a view that was already inflated from the same layout. The overloads
 * without a component argument pass DataBindingUtil's default component, so most callers need only
 * those.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

public abstract class ViewListCardLoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout root;

  /**
   * Receives the views already located by the concrete subclass; _localFieldCount is the number of
   * observed fields, which that subclass passes as zero because the layout watches nothing.
   */
  protected ViewListCardLoadingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.root = root;
  }

  @NonNull
  public static ViewListCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here so that every inflate path ends in the same
    // four-argument call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is used for layout parameters and the card is not
    // added to it, which suits list adapters that attach rows themselves.
    return ViewDataBinding.<ViewListCardLoadingItemBinding>inflateInternal(inflater, R.layout.view_list_card_loading_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated card is returned unattached and has no parent to resolve its
    // layout parameters against.
    return ViewDataBinding.<ViewListCardLoadingItemBinding>inflateInternal(inflater, R.layout.view_list_card_loading_item, null, false, component);
  }

  public static ViewListCardLoadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardLoadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the loading-card layout, because bind looks up
    // the binder by that layout id.
    return (ViewListCardLoadingItemBinding)bind(component, view, R.layout.view_list_card_loading_item);
  }
}
