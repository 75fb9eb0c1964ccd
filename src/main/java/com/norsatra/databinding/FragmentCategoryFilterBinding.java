/*
 * Abstract binding for the fragment_category_filter layout. It exposes clear and filter buttons,
 * the container layout, a progress bar and the list, plus nullable Boolean variables isLoading and
 * showButton. Every inflate and bind factory passes this layout's id to a ViewDataBinding helper.
 * The overloads without a component use DataBindingUtil's default component. Both setters are left
 * to a concrete subclass, which decides how the flags reach the views; the getters just return the
 * fields.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nullable; how null is treated depends on the concrete subclass.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Nullable like isLoading; the getter returns exactly what was last set.
   */
  @Bindable
  protected Boolean mShowButton;

  /**
   * The subclass supplies the five views from its mapped view array in this order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton, Button filterButton, ConstraintLayout layout, ProgressBar progressBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.filterButton = filterButton;
    this.layout = layout;
    this.progressBar = progressBar;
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
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot follow LayoutInflater semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout id selects fragment_category_filter.
    return ViewDataBinding.<FragmentCategoryFilterBinding>inflateInternal(inflater, R.layout.fragment_category_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<FragmentCategoryFilterBinding>inflateInternal(inflater, R.layout.fragment_category_filter, null, false, component);
  }

  @NonNull
  public static FragmentCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_category_filter.
    return (FragmentCategoryFilterBinding)bind(component, view, R.layout.fragment_category_filter);
  }
}
