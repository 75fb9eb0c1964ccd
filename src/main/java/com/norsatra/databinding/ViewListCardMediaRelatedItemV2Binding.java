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
 * Typed access to the v2 related-item card layout. It carries only media and isPlaying and has no
 * rating or download views, so code that needs those must use ViewListCardMediaRelatedItemBinding.
 */
public abstract class ViewListCardMediaRelatedItemV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView blurCardImage;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final FavoriteCardFlagView cardFavoriteFlag;

  @NonNull
  public final ImageView cardImage;

  /**
   * This is a RelativeLayout, unlike the ConstraintLayout in the other card binding. Code that
   * casts this container or sets constraints on its children must allow for that.
   */
  @NonNull
  public final RelativeLayout cardImageContainer;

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
  public final RelativeLayout editingLayout;

  @NonNull
  public final ImageView imageViewIcLock;

  @NonNull
  public final LinearLayout root;

  /**
   * Null is a valid value. getMedia returns the last one set, which may not be on screen yet.
   */
  @Bindable
  protected Media mMedia;

  /**
   * Boxed so it can be left unset.
   */
  @Bindable
  protected Boolean mIsPlaying;

  /**
   * The argument order must match the subclass's slot casts. Swapping two views of the same type
   * binds the wrong view without error.
   */
  protected ViewListCardMediaRelatedItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView blurCardImage, TextView cardDescription,
      FavoriteCardFlagView cardFavoriteFlag, ImageView cardImage, RelativeLayout cardImageContainer,
      SimpleHorizontalProgressBarView cardItemViewedProgress, LiveCardFlagView cardLiveFlag,
      NewCardFlagView cardNewFlag, TextView cardNowPlaying, TextView cardTitle, CardView cardView,
      AppCompatImageButton deleteButton, RelativeLayout editingLayout, ImageView imageViewIcLock,
      LinearLayout root) {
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
    this.editingLayout = editingLayout;
    this.imageViewIcLock = imageViewIcLock;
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

  /**
   * When attachToRoot is false, the parent supplies only layout params, as with LayoutInflater.
   */
  @NonNull
  public static ViewListCardMediaRelatedItemV2Binding inflate(@NonNull LayoutInflater inflater,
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
  public static ViewListCardMediaRelatedItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id maps to this binding type.
    return ViewDataBinding.<ViewListCardMediaRelatedItemV2Binding>inflateInternal(inflater, R.layout.view_list_card_media_related_item_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListCardMediaRelatedItemV2Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewListCardMediaRelatedItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root gets no layout params until it is added to a container.
    return ViewDataBinding.<ViewListCardMediaRelatedItemV2Binding>inflateInternal(inflater, R.layout.view_list_card_media_related_item_v2, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout. A view from another layout is rejected by the
   * library's layout id check.
   */
  @NonNull
  public static ViewListCardMediaRelatedItemV2Binding bind(@NonNull View view) {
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
  public static ViewListCardMediaRelatedItemV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is unchecked at compile time. It holds because the lookup is keyed by this layout
    // id.
    return (ViewListCardMediaRelatedItemV2Binding)bind(component, view, R.layout.view_list_card_media_related_item_v2);
  }
}
