/*
 * Binds a Media item and the isPlaying and ratingsEnabled flags onto the views of the
 * related-media list card created by the abstract binding class. Each setter stores its value, ORs
 * a bit into mDirtyFlags and asks for a rebind; executeBindings then takes those bits, works out
 * titles, flag visibilities, the locked overlay and the rating texts, and writes to the views only
 * for the groups whose inputs changed. The low five bits of mDirtyFlags are shared state guarded
 * by synchronized(this): 0x1 media, 0x4 isPlaying, 0x8 ratingsEnabled and 0x10 for invalidate-all.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.R;
import com.norsatra.home.view.custom.SimpleHorizontalProgressBarViewKt;
import com.norsatra.sdk.media.entity.Media;
import com.norsatra.sdk.ratings.entity.Rating;

public class ViewListCardMediaRelatedItemBindingImpl extends ViewListCardMediaRelatedItemBinding {

    /**
     * No included layouts, so mapBindings gets no include information for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these ten views (slots 12 to 21)
        // have ids but no bound expressions, while slots 0 to 11 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editing_layout, 12);
        sViewsWithIds.put(R.id.delete_button, 13);
        sViewsWithIds.put(R.id.card_view, 14);
        sViewsWithIds.put(R.id.card_image_container, 15);
        sViewsWithIds.put(R.id.blur_card_image, 16);
        sViewsWithIds.put(R.id.card_image, 17);
        sViewsWithIds.put(R.id.imageViewIcLock, 18);
        sViewsWithIds.put(R.id.download_icon, 19);
        sViewsWithIds.put(R.id.download_progress, 20);
        sViewsWithIds.put(R.id.llRating, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and fills a 22-slot array, which the private
     * constructor then casts into the typed fields.
     */
    public ViewListCardMediaRelatedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewListCardMediaRelatedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked; each cast
        // must match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.norsatra.home.view.custom.FavoriteCardFlagView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.norsatra.home.view.custom.SimpleHorizontalProgressBarView) bindings[5]
            , (com.norsatra.home.view.custom.LiveCardFlagView) bindings[4]
            , (com.norsatra.home.view.custom.NewCardFlagView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate the bound views, leaving the
        // tags free for other code.
        this.cardDescription.setTag(null);
        this.cardFavoriteFlag.setTag(null);
        this.cardItemViewedProgress.setTag(null);
        this.cardLiveFlag.setTag(null);
        this.cardNewFlag.setTag(null);
        this.cardNowPlaying.setTag(null);
        this.cardTitle.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ratingCount.setTag(null);
        this.ratingStar.setTag(null);
        this.ratingValue.setTag(null);
        this.root.setTag(null);
        // setRootTag must run before the first rebind so the binding can later be found again from
        // its root view.
        setRootTag(root);
        // Forces a first full bind so the views never show layout defaults once bindings have run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 is included in every mask tested in
                // executeBindings (0x11, 0x14, 0x19), so this one bit redoes all three groups of
                // view updates.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a setter or invalidateAll has run since the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by the data binding library; the ids match those passed to
     * notifyPropertyChanged in the typed setters, and any other id returns false so the caller
     * knows the variable is not declared in this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setMedia((com.norsatra.sdk.media.entity.Media) variable);
        }
        else if (11 == variableId) {
            setIsDownload((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setRatingsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then marks bit 0x1 under the lock, so a concurrent executeBindings that sees
     * the bit also sees the new value.
     */
    public void setMedia(@Nullable com.norsatra.sdk.media.entity.Media Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mIsDownload.
     */
    public void setIsDownload(@Nullable java.lang.Boolean IsDownload) {
        this.mIsDownload = IsDownload;
    }
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setRatingsEnabled(@Nullable java.lang.Boolean RatingsEnabled) {
        this.mRatingsEnabled = RatingsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Always false, since there are no observable local fields whose changes should trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the UI thread after a rebind is requested; the bits above 0x10 are only set in the
     * local copy and record which branch each condition took, so later steps compute only the
     * values that the chosen branch needs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags atomically; a setter called while views are being written
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Media media = mMedia;
        Boolean isPlaying = mIsPlaying;
        Boolean ratingsEnabled = mRatingsEnabled;

        double mediaViewedPercent = 0.0;
        String mediaTitle = null;
        String mediaDescription = null;
        Rating mediaRating = null;
        String nowPlayingText = null;
        int newFlagVisibility = 0;
        int liveFlagVisibility = 0;
        int favoriteFlagVisibility = 0;
        int lockedVisibility = 0;
        boolean ratingIsNull = false;

        // Group for media (0x1) or full invalidation (0x10); everything derived from Media is
        // recomputed together.
        if ((dirtyFlags & 0x11L) != 0) {
            Boolean mediaIslocked = null;
            boolean mediaIsNewMedia = false;
            boolean mediaIsStream = false;
            Boolean mediaFavorite = null;
            boolean mediaIsDocument = false;

                // With a null media all values keep their defaults: flags GONE, texts null,
                // progress 0.0, and ratingIsNull stays false here but becomes true at the null
                // check below.
                if (media != null) {
                    mediaIslocked = media.getIslocked();
                    mediaIsNewMedia = media.isNewMedia();
                    mediaViewedPercent = media.getViewedPercent();
                    mediaTitle = media.getTitle();
                    mediaIsStream = media.isStream();
                    mediaFavorite = media.getFavorite();
                    mediaRating = media.getRating();
                    mediaIsDocument = media.isDocument();
                    mediaDescription = media.getMediaDescription(getRoot().getContext());
                }
            // Records the new-media outcome as a branch bit; the same pattern follows for stream,
            // document, locked, favorite and rating-null.
            if((dirtyFlags & 0x11L) != 0) {
                if(mediaIsNewMedia) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mediaIsStream) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mediaIsDocument) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // safeUnbox turns a null Boolean into false, so unknown locked or favorite states
                // hide those views.
                boolean mediaIslockedValue = ViewDataBinding.safeUnbox(mediaIslocked);
                newFlagVisibility = mediaIsNewMedia ? View.VISIBLE : View.GONE;
                liveFlagVisibility = mediaIsStream ? View.VISIBLE : View.GONE;
                boolean mediaFavoriteValue = ViewDataBinding.safeUnbox(mediaFavorite);
                ratingIsNull = (mediaRating == null);
                // Picks the now-viewing string for documents and the now-playing string otherwise,
                // including when media is null.
                nowPlayingText = this.cardNowPlaying.getResources().getString(mediaIsDocument ? R.string.text_now_viewing : R.string.text_now_playing);
            if((dirtyFlags & 0x11L) != 0) {
                if(mediaIslockedValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mediaFavoriteValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // A non-null rating sets 0x800 and 0x80000, which are the only bits that let the
            // rating count and average be read below.
            if((dirtyFlags & 0x11L) != 0) {
                if(ratingIsNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
                lockedVisibility = mediaIslockedValue ? View.VISIBLE : View.GONE;
                favoriteFlagVisibility = mediaFavoriteValue ? View.VISIBLE : View.GONE;
        }

        int nowPlayingVisibility = 0;
        int descriptionVisibility = 0;
        // Group for isPlaying (0x4) or full invalidation; a null isPlaying counts as false.
        if ((dirtyFlags & 0x14L) != 0) {
                boolean isPlayingValue = ViewDataBinding.safeUnbox(isPlaying);
            if((dirtyFlags & 0x14L) != 0) {
                if(isPlayingValue) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
                // INVISIBLE rather than GONE keeps both texts occupying their space, so swapping
                // them does not shift the card layout.
                nowPlayingVisibility = isPlayingValue ? View.VISIBLE : View.INVISIBLE;
                descriptionVisibility = isPlayingValue ? View.INVISIBLE : View.VISIBLE;
        }

        boolean ratingsEnabledValue = false;
        // Group for ratingsEnabled (0x8), media (0x1) or full invalidation, because rating
        // visibility depends on both the flag and the media type.
        if ((dirtyFlags & 0x19L) != 0) {
                ratingsEnabledValue = ViewDataBinding.safeUnbox(ratingsEnabled);
            if((dirtyFlags & 0x19L) != 0) {
                if(ratingsEnabledValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        Double ratingAverage = null;
        boolean ratingAverageIsNull = false;
        // Reached only when the rating is non-null, so ratingAverageIsNull reflects a missing
        // average inside an existing rating.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (mediaRating != null) {
                    ratingAverage = mediaRating.getRatingAverage();
                }
                ratingAverageIsNull = (ratingAverage == null);
        }

        boolean mediaIsNotDocument = false;
        // Reads media directly instead of the earlier snapshot, because the media group may have
        // been skipped when only ratingsEnabled changed.
        if ((dirtyFlags & 0x40L) != 0) {
                mediaIsNotDocument = !(media != null ? media.isDocument() : false);
        }

        Double ratingCountValue = null;
        boolean ratingCountIsNull = false;
        if ((dirtyFlags & 0x800L) != 0) {
                if (mediaRating != null) {
                    ratingCountValue = mediaRating.getRatingCount();
                }
                ratingCountIsNull = (ratingCountValue == null);
        }

        int ratingVisibility = 0;
        if ((dirtyFlags & 0x19L) != 0) {
                // ratings are shown only when enabled and the media is not a document
                boolean showRating = ratingsEnabledValue ? mediaIsNotDocument : false;
            if((dirtyFlags & 0x19L) != 0) {
                if(showRating) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                ratingVisibility = showRating ? View.VISIBLE : View.GONE;
        }

        boolean hideRatingCount = false;
        boolean notRated = false;
        // A missing rating or a missing part of it hides that part; these two results pick the
        // branch bits that decide whether the average and count texts are built.
        if ((dirtyFlags & 0x11L) != 0) {
                hideRatingCount = ratingIsNull ? true : ratingCountIsNull;
                notRated = ratingIsNull ? true : ratingAverageIsNull;
            if((dirtyFlags & 0x11L) != 0) {
                if(hideRatingCount) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(notRated) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        String ratingAverageText = null;
        if ((dirtyFlags & 0x800000L) != 0) {
                if (mediaRating != null) {
                    ratingAverage = mediaRating.getRatingAverage();
                }
                ratingAverageText = (ratingAverage != null) ? ratingAverage.toString() : null;
        }

        String ratingCountText = null;
        if ((dirtyFlags & 0x80L) != 0) {
                // Math.round on the unboxed count gives a long, so a count of 12.4 becomes "(12)";
                // this branch runs only when the rating and its count are present.
                ratingCountText = "(" + Math.round(ViewDataBinding.safeUnbox(mediaRating != null ? mediaRating.getRatingCount() : ratingCountValue)) + ")";
        }

        String ratingValueString = null;
        String ratingCountString = null;
        if ((dirtyFlags & 0x11L) != 0) {
                // Example: average 4.5 and count 12.0 give "4.5" and "(12)"; a null rating gives
                // "Not Rated Yet" and an empty count text.
                ratingValueString = notRated ? "Not Rated Yet" : ratingAverageText;
                ratingCountString = hideRatingCount ? "" : ratingCountText;
        }

        // View writes are split by the same masks as the computations, so an isPlaying-only change
        // touches just the description and now-playing visibilities.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.cardDescription, mediaDescription);
            this.cardFavoriteFlag.setVisibility(favoriteFlagVisibility);
            SimpleHorizontalProgressBarViewKt.setPercent(this.cardItemViewedProgress, mediaViewedPercent);
            this.cardLiveFlag.setVisibility(liveFlagVisibility);
            this.cardNewFlag.setVisibility(newFlagVisibility);
            TextViewBindingAdapter.setText(this.cardNowPlaying, nowPlayingText);
            TextViewBindingAdapter.setText(this.cardTitle, mediaTitle);
            this.mboundView1.setVisibility(lockedVisibility);
            TextViewBindingAdapter.setText(this.ratingCount, ratingCountString);
            TextViewBindingAdapter.setText(this.ratingValue, ratingValueString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.cardDescription.setVisibility(descriptionVisibility);
            this.cardNowPlaying.setVisibility(nowPlayingVisibility);
        }
        // The count, star and value share one visibility, so the rating row shows or hides as a
        // unit.
        if ((dirtyFlags & 0x19L) != 0) {
            this.ratingCount.setVisibility(ratingVisibility);
            this.ratingStar.setVisibility(ratingVisibility);
            this.ratingValue.setVisibility(ratingVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
