/*
 * Gives typed access to the toolbar and fragment container of the activity_live_detail layout,
 * plus the static ways to get a binding for it. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands
 * R.layout.activity_live_detail to ViewDataBinding.inflateInternal. The bind overloads do the same
 * through ViewDataBinding.bind for a view that is already inflated. A concrete subclass supplies
 * the two views to the protected constructor.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Binding for activity_live_detail: the toolbar and the container that holds the detail and web
 * view fragments.
 */
public abstract class ActivityLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Both views are set once here and kept in final fields, so a binding keeps pointing at the
   * views it was built with; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters and the caller must attach the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, null, false, component);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // activity_live_detail.
    return (ActivityLiveDetailBinding)bind(component, view, R.layout.activity_live_detail);
  }
}
