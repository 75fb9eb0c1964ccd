/*
 * Public handle for the playlist detail layout. It holds the delete button and the row list as
 * final view fields, a nullable isLoading value, and static factories that either inflate the
 * layout or attach to an existing view of it. Every factory ends in ViewDataBinding's shared
 * inflate or bind path with R.layout.fragment_playlist_detail, and the concrete subclass supplies
 * setIsLoading and the rebind.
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
 * Binding for R.layout.fragment_playlist_detail: the playlist's rows, their progress bar and the delete
 * button.
 */
public abstract class FragmentPlaylistDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button deletePlaylist;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setIsLoading is first called; only the subclass setter writes it, so getIsLoading
   * returns the last value passed in, unconverted.
   */
  @Bindable
  protected Boolean mIsLoading;

  protected FragmentPlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deletePlaylist,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletePlaylist = deletePlaylist;
    this.recyclerView = recyclerView;
  }

  /**
   * True shows the progress bar instead of the list; null counts as false.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated tree is added to root; when
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_detail, null, false, component);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_playlist_detail, since the shared bind is keyed by that
    // layout id and the result is cast to this type.
    return (FragmentPlaylistDetailBinding)bind(component, view, R.layout.fragment_playlist_detail);
  }
}
