/*
 * Renders one media card in a vertical list from three variables. media drives the texts, the card
 * flags, the slot-1 container, the progress bar and the rating texts. showDelete drives the delete
 * button, and ratingsEnabled together with media decides whether the rating star, value and count
 * are shown. Each setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4) and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and runs only the blocks
 * whose mask meets them, with 0x8 matching all three blocks.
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

/**
 * Dirty bits: 0x1 media, 0x2 showDelete, 0x4 ratingsEnabled, 0x8 full rebind. The media card of
 * ViewListCardMediaBindingImpl in a vertical list, plus a delete button shown by showDelete.
 */
public class ViewListCardVerticalMediaBindingImpl extends ViewListCardVerticalMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 13 to 16 hold views reached by id that carry no binding expression; slots 0 to 12
        // are found by layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 13);
        sViewsWithIds.put(R.id.cover_image, 14);
        sViewsWithIds.put(R.id.imageViewIcLock, 15);
        sViewsWithIds.put(R.id.description_container, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ViewListCardVerticalMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewListCardVerticalMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view in that slot has that type, and the argument order must match
        // the base constructor's parameters.
        super(bindingComponent, root, 0
            , (CardView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[12]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[16]
            , (ImageView) bindings[7]
            , (FavoriteCardFlagView) bindings[2]
            , (ImageView) bindings[15]
            , (LiveCardFlagView) bindings[4]
            , (NewCardFlagView) bindings[3]
            , (TextView) bindings[11]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (SimpleHorizontalProgressBarView) bindings[5]
            );
        // Only the tag-mapped views at slots 0 to 12 have their tags cleared; the views at slots
        // 13 to 16 keep theirs.
        this.deleteButton.setTag(null);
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
                // 0x8 alone matches every mask in executeBindings: 0x9, 0xa and 0xd.
                mDirtyFlags = 0x8L;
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
        // 27: media, 32: showDelete, 30: ratingsEnabled
        if (27 == variableId) {
            setMedia((Media) variable);
        }
        else if (32 == variableId) {
            setShowDelete((Boolean) variable);
        }
        else if (30 == variableId) {
            setRatingsEnabled((Boolean) variable);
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
            // Bit 0x1 reruns both the media block and the ratings-visibility block, because mask
            // 0xd also includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setShowDelete(@Nullable Boolean ShowDelete) {
        this.mShowDelete = ShowDelete;
        synchronized(this) {
            // Only the delete-button block, mask 0xa, depends on this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setRatingsEnabled(@Nullable Boolean RatingsEnabled) {
        this.mRatingsEnabled = RatingsEnabled;
        synchronized(this) {
            // Only the ratings-visibility block, mask 0xd, depends on this bit.
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken, so every block below works from the same media even
        // if setMedia runs meanwhile.
        Media media = mMedia;
        // 0x9 is the media bit 0x1 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null media the flags stay false, the texts null and the percent 0.0.
            Boolean mediaIslocked = null;
            boolean mediaIsNewMedia = false;
            boolean mediaIsStream = false;
            Boolean mediaFavorite = null;
            Boolean mediaIsOffline = null;
            Rating mediaRating = null;
            double mediaViewedPercent = 0.0;
            String mediaTitle = null;
            String mediaDescription = null;
            if (media != null) {
                mediaIslocked = media.getIslocked();
                mediaIsNewMedia = media.isNewMedia();
                mediaViewedPercent = media.getViewedPercent();
                mediaTitle = media.getTitle();
                mediaIsStream = media.isStream();
                mediaFavorite = media.getFavorite();
                mediaRating = media.getRating();
                mediaIsOffline = media.isOffline();
                // getMediaDescription is given the root view's Context.
                mediaDescription = media.getMediaDescription(getRoot().getContext());
            }
            // A null rating leaves both the average and the count null. An average of 4.0 shows as
            // "4.0" through Double.toString.
            Double ratingAverage = mediaRating != null ? mediaRating.getRatingAverage() : null;
            Double ratingCount = mediaRating != null ? mediaRating.getRatingCount() : null;
            // A missing rating or average shows "Not Rated Yet"; a missing count leaves the count
            // empty, otherwise it is rounded and put in parentheses, so 12.6 becomes "(13)".
            String ratingValueText = ratingAverage == null ? "Not Rated Yet" : ratingAverage.toString();
            // Math.round of 12.5 also gives 13, and a count of 0.0 shows as "(0)" rather than
            // empty.
            String ratingCountText = ratingCount == null ? "" : "(" + Math.round(ratingCount) + ")";

            TextViewBindingAdapter.setText(this.description, mediaDescription);
            // safeUnbox turns a null Boolean into false, so a missing offline, favorite or locked
            // value hides its view.
            this.downloadIcon.setVisibility(ViewDataBinding.safeUnbox(mediaIsOffline) ? View.VISIBLE : View.GONE);
            this.favoriteCardFlag.setVisibility(ViewDataBinding.safeUnbox(mediaFavorite) ? View.VISIBLE : View.GONE);
            this.liveCardFlag.setVisibility(mediaIsStream ? View.VISIBLE : View.GONE);
            // The LinearLayout at slot 1 is shown only when media reports it is locked.
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox(mediaIslocked) ? View.VISIBLE : View.GONE);
            this.newCardFlag.setVisibility(mediaIsNewMedia ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.ratingCount, ratingCountText);
            TextViewBindingAdapter.setText(this.ratingValue, ratingValueText);
            TextViewBindingAdapter.setText(this.title, mediaTitle);
            // Also runs for a null media, which sets the bar to 0.0 instead of leaving the
            // previous percent.
            SimpleHorizontalProgressBarViewKt.setPercent(this.viewedProgress, mediaViewedPercent);
        }
        // 0xa is the showDelete bit 0x2 plus the full-rebind bit 0x8. A null showDelete hides the
        // button.
        if ((dirtyFlags & 0xaL) != 0) {
            // showDelete ? View.VISIBLE : View.GONE
            this.deleteButton.setVisibility(ViewDataBinding.safeUnbox(mShowDelete) ? View.VISIBLE : View.GONE);
        }
        // 0xd is media 0x1, ratingsEnabled 0x4 and full rebind 0x8, because the result depends on
        // both variables. For example, ratingsEnabled true with a null media gives true, and with
        // a document media gives false.
        if ((dirtyFlags & 0xdL) != 0) {
            // ratingsEnabled && !media.isDocument: the star, value and count appear or hide together
            boolean showRatings = ViewDataBinding.safeUnbox(mRatingsEnabled) && !(media != null ? media.isDocument() : false);
            // One visibility value is applied to all three rating views, so they never disagree.
            int ratingsVisibility = showRatings ? View.VISIBLE : View.GONE;
            this.ratingCount.setVisibility(ratingsVisibility);
            this.ratingStar.setVisibility(ratingsVisibility);
            this.ratingValue.setVisibility(ratingsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
