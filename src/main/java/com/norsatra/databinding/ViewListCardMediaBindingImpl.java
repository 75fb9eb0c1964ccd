/*
 * Keeps a media card's views in step with a Media and a ratings flag, using dirty bits to skip
 * unchanged work. Bit 0x1 marks the media, 0x2 the ratings flag and 0x4 a full invalidation.
 * Setters set their bit under a lock and request a rebind. executeBindings then takes a snapshot
 * of the bits, clears them and recomputes only the sections the snapshot covers. Higher bits are
 * set only in the local copy to record which branch each value took, and some of them decide
 * whether later reads of the rating happen.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.R;
import com.norsatra.home.view.custom.FavoriteCardFlagView;
import com.norsatra.home.view.custom.LiveCardFlagView;
import com.norsatra.home.view.custom.NewCardFlagView;
import com.norsatra.home.view.custom.SimpleHorizontalProgressBarView;
import com.norsatra.home.view.custom.SimpleHorizontalProgressBarViewKt;
import com.norsatra.sdk.media.entity.Media;
import com.norsatra.sdk.ratings.entity.Rating;

public class ViewListCardMediaBindingImpl extends ViewListCardMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 12 to 15, after the slots 0 to 11 of views
        // that are tagged for expressions, giving the 16 slots requested from mapBindings.
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.cover_image, 13);
        sViewsWithIds.put(R.id.imageViewIcLock, 14);
        sViewsWithIds.put(R.id.description_container, 15);
    }
    /**
     * The root RelativeLayout stays private because no expression writes to it; its tag is still
     * cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Its visibility follows the media's locked flag in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public ViewListCardMediaBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewListCardMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must stay matched to the layout's tags, since a wrong index would cast
        // the wrong view or fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[7]
            , (FavoriteCardFlagView) bindings[2]
            , (ImageView) bindings[14]
            , (LiveCardFlagView) bindings[4]
            , (NewCardFlagView) bindings[3]
            , (TextView) bindings[11]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (SimpleHorizontalProgressBarView) bindings[5]
            );
        // mapBindings has finished with the marker tags, so each bound view has its tag cleared
        // before setRootTag stores this binding on the root.
        this.description.setTag(null);
        this.downloadIcon.setTag(null);
        this.favoriteCardFlag.setTag(null);
        this.liveCardFlag.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newCardFlag.setTag(null);
        this.ratingCount.setTag(null);
        this.ratingStar.setTag(null);
        this.ratingValue.setTag(null);
        this.title.setTag(null);
        this.viewedProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both the 0x5 and 0x7 masks used by executeBindings, so one
                // invalidation reruns every section.
                mDirtyFlags = 0x4L;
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
        // 27 and 30 are the same ids that setMedia and setRatingsEnabled pass to
        // notifyPropertyChanged; any other id returns false without changing anything.
        if (27 == variableId) {
            setMedia((Media) variable);
        }
        else if (30 == variableId) {
            setRatingsEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMedia(@Nullable Media Media) {
        // The field is stored before the bit is set, so the pass that the bit schedules reads the
        // new value.
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setRatingsEnabled(@Nullable Boolean RatingsEnabled) {
        // Sets only bit 0x2, which falls outside 0x5, so the text, flags and progress are not
        // rewritten when just this flag changes.
        this.mRatingsEnabled = RatingsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared together under the lock, so a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Media media = mMedia;
        Boolean ratingsEnabledValue = mRatingsEnabled;
        Rating mediaRating = null;
        Double mediaRatingRatingAverage = null;
        Double mediaRatingRatingCount = null;
        double mediaViewedPercent = 0.0;
        String mediaTitle = null;
        String mediaDescription = null;
        int mediaIslockedViewVISIBLEViewGONE = 0;
        int mediaIsNewMediaViewVISIBLEViewGONE = 0;
        int mediaIsStreamViewVISIBLEViewGONE = 0;
        int mediaFavoriteViewVISIBLEViewGONE = 0;
        int mediaIsOfflineViewVISIBLEViewGONE = 0;
        boolean mediaRatingNull = false;
        boolean ratingsEnabled = false;
        boolean mediaRatingRatingAverageNull = false;
        boolean mediaRatingRatingCountNull = false;
        boolean mediaIsNotDocument = false;
        boolean ratingCountHidden = false;
        boolean ratingAverageHidden = false;
        int mRatingsEnabledSafeUnboxViewVISIBLEViewGONEMediaIsDocument = 0;
        String mediaRatingRatingAverageToString = null;
        String mediaRatingRatingCountText = null;
        String ratingValueText = null;
        String ratingCountText = null;

        // This block runs when the media changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            Boolean mediaIslocked = null;
            boolean mediaIsNewMedia = false;
            boolean mediaIsStream = false;
            Boolean mediaFavorite = null;
            Boolean mediaIsOffline = null;

                // With no media every local keeps its default of null, false or 0.0, which later
                // becomes GONE flags, null text and an empty progress bar.
                if (media != null) {
                    // read the media fields shown on the card
                    mediaIslocked = media.getIslocked();
                    mediaIsNewMedia = media.isNewMedia();
                    mediaViewedPercent = media.getViewedPercent();
                    mediaTitle = media.getTitle();
                    mediaIsStream = media.isStream();
                    mediaFavorite = media.getFavorite();
                    mediaRating = media.getRating();
                    mediaIsOffline = media.isOffline();
                    mediaDescription = media.getMediaDescription(getRoot().getContext());
                }
            // These marker bits live only in the local dirtyFlags and are never written back to
            // mDirtyFlags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaIsNewMedia) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaIsStream) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

            // safeUnbox turns a null Boolean into false, so an unknown lock state shows as
            // unlocked.
            boolean mediaIslockedSafeUnbox = ViewDataBinding.safeUnbox(mediaIslocked);
            mediaIsNewMediaViewVISIBLEViewGONE = ((mediaIsNewMedia) ? (View.VISIBLE) : (View.GONE));
            mediaIsStreamViewVISIBLEViewGONE = ((mediaIsStream) ? (View.VISIBLE) : (View.GONE));
            boolean mediaFavoriteSafeUnbox = ViewDataBinding.safeUnbox(mediaFavorite);
            mediaRatingNull = (mediaRating) == (null);
            boolean mediaIsOfflineSafeUnbox = ViewDataBinding.safeUnbox(mediaIsOffline);
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaIslockedSafeUnbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaFavoriteSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // A present rating sets 0x200 and 0x2000, which gate reading the count and the average
            // below; a null rating sets 0x400 and 0x4000 instead, and neither is read.
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaRatingNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (mediaIsOfflineSafeUnbox) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            mediaIslockedViewVISIBLEViewGONE = ((mediaIslockedSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            mediaFavoriteViewVISIBLEViewGONE = ((mediaFavoriteSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            mediaIsOfflineViewVISIBLEViewGONE = ((mediaIsOfflineSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        // The rating-row visibility depends on both the media and the flag, so this section runs
        // for any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {
            ratingsEnabled = ViewDataBinding.safeUnbox(ratingsEnabledValue);
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x10 is set only when ratings are enabled, which is the only case where the
                // media's document check is made.
                if (ratingsEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Bit 0x2000 means the rating is present, so the null test here concerns only the average
        // inside it.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (mediaRating != null) {
                    mediaRatingRatingAverage = mediaRating.getRatingAverage();
                }
                mediaRatingRatingAverageNull = ((mediaRatingRatingAverage) == (null));
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // A null media counts as not a document, so ratings that are enabled stay visible.
                mediaIsNotDocument = !(media != null ? media.isDocument() : false);
        }
        // Bit 0x200 means the rating is present; a missing count hides the count text below.
        if ((dirtyFlags & 0x200L) != 0) {
                if (mediaRating != null) {
                    mediaRatingRatingCount = mediaRating.getRatingCount();
                }
                mediaRatingRatingCountNull = ((mediaRatingRatingCount) == (null));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // ratings are shown only when enabled and the media is not a document
            boolean showRatings = ratingsEnabled && mediaIsNotDocument;
            if ((dirtyFlags & 0x7L) != 0) {
                if (showRatings) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // This single value is applied to the count, the star and the value, so the three
            // always show or hide together.
            mRatingsEnabledSafeUnboxViewVISIBLEViewGONEMediaIsDocument = ((showRatings) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, a rating with a null count gives ratingCountHidden true and later an
            // empty count text, while a null rating hides both texts.
            ratingCountHidden = ((mediaRatingNull) ? (true) : (mediaRatingRatingCountNull));
            ratingAverageHidden = ((mediaRatingNull) ? (true) : (mediaRatingRatingAverageNull));
            if ((dirtyFlags & 0x5L) != 0) {
                if (ratingCountHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (ratingAverageHidden) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // The average is read again because this path can run without the 0x2000 read;
        // Double.toString formats 4.5 as "4.5" and 4.0 as "4.0".
        if ((dirtyFlags & 0x20000L) != 0) {
                if (mediaRating != null) {
                    mediaRatingRatingAverage = mediaRating.getRatingAverage();
                }
                if (mediaRatingRatingAverage != null) {
                    mediaRatingRatingAverageToString = mediaRatingRatingAverage.toString();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Bit 0x20 is set only when the rating and its count are both present, so the
                // count is rounded to a whole number, for example 12.6 becomes "(13)".
                mediaRatingRatingCountText = "(" + Math.round(ViewDataBinding.safeUnbox(
                        (mediaRating != null) ? mediaRating.getRatingCount() : mediaRatingRatingCount)) + ")";
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no rating, or a rating whose average is null, the value reads "Not Rated Yet"
            // and the count text is empty.
            ratingValueText = ((ratingAverageHidden) ? ("Not Rated Yet") : (mediaRatingRatingAverageToString));
            ratingCountText = ((ratingCountHidden) ? ("") : (mediaRatingRatingCountText));
        }

        // These views are written only when the media changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.description, mediaDescription);
            this.downloadIcon.setVisibility(mediaIsOfflineViewVISIBLEViewGONE);
            this.favoriteCardFlag.setVisibility(mediaFavoriteViewVISIBLEViewGONE);
            this.liveCardFlag.setVisibility(mediaIsStreamViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(mediaIslockedViewVISIBLEViewGONE);
            this.newCardFlag.setVisibility(mediaIsNewMediaViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.ratingCount, ratingCountText);
            TextViewBindingAdapter.setText(this.ratingValue, ratingValueText);
            TextViewBindingAdapter.setText(this.title, mediaTitle);
            // The percentage is passed as read from the media, and it is 0.0 when there is no
            // media.
            SimpleHorizontalProgressBarViewKt.setPercent(this.viewedProgress, mediaViewedPercent);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This is the only write that a change to the ratings flag alone causes.
            this.ratingCount.setVisibility(mRatingsEnabledSafeUnboxViewVISIBLEViewGONEMediaIsDocument);
            this.ratingStar.setVisibility(mRatingsEnabledSafeUnboxViewVISIBLEViewGONEMediaIsDocument);
            this.ratingValue.setVisibility(mRatingsEnabledSafeUnboxViewVISIBLEViewGONEMediaIsDocument);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
