/*
 * Gives typed access to the views of the category list item layout and one bindable value, the
 * category. Instances come from inflate, which inflates view_list_item_category, or from bind on a
 * view already inflated from it. setCategory is abstract so a concrete binding can store the
 * category and refresh the views. getCategory returns whatever was last stored in mCategory.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.category.Category;

public abstract class ViewListItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewCategories;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  /**
   * Written through setCategory, whose annotation allows null, so getCategory can return null.
   */
  @Bindable
  protected Category mCategory;

  /**
   * Stores each located view in a final field; _localFieldCount goes to the base class unchanged.
   */
  protected ViewListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewCategories, ImageView coverImage, ConstraintLayout descriptionContainer,
      View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewCategories = cardViewCategories;
    this.coverImage = coverImage;
    this.descriptionContainer = descriptionContainer;
    this.divider = divider;
    this.title = title;
  }

  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the item is added to root or
   * only takes its layout parameters.
   */
  @NonNull
  public static ViewListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemCategoryBinding>inflateInternal(inflater, R.layout.view_list_item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the item comes back detached.
    return ViewDataBinding.<ViewListItemCategoryBinding>inflateInternal(inflater, R.layout.view_list_item_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from the category item layout instead of inflating a new one.
   */
  public static ViewListItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the category item layout.
    return (ViewListItemCategoryBinding)bind(component, view, R.layout.view_list_item_category);
  }
}
