/*
 * Gives typed access to the title text view of the related-content header layout. The inflate
 * overloads build the view tree with its binding, either for a parent or standalone. bind wraps a
 * view already inflated from that layout. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

public abstract class ViewListCardMediaHeaderRelatedContentBinding extends ViewDataBinding {
  /**
   * The only view exposed. The layout binds no variables, so callers set its text directly.
   */
  @NonNull
  public final TextView title;

  /**
   * Receives the title view already located by the concrete subclass; zero observed fields are
   * passed because the layout watches nothing.
   */
  protected ViewListCardMediaHeaderRelatedContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ViewListCardMediaHeaderRelatedContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component so that every inflate path ends in the same four-argument
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardMediaHeaderRelatedContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout parameters and the header is not
    // added to it.
    return ViewDataBinding.<ViewListCardMediaHeaderRelatedContentBinding>inflateInternal(inflater, R.layout.view_list_card_media_header_related_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardMediaHeaderRelatedContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardMediaHeaderRelatedContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the header is returned unattached.
    return ViewDataBinding.<ViewListCardMediaHeaderRelatedContentBinding>inflateInternal(inflater, R.layout.view_list_card_media_header_related_content, null, false, component);
  }

  public static ViewListCardMediaHeaderRelatedContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardMediaHeaderRelatedContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's root was inflated from the related-content header layout.
    return (ViewListCardMediaHeaderRelatedContentBinding)bind(component, view, R.layout.view_list_card_media_header_related_content);
  }
}
