/*
 * Declares the binding for snackbar_live_stream_confirmation. It exposes detailsTv and holds the
 * bindable title and date strings, with abstract setters left to the implementation and plain
 * getters returning the stored fields. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with R.layout.snackbar_live_stream_confirmation. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Binding for snackbar_live_stream_confirmation: the class that was signed up for and a link to its
 * details.
 */
public abstract class SnackbarLiveStreamConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsTv;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDate;

  /**
   * detailsTv is the view the implementation finds by id in slot 3. The views showing title and
   * date are kept by the implementation and not exposed here.
   */
  protected SnackbarLiveStreamConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTv = detailsTv;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static SnackbarLiveStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. Every overload uses the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarLiveStreamConfirmationBinding>inflateInternal(inflater, R.layout.snackbar_live_stream_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarLiveStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the view unattached, with no layout params taken from a parent.
    return ViewDataBinding.<SnackbarLiveStreamConfirmationBinding>inflateInternal(inflater, R.layout.snackbar_live_stream_confirmation, null, false, component);
  }

  @NonNull
  public static SnackbarLiveStreamConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarLiveStreamConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (SnackbarLiveStreamConfirmationBinding)bind(component, view, R.layout.snackbar_live_stream_confirmation);
  }
}
