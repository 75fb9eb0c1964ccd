/*
 * Abstract view binding for the view_filter_group layout. It exposes a grid RecyclerView, a
 * ProgressBar and a title TextView as final fields and has no bindable variables, so nothing in
 * the binding sets the content of these views. inflate builds the layout and bind wraps an
 * existing view. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

public abstract class ViewFilterGroupBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView gridRecyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;

    /**
     * Stores the view references that the subclass hands over after it locates them in the layout.
     */
    protected ViewFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView gridRecyclerView
            , ProgressBar progressBar
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridRecyclerView = gridRecyclerView;
        this.progressBar = progressBar;
        this.title = title;
    }

    @NonNull
    public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFilterGroupBinding>inflateInternal(inflater, R.layout.view_filter_group, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML root's layout parameters are not applied, and the caller
        // attaches the returned view.
        return ViewDataBinding.<ViewFilterGroupBinding>inflateInternal(inflater, R.layout.view_filter_group, null, false, component);
    }

    public static ViewFilterGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFilterGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the layout id selects for the view, so the view must come from
        // view_filter_group.
        return (ViewFilterGroupBinding) bind(component, view, R.layout.view_filter_group);
    }
}
