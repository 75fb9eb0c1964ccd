/*
 * Typed handle for the offline media layout that exposes only its RecyclerView as a field and
 * carries two nullable flags, isLoading and isEmpty, for the subclass to apply. inflate builds a
 * new tree from R.layout.fragment_offline_media and bind wraps an existing one, with the
 * component-free overloads supplying DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

/**
 * Binding for R.layout.fragment_offline_media: the downloaded media list with its loading and
 * empty states.
 */
public abstract class FragmentOfflineMediaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setIsLoading runs; null stays a legal value.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Null until setIsEmpty runs; it is independent of mIsLoading, so both flags can be true at
   * once.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * recyclerView is the only view handed in; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentOfflineMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * True shows the progress bar and hides the list; null counts as false.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * True shows the empty message and hides the list; null counts as false.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    // Returns null if setIsEmpty was never called.
    return mIsEmpty;
  }

  @NonNull
  public static FragmentOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new tree joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineMediaBinding>inflateInternal(inflater, R.layout.fragment_offline_media, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree is inflated detached.
    return ViewDataBinding.<FragmentOfflineMediaBinding>inflateInternal(inflater, R.layout.fragment_offline_media, null, false, component);
  }

  @NonNull
  public static FragmentOfflineMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from
    // R.layout.fragment_offline_media.
    return (FragmentOfflineMediaBinding)bind(component, view, R.layout.fragment_offline_media);
  }
}
