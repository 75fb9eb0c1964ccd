package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.view_list_item_playlist_add_new: the "add new playlist" row, root only.
 */
public abstract class ViewListItemPlaylistAddNewBinding extends ViewDataBinding {
  protected ViewListItemPlaylistAddNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewListItemPlaylistAddNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistAddNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemPlaylistAddNewBinding>inflateInternal(inflater, R.layout.view_list_item_playlist_add_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListItemPlaylistAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistAddNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemPlaylistAddNewBinding>inflateInternal(inflater, R.layout.view_list_item_playlist_add_new, null, false, component);
  }

  @NonNull
  public static ViewListItemPlaylistAddNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistAddNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewListItemPlaylistAddNewBinding)bind(component, view, R.layout.view_list_item_playlist_add_new);
  }
}
