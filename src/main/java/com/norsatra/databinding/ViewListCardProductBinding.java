/*
 * Declares the view fields and the bindable product for the product list card, together with
 * static factories that inflate the view_list_card_product layout or attach to a view already
 * inflated from it. A subclass implements setProduct and decides which of the views it updates.
 * The constructor stores each view it receives in a final public field, so callers can reach the
 * card, cover, flags, lock icon, item counter and title directly once inflate or bind returns.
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

import com.norsatra.home.view.custom.FavoriteCardFlagView;
import com.norsatra.home.view.custom.NewCardFlagView;
import com.norsatra.home.view.custom.NumberOfItemsView;
import com.norsatra.sdk.product.entity.Product;

public abstract class ViewListCardProductBinding extends ViewDataBinding {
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
     * Holds the product last given to setProduct; getProduct returns it unchanged and returns null
     * until one is set.
     */
    @Bindable
    protected Product mProduct;

    protected ViewListCardProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView coverImage, ConstraintLayout descriptionContainer,
        FavoriteCardFlagView favoriteCardFlag, ImageView imageViewIcLock,
        NewCardFlagView newCardFlag, NumberOfItemsView numberOfItemsView, TextView title) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the subclass here passes zero.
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

    @NonNull
    public static ViewListCardProductBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the deprecated overload that
        // takes a component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewListCardProductBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return ViewDataBinding.<ViewListCardProductBinding>inflateInternal(inflater, com.norsatra.R.layout.view_list_card_product, root, attachToRoot, component);
    }
    @NonNull
    public static ViewListCardProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewListCardProductBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent supplies layout parameters
        // to the new root view.
        return ViewDataBinding.<ViewListCardProductBinding>inflateInternal(inflater, com.norsatra.R.layout.view_list_card_product, null, false, component);
    }
    @NonNull
    public static ViewListCardProductBinding bind(@NonNull View view) {
        // Uses the default component when attaching to an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewListCardProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for this layout id to this type; the view is expected to come
        // from view_list_card_product.
        return (ViewListCardProductBinding)bind(component, view, com.norsatra.R.layout.view_list_card_product);
    }
}
