/*
 * Abstract view binding for the preference_item layout. It exposes an arrow ImageView, a
 * LinearLayout and a TextView, and holds a bindable SettingsModel that the subclass applies to
 * those views. Callers get an instance from inflate, which builds the layout, or from bind, which
 * wraps a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component. Writes to the model go through the abstract setItemModel,
 * so the subclass can mark it dirty and rebind.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.settings.model.SettingsModel;

public abstract class PreferenceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icRightArrow;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView prefTextView;
    @Bindable
    protected SettingsModel mItemModel;

    protected PreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icRightArrow
            , LinearLayout llMain
            , TextView prefTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icRightArrow = icRightArrow;
        this.llMain = llMain;
        this.prefTextView = prefTextView;
    }

    public abstract void setItemModel(@Nullable com.norsatra.settings.model.SettingsModel ItemModel);

    @Nullable
    public com.norsatra.settings.model.SettingsModel getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PreferenceItemBinding>inflateInternal(inflater, R.layout.preference_item, root, attachToRoot, component);
    }

    @NonNull
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<PreferenceItemBinding>inflateInternal(inflater, R.layout.preference_item, null, false, component);
    }

    public static PreferenceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is created for the view; the cast holds only
        // for a preference_item view.
        return (PreferenceItemBinding) bind(component, view, R.layout.preference_item);
    }
}
