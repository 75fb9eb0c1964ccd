/*
 * Binds a live-stream detail model and two Boolean flags to the views of a scrolling detail
 * screen. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. Bit 0x8 means a full refresh and is part of every view mask, so the
 * constructor's invalidateAll call makes the first pass write every bound view. Bits from 0x10
 * upward are set only on the local copy during a pass, to record which branch of each conditional
 * was taken.
 */
package com.norsatra.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.BR;
import com.norsatra.live.R;

/**
 * Fills the view fields declared by FragmentLiveDetailBinding from the array that mapBindings
 * returns, and keeps the root ScrollView in a private field of its own.
 */
public class FragmentLiveDetailBindingImpl extends FragmentLiveDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 9 to 14 are the views found by
        // id, slots 1 to 8 are the views this class writes to and whose tags it clears below, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.streamImage, 9);
        sViewsWithIds.put(R.id.textTop, 10);
        sViewsWithIds.put(R.id.playerContainer, 11);
        sViewsWithIds.put(R.id.streamStatus, 12);
        sViewsWithIds.put(R.id.textLiveStream, 13);
        sViewsWithIds.put(R.id.live_stream_description, 14);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentLiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 sizes the bindings array for slots 0 through 14. mapBindings walks the view
        // tree under root and fills each slot before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so nothing here registers an observable.
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.norsatra.live.view.LiveInTagView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the views that carry bindings and on the root, now that mapBindings
        // has placed those views in their slots.
        this.btnGoogleCalendar.setTag(null);
        this.btnYouAreIn.setTag(null);
        this.instructorName.setTag(null);
        this.mProgressBar.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.signUpCountAndStartDateInfo.setTag(null);
        this.textAddClass.setTag(null);
        this.textClickToCancel.setTag(null);
        this.textTitle.setTag(null);
        // Tags the root with this binding, so a later bind lookup on the same view can find this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.liveStreamDetail == variableId) {
            setLiveStreamDetail((com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.bottomViewVisibility == variableId) {
            setBottomViewVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveStreamDetail(@Nullable com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel LiveStreamDetail) {
        this.mLiveStreamDetail = LiveStreamDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveStreamDetail);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    @Override
    public void setBottomViewVisibility(@Nullable java.lang.Boolean BottomViewVisibility) {
        this.mBottomViewVisibility = BottomViewVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomViewVisibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so the whole pass works from one consistent set of
        // values.
        com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel liveStreamDetail = mLiveStreamDetail;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean bottomViewVisibility = mBottomViewVisibility;
        java.lang.String buttonText = null;
        long liveStreamDetailRegistrationId = 0;
        boolean liveStreamDetailRegistrationIdEqLong0 = false;
        boolean liveStreamDetailRegistrationIdNotEqLong0 = false;
        boolean isLoadingUnbox = false;
        int isLoadingIsLoadingViewVisibleViewGone = 0;
        boolean bottomViewVisibilityUnbox = false;
        int bottomViewVisibilityViewVisibleViewGone = 0;
        boolean bottomViewVisibilityAndRegistered = false;
        int textClickToCancelVisibility = 0;
        long liveStreamDetailSignUpCount = 0;
        java.lang.String liveStreamDetailFormattedFullDateInfo = null;
        java.lang.String liveStreamDetailInstructor = null;
        boolean liveStreamDetailSignUpCountGtLong1 = false;
        java.lang.String signUpCountAndStartDateText = null;
        java.lang.String liveStreamDetailStreamTitle = null;

        // 0x9 is the model bit plus the full-refresh bit. A null model leaves signUpCount and
        // registrationId at 0 and the title and instructor strings null. The button then reads
        // sign_me_up, and the title and instructor views receive null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (liveStreamDetail != null) {
                    // read liveStreamDetail.signUpCount
                    liveStreamDetailSignUpCount = liveStreamDetail.getSignUpCount();
                    // read liveStreamDetail.streamTitle
                    liveStreamDetailStreamTitle = liveStreamDetail.getStreamTitle();
                    // read liveStreamDetail.instructorName
                    liveStreamDetailInstructor = liveStreamDetail.getInstructorName();
                    // read liveStreamDetail.registrationId
                    liveStreamDetailRegistrationId = liveStreamDetail.getRegistrationId();
                }


                // read liveStreamDetail.signUpCount > 1L
                liveStreamDetailSignUpCountGtLong1 = (liveStreamDetailSignUpCount) > (1L);
                // read liveStreamDetail.registrationId == 0L
                liveStreamDetailRegistrationIdEqLong0 = (liveStreamDetailRegistrationId) == (0L);
            if((dirtyFlags & 0x9L) != 0) {
                // Records which sign-up template the later stage needs: 0x2000 for more than one
                // sign-up, 0x1000 otherwise. For example, signUpCount 3 sets 0x2000, while a count
                // of 1 or 0 sets 0x1000.
                if(liveStreamDetailSignUpCountGtLong1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // Records the button-text branch. The text itself is chosen in the statement that
                // follows. For example, registrationId 0 gives sign_me_up and 57 gives you_are_in.
                if(liveStreamDetailRegistrationIdEqLong0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read liveStreamDetail.registrationId == 0L ? sign_me_up : you_are_in
                buttonText = this.btnYouAreIn.getResources().getString(liveStreamDetailRegistrationIdEqLong0 ? R.string.sign_me_up : R.string.you_are_in);
        }

        // 0xa is isLoading plus full refresh. A null isLoading unboxes to false, so the progress
        // bar becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(isLoading)
                isLoadingUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0xaL) != 0) {
                if(isLoadingUnbox) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingIsLoadingViewVisibleViewGone = isLoadingUnbox? android.view.View.VISIBLE:android.view.View.GONE;
        }
        // 0xd covers the flag, the model and full refresh. The unboxed flag is needed for all
        // three because the cancel link's visibility depends on both the flag and the model.
        if ((dirtyFlags & 0xdL) != 0) {

                // read safeUnbox(bottomViewVisibility)
                bottomViewVisibilityUnbox = androidx.databinding.ViewDataBinding.safeUnbox(bottomViewVisibility);
            // 0xc (the flag or full refresh) drives only the three bottom controls, which do not
            // depend on the model.
            if((dirtyFlags & 0xcL) != 0) {
                if(bottomViewVisibilityUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x80 marks that the flag is true, so the registration check further down must be
            // evaluated. When the flag is false, 0x40 is set instead and that check is skipped.
            if((dirtyFlags & 0xdL) != 0) {
                if(bottomViewVisibilityUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {

                    // read bottomViewVisibility ? View.VISIBLE : View.GONE
                    bottomViewVisibilityViewVisibleViewGone = bottomViewVisibilityUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // 0x3080 groups the deferred branches: a sign-up template choice (0x1000 or 0x2000) or a
        // pending registration check (0x80).
        if ((dirtyFlags & 0x3080L) != 0) {



            // The formatted date is read only when a template was chosen, which happens only when
            // the model or full-refresh bit was dirty. A null model leaves the date null.
            if((dirtyFlags & 0x3000L) != 0) {


                    // read liveStreamDetail.formattedFullDateInfo()
                    if (liveStreamDetail != null) {

                        // Read here, not in the first block, so the date is formatted only when
                        // the sign-up text is actually rebuilt.
                        liveStreamDetailFormattedFullDateInfo = liveStreamDetail.formattedFullDateInfo();
                    }

                // Uses the singular template for a count of 0 or 1, filled with the count and the
                // date string through String.format. For example, count 1 formats
                // live_registration_count_and_time with 1 and the date.
                if((dirtyFlags & 0x1000L) != 0) {

                        signUpCountAndStartDateText = String.format(signUpCountAndStartDateInfo.getResources().getString(R.string.live_registration_count_and_time), liveStreamDetailSignUpCount, liveStreamDetailFormattedFullDateInfo);
                }
                // Uses the plural template for counts above 1. The two branches never both run,
                // because only one of 0x1000 and 0x2000 was set.
                if((dirtyFlags & 0x2000L) != 0) {

                        signUpCountAndStartDateText = String.format(signUpCountAndStartDateInfo.getResources().getString(R.string.live_registration_counts_and_time), liveStreamDetailSignUpCount, liveStreamDetailFormattedFullDateInfo);
                }
            }
            // Reads the registration id again because this block can run when only
            // bottomViewVisibility changed. In that case the 0x9 block did not load the id, and
            // the local would still be 0.
            if((dirtyFlags & 0x80L) != 0) {

                    // read liveStreamDetail.registrationId != 0L
                    if (liveStreamDetail != null) {

                        liveStreamDetailRegistrationId = liveStreamDetail.getRegistrationId();
                    }
                    liveStreamDetailRegistrationIdNotEqLong0 = (liveStreamDetailRegistrationId) != (0L);
            }
        }

        // textClickToCancel is visible only when the flag is true and the registration id is
        // nonzero. For example, flag true with id 42 gives VISIBLE, flag false gives GONE whatever
        // the id, and flag true with a null model gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read bottomViewVisibility ? liveStreamDetail.registrationId != 0L : false
                bottomViewVisibilityAndRegistered = bottomViewVisibilityUnbox ? liveStreamDetailRegistrationIdNotEqLong0 : false;
            if((dirtyFlags & 0xdL) != 0) {
                if(bottomViewVisibilityAndRegistered) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                textClickToCancelVisibility = bottomViewVisibilityAndRegistered ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Writes the model-driven views. setDynamicStyle receives the registration id, which is 0
        // when the model is null.
        if ((dirtyFlags & 0x9L) != 0) {

                com.norsatra.live.utils.BindingAdapterKt.setDynamicStyle(this.btnYouAreIn, liveStreamDetailRegistrationId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnYouAreIn, buttonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructorName, liveStreamDetailInstructor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpCountAndStartDateInfo, signUpCountAndStartDateText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, liveStreamDetailStreamTitle);
        }
        // The progress bar follows isLoading alone.
        if ((dirtyFlags & 0xaL) != 0) {

                this.mProgressBar.setVisibility(isLoadingIsLoadingViewVisibleViewGone);
        }
        // The three bottom controls share one visibility value and are not affected by the model.
        if ((dirtyFlags & 0xcL) != 0) {

                this.btnGoogleCalendar.setVisibility(bottomViewVisibilityViewVisibleViewGone);
                this.btnYouAreIn.setVisibility(bottomViewVisibilityViewVisibleViewGone);
                this.textAddClass.setVisibility(bottomViewVisibilityViewVisibleViewGone);
        }
        // The cancel link is rewritten whenever the flag, the model or the full-refresh bit
        // changed.
        if ((dirtyFlags & 0xdL) != 0) {

                this.textClickToCancel.setVisibility(textClickToCancelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveStreamDetail
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): bottomViewVisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): bottomViewVisibility ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bottomViewVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bottomViewVisibility ? liveStreamDetail.registrationId != 0L : false
        flag 7 (0x80L): bottomViewVisibility ? liveStreamDetail.registrationId != 0L : false
        flag 8 (0x100L): isLoading ? View.VISIBLE : View.GONE
        flag 9 (0x200L): isLoading ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (bottomViewVisibility ? liveStreamDetail.registrationId != 0L : false) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): (bottomViewVisibility ? liveStreamDetail.registrationId != 0L : false) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): liveStreamDetail.signUpCount > 1L ? live_registration_counts_and_time : live_registration_count_and_time
        flag 13 (0x2000L): liveStreamDetail.signUpCount > 1L ? live_registration_counts_and_time : live_registration_count_and_time
        flag 14 (0x4000L): liveStreamDetail.registrationId == 0L ? sign_me_up : you_are_in
        flag 15 (0x8000L): liveStreamDetail.registrationId == 0L ? sign_me_up : you_are_in
    flag mapping end*/
}
