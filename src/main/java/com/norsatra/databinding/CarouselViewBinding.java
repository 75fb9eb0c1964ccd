/*
 * Declares the typed binding for a carousel row layout and exposes its more button, progress bar,
 * RecyclerView and title as public final fields, each set once by the constructor. Static
 * factories inflate the layout into a new binding or bind an existing view; the component-less
 * ones use DataBindingUtil's default component.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

/**
 * Binding for R.layout.carousel_view: a titled horizontal row with its more button and loading
 * spinner.
 */
public abstract class CarouselViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rowRecyclerView;

  @NonNull
  public final TextView rowTitle;

  /**
   * Takes the four views in alphabetical order of their field names. A subclass must pass them in
   * this order, because moreBtn and rowTitle are both TextViews and a swap between them would not
   * be caught by type.
   */
  protected CarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreBtn,
      ProgressBar progressBar,
      RecyclerView rowRecyclerView,
      TextView rowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreBtn = moreBtn;
    this.progressBar = progressBar;
    this.rowRecyclerView = rowRecyclerView;
    this.rowTitle = rowTitle;
  }

  @NonNull
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates carousel_view and builds the matching binding; with attachToRoot,
    // the row is added to root.
    return ViewDataBinding.<CarouselViewBinding>inflateInternal(inflater, R.layout.carousel_view, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached variant for a caller that adds the row itself.
    return ViewDataBinding.<CarouselViewBinding>inflateInternal(inflater, R.layout.carousel_view, null, false, component);
  }

  @NonNull
  public static CarouselViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and narrows it to this type.
    return (CarouselViewBinding)bind(component, view, R.layout.carousel_view);
  }
}
