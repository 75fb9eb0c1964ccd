/*
 * Wraps the page-indicator item layout, which exposes no views and no variables. The inflate and
 * bind overloads only reach ViewDataBinding's inflateInternal or bind with
 * R.layout.item_page_indicator, and callers reach the image view through getRoot().
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.item_page_indicator: a single image view, the root.
 */
public abstract class ItemPageIndicatorBinding extends ViewDataBinding {
  /**
   * There are no view fields to receive, so the subclass passes only the component, the root and
   * the field count.
   */
  protected ItemPageIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the view is added to
    // root.
    return ViewDataBinding.<ItemPageIndicatorBinding>inflateInternal(inflater, R.layout.item_page_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned view.
    return ViewDataBinding.<ItemPageIndicatorBinding>inflateInternal(inflater, R.layout.item_page_indicator, null, false, component);
  }

  @NonNull
  public static ItemPageIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from R.layout.item_page_indicator for the cast to hold.
    return (ItemPageIndicatorBinding)bind(component, view, R.layout.item_page_indicator);
  }
}
