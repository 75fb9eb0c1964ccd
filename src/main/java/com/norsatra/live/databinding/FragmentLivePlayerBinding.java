/*
 * Holds the single PlayerView of the live player layout and provides static factories that inflate
 * or bind fragment_live_player. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those call
 * inflateInternal or bind.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentLivePlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView exoPlayer;

  /**
   * Stores the player view that a subclass has already located. The field is final, so it points
   * to the same view for the life of the binding.
   */
  protected FragmentLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView exoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoPlayer = exoPlayer;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view
   * to a parent later.
   */
  @NonNull
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLivePlayerBinding>inflateInternal(inflater, R.layout.fragment_live_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentLivePlayerBinding>inflateInternal(inflater, R.layout.fragment_live_player, null, false, component);
  }

  @NonNull
  public static FragmentLivePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_live_player, bound with the given component.
    return (FragmentLivePlayerBinding)bind(component, view, R.layout.fragment_live_player);
  }
}
