/*
 * Gives typed access to a section layout that holds a title text, a nested RecyclerView and one
 * bindable empty flag whose setter a subclass implements. The title and the list are public
 * fields, so callers set the title text and the list's adapter directly; nothing in the binding
 * fills them. Every static inflate and bind method resolves to list_item_my_stream_container.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.live.R;

/**
 * Binding for list_item_my_stream_container: a section title with its own list of streams. isEmpty
 * shows a note instead of the list.
 */
public abstract class ListItemMyStreamContainerBinding extends ViewDataBinding {
  /**
   * Found in binding slot 1; its visibility is the inverse of the empty flag, so a visibility set
   * by hand is overwritten on the next bind that sees the flag change.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Collected by id; executeBindings never writes to it, so its text comes only from callers.
   */
  @NonNull
  public final TextView titleTv;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Arguments follow the field order, list first and then title, and the subclass passes slots 1
   * and 3 in that order.
   */
  protected ListItemMyStreamContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * Inflates a new section view from list_item_my_stream_container, using the default binding
   * component.
   */
  @NonNull
  public static ListItemMyStreamContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyStreamContainerBinding>inflateInternal(inflater, R.layout.list_item_my_stream_container, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyStreamContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyStreamContainerBinding>inflateInternal(inflater, R.layout.list_item_my_stream_container, null, false, component);
  }

  @NonNull
  public static ListItemMyStreamContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMyStreamContainerBinding)bind(component, view, R.layout.list_item_my_stream_container);
  }
}
