/*
 * Gives typed access to a reusable layout that pairs a list with a progress bar. The inflate and
 * bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_progress_recycler. A subclass hands in both views and implements setIsLoading.
 * Unlike the settings binding, the progress bar is exposed here as a field.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

/**
 * Binding for R.layout.layout_progress_recycler: a list and a progress bar switched by isLoading.
 */
public abstract class LayoutProgressRecyclerBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass and final for the binding's lifetime.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null is allowed; how it maps to visibility is left to the subclass's executeBindings.
   */
  @Bindable
  protected Boolean mIsLoading;

  protected LayoutProgressRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass decides when the change reaches the views.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the stored value, which can be null.
    return mIsLoading;
  }

  @NonNull
  public static LayoutProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LayoutProgressRecyclerBinding>inflateInternal(inflater, R.layout.layout_progress_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<LayoutProgressRecyclerBinding>inflateInternal(inflater, R.layout.layout_progress_recycler, null, false, component);
  }

  @NonNull
  public static LayoutProgressRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs a view inflated from R.layout.layout_progress_recycler for the cast to hold.
    return (LayoutProgressRecyclerBinding)bind(component, view, R.layout.layout_progress_recycler);
  }
}
