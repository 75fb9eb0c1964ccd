/*
 * Gives the static ways to inflate or bind activity_live_player_fullscreen, a layout that exposes
 * no child views or variables, so the binding is used only for its root. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to deprecated twins. Those
 * twins pass R.layout.activity_live_player_fullscreen to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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

/**
 * Binding for activity_live_player_fullscreen: only the root, which hosts a LivePlayerFragment.
 */
public abstract class ActivityLivePlayerFullscreenBinding extends ViewDataBinding {
  /**
   * Takes no view arguments; the root view is reached through ViewDataBinding's getRoot().
   */
  protected ActivityLivePlayerFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLivePlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayerFullscreenBinding>inflateInternal(inflater, R.layout.activity_live_player_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and the caller must
    // attach it.
    return ViewDataBinding.<ActivityLivePlayerFullscreenBinding>inflateInternal(inflater, R.layout.activity_live_player_fullscreen, null, false, component);
  }

  @NonNull
  public static ActivityLivePlayerFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_live_player_fullscreen.
    return (ActivityLivePlayerFullscreenBinding)bind(component, view, R.layout.activity_live_player_fullscreen);
  }
}
