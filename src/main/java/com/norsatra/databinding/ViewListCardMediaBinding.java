/*
 * Declares the views of a media list card and the two values shown on it: a Media and a ratings
 * flag. The views are a cover, title, description, rating row, viewed-progress bar, and flags for
 * favorite, live, new, locked and offline content. The subclass reads mMedia and mRatingsEnabled
 * during its binding pass. Its setters store into these fields and schedule a rebind, while the
 * getters here only return the stored value. The inflate and bind overloads create or wrap the
 * view tree, and the forms without a component use DataBindingUtil's default component.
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

import com.norsatra.R;
import com.norsatra.home.view.custom.FavoriteCardFlagView;
import com.norsatra.home.view.custom.LiveCardFlagView;
import com.norsatra.home.view.custom.NewCardFlagView;
import com.norsatra.home.view.custom.SimpleHorizontalProgressBarView;
import com.norsatra.sdk.media.entity.Media;

/**
 * Every view field is final and set once in the constructor, so callers can hold on to them for
 * the lifetime of the binding.
 */
public abstract class ViewListCardMediaBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final FavoriteCardFlagView favoriteCardFlag;

  @NonNull
  public final ImageView imageViewIcLock;

  @NonNull
  public final LiveCardFlagView liveCardFlag;

  @NonNull
  public final NewCardFlagView newCardFlag;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView title;

  /**
   * Receives the media's viewed percentage in each binding pass and shows 0.0 when no media is
   * set.
   */
  @NonNull
  public final SimpleHorizontalProgressBarView viewedProgress;

  /**
   * May be null, in which case the binding pass hides every flag view and leaves the title and
   * description text null.
   */
  @Bindable
  protected Media mMedia;

  /**
   * Null is unboxed to false, so a card with no value set hides its rating count, star and value.
   */
  @Bindable
  protected Boolean mRatingsEnabled;

  /**
   * The argument order must match the casts in the subclass constructor, because each view is
   * taken from a fixed slot of the mapped bindings array.
   */
  protected ViewListCardMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView coverImage, TextView description,
      ConstraintLayout descriptionContainer, ImageView downloadIcon,
      FavoriteCardFlagView favoriteCardFlag, ImageView imageViewIcLock,
      LiveCardFlagView liveCardFlag, NewCardFlagView newCardFlag, TextView ratingCount,
      ImageView ratingStar, TextView ratingValue, TextView title,
      SimpleHorizontalProgressBarView viewedProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.downloadIcon = downloadIcon;
    this.favoriteCardFlag = favoriteCardFlag;
    this.imageViewIcLock = imageViewIcLock;
    this.liveCardFlag = liveCardFlag;
    this.newCardFlag = newCardFlag;
    this.ratingCount = ratingCount;
    this.ratingStar = ratingStar;
    this.ratingValue = ratingValue;
    this.title = title;
    this.viewedProgress = viewedProgress;
  }

  /**
   * The implementation stores the value, marks the media dirty bit and requests a rebind, so the
   * views change on the next pass and not during this call.
   */
  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    // Returns the last value passed to setMedia; it is not read back from the views.
    return mMedia;
  }

  /**
   * The implementation marks its own dirty bit, so a change here updates only the rating views'
   * visibility.
   */
  public abstract void setRatingsEnabled(@Nullable Boolean ratingsEnabled);

  @Nullable
  public Boolean getRatingsEnabled() {
    // Returns the stored Boolean, which may still be null even though the binding treats null as
    // false.
    return mRatingsEnabled;
  }

  @NonNull
  public static ViewListCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that all inflate paths end in the same four-argument call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters, as list adapters
    // need when they add rows themselves.
    return ViewDataBinding.<ViewListCardMediaBinding>inflateInternal(inflater, R.layout.view_list_card_media, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card comes back unattached.
    return ViewDataBinding.<ViewListCardMediaBinding>inflateInternal(inflater, R.layout.view_list_card_media, null, false, component);
  }

  public static ViewListCardMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from the media-card layout.
    return (ViewListCardMediaBinding)bind(component, view, R.layout.view_list_card_media);
  }
}
