/*
 * Binds one related-media list card. The public constructor collects the layout's views into a
 * slot array, hands them to the superclass and schedules a first full bind. setMedia and
 * setIsPlaying record which input changed as bits in mDirtyFlags and then ask for a rebind.
 * executeBindings reads and clears those bits under the object's lock and recomputes only the view
 * properties that depend on the changed input. The media object drives the texts and most
 * visibilities, while the playing state alone decides whether the description or the now-playing
 * label is shown.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.media.entity.Media;

public class ViewListCardMediaRelatedItemV2BindingImpl extends ViewListCardMediaRelatedItemV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 16 of the bindings array; mapBindings fills the remaining
        // slots 0 to 9 from the other bound views, which is why the private constructor reads
        // bindings at exactly those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editing_layout, 10);
        sViewsWithIds.put(R.id.delete_button, 11);
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.card_image_container, 13);
        sViewsWithIds.put(R.id.blur_card_image, 14);
        sViewsWithIds.put(R.id.card_image, 15);
        sViewsWithIds.put(R.id.imageViewIcLock, 16);
    }
    /**
     * The LinearLayout from slot 1, shown only when the media reports itself locked.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The ImageView from slot 9, shown only when the media reports itself offline.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ViewListCardMediaRelatedItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array, one entry for each index 0 to 16 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewListCardMediaRelatedItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views to the superclass in the order of its constructor parameters, with zero
        // observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.norsatra.home.view.custom.FavoriteCardFlagView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.norsatra.home.view.custom.SimpleHorizontalProgressBarView) bindings[5]
            , (com.norsatra.home.view.custom.LiveCardFlagView) bindings[4]
            , (com.norsatra.home.view.custom.NewCardFlagView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Once mapping is done, the tags the bound views carried are cleared so none is left on
        // them; the root and the two private views get the same treatment below.
        this.cardDescription.setTag(null);
        this.cardFavoriteFlag.setTag(null);
        this.cardItemViewedProgress.setTag(null);
        this.cardLiveFlag.setTag(null);
        this.cardNewFlag.setTag(null);
        this.cardNowPlaying.setTag(null);
        this.cardTitle.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.root.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view, and
        // invalidateAll then makes the first pass compute every property.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale; executeBindings tests it together with each
                // input bit (masks 0x5 and 0x6), so one pass after invalidation refreshes both
                // groups of views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters whose changes
            // executeBindings has not applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout; a known id paired with an object of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (27 == variableId) {
            setMedia((Media) variable);
        }
        else if (21 == variableId) {
            setIsPlaying((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable Media Media) {
        // Bit 0x1 marks the media as changed; notifyPropertyChanged uses the same id 27 that
        // setVariable accepts, and requestRebind schedules a later executeBindings, so several
        // setter calls made before that pass are applied together.
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(@Nullable Boolean IsPlaying) {
        // Bit 0x2 marks only the playing state, so a pass started by this setter alone skips every
        // media-derived view and touches just the description and now-playing visibility.
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs on another thread
        // during this pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.norsatra.sdk.media.entity.Media media = mMedia;
        // These defaults remain when media is null: the texts stay null and every flag stays
        // false, so the new, live, favorite, lock and offline views are GONE and the label uses
        // the playing string.
        java.lang.String mediaDescription = null;
        java.lang.Boolean mediaIslocked = null;
        boolean isNew = false;
        int cardNewFlagVisibility = 0;
        java.lang.Boolean isPlaying = mIsPlaying;
        boolean isStream = false;
        java.lang.String mediaTitle = null;
        java.lang.Boolean mediaOffline = null;
        boolean isOffline = false;
        int cardItemViewedProgressVisibility = 0;
        boolean isDocument = false;
        int cardDescriptionVisibility = 0;
        int cardLiveFlagVisibility = 0;
        java.lang.Boolean mediaFavorite = null;
        boolean isFavorite = false;
        int cardFavoriteFlagVisibility = 0;
        int mboundView9Visibility = 0;
        int mboundView1Visibility = 0;
        java.lang.String cardNowPlayingText = null;
        int cardNowPlayingVisibility = 0;
        boolean isLocked = false;
        boolean isPlayingValue = false;
        double viewedPercent = 0.0d;
        boolean viewedPercentZero = false;
        boolean hideViewedProgress = false;

        if ((dirtyFlags & 0x5L) != 0) {

                if (media != null) {
                    // read media.getIslocked()
                    mediaIslocked = media.getIslocked();
                    // read media.isNewMedia()
                    isNew = media.isNewMedia();
                    // read media.getTitle()
                    mediaTitle = media.getTitle();
                    // read media.isStream()
                    isStream = media.isStream();
                    // read media.getFavorite()
                    mediaFavorite = media.getFavorite();
                    // read media.isOffline()
                    mediaOffline = media.isOffline();
                    // read media.isDocument()
                    isDocument = media.isDocument();
                    // Unlike the other getters, the description needs a Context, taken from the
                    // root view, to build its text.
                    mediaDescription = media.getMediaDescription(getRoot().getContext());
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isNew) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isStream) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isDocument) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        // A non-document sets bit 0x20, which the viewed-percent step below tests,
                        // so the percentage is read only for media that is not a document.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // safeUnbox turns a null Boolean from the entity into false, so an unknown lock,
                // favorite or offline state hides the matching view.
                isLocked = safeUnbox(mediaIslocked);
                cardNewFlagVisibility = isNew ? android.view.View.VISIBLE : android.view.View.GONE;
                cardLiveFlagVisibility = isStream ? android.view.View.VISIBLE : android.view.View.GONE;
                isFavorite = safeUnbox(mediaFavorite);
                isOffline = safeUnbox(mediaOffline);
                // A document shows text_now_viewing in the label and any other media shows
                // text_now_playing; whether the label is visible at all is decided later, from the
                // playing state.
                cardNowPlayingText = isDocument ? cardNowPlaying.getResources().getString(com.norsatra.R.string.text_now_viewing) : cardNowPlaying.getResources().getString(com.norsatra.R.string.text_now_playing);
            if((dirtyFlags & 0x5L) != 0) {
                if(isLocked) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isFavorite) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isOffline) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // Locked media shows the lock container, offline media shows the slot 9 image and
                // a favorite shows the favorite flag; each is GONE otherwise and takes no layout
                // space.
                mboundView1Visibility = isLocked ? android.view.View.VISIBLE : android.view.View.GONE;
                mboundView9Visibility = isOffline ? android.view.View.VISIBLE : android.view.View.GONE;
                cardFavoriteFlagVisibility = isFavorite ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                isPlayingValue = safeUnbox(isPlaying);
            if((dirtyFlags & 0x6L) != 0) {
                if(isPlayingValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // The two views swap: with isPlaying true the now-playing label is VISIBLE and the
                // description GONE, and with false or null it is the reverse.
                cardNowPlayingVisibility = isPlayingValue ? android.view.View.VISIBLE : android.view.View.GONE;
                cardDescriptionVisibility = isPlayingValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bit 0x20 is set only during a media pass for a non-document, so otherwise viewedPercent
        // stays 0.0 and the entity is not asked for it.
        if ((dirtyFlags & 0x20L) != 0) {
                if(media != null) {
                    // read media.getViewedPercent()
                    viewedPercent = media.getViewedPercent();
                }
                // The test is exact equality with 0.0, so any positive percentage, even 0.01,
                // counts as partly viewed.
                viewedPercentZero = viewedPercent == 0.0d;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // documents never show the progress bar, other media only once partly viewed
                hideViewedProgress = isDocument ? true : viewedPercentZero;
            if((dirtyFlags & 0x5L) != 0) {
                if(hideViewedProgress) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // INVISIBLE rather than GONE keeps the bar's space in the layout. Example:
                // non-document at 0.4 gives VISIBLE, non-document at 0.0 gives INVISIBLE, and a
                // document at 0.4 gives INVISIBLE.
                cardItemViewedProgressVisibility = hideViewedProgress ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Media-derived texts and visibilities are written only when the media or everything
            // changed, so a pass for the playing state alone leaves them as they were.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDescription, mediaDescription);
            this.cardFavoriteFlag.setVisibility(cardFavoriteFlagVisibility);
            this.cardItemViewedProgress.setVisibility(cardItemViewedProgressVisibility);
            this.cardLiveFlag.setVisibility(cardLiveFlagVisibility);
            this.cardNewFlag.setVisibility(cardNewFlagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNowPlaying, cardNowPlayingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, mediaTitle);
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applies the playing swap; a full pass writes this group and the media group
            // together.
            this.cardDescription.setVisibility(cardDescriptionVisibility);
            this.cardNowPlaying.setVisibility(cardNowPlayingVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
