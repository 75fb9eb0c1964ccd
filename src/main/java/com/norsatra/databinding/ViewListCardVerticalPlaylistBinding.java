/*
 * Exposes the views of the vertical playlist card layout and one bindable value, the playlist
 * shown on it. Instances come from the inflate overloads, which inflate
 * view_list_card_vertical_playlist, or from bind for a view already inflated from it. setPlaylist
 * is abstract. ViewListCardVerticalPlaylistBindingImpl implements it by storing the value, marking
 * it dirty and requesting a rebind. Its executeBindings then writes the title, the description,
 * and the download icon state.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.home.view.custom.DescriptionView;
import com.norsatra.sdk.playlist.Playlist;

public abstract class ViewListCardVerticalPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final DescriptionView descriptionView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView title;

  /**
   * Written only through setPlaylist. Null is allowed; it leads to empty title and description
   * text and a hidden download icon when bindings run.
   */
  @Bindable
  protected Playlist mPlaylist;

  /**
   * Stores the located views in final fields. ViewListCardVerticalPlaylistBindingImpl passes them
   * in this parameter order from the array built by mapBindings.
   */
  protected ViewListCardVerticalPlaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView coverImage, ConstraintLayout descriptionContainer,
      DescriptionView descriptionView, ImageView downloadIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.descriptionContainer = descriptionContainer;
    this.descriptionView = descriptionView;
    this.downloadIcon = downloadIcon;
    this.title = title;
  }

  public abstract void setPlaylist(@Nullable Playlist playlist);

  @Nullable
  public Playlist getPlaylist() {
    return mPlaylist;
  }

  /**
   * Uses the default binding component. With attachToRoot false the card only borrows root's
   * layout parameters and is not added to it.
   */
  @NonNull
  public static ViewListCardVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListCardVerticalPlaylistBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card is returned detached.
    return ViewDataBinding.<ViewListCardVerticalPlaylistBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_playlist, null, false, component);
  }

  public static ViewListCardVerticalPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardVerticalPlaylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the playlist card layout.
    return (ViewListCardVerticalPlaylistBinding)bind(component, view, R.layout.view_list_card_vertical_playlist);
  }
}
