/*
 * Abstract view binding for the view_filter_card layout. It exposes a CardView, an image, a
 * selection indicator and a title TextView, and holds two bindable values: a category-mode Boolean
 * and a Filter. The subclass implements both setters and turns the values into the indicator's
 * visibility and the title text; the getters return the stored values. Instances come from
 * inflate, which builds the layout, or from bind, which wraps an existing view. DataBindingUtil's
 * default component is used when none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.filters.entity.Filter;

public abstract class ViewFilterCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView filterCard;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView selectedIndicator;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected Boolean mIsCategoryfilter;
    @Bindable
    protected Filter mFilter;

    protected ViewFilterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView filterCard
            , ImageView imageView
            , ImageView selectedIndicator
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterCard = filterCard;
        this.imageView = imageView;
        this.selectedIndicator = selectedIndicator;
        this.titleText = titleText;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; writing the field
     * directly would skip those steps.
     */
    public abstract void setIsCategoryfilter(@Nullable Boolean IsCategoryfilter);

    @Nullable
    public Boolean getIsCategoryfilter() {
        return mIsCategoryfilter;
    }

    public abstract void setFilter(@Nullable Filter Filter);

    @Nullable
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    public static ViewFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated card is added to root; with false, root only lends
        // its layout parameters.
        return ViewDataBinding.<ViewFilterCardBinding>inflateInternal(inflater, R.layout.view_filter_card, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewFilterCardBinding>inflateInternal(inflater, R.layout.view_filter_card, null, false, component);
    }

    public static ViewFilterCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFilterCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class created for the view, and that class must be
        // this type for the cast to hold.
        return (ViewFilterCardBinding) bind(component, view, R.layout.view_filter_card);
    }
}
