package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.playlist.Playlist;

/**
 * Binding for R.layout.view_list_item_playlist_checkbox: one playlist with its checkbox.
 */
public abstract class ViewListItemPlaylistCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @Bindable
  protected Playlist mPlaylist;

  protected ViewListItemPlaylistCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * The checkbox shows the playlist's title. Its checked state is left to the adapter.
   */
  public abstract void setPlaylist(@Nullable Playlist playlist);

  @Nullable
  public Playlist getPlaylist() {
    return mPlaylist;
  }

  @NonNull
  public static ViewListItemPlaylistCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemPlaylistCheckboxBinding>inflateInternal(inflater, R.layout.view_list_item_playlist_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListItemPlaylistCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemPlaylistCheckboxBinding>inflateInternal(inflater, R.layout.view_list_item_playlist_checkbox, null, false, component);
  }

  @NonNull
  public static ViewListItemPlaylistCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemPlaylistCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewListItemPlaylistCheckboxBinding)bind(component, view, R.layout.view_list_item_playlist_checkbox);
  }
}
