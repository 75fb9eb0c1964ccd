/*
 * Concrete binding for the media detail layout that turns five nullable inputs into view
 * visibilities. mapBindings fills 12 slots, 8 to 11 by view id and 0 to 7 by tag. The constructor
 * passes eight of them to the base class and keeps the root and slots 5 to 7 itself. Each setter
 * stores its value, sets its own dirty bit under the instance lock and requests a rebind.
 * executeBindings takes and clears the bits, reads every input, and updates a view only when a bit
 * it depends on, or the full-rebind bit, is set.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.media.entity.Media;

/**
 * Dirty bits are 0x1 media, 0x2 hidePlayer, 0x4 isUnavailable, 0x8 isLoading, 0x10
 * isLoadingPlayer and 0x20 a full rebind. Null Booleans count as false.
 * The player shows unless it is hidden or the media is unavailable; a hidden player shows the cover
 * art instead, with the open button for documents; the lock shows for locked media; the two
 * spinners follow isLoadingPlayer and isLoading, and the unavailable message isUnavailable.
 */
public class FragmentMediaDetailBindingImpl extends FragmentMediaDetailBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only player and list views are found by id; every view whose visibility is bound is
        // found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 8);
        sViewsWithIds.put(R.id.player_view, 9);
        sViewsWithIds.put(R.id.live_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;

    public FragmentMediaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is needed, so null is passed; 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentMediaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside media is observed: changing properties on
        // the same Media object does not move the lock icon or open button until setMedia is
        // called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.norsatra.home.view.custom.LiveView) bindings[10]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // These base-class views were found by tag, so their tags are cleared once they are held
        // in fields.
        this.coverArt.setTag(null);
        this.downloadButton.setTag(null);
        this.imageViewIcLock.setTag(null);
        this.mMainPlayerContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Forces the first pass to set all seven visibilities instead of leaving layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x20 is part of every mask in executeBindings, so it
                // subsumes any pending bit.
                mDirtyFlags = 0x20L;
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
        // Returns false for ids this layout does not use; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setMedia((Media) variable);
        }
        else if (8 == variableId) {
            setHidePlayer((Boolean) variable);
        }
        else if (23 == variableId) {
            setIsUnavailable((Boolean) variable);
        }
        else if (16 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (18 == variableId) {
            setIsLoadingPlayer((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable Media Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules a pass rather than running one, so several inputs set in a row can be applied
        // together.
        super.requestRebind();
    }
    @Override
    public void setHidePlayer(@Nullable Boolean HidePlayer) {
        this.mHidePlayer = HidePlayer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsUnavailable(@Nullable Boolean IsUnavailable) {
        this.mIsUnavailable = IsUnavailable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingPlayer(@Nullable Boolean IsLoadingPlayer) {
        this.mIsLoadingPlayer = IsLoadingPlayer;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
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
            // Clearing under the lock lets a setter that races with this pass leave bits for the
            // next one.
            mDirtyFlags = 0;
        }
        Media media = mMedia;
        // Every input is read on each pass; only the masks below decide which views are written.
        boolean hidePlayer = ViewDataBinding.safeUnbox(mHidePlayer);
        boolean isUnavailable = ViewDataBinding.safeUnbox(mIsUnavailable);
        // A null media counts as neither a document nor locked.
        boolean mediaIsDocument = media != null && media.isDocument();
        boolean mediaIslocked = media != null && ViewDataBinding.safeUnbox(media.getIslocked());

        // 0x26 is hidePlayer, isUnavailable or full rebind, the two inputs the player container
        // depends on. Example: setHidePlayer(true) alone gives flags 0x2, which matches 0x26, 0x22
        // and 0x23, so the container goes GONE, the cover art VISIBLE and the open button follows
        // media, while the lock, message and spinners are left untouched.
        if ((dirtyFlags & 0x26L) != 0) {
            // hidePlayer || isUnavailable ? View.GONE : View.VISIBLE
            this.mMainPlayerContainer.setVisibility(hidePlayer || isUnavailable ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // hidePlayer ? View.VISIBLE : View.GONE
            this.coverArt.setVisibility(hidePlayer ? View.VISIBLE : View.GONE);
        }
        // The open button depends on both hidePlayer and media, so its mask joins their bits, 0x2
        // and 0x1, with the full-rebind bit.
        if ((dirtyFlags & 0x23L) != 0) {
            // hidePlayer && media.isDocument ? View.VISIBLE : View.GONE
            this.downloadButton.setVisibility(hidePlayer && mediaIsDocument ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // media.islocked ? View.VISIBLE : View.GONE
            this.imageViewIcLock.setVisibility(mediaIslocked ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // isUnavailable ? View.VISIBLE : View.GONE
            this.mboundView6.setVisibility(isUnavailable ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // isLoading ? View.VISIBLE : View.GONE
            this.mboundView7.setVisibility(ViewDataBinding.safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // isLoadingPlayer ? View.VISIBLE : View.GONE
            this.mboundView5.setVisibility(ViewDataBinding.safeUnbox(mIsLoadingPlayer) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
