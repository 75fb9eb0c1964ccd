/*
 * Gives typed access to the day cell of a week picker: a date container view plus four bindable
 * values, which are weekday text, date text, a has-streams flag and a selected flag. A subclass
 * implements their setters and turns them into view updates. Every static inflate and bind method
 * resolves to live_day_selector.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Binding for live_day_selector: the weekday name, the day of the month and a dot for days with
 * streams.
 */
public abstract class LiveDaySelectorBinding extends ViewDataBinding {
  /**
   * Collected by id, not by a binding tag; executeBindings never writes to it, so whatever callers
   * set on it stays.
   */
  @NonNull
  public final FrameLayout dateContainer;

  @Bindable
  protected String mDay;

  @Bindable
  protected String mDate;

  /**
   * Null and false both hide the dot after a bind, because the value is unboxed with null read as
   * false.
   */
  @Bindable
  protected Boolean mHasStreams;

  /**
   * Only changes the weekday text's typeface; the date text and the container are not touched by
   * it.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The subclass passes slot 4, the view found by the dateContainer id.
   */
  protected LiveDaySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout dateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateContainer = dateContainer;
  }

  public abstract void setDay(@Nullable String day);

  @Nullable
  public String getDay() {
    return mDay;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setHasStreams(@Nullable Boolean hasStreams);

  @Nullable
  public Boolean getHasStreams() {
    return mHasStreams;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  /**
   * Inflates a new day cell with the default binding component; with attachToRoot false the caller
   * adds the returned root itself.
   */
  @NonNull
  public static LiveDaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveDaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveDaySelectorBinding>inflateInternal(inflater, R.layout.live_day_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LiveDaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveDaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveDaySelectorBinding>inflateInternal(inflater, R.layout.live_day_selector, null, false, component);
  }

  /**
   * Wraps a view already inflated from live_day_selector, using the default binding component.
   */
  @NonNull
  public static LiveDaySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveDaySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveDaySelectorBinding)bind(component, view, R.layout.live_day_selector);
  }
}
