/*
 * Applies the media variable to the two player views through a dirty mask. setMedia stores the
 * value, marks bit 0x1 and requests a rebind. executeBindings takes the mask, reads isLive once
 * and gives the two views opposite visibilities, so exactly one player view is visible after each
 * pass.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norsatra.R;
import com.norsatra.sdk.media.entity.Media;

/**
 * Dirty bits are 0x1 for media and 0x2 for a full rebind. Live media shows the live player view and
 * hides the other; any other media, or none, does the opposite.
 */
public class FragmentFullscreenBindingImpl extends FragmentFullscreenBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // live_view has no expression, so it is found by id into slot 3. Slots 0 to 2 come from
        // binding tags.
        sViewsWithIds.put(R.id.live_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root frame in 0, playerView in 1, livePlayerView in 2 and liveView in 3.
        // The null is the includes table, as this layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (com.norsatra.home.view.custom.LiveView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            );
        this.livePlayerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so before any media is set the first pass shows
        // playerView and hides livePlayerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: media
        if (27 == variableId) {
            setMedia((Media) variable);
        }
        else {
            variableSet = false;
        }
            // Any id other than 27 returns false.
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable Media Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Media media = mMedia;
        // Stays false when media is null, which is why having no media gives the same result as
        // on-demand media.
        boolean mediaIsLive = false;

        // Example: setMedia with a live Media leaves the mask at 0x1. 0x1 & 0x3 is nonzero, so
        // isLive() is read and returns true.
        if ((dirtyFlags & 0x3L) != 0) {
                if (media != null) {
                    // read media.isLive()
                    mediaIsLive = media.isLive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // media.isLive ? View.VISIBLE : View.GONE, and the reverse for the on-demand view
            this.livePlayerView.setVisibility(mediaIsLive ? View.VISIBLE : View.GONE);
            // Both visibilities come from the same boolean in the same pass, so the two player
            // views are never both visible after a pass.
            this.playerView.setVisibility(mediaIsLive ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media
        flag 1 (0x2L): null
    flag mapping end*/
}
