/*
 * Gives typed access to the view_library_item layout, one library row driven by a title string.
 * The static factories inflate the layout or bind an existing view through ViewDataBinding. A
 * subclass implements setTitle and refreshes the row's text.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.view_library_item: one tappable row of the library, showing its title.
 */
public abstract class ViewLibraryItemBinding extends ViewDataBinding {
  /**
   * Last title passed to setTitle; getTitle reads it back, and it is null until a title is set.
   */
  @Bindable
  protected String mTitle;

  protected ViewLibraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the subclass stores the value, marks it dirty and schedules the view update.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewLibraryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLibraryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLibraryItemBinding>inflateInternal(inflater, R.layout.view_library_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLibraryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the row is returned detached.
    return ViewDataBinding.<ViewLibraryItemBinding>inflateInternal(inflater, R.layout.view_library_item, null, false, component);
  }

  @NonNull
  public static ViewLibraryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLibraryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a view_library_item layout.
    return (ViewLibraryItemBinding)bind(component, view, R.layout.view_library_item);
  }
}
