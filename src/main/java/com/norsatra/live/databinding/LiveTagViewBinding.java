/*
 * Declares the binding for live_tag_view that callers hold. It exposes dateTv and the bindable
 * strings mText and mDate, reads them back through plain getters, and leaves the setters abstract
 * so the implementation can mark what must be redrawn. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.live_tag_view. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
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
 * Binding for live_tag_view: the headline (text) and the date line.
 */
public abstract class LiveTagViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTv;

  @Bindable
  protected String mText;

  @Bindable
  protected String mDate;

  /**
   * The implementation passes 0 for _localFieldCount, as it observes no fields.
   */
  protected LiveTagViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static LiveTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; a null root leaves it unattached.
    return ViewDataBinding.<LiveTagViewBinding>inflateInternal(inflater, R.layout.live_tag_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the view is returned unattached and without layout params
    // from a parent.
    return ViewDataBinding.<LiveTagViewBinding>inflateInternal(inflater, R.layout.live_tag_view, null, false, component);
  }

  @NonNull
  public static LiveTagViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTagViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from live_tag_view.
    return (LiveTagViewBinding)bind(component, view, R.layout.live_tag_view);
  }
}
