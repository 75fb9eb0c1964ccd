/*
 * Gives typed access to one row of a stream list: it holds the live tag view and two bindable
 * values, an item and a live flag, whose setters a subclass turns into view updates. Every static
 * inflate and bind method resolves to the same list_item_my_stream layout resource. Callers either
 * create a new row from a LayoutInflater or attach to a row view already inflated from that
 * layout.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;
import com.norsatra.live.mystreams.list.MyLiveStreamListItem;
import com.norsatra.live.view.LiveInTagView;

/**
 * Binding for list_item_my_stream: one stream of a my-streams section. isLive shows the live tag.
 */
public abstract class ListItemMyStreamBinding extends ViewDataBinding {
  /**
   * Found in binding slot 2 and passed in through the constructor; its visibility follows the live
   * flag.
   */
  @NonNull
  public final LiveInTagView liveTagView;

  @Bindable
  protected MyLiveStreamListItem mItem;

  @Bindable
  protected Boolean mIsLive;

  /**
   * The local field count tells the base class how many observable fields to track;
   * ListItemMyStreamBindingImpl passes zero.
   */
  protected ListItemMyStreamBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveInTagView liveTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveTagView = liveTagView;
  }

  public abstract void setItem(@Nullable MyLiveStreamListItem item);

  @Nullable
  public MyLiveStreamListItem getItem() {
    return mItem;
  }

  public abstract void setIsLive(@Nullable Boolean isLive);

  @Nullable
  public Boolean getIsLive() {
    return mIsLive;
  }

  /**
   * Inflates a new row; with attachToRoot false the parent only supplies layout params, and the
   * caller adds the returned root view itself.
   */
  @NonNull
  public static ListItemMyStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyStreamBinding>inflateInternal(inflater, R.layout.list_item_my_stream, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyStreamBinding>inflateInternal(inflater, R.layout.list_item_my_stream, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_my_stream, using the default binding component.
   */
  @NonNull
  public static ListItemMyStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyStreamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMyStreamBinding)bind(component, view, R.layout.list_item_my_stream);
  }
}
