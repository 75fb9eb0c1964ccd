/*
 * Declares the view fields and the bindable playlist for the playlist list card, together with
 * static factories that inflate the view_list_card_playlist layout or attach to an already
 * inflated view of it. A subclass supplies setPlaylist and the logic that fills the views. The
 * constructor stores the views it receives as final public fields, so callers can reach them
 * directly after inflate or bind returns.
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

import com.norsatra.home.view.custom.DescriptionView;
import com.norsatra.sdk.playlist.Playlist;

public abstract class ViewListCardPlaylistBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout descriptionContainer;
    @NonNull
    public final DescriptionView descriptionView;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final TextView title;
    /**
     * Holds the playlist last given to setPlaylist; getPlaylist returns it unchanged and returns
     * null until one is set.
     */
    @Bindable
    protected Playlist mPlaylist;

    protected ViewListCardPlaylistBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardView, ImageView coverImage,
        ConstraintLayout descriptionContainer, DescriptionView descriptionView,
        ImageView downloadIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.descriptionContainer = descriptionContainer;
        this.descriptionView = descriptionView;
        this.downloadIcon = downloadIcon;
        this.title = title;
    }

    public abstract void setPlaylist(@Nullable Playlist playlist);

    @Nullable
    public Playlist getPlaylist() {
        return mPlaylist;
    }

    @NonNull
    public static ViewListCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component to the
        // deprecated overloads that take one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewListCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return ViewDataBinding.<ViewListCardPlaylistBinding>inflateInternal(inflater, com.norsatra.R.layout.view_list_card_playlist, root, attachToRoot, component);
    }
    @NonNull
    public static ViewListCardPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewListCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent supplies layout parameters
        // to the new root view.
        return ViewDataBinding.<ViewListCardPlaylistBinding>inflateInternal(inflater, com.norsatra.R.layout.view_list_card_playlist, null, false, component);
    }
    @NonNull
    public static ViewListCardPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewListCardPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated from this layout and casts the binding
        // returned for that layout id to this type.
        return (ViewListCardPlaylistBinding)bind(component, view, com.norsatra.R.layout.view_list_card_playlist);
    }
}
