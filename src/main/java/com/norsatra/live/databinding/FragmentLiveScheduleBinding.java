/*
 * Holds typed references to the seven views of fragment_live_schedule and the two Boolean values
 * that steer them. A concrete subclass passes the views to the protected constructor and
 * implements the two abstract setters. The getters here only return the protected fields, which
 * start as null because the base constructor never assigns them. The static inflate and bind
 * overloads fill in DataBindingUtil.getDefaultComponent() when no component is given, then hand
 * R.layout.fragment_live_schedule to ViewDataBinding.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.live.R;
import com.norsatra.live.view.LiveScheduleDatePicker;

/**
 * Binding for fragment_live_schedule: the week picker, the list of the selected day and the prompt
 * shown while no day with streams is selected.
 */
public abstract class FragmentLiveScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final LiveScheduleDatePicker datePicker;

  @NonNull
  public final FrameLayout layout_2;

  /**
   * FragmentLiveScheduleBindingImpl shows this bar only while loading and while the list, not the
   * prompt, is shown.
   */
  @NonNull
  public final ProgressBar mProgressBar;

  /**
   * A separate progress bar that FragmentLiveScheduleBindingImpl shows only while loading and
   * while the prompt is shown, so it is never visible together with mProgressBar.
   */
  @NonNull
  public final ProgressBar mProgressBarSecond;

  @NonNull
  public final TextView mTextViewInfoMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null is allowed; FragmentLiveScheduleBindingImpl treats null like false when it sets
   * visibilities.
   */
  @Bindable
  protected Boolean mIsDisplaySelectDate;

  /**
   * Null here also counts as false in FragmentLiveScheduleBindingImpl, which then hides both
   * progress bars.
   */
  @Bindable
  protected Boolean mIsLoadingLiveStreams;

  /**
   * The order of arguments decides which view lands in which field. The two ProgressBar and three
   * TextView-typed parameters share types, so swapping them still compiles.
   */
  protected FragmentLiveScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, LiveScheduleDatePicker datePicker, FrameLayout layout_2, ProgressBar mProgressBar, ProgressBar mProgressBarSecond, TextView mTextViewInfoMessage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.datePicker = datePicker;
    this.layout_2 = layout_2;
    this.mProgressBar = mProgressBar;
    this.mProgressBarSecond = mProgressBarSecond;
    this.mTextViewInfoMessage = mTextViewInfoMessage;
    this.recyclerView = recyclerView;
  }

  public abstract void setIsDisplaySelectDate(@Nullable Boolean isDisplaySelectDate);

  @Nullable
  public Boolean getIsDisplaySelectDate() {
    return mIsDisplaySelectDate;
  }

  public abstract void setIsLoadingLiveStreams(@Nullable Boolean isLoadingLiveStreams);

  @Nullable
  public Boolean getIsLoadingLiveStreams() {
    return mIsLoadingLiveStreams;
  }

  @NonNull
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_schedule; with attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FragmentLiveScheduleBinding>inflateInternal(inflater, R.layout.fragment_live_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentLiveScheduleBinding>inflateInternal(inflater, R.layout.fragment_live_schedule, null, false, component);
  }

  @NonNull
  public static FragmentLiveScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_live_schedule.
    return (FragmentLiveScheduleBinding)bind(component, view, R.layout.fragment_live_schedule);
  }
}
