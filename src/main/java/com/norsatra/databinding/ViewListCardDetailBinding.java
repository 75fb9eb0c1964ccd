/*
 * Holds typed, final references to the views of the media detail header row: title, duration and
 * expandable description, the offline, favorite and playlist toggles, and the rating controls. All
 * of these are handed in once by a subclass constructor. Three data variables, description,
 * isLoading and title, are kept in protected fields with getters, and their setters are left to
 * the subclass. The static methods inflate view_list_card_detail or bind an existing view with the
 * default binding component and cast the result to this type.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.view.ExpandableTextView;
import com.norsatra.view.FavoriteToggleView;
import com.norsatra.view.PlaylistToggleView;

/**
 * Binding for view_list_card_detail, the header row of the media detail list: title, description,
 * duration, the offline, favorite and playlist toggles and the rating controls.
 */
public abstract class ViewListCardDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelRating;

  @NonNull
  public final TextView clearRating;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as ExpandableTextView, so callers reach that view's own API without a cast.
   */
  @NonNull
  public final ExpandableTextView itemDescription;

  @NonNull
  public final TextView itemDuration;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView ratingDesLeft;

  @NonNull
  public final TextView ratingExpand;

  @NonNull
  public final RelativeLayout ratingFeedback;

  @NonNull
  public final EditText ratingFeedbackText;

  @NonNull
  public final TextView ratingOptionalDes;

  @NonNull
  public final RelativeLayout ratingSection;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final ConstraintLayout ratingsLayout;

  /**
   * Typed as a plain View, so only generic View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View relatedMediaDivider;

  @NonNull
  public final RatingBar simpleRatingBar;

  @NonNull
  public final Button submitRating;

  @NonNull
  public final FavoriteToggleView viewFavoriteToggle;

  /**
   * A SwitchCompat, so its checked state and listeners follow the AppCompat switch API.
   */
  @NonNull
  public final SwitchCompat viewOfflineToggle;

  @NonNull
  public final PlaylistToggleView viewPlaylistToggle;

  @Bindable
  protected String mDescription;

  /**
   * A boxed Boolean, so null is a third state beside true and false, and readers must allow for
   * it.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected String mTitle;

  /**
   * The view arguments are taken in this exact order. Swapping two neighbouring parameters of the
   * same type, such as two TextViews or two RelativeLayouts, would still compile but bind the
   * wrong views.
   */
  protected ViewListCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelRating, TextView clearRating, LinearLayout container,
      ExpandableTextView itemDescription, TextView itemDuration, TextView itemTitle,
      TextView ratingCount, TextView ratingDesLeft, TextView ratingExpand,
      RelativeLayout ratingFeedback, EditText ratingFeedbackText, TextView ratingOptionalDes,
      RelativeLayout ratingSection, ImageView ratingStar, TextView ratingValue,
      ConstraintLayout ratingsLayout, View relatedMediaDivider, RatingBar simpleRatingBar,
      Button submitRating, FavoriteToggleView viewFavoriteToggle, SwitchCompat viewOfflineToggle,
      PlaylistToggleView viewPlaylistToggle) {
    // _localFieldCount is passed through unchanged; it is the number of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRating = cancelRating;
    this.clearRating = clearRating;
    this.container = container;
    this.itemDescription = itemDescription;
    this.itemDuration = itemDuration;
    this.itemTitle = itemTitle;
    this.ratingCount = ratingCount;
    this.ratingDesLeft = ratingDesLeft;
    this.ratingExpand = ratingExpand;
    this.ratingFeedback = ratingFeedback;
    this.ratingFeedbackText = ratingFeedbackText;
    this.ratingOptionalDes = ratingOptionalDes;
    this.ratingSection = ratingSection;
    this.ratingStar = ratingStar;
    this.ratingValue = ratingValue;
    this.ratingsLayout = ratingsLayout;
    this.relatedMediaDivider = relatedMediaDivider;
    this.simpleRatingBar = simpleRatingBar;
    this.submitRating = submitRating;
    this.viewFavoriteToggle = viewFavoriteToggle;
    this.viewOfflineToggle = viewOfflineToggle;
    this.viewPlaylistToggle = viewPlaylistToggle;
  }

  /**
   * Abstract: the subclass stores the description and decides which views it refreshes.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  /**
   * Abstract: the subclass stores the loading state, which may be null, and applies it to the
   * views.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * Abstract: the subclass stores the title and applies it to the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewListCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every factory in this class uses the default binding component, and none takes a component
    // argument.
    return ViewDataBinding.<ViewListCardDetailBinding>inflateInternal(inflater, R.layout.view_list_card_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewListCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attachToRoot false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCardDetailBinding bind(@NonNull View view) {
    // The cast expects the view to be the root of a view_list_card_detail layout.
    return (ViewListCardDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_list_card_detail);
  }
}
