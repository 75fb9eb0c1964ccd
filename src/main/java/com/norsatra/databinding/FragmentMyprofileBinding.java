/*
 * Declares the typed binding for the profile layout. It exposes a back button, three value text
 * views with their three placeholder labels, and the root RelativeLayout, all set once in the
 * constructor. Two nullable bindable variables, the user's details and a loading flag, each have a
 * getter and an abstract setter that a subclass implements to update the views. The static inflate
 * and bind overloads send the fragment_myprofile layout id to ViewDataBinding and use
 * DataBindingUtil's default component when none is passed.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.sdk.user.entity.UserDetails;

public abstract class FragmentMyprofileBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null once constructed, so callers can attach listeners
     * without a null check.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final AppCompatTextView mTextViewEmail;

    @NonNull
    public final AppCompatTextView mTextViewEmailPlaceholder;

    @NonNull
    public final AppCompatTextView mTextViewFName;

    @NonNull
    public final AppCompatTextView mTextViewFNamePlaceholder;

    @NonNull
    public final AppCompatTextView mTextViewLName;

    @NonNull
    public final AppCompatTextView mTextViewLNamePlaceholder;

    @NonNull
    public final RelativeLayout swipeRefreshLayout;

    /**
     * Null until setUserDetail is called; a null value is allowed and reaches the subclass
     * unchanged.
     */
    @Nullable
    @Bindable
    protected UserDetails mUserDetail;

    /**
     * A Boolean object, so null is possible and distinct from false until a subclass interprets
     * it.
     */
    @Nullable
    @Bindable
    protected Boolean mIsLoading;

    /**
     * Only copies the views the subclass found; view order follows this parameter list, which the
     * subclass must match position by position.
     */
    protected FragmentMyprofileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, AppCompatTextView mTextViewEmail, AppCompatTextView mTextViewEmailPlaceholder,
      AppCompatTextView mTextViewFName, AppCompatTextView mTextViewFNamePlaceholder,
      AppCompatTextView mTextViewLName, AppCompatTextView mTextViewLNamePlaceholder,
      RelativeLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.mTextViewEmail = mTextViewEmail;
        this.mTextViewEmailPlaceholder = mTextViewEmailPlaceholder;
        this.mTextViewFName = mTextViewFName;
        this.mTextViewFNamePlaceholder = mTextViewFNamePlaceholder;
        this.mTextViewLName = mTextViewLName;
        this.mTextViewLNamePlaceholder = mTextViewLNamePlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Nullable
    public UserDetails getUserDetail() {
        return mUserDetail;
    }

    /**
     * Left abstract so the concrete class can flag the change and schedule a rebind; the getter
     * above reads only the stored field.
     */
    public abstract void setUserDetail(@Nullable UserDetails UserDetail);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsLoading(@Nullable Boolean IsLoading);

    @NonNull
    public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so binding adapters resolve as if no custom component had
        // been supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_myprofile, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated; the returned object is this abstract type,
        // backed by its concrete subclass.
        return ViewDataBinding.<FragmentMyprofileBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_myprofile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the result is not attached and root layout parameters are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_myprofile, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentMyprofileBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_myprofile, null, false, component);
    }

    public static FragmentMyprofileBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from fragment_myprofile; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentMyprofileBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
        return (FragmentMyprofileBinding)bind(component, view, com.norsatra.R.layout.fragment_myprofile);
    }
}
