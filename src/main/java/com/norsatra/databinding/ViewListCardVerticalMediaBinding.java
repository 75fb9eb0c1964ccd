/*
 * Holds typed references to the views of the vertical media card layout, plus three bindable
 * values: the media item, whether the delete control is shown, and whether ratings are enabled.
 * Callers get an instance from one of the inflate overloads, which inflate
 * view_list_card_vertical_media. They can instead use bind, which attaches to a view already
 * inflated from that layout. The setters are abstract: a concrete subclass stores each value,
 * marks it dirty and schedules a rebind. The getters here only read the stored fields back.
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

public abstract class ViewListCardVerticalMediaBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView deleteButton;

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

  @NonNull
  public final SimpleHorizontalProgressBarView viewedProgress;

  /**
   * Last value passed to setMedia; it may be null, and getMedia returns it unchanged.
   */
  @Bindable
  protected Media mMedia;

  /**
   * Boxed rather than primitive, so it stays null until setShowDelete is called with a value;
   * readers of getShowDelete must handle null.
   */
  @Bindable
  protected Boolean mShowDelete;

  /**
   * Boxed like mShowDelete, so getRatingsEnabled returns null until a value has been set.
   */
  @Bindable
  protected Boolean mRatingsEnabled;

  /**
   * Receives views already located in the inflated hierarchy and keeps them in final fields, so
   * each reference stays fixed for the life of the binding. _localFieldCount is passed on to the
   * base class unchanged.
   */
  protected ViewListCardVerticalMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView coverImage, ImageView deleteButton,
      TextView description, ConstraintLayout descriptionContainer, ImageView downloadIcon,
      FavoriteCardFlagView favoriteCardFlag, ImageView imageViewIcLock, LiveCardFlagView liveCardFlag,
      NewCardFlagView newCardFlag, TextView ratingCount, ImageView ratingStar,
      TextView ratingValue, TextView title,
      SimpleHorizontalProgressBarView viewedProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.deleteButton = deleteButton;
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

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  public abstract void setShowDelete(@Nullable Boolean showDelete);

  @Nullable
  public Boolean getShowDelete() {
    return mShowDelete;
  }

  public abstract void setRatingsEnabled(@Nullable Boolean ratingsEnabled);

  @Nullable
  public Boolean getRatingsEnabled() {
    return mRatingsEnabled;
  }

  /**
   * Uses the library's default binding component. With attachToRoot true the new card is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ViewListCardVerticalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the card by its layout resource id, so the hierarchy comes from
    // view_list_card_vertical_media and matches the returned type.
    return ViewDataBinding.<ViewListCardVerticalMediaBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_media, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the card is returned detached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ViewListCardVerticalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardVerticalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewListCardVerticalMediaBinding>inflateInternal(inflater, R.layout.view_list_card_vertical_media, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ViewListCardVerticalMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardVerticalMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general binding type, so this cast relies on the view having
    // been inflated from the media card layout.
    return (ViewListCardVerticalMediaBinding)bind(component, view, R.layout.view_list_card_vertical_media);
  }
}
