/*
 * Exposes the schedule button and the my-streams button of live_tab_selector as public fields.
 * There are no bindable variables, so callers set text, selection and click handling on the
 * buttons directly. Every static inflate and bind method resolves to that layout.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Binding for live_tab_selector: the two tab buttons.
 */
public abstract class LiveTabSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveStreamScheduleButton;

  @NonNull
  public final TextView myLiveStreamButton;

  /**
   * Parameters follow the field order, schedule button first; two TextView arguments swapped would
   * still compile but give each field the other button.
   */
  protected LiveTabSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView liveStreamScheduleButton, TextView myLiveStreamButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveStreamScheduleButton = liveStreamScheduleButton;
    this.myLiveStreamButton = myLiveStreamButton;
  }

  /**
   * Inflates the tab bar with the default binding component; attachToRoot decides whether the root
   * is added to the parent at once.
   */
  @NonNull
  public static LiveTabSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTabSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveTabSelectorBinding>inflateInternal(inflater, R.layout.live_tab_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LiveTabSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTabSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveTabSelectorBinding>inflateInternal(inflater, R.layout.live_tab_selector, null, false, component);
  }

  /**
   * Wraps a view already inflated from live_tab_selector, using the default binding component.
   */
  @NonNull
  public static LiveTabSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTabSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveTabSelectorBinding)bind(component, view, R.layout.live_tab_selector);
  }
}
