/*
 * Exposes the home filter row's button as a final field and offers static factories that inflate
 * view_home_filter or bind an existing view through ViewDataBinding. The layout has no data
 * variables, so the binding only gives access to filterButton.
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
 * Binding for R.layout.view_home_filter: the home row with the button that opens the filters.
 */
public abstract class ViewHomeFilterBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass maps for the filter_button id.
   */
  @NonNull
  public final Button filterButton;

  protected ViewHomeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button filterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButton = filterButton;
  }

  @NonNull
  public static ViewHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeFilterBinding>inflateInternal(inflater, R.layout.view_home_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated row is returned detached.
    return ViewDataBinding.<ViewHomeFilterBinding>inflateInternal(inflater, R.layout.view_home_filter, null, false, component);
  }

  @NonNull
  public static ViewHomeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a view_home_filter layout.
    return (ViewHomeFilterBinding)bind(component, view, R.layout.view_home_filter);
  }
}
