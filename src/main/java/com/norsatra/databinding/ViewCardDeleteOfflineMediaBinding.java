/*
 * Abstract view binding for the view_card_delete_offline_media layout. It exposes a CardView, an
 * icon ImageView and a TextView as final fields and declares no bindable variables, so nothing in
 * the binding sets the content of these views. Instances come from inflate, which builds the
 * layout, or from bind, which wraps an existing view. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

public abstract class ViewCardDeleteOfflineMediaBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textTotalSpaceView;

    /**
     * The subclass passes 0 for _localFieldCount, the number of observable fields the binding
     * listens to, along with the views it located.
     */
    protected ViewCardDeleteOfflineMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , ImageView iconView
            , TextView textTotalSpaceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.textTotalSpaceView = textTotalSpaceView;
    }

    @NonNull
    public static ViewCardDeleteOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCardDeleteOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCardDeleteOfflineMediaBinding>inflateInternal(inflater, R.layout.view_card_delete_offline_media, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCardDeleteOfflineMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCardDeleteOfflineMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML root's layout parameters are not applied, and the caller
        // attaches the returned view.
        return ViewDataBinding.<ViewCardDeleteOfflineMediaBinding>inflateInternal(inflater, R.layout.view_card_delete_offline_media, null, false, component);
    }

    public static ViewCardDeleteOfflineMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCardDeleteOfflineMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the layout id selects this binding type for the given view.
        return (ViewCardDeleteOfflineMediaBinding) bind(component, view, R.layout.view_card_delete_offline_media);
    }
}
