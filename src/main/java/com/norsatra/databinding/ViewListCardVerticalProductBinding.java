/*
 * Holds references to the views of the vertical product card layout and one bindable value, the
 * product shown. The inflate overloads inflate view_list_card_vertical_product, and bind attaches
 * to an already inflated view. Both yield a concrete binding such as
 * ViewListCardVerticalProductBindingImpl. Its setProduct stores the product, marks it dirty and
 * schedules the pass that sets the title and the visibility of the favourite flag, the new flag
 * and the lock container.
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
import com.norsatra.home.view.custom.FavoriteCardFlagView;
import com.norsatra.home.view.custom.NewCardFlagView;
import com.norsatra.home.view.custom.NumberOfItemsView;
import com.norsatra.sdk.product.entity.Product;

public abstract class ViewListCardVerticalProductBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final FavoriteCardFlagView favoriteCardFlag;

  @NonNull
  public final ImageView imageViewIcLock;

  @NonNull
  public final NewCardFlagView newCardFlag;

  @NonNull
  public final NumberOfItemsView numberOfItemsView;

  @NonNull
  public final TextView title;

  /**
   * Set only through setProduct. It may be null; the Impl pass then hides the bound flags and
   * clears the title.
   */
  @Bindable
  protected Product mProduct;

  /**
   * Keeps each located view in a final field. The subclass passes views positionally in this
   * parameter order, so reordering here needs the same change in its casts.
   */
  protected ViewListCardVerticalProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView coverImage,
      ConstraintLayout descriptionContainer, FavoriteCardFlagView favoriteCardFlag,
      ImageView imageViewIcLock, NewCardFlagView newCardFlag, NumberOfItemsView numberOfItemsView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.descriptionContainer = descriptionContainer;
    this.favoriteCardFlag = favoriteCardFlag;
    this.imageViewIcLock = imageViewIcLock;
    this.newCardFlag = newCardFlag;
    this.numberOfItemsView = numberOfItemsView;
    this.title = title;
  }

  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  /**
   * Uses the default binding component. attachToRoot true adds the card to root; false only uses
   * root for layout parameters.
   */
  @NonNull
  public static ViewListCardVerticalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListCardVerticalProductBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_product, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the card is returned detached with no container layout parameters.
   */
  @NonNull
  public static ViewListCardVerticalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned card belongs to no container.
    return ViewDataBinding.<ViewListCardVerticalProductBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_product, null, false, component);
  }

  public static ViewListCardVerticalProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardVerticalProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the product card layout.
    return (ViewListCardVerticalProductBinding)bind(component, view, R.layout.view_list_card_vertical_product);
  }
}
