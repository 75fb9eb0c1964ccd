/*
 * Gives typed access to the week-picker layout: previous and next week buttons, week range and
 * year texts, a row container, one day selector for each weekday and a progress bar. It has no
 * bindable variables, so callers drive every view directly through these fields. Every static
 * inflate and bind method resolves to live_schedule_date_picker.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;
import com.norsatra.live.view.LiveDaySelector;

/**
 * Binding for live_schedule_date_picker: the week header with its arrows and the seven day views.
 */
public abstract class LiveScheduleDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout datePickerLayout;

  /**
   * The weekday fields run in alphabetical order, not calendar order; the layout maps sunday
   * through saturday to slots 6 to 12.
   */
  @NonNull
  public final LiveDaySelector friday;

  @NonNull
  public final LiveDaySelector monday;

  @NonNull
  public final TextView nextWeek;

  @NonNull
  public final TextView prevWeek;

  /**
   * Held here only as a field; nothing in the binding shows or hides it, so its visibility is
   * whatever the layout or callers set.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LiveDaySelector saturday;

  @NonNull
  public final LiveDaySelector sunday;

  @NonNull
  public final LiveDaySelector thursday;

  @NonNull
  public final LiveDaySelector tuesday;

  @NonNull
  public final LiveDaySelector wednesday;

  @NonNull
  public final TextView weekRange;

  @NonNull
  public final TextView year;

  /**
   * Several parameters share a type, so swapping two LiveDaySelector or TextView arguments would
   * still compile but attach the wrong view; the subclass passes them by slot in this alphabetical
   * order.
   */
  protected LiveScheduleDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout datePickerLayout, LiveDaySelector friday, LiveDaySelector monday, TextView nextWeek, TextView prevWeek, ProgressBar progressBar, LiveDaySelector saturday, LiveDaySelector sunday, LiveDaySelector thursday, LiveDaySelector tuesday, LiveDaySelector wednesday, TextView weekRange, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickerLayout = datePickerLayout;
    this.friday = friday;
    this.monday = monday;
    this.nextWeek = nextWeek;
    this.prevWeek = prevWeek;
    this.progressBar = progressBar;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.weekRange = weekRange;
    this.year = year;
  }

  /**
   * Inflates a new week picker with the default binding component; attachToRoot decides whether
   * the root is added to the parent at once.
   */
  @NonNull
  public static LiveScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveScheduleDatePickerBinding>inflateInternal(inflater, R.layout.live_schedule_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static LiveScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveScheduleDatePickerBinding>inflateInternal(inflater, R.layout.live_schedule_date_picker, null, false, component);
  }

  /**
   * Wraps a view already inflated from live_schedule_date_picker, using the default binding
   * component.
   */
  @NonNull
  public static LiveScheduleDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveScheduleDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveScheduleDatePickerBinding)bind(component, view, R.layout.live_schedule_date_picker);
  }
}
