/*
 * Declares typed access to the library layout, whose five parts are themselves bindings for
 * included layouts: one carousel binding and four row bindings of a shared type. The fields hold
 * these child bindings rather than views. Callers reach each part's views through its binding, and
 * its root view through getRoot. The only variable is a nullable Boolean, isOffline; getIsOffline
 * returns whatever was last set.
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
 * Binding for R.layout.fragment_library: the recently-viewed carousel and the four library rows,
 * all included layouts. isOffline hides what needs the network.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {
  @NonNull
  public final CarouselViewBinding recentlyViewed;

  /**
   * All four rows are instances of the same ViewLibraryItemBinding type. Which row is which
   * depends only on the slot the Impl maps each one from.
   */
  @NonNull
  public final ViewLibraryItemBinding itemDownloads;

  @NonNull
  public final ViewLibraryItemBinding itemFavorites;

  @NonNull
  public final ViewLibraryItemBinding itemHistory;

  @NonNull
  public final ViewLibraryItemBinding itemPlaylists;

  @Bindable
  protected Boolean mIsOffline;

  /**
   * The Impl passes 5 here, one local field for each child binding.
   */
  protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarouselViewBinding recentlyViewed,
      ViewLibraryItemBinding itemDownloads,
      ViewLibraryItemBinding itemFavorites,
      ViewLibraryItemBinding itemHistory,
      ViewLibraryItemBinding itemPlaylists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentlyViewed = recentlyViewed;
    this.itemDownloads = itemDownloads;
    this.itemFavorites = itemFavorites;
    this.itemHistory = itemHistory;
    this.itemPlaylists = itemPlaylists;
  }

  /**
   * True hides the recently-viewed carousel and the favorites and history rows;
   * null counts as false.
   */
  public abstract void setIsOffline(@Nullable Boolean isOffline);

  @Nullable
  public Boolean getIsOffline() {
    return mIsOffline;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the library's root is added to root at once.
    return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, for the caller to place.
    return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, null, false, component);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_library layout for the cast to hold.
    return (FragmentLibraryBinding)bind(component, view, R.layout.fragment_library);
  }
}
