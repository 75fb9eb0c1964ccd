/*
 * Declares the typed binding for the media-detail layout: eight view references fixed at
 * construction and five nullable bindable variables. Each variable has a getter here and an
 * abstract setter, so a concrete subclass decides how a new value reaches the views. The static
 * inflate and bind overloads are the entry points. Each one passes the fragment_media_detail
 * layout id to ViewDataBinding's inflateInternal or bind, uses DataBindingUtil's default component
 * when none is given, and returns the result as this type.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.home.view.custom.LiveView;
import com.norsatra.sdk.media.entity.Media;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentMediaDetailBinding extends ViewDataBinding {
    /**
     * Views that have no bindable state of their own are exposed so the owning code can drive them
     * directly, for example the player, the player containers and the list.
     */
    @NonNull
    public final ImageView coverArt;

    @NonNull
    public final ImageView downloadButton;

    @NonNull
    public final ImageView imageViewIcLock;

    @NonNull
    public final LiveView liveView;

    @NonNull
    public final AspectRatioFrameLayout mMainPlayerContainer;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Every bindable variable stays null until its setter runs. The getters below can therefore
     * return null before the first set, and for a Boolean a null means "not set" rather than
     * false.
     */
    @Nullable
    @Bindable
    protected Media mMedia;

    @Nullable
    @Bindable
    protected Boolean mHidePlayer;

    @Nullable
    @Bindable
    protected Boolean mIsUnavailable;

    @Nullable
    @Bindable
    protected Boolean mIsLoading;

    @Nullable
    @Bindable
    protected Boolean mIsLoadingPlayer;

    /**
     * Stores views the subclass has already located from the inflated layout. They are final, so a
     * binding's view references cannot change after construction. _localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected FragmentMediaDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverArt, ImageView downloadButton, ImageView imageViewIcLock,
      LiveView liveView, AspectRatioFrameLayout mMainPlayerContainer, FrameLayout playerContainer,
      PlayerView playerView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverArt = coverArt;
        this.downloadButton = downloadButton;
        this.imageViewIcLock = imageViewIcLock;
        this.liveView = liveView;
        this.mMainPlayerContainer = mMainPlayerContainer;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public Media getMedia() {
        // Returns only the stored field; nothing is read back from the views.
        return mMedia;
    }

    @Nullable
    public Boolean getHidePlayer() {
        return mHidePlayer;
    }

    @Nullable
    public Boolean getIsUnavailable() {
        return mIsUnavailable;
    }

    /**
     * The getter above only reads the field, so applying a new value to the views is entirely the
     * subclass's job.
     */
    public abstract void setMedia(@Nullable Media Media);

    public abstract void setHidePlayer(@Nullable Boolean HidePlayer);

    public abstract void setIsUnavailable(@Nullable Boolean IsUnavailable);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsLoading(@Nullable Boolean IsLoading);

    @Nullable
    public Boolean getIsLoadingPlayer() {
        return mIsLoadingPlayer;
    }

    public abstract void setIsLoadingPlayer(@Nullable Boolean IsLoadingPlayer);

    @NonNull
    public static FragmentMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_media_detail, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMediaDetailBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_media_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, the same as the overload below that passes
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.norsatra.R.layout.fragment_media_detail, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentMediaDetailBinding>inflateInternal(inflater, com.norsatra.R.layout.fragment_media_detail, null, false, component);
    }

    public static FragmentMediaDetailBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentMediaDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class for this layout before the
        // cast to this type.
        return (FragmentMediaDetailBinding)bind(component, view, com.norsatra.R.layout.fragment_media_detail);
    }
}
