/*
 * Gives typed access to the fullscreen layout's two player views and live badge, plus one nullable
 * Media variable whose abstract setter the Impl fills in. Unlike the other bindings here, it has
 * no overloads that take a component: each inflate and bind passes DataBindingUtil's default
 * component itself. getMedia returns the last Media set, or null.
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
import com.norsatra.home.view.custom.LiveView;
import com.norsatra.sdk.media.entity.Media;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for fragment_fullscreen: a player view for on-demand media, one for live media and the
 * live badge. The media variable picks which player view shows.
 */
public abstract class FragmentFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView livePlayerView;

  @NonNull
  public final LiveView liveView;

  @NonNull
  public final PlayerView playerView;

  @Bindable
  protected Media mMedia;

  /**
   * The three views are resolved by the subclass from the mapped layout and kept in final fields.
   */
  protected FragmentFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView livePlayerView, LiveView liveView, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livePlayerView = livePlayerView;
    this.liveView = liveView;
    this.playerView = playerView;
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  @NonNull
  public static FragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentFullscreenBinding>inflateInternal(inflater, R.layout.fragment_fullscreen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached, for callers that add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenBinding bind(@NonNull View view) {
    // view must be the root of a fragment_fullscreen layout for the cast to hold.
    return (FragmentFullscreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_fullscreen);
  }
}
