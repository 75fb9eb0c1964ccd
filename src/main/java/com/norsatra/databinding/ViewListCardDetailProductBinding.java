/*
 * Declares the product detail card's view fields and its two bindable strings, title and
 * description, and leaves the setters to a subclass. inflate builds the
 * view_list_card_detail_product layout and returns its binding, and bind wraps a view already
 * inflated from that layout; the overloads without a component pass the default one. The getters
 * return the last value the subclass setter stored, or null before any set.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.view.ExpandableTextView;
import com.norsatra.view.FavoriteToggleView;

public abstract class ViewListCardDetailProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ExpandableTextView itemDescription;

  @NonNull
  public final TextView itemDuration;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View relatedMediaDivider;

  @NonNull
  public final FavoriteToggleView viewFavoriteToggle;

  @NonNull
  public final SwitchCompat viewOfflineToggle;

  /**
   * Written by the setters in ViewListCardDetailProductBindingImpl and read both by its
   * executeBindings and by the getters below.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;

  /**
   * Holds the views exactly as passed. Only itemTitle and itemDescription receive values in
   * ViewListCardDetailProductBindingImpl; the other five are public for callers to use directly.
   */
  protected ViewListCardDetailProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ExpandableTextView itemDescription,
      TextView itemDuration, TextView itemTitle, View relatedMediaDivider,
      FavoriteToggleView viewFavoriteToggle, SwitchCompat viewOfflineToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemDescription = itemDescription;
    this.itemDuration = itemDuration;
    this.itemTitle = itemTitle;
    this.relatedMediaDivider = relatedMediaDivider;
    this.viewFavoriteToggle = viewFavoriteToggle;
    this.viewOfflineToggle = viewOfflineToggle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static ViewListCardDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view for the caller to add.
    return ViewDataBinding.<ViewListCardDetailProductBinding>inflateInternal(inflater, R.layout.view_list_card_detail_product, null, false, component);
  }

  @NonNull
  public static ViewListCardDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewListCardDetailProductBinding>inflateInternal(inflater, R.layout.view_list_card_detail_product, root, attachToRoot, component);
  }

  public static ViewListCardDetailProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardDetailProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from view_list_card_detail_product, whose layout id
    // selects the binding type.
    return (ViewListCardDetailProductBinding)bind(component, view, R.layout.view_list_card_detail_product);
  }
}
