/*
 * Abstract binding for the fragment_categories layout. It exposes a filter button and its
 * enclosing layout, an offline container with its message text, and the list, together with
 * nullable Boolean variables isLoading and isOffline. Every inflate and bind factory passes this
 * layout's id to a ViewDataBinding helper. The overloads without a component use DataBindingUtil's
 * default component. A concrete subclass must implement both setters, which decide how the flags
 * reach the views; the getters only return the stored fields.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final Button filterButton;

  @NonNull
  public final RelativeLayout filterLayoutMain;

  @NonNull
  public final LinearLayout offlineContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoOfflineView;

  /**
   * Stored as a nullable Boolean, so the subclass decides how an unset value is treated.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsOffline;

  /**
   * The subclass passes the five views in this order from its mapped view array; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button filterButton, RelativeLayout filterLayoutMain, LinearLayout offlineContainer,
      RecyclerView recyclerView, TextView textNoOfflineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButton = filterButton;
    this.filterLayoutMain = filterLayoutMain;
    this.offlineContainer = offlineContainer;
    this.recyclerView = recyclerView;
    this.textNoOfflineView = textNoOfflineView;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsOffline(@Nullable Boolean isOffline);

  @Nullable
  public Boolean getIsOffline() {
    return mIsOffline;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and follows the LayoutInflater rules for root and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; inflateInternal is handed the fragment_categories
    // layout id.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, null, false, component);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_categories; binding any other layout's root to
    // this type fails.
    return (FragmentCategoriesBinding)bind(component, view, R.layout.fragment_categories);
  }
}
