/*
 * Declares the binding for snackbar_live_stream_registration and exposes its views as public final
 * fields: three TextViews, two Buttons and two Guidelines, each set once by the constructor. It
 * also holds the bindable date and title strings, read back by getters and written through
 * abstract setters left to the implementation. The inflate and bind overloads all pass
 * R.layout.snackbar_live_stream_registration to ViewDataBinding.inflateInternal or bind. When no
 * component is given they use DataBindingUtil.getDefaultComponent().
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Binding for snackbar_live_stream_registration: the class to sign up for, with cancel and confirm.
 */
public abstract class SnackbarLiveStreamRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionInfoTv;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineend;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected String mDate;

  @Bindable
  protected String mTitle;

  /**
   * The view parameters come in alphabetical order of their field names. A subclass must pass them
   * positionally in this same order, because swapping two views of the same type would still
   * compile.
   */
  protected SnackbarLiveStreamRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionInfoTv, Button cancelButton, Button confirmButton, TextView dateTv, Guideline guideline, Guideline guidelineend, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionInfoTv = actionInfoTv;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dateTv = dateTv;
    this.guideline = guideline;
    this.guidelineend = guidelineend;
    this.titleTv = titleTv;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SnackbarLiveStreamRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the view is also added to
    // it.
    return ViewDataBinding.<SnackbarLiveStreamRegistrationBinding>inflateInternal(inflater, R.layout.snackbar_live_stream_registration, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarLiveStreamRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view comes back unattached.
    return ViewDataBinding.<SnackbarLiveStreamRegistrationBinding>inflateInternal(inflater, R.layout.snackbar_live_stream_registration, null, false, component);
  }

  @NonNull
  public static SnackbarLiveStreamRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (SnackbarLiveStreamRegistrationBinding)bind(component, view, R.layout.snackbar_live_stream_registration);
  }
}
