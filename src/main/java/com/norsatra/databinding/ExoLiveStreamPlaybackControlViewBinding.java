/*
 * Abstract binding type for the live-stream player control layout. It declares no views or
 * variables and offers static factories that either inflate the layout or bind an already inflated
 * view, both with the default DataBindingComponent.
 */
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
 * Binding for exo_live_stream_playback_control_view, the live player controls, which ExoPlayer inflates itself through controller_layout_id. It has no views by id and no variables.
 */
public abstract class ExoLiveStreamPlaybackControlViewBinding extends ViewDataBinding {

  /**
   * The local field count sizes the parent's table of observed fields; the subclass passes 0.
   */
  protected ExoLiveStreamPlaybackControlViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExoLiveStreamPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding created for the new root view.
    return ViewDataBinding.<ExoLiveStreamPlaybackControlViewBinding>inflateInternal(inflater, R.layout.exo_live_stream_playback_control_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExoLiveStreamPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoLiveStreamPlaybackControlViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on the view carrying this
    // layout's tag.
    return (ExoLiveStreamPlaybackControlViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exo_live_stream_playback_control_view);
  }
}
