/*
 * Gives typed access to the view_filter_title layout, whose only data is the title string. The
 * static factories inflate the layout, or attach to a view that already exists, through
 * ViewDataBinding. A subclass supplies setTitle and the view updates.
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
 * Binding for R.layout.view_filter_title: a header row whose text is the title variable.
 */
public abstract class ViewFilterTitleBinding extends ViewDataBinding {
  /**
   * Holds the last title passed to setTitle and is read back by getTitle. Null until a title is
   * set.
   */
  @Bindable
  protected String mTitle;

  protected ViewFilterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, because storing the value and refreshing the view is left to the implementing
   * subclass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterTitleBinding>inflateInternal(inflater, R.layout.view_filter_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<ViewFilterTitleBinding>inflateInternal(inflater, R.layout.view_filter_title, null, false, component);
  }

  @NonNull
  public static ViewFilterTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a view_filter_title layout, which bind resolves by
    // that layout id.
    return (ViewFilterTitleBinding)bind(component, view, R.layout.view_filter_title);
  }
}
