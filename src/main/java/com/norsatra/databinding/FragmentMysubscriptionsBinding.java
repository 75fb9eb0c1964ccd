/*
 * Declares the typed binding for the subscriptions layout. It exposes a subscribe button, an image
 * view, a scrollable no-data panel with its text, and the subscriptions list, all fixed in the
 * constructor. Two nullable bindable variables, user details and a loading flag, each have a
 * getter and an abstract setter that a concrete subclass implements. The static inflate and bind
 * overloads pass the fragment_mysubscriptions layout id to ViewDataBinding, falling back to
 * DataBindingUtil's default component.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.sdk.user.entity.UserDetails;

public abstract class FragmentMysubscriptionsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubscribeNow;

    @NonNull
    public final ImageView gifImageView;

    /**
     * The no-data panel and the list are separate views, so the owning code can toggle between an
     * empty state and results.
     */
    @NonNull
    public final ScrollView noDataFoundView;

    @NonNull
    public final RecyclerView subscriptionRecyclerview;

    @NonNull
    public final TextView tvNoDataFound;

    /**
     * Both bindable fields are null until their setters run; the getters return that null as is.
     */
    @Nullable
    @Bindable
    protected UserDetails mUserDetail;

    @Nullable
    @Bindable
    protected Boolean mIsLoading;

    /**
     * Copies the views found by the subclass in the order of this parameter list; _localFieldCount
     * goes unchanged to ViewDataBinding.
     */
    protected FragmentMysubscriptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubscribeNow, ImageView gifImageView,
      ScrollView noDataFoundView, RecyclerView subscriptionRecyclerview, TextView tvNoDataFound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribeNow = btnSubscribeNow;
        this.gifImageView = gifImageView;
        this.noDataFoundView = noDataFoundView;
        this.subscriptionRecyclerview = subscriptionRecyclerview;
        this.tvNoDataFound = tvNoDataFound;
    }

    @Nullable
    public UserDetails getUserDetail() {
        return mUserDetail;
    }

    /**
     * Abstract: recording the value and refreshing the views is left to the concrete subclass.
     */
    public abstract void setUserDetail(@Nullable UserDetails UserDetail);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsLoading(@Nullable Boolean IsLoading);

    @NonNull
    public static FragmentMysubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_mysubscriptions, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMysubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_mysubscriptions and returns its binding as this abstract type.
        return ViewDataBinding.<FragmentMysubscriptionsBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_mysubscriptions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMysubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the component overload below that passes a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_mysubscriptions, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMysubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentMysubscriptionsBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_mysubscriptions, null, false, component);
    }

    public static FragmentMysubscriptionsBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentMysubscriptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
        // The layout id selects the binding for this layout before the cast.
        return (FragmentMysubscriptionsBinding)bind(component, view, com.norsatra.R.layout.fragment_mysubscriptions);
    }
}
