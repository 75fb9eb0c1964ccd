package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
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
 * Typed access to the views of the related-item card layout and to its four bound variables. Each
 * getter returns the last value passed to its setter, which may not be on screen until the next
 * binding pass runs.
 */
public abstract class ViewListCardMediaRelatedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurCardImage;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final FavoriteCardFlagView cardFavoriteFlag;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardImageContainer;

  @NonNull
  public final SimpleHorizontalProgressBarView cardItemViewedProgress;

  @NonNull
  public final LiveCardFlagView cardLiveFlag;

  @NonNull
  public final NewCardFlagView cardNewFlag;

  @NonNull
  public final TextView cardNowPlaying;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final RelativeLayout editingLayout;

  @NonNull
  public final ImageView imageViewIcLock;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final LinearLayout root;

  /**
   * Null is a valid value. The card then shows no title or description, hides every flag and shows
   * the not-rated text.
   */
  @Bindable
  protected Media mMedia;

  /**
   * This is boxed so it can be unset. A null is bound as false, so the description shows instead
   * of the now-playing text.
   */
  @Bindable
  protected Boolean mIsPlaying;

  @Bindable
  protected Boolean mIsDownload;

  /**
   * A null is bound as false, which hides the rating views.
   */
  @Bindable
  protected Boolean mRatingsEnabled;

  /**
   * The parameter order must match the casts in the subclass, which pass views by slot index.
   * Swapping two arguments of the same type would bind the wrong view without any error.
   */
  protected ViewListCardMediaRelatedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView blurCardImage, TextView cardDescription,
      FavoriteCardFlagView cardFavoriteFlag, ImageView cardImage,
      ConstraintLayout cardImageContainer, SimpleHorizontalProgressBarView cardItemViewedProgress,
      LiveCardFlagView cardLiveFlag, NewCardFlagView cardNewFlag, TextView cardNowPlaying,
      TextView cardTitle, CardView cardView, AppCompatImageButton deleteButton,
      ImageView downloadIcon, TextView downloadProgress, RelativeLayout editingLayout,
      ImageView imageViewIcLock, LinearLayout llRating, TextView ratingCount, ImageView ratingStar,
      TextView ratingValue, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurCardImage = blurCardImage;
    this.cardDescription = cardDescription;
    this.cardFavoriteFlag = cardFavoriteFlag;
    this.cardImage = cardImage;
    this.cardImageContainer = cardImageContainer;
    this.cardItemViewedProgress = cardItemViewedProgress;
    this.cardLiveFlag = cardLiveFlag;
    this.cardNewFlag = cardNewFlag;
    this.cardNowPlaying = cardNowPlaying;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
    this.downloadIcon = downloadIcon;
    this.downloadProgress = downloadProgress;
    this.editingLayout = editingLayout;
    this.imageViewIcLock = imageViewIcLock;
    this.llRating = llRating;
    this.ratingCount = ratingCount;
    this.ratingStar = ratingStar;
    this.ratingValue = ratingValue;
    this.root = root;
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setIsDownload(@Nullable Boolean isDownload);

  @Nullable
  public Boolean getIsDownload() {
    return mIsDownload;
  }

  public abstract void setRatingsEnabled(@Nullable Boolean ratingsEnabled);

  @Nullable
  public Boolean getRatingsEnabled() {
    return mRatingsEnabled;
  }

  /**
   * Inflates this layout and returns its binding. When attachToRoot is false, the parent supplies
   * only layout params, as with LayoutInflater.
   */
  @NonNull
  public static ViewListCardMediaRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent because provided DataBindingComponent might be
   * incompatible with the DataBindingComponent super class that is expected in the method.
   * In case of a mismatch, DataBinderMapperImpl#getDataBinder(dataBindingComponent, view, layoutId)
   * already check for the errors and we have a nice error message.
   *
   * This method should be only used by the Android Data Binding library.
   */
  @Deprecated
  @NonNull
  public static ViewListCardMediaRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id maps to this binding type.
    return ViewDataBinding.<ViewListCardMediaRelatedItemBinding>inflateInternal(inflater, R.layout.view_list_card_media_related_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardMediaRelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent because provided DataBindingComponent might be
   * incompatible with the DataBindingComponent super class that is expected in the method.
   * In case of a mismatch, DataBinderMapperImpl#getDataBinder(dataBindingComponent, view, layoutId)
   * already check for the errors and we have a nice error message.
   *
   * This method should be only used by the Android Data Binding library.
   */
  @Deprecated
  @NonNull
  public static ViewListCardMediaRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root gets no layout params until it is added to a container.
    return ViewDataBinding.<ViewListCardMediaRelatedItemBinding>inflateInternal(inflater, R.layout.view_list_card_media_related_item, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout. A view from a different layout is rejected by
   * the library's layout id check, not here.
   */
  @NonNull
  public static ViewListCardMediaRelatedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent because provided DataBindingComponent might be
   * incompatible with the DataBindingComponent super class that is expected in the method.
   * In case of a mismatch, DataBinderMapperImpl#getDataBinder(dataBindingComponent, view, layoutId)
   * already check for the errors and we have a nice error message.
   *
   * This method should be only used by the Android Data Binding library.
   */
  @Deprecated
  public static ViewListCardMediaRelatedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is unchecked at compile time. It holds because the lookup is keyed by this layout
    // id.
    return (ViewListCardMediaRelatedItemBinding)bind(component, view, R.layout.view_list_card_media_related_item);
  }
}
