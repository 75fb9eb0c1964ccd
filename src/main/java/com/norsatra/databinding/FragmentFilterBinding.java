/*
 * Declares the typed handle for the filter screen layout: three views resolved at inflation, two
 * nullable Boolean variables whose abstract setters the Impl class fills in, and static factories.
 * Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards. The overloads that take a component hand R.layout.fragment_filter to
 * ViewDataBinding.inflateInternal or bind. The getters return the last value given to the matching
 * setter, which may be null.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

/**
 * Binding for R.layout.fragment_filter: the filter grid with its apply and clear buttons;
 * isLoading shows the spinner and showButton the apply button.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mShowButton;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks. The Impl passes
   * 0, since neither variable is observed for changes.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton,
      Button filterButton,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setShowButton(@Nullable Boolean showButton);

  @Nullable
  public Boolean getShowButton() {
    return mShowButton;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root at once. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached and without parent layout
    // params; the caller places it.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_filter layout for the cast to hold.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
