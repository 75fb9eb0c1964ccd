/*
 * Declares the typed binding for the full-screen player layout and the factory methods that
 * inflate it or attach it to a view, always with the default binding component.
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
 * Binding for activity_fullscreen, the full-screen player activity. It has no views by id and no variables.
 */
public abstract class ActivityFullscreenBinding extends ViewDataBinding {

  /**
   * The local field count is passed through unchanged; the generated subclass passes zero.
   */
  protected ActivityFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and builds its binding in one step; the parent supplies layout params
    // and, with attachToRoot, becomes the view's new parent.
    return ViewDataBinding.<ActivityFullscreenBinding>inflateInternal(inflater, R.layout.activity_fullscreen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View view) {
    // Looks the binding up by layout id for a view already inflated from this layout, then narrows
    // it to this type.
    return (ActivityFullscreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fullscreen);
  }
}
