/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * app's 59 bound layouts. It also answers two reverse questions: which layout id a tag string
 * names, and which name a numeric binding-property id has. A binding lookup first maps the
 * R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 59. It then picks
 * one of two switch helpers by (id - 1) / 50, and that helper checks the root view's tag string
 * before building the binding. All shared state is held in static tables that are filled once in
 * static initializers and only read afterwards. collectDependencies names three further mappers;
 * this class itself answers only for the layouts in its own tables.
 */
package com.norsatra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.databinding.ActivityFullscreenBindingImpl;
import com.norsatra.databinding.ActivityLoginBindingImpl;
import com.norsatra.databinding.ActivityMainBindingImpl;
import com.norsatra.databinding.ActivityPauseSubscriptionBindingImpl;
import com.norsatra.databinding.ActivityStartBindingImpl;
import com.norsatra.databinding.CarouselViewBindingImpl;
import com.norsatra.databinding.ExoLiveStreamPlaybackControlViewBindingImpl;
import com.norsatra.databinding.ExoPlaybackControlViewBindingImpl;
import com.norsatra.databinding.FragmentAddToPlaylistBindingImpl;
import com.norsatra.databinding.FragmentBasicMediaListBindingImpl;
import com.norsatra.databinding.FragmentCategoriesBindingImpl;
import com.norsatra.databinding.FragmentCategoryDetailBindingImpl;
import com.norsatra.databinding.FragmentCategoryFilterBindingImpl;
import com.norsatra.databinding.FragmentCreatePlaylistBindingImpl;
import com.norsatra.databinding.FragmentFavoritesBindingImpl;
import com.norsatra.databinding.FragmentFilterBindingImpl;
import com.norsatra.databinding.FragmentFullscreenBindingImpl;
import com.norsatra.databinding.FragmentHomeBindingImpl;
import com.norsatra.databinding.FragmentLandingPageBindingImpl;
import com.norsatra.databinding.FragmentLibraryBindingImpl;
import com.norsatra.databinding.FragmentLoginBindingImpl;
import com.norsatra.databinding.FragmentLoginLocationBindingImpl;
import com.norsatra.databinding.FragmentMediaDetailBindingImpl;
import com.norsatra.databinding.FragmentMyprofileBindingImpl;
import com.norsatra.databinding.FragmentMysubscriptionsBindingImpl;
import com.norsatra.databinding.FragmentOfflineMediaBindingImpl;
import com.norsatra.databinding.FragmentPlaylistDetailBindingImpl;
import com.norsatra.databinding.FragmentPlaylistsBindingImpl;
import com.norsatra.databinding.FragmentProductDetailBindingImpl;
import com.norsatra.databinding.FragmentSearchBindingImpl;
import com.norsatra.databinding.FragmentSettingsBindingImpl;
import com.norsatra.databinding.FragmentSplashBindingImpl;
import com.norsatra.databinding.FragmentWebViewCommonBindingImpl;
import com.norsatra.databinding.ItemPageIndicatorBindingImpl;
import com.norsatra.databinding.ItemSubscriptionBindingImpl;
import com.norsatra.databinding.LayoutProgressRecyclerBindingImpl;
import com.norsatra.databinding.PreferenceItemBindingImpl;
import com.norsatra.databinding.ViewCardDeleteOfflineMediaBindingImpl;
import com.norsatra.databinding.ViewFilterCardBindingImpl;
import com.norsatra.databinding.ViewFilterGroupBindingImpl;
import com.norsatra.databinding.ViewFilterTitleBindingImpl;
import com.norsatra.databinding.ViewHomeFilterBindingImpl;
import com.norsatra.databinding.ViewLibraryItemBindingImpl;
import com.norsatra.databinding.ViewListCardDetailBindingImpl;
import com.norsatra.databinding.ViewListCardDetailPlaylistBindingImpl;
import com.norsatra.databinding.ViewListCardDetailProductBindingImpl;
import com.norsatra.databinding.ViewListCardLoadingItemBindingImpl;
import com.norsatra.databinding.ViewListCardMediaBindingImpl;
import com.norsatra.databinding.ViewListCardMediaHeaderRelatedContentBindingImpl;
import com.norsatra.databinding.ViewListCardMediaRelatedItemBindingImpl;
import com.norsatra.databinding.ViewListCardMediaRelatedItemV2BindingImpl;
import com.norsatra.databinding.ViewListCardPlaylistBindingImpl;
import com.norsatra.databinding.ViewListCardProductBindingImpl;
import com.norsatra.databinding.ViewListCardVerticalMediaBindingImpl;
import com.norsatra.databinding.ViewListCardVerticalPlaylistBindingImpl;
import com.norsatra.databinding.ViewListCardVerticalProductBindingImpl;
import com.norsatra.databinding.ViewListItemCategoryBindingImpl;
import com.norsatra.databinding.ViewListItemPlaylistAddNewBindingImpl;
import com.norsatra.databinding.ViewListItemPlaylistCheckboxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must agree for every layout: the internal id constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper its id routes to, and the tag key in
 * InnerLayoutIdLookup. A layout with a lookup entry but no case makes getDataBinder return null. A
 * case whose tag string differs from the view's tag throws IllegalArgumentException. A layout
 * missing from InnerLayoutIdLookup gives 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder reads 0 as "not a layout of this mapper", so a layout given id 0 could
   * never be bound.
   */
  private static final int LAYOUT_ACTIVITYFULLSCREEN = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPAUSESUBSCRIPTION = 4;

  private static final int LAYOUT_ACTIVITYSTART = 5;

  private static final int LAYOUT_CAROUSELVIEW = 6;

  private static final int LAYOUT_EXOLIVESTREAMPLAYBACKCONTROLVIEW = 7;

  private static final int LAYOUT_EXOPLAYBACKCONTROLVIEW = 8;

  private static final int LAYOUT_FRAGMENTADDTOPLAYLIST = 9;

  private static final int LAYOUT_FRAGMENTBASICMEDIALIST = 10;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 11;

  private static final int LAYOUT_FRAGMENTCATEGORYDETAIL = 12;

  private static final int LAYOUT_FRAGMENTCATEGORYFILTER = 13;

  private static final int LAYOUT_FRAGMENTCREATEPLAYLIST = 14;

  private static final int LAYOUT_FRAGMENTFAVORITES = 15;

  private static final int LAYOUT_FRAGMENTFILTER = 16;

  private static final int LAYOUT_FRAGMENTFULLSCREEN = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_FRAGMENTLANDINGPAGE = 19;

  private static final int LAYOUT_FRAGMENTLIBRARY = 20;

  private static final int LAYOUT_FRAGMENTLOGIN = 21;

  private static final int LAYOUT_FRAGMENTLOGINLOCATION = 22;

  private static final int LAYOUT_FRAGMENTMEDIADETAIL = 23;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 24;

  private static final int LAYOUT_FRAGMENTMYSUBSCRIPTIONS = 25;

  private static final int LAYOUT_FRAGMENTOFFLINEMEDIA = 26;

  private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTPLAYLISTS = 28;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 29;

  private static final int LAYOUT_FRAGMENTSEARCH = 30;

  private static final int LAYOUT_FRAGMENTSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTSPLASH = 32;

  private static final int LAYOUT_FRAGMENTWEBVIEWCOMMON = 33;

  private static final int LAYOUT_ITEMPAGEINDICATOR = 34;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 35;

  private static final int LAYOUT_LAYOUTPROGRESSRECYCLER = 36;

  private static final int LAYOUT_PREFERENCEITEM = 37;

  private static final int LAYOUT_VIEWCARDDELETEOFFLINEMEDIA = 38;

  private static final int LAYOUT_VIEWFILTERCARD = 39;

  private static final int LAYOUT_VIEWFILTERGROUP = 40;

  private static final int LAYOUT_VIEWFILTERTITLE = 41;

  private static final int LAYOUT_VIEWHOMEFILTER = 42;

  private static final int LAYOUT_VIEWLIBRARYITEM = 43;

  private static final int LAYOUT_VIEWLISTCARDDETAIL = 44;

  private static final int LAYOUT_VIEWLISTCARDDETAILPLAYLIST = 45;

  private static final int LAYOUT_VIEWLISTCARDDETAILPRODUCT = 46;

  private static final int LAYOUT_VIEWLISTCARDLOADINGITEM = 47;

  private static final int LAYOUT_VIEWLISTCARDMEDIA = 48;

  private static final int LAYOUT_VIEWLISTCARDMEDIAHEADERRELATEDCONTENT = 49;

  /**
   * Id 50 is the last id served by internalGetViewDataBinding0, since (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_VIEWLISTCARDMEDIARELATEDITEM = 50;

  /**
   * Id 51 is the first id routed to internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_VIEWLISTCARDMEDIARELATEDITEMV2 = 51;

  private static final int LAYOUT_VIEWLISTCARDPLAYLIST = 52;

  private static final int LAYOUT_VIEWLISTCARDPRODUCT = 53;

  private static final int LAYOUT_VIEWLISTCARDVERTICALMEDIA = 54;

  private static final int LAYOUT_VIEWLISTCARDVERTICALPLAYLIST = 55;

  private static final int LAYOUT_VIEWLISTCARDVERTICALPRODUCT = 56;

  private static final int LAYOUT_VIEWLISTITEMCATEGORY = 57;

  private static final int LAYOUT_VIEWLISTITEMPLAYLISTADDNEW = 58;

  /**
   * 59 is the highest id, matching the capacity of INTERNAL_LAYOUT_ID_LOOKUP and the size of
   * InnerLayoutIdLookup. Ids up to 100 would still route to helper 1. Id 101 would give (101 - 1)
   * / 50 = 2, which getDataBinder has no case for, so it would return null.
   */
  private static final int LAYOUT_VIEWLISTITEMPLAYLISTCHECKBOX = 59;

  /**
   * Keys are the app's R.layout resource ids and values are the internal ids above. The capacity
   * of 59 equals the number of entries put below, so the array is sized for the full table when
   * the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // The static block runs once when the class is initialised, so the table is complete before
    // any getDataBinder call reads it. Each resource id appears once; a repeated key would
    // overwrite the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.activity_fullscreen, LAYOUT_ACTIVITYFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.activity_pause_subscription, LAYOUT_ACTIVITYPAUSESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.carousel_view, LAYOUT_CAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.exo_live_stream_playback_control_view, LAYOUT_EXOLIVESTREAMPLAYBACKCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.exo_playback_control_view, LAYOUT_EXOPLAYBACKCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_add_to_playlist, LAYOUT_FRAGMENTADDTOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_basic_media_list, LAYOUT_FRAGMENTBASICMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_category_detail, LAYOUT_FRAGMENTCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_category_filter, LAYOUT_FRAGMENTCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_create_playlist, LAYOUT_FRAGMENTCREATEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_fullscreen, LAYOUT_FRAGMENTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_landing_page, LAYOUT_FRAGMENTLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_login_location, LAYOUT_FRAGMENTLOGINLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_media_detail, LAYOUT_FRAGMENTMEDIADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_myprofile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_mysubscriptions, LAYOUT_FRAGMENTMYSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_offline_media, LAYOUT_FRAGMENTOFFLINEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_playlists, LAYOUT_FRAGMENTPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.fragment_web_view_common, LAYOUT_FRAGMENTWEBVIEWCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.item_page_indicator, LAYOUT_ITEMPAGEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.layout_progress_recycler, LAYOUT_LAYOUTPROGRESSRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.preference_item, LAYOUT_PREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_card_delete_offline_media, LAYOUT_VIEWCARDDELETEOFFLINEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_filter_card, LAYOUT_VIEWFILTERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_filter_group, LAYOUT_VIEWFILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_filter_title, LAYOUT_VIEWFILTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_home_filter, LAYOUT_VIEWHOMEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_library_item, LAYOUT_VIEWLIBRARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_detail, LAYOUT_VIEWLISTCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_detail_playlist, LAYOUT_VIEWLISTCARDDETAILPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_detail_product, LAYOUT_VIEWLISTCARDDETAILPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_loading_item, LAYOUT_VIEWLISTCARDLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_media, LAYOUT_VIEWLISTCARDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_media_header_related_content, LAYOUT_VIEWLISTCARDMEDIAHEADERRELATEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_media_related_item, LAYOUT_VIEWLISTCARDMEDIARELATEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_media_related_item_v2, LAYOUT_VIEWLISTCARDMEDIARELATEDITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_playlist, LAYOUT_VIEWLISTCARDPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_product, LAYOUT_VIEWLISTCARDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_vertical_media, LAYOUT_VIEWLISTCARDVERTICALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_vertical_playlist, LAYOUT_VIEWLISTCARDVERTICALPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_card_vertical_product, LAYOUT_VIEWLISTCARDVERTICALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_item_category, LAYOUT_VIEWLISTITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_item_playlist_add_new, LAYOUT_VIEWLISTITEMPLAYLISTADDNEW);
    // This last entry's internal id of 59 falls in the second helper's range: (59 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.R.layout.view_list_item_playlist_checkbox, LAYOUT_VIEWLISTITEMPLAYLISTCHECKBOX);
  }

  /**
   * Handles internal ids 1 to 50. For each id, the root view's tag must equal exactly
   * "layout/<layout name>_0". On a match, a new binding is built from the component and the view;
   * otherwise an IllegalArgumentException that quotes the received tag is thrown. Every successful
   * branch constructs a fresh object, so two calls for the same view yield two distinct bindings.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId must come from INTERNAL_LAYOUT_ID_LOOKUP, not be a raw resource id. An R.layout
    // value passed here would hit an unrelated case or none at all.
    switch(internalId) {
      // Internal id 1: activity_fullscreen's resource id maps to 1, and (1 - 1) / 50 = 0 sends it
      // to this helper.
      case  LAYOUT_ACTIVITYFULLSCREEN: {
        // The string literal is the receiver of equals, so a tag that is not a String or is null
        // simply fails the match rather than throwing NullPointerException. getDataBinder rejects
        // null tags before reaching here anyway.
        if ("layout/activity_fullscreen_0".equals(tag)) {
          return new ActivityFullscreenBindingImpl(component, view);
        }
        // Reached when the view carries a tag naming another layout or any other string. The
        // message includes the received tag so the mismatch is visible.
        throw new IllegalArgumentException("The tag for activity_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAUSESUBSCRIPTION: {
        if ("layout/activity_pause_subscription_0".equals(tag)) {
          return new ActivityPauseSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pause_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      // Internal id 6: a root view inflated from carousel_view must carry the tag
      // "layout/carousel_view_0" to reach the constructor.
      case  LAYOUT_CAROUSELVIEW: {
        if ("layout/carousel_view_0".equals(tag)) {
          return new CarouselViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_view is invalid. Received: " + tag);
      }
      // The live-stream control layout (id 7) and the regular control layout (id 8) are separate
      // entries with separate tag strings. A view tagged for one is rejected by the other's case.
      case  LAYOUT_EXOLIVESTREAMPLAYBACKCONTROLVIEW: {
        if ("layout/exo_live_stream_playback_control_view_0".equals(tag)) {
          return new ExoLiveStreamPlaybackControlViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exo_live_stream_playback_control_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EXOPLAYBACKCONTROLVIEW: {
        if ("layout/exo_playback_control_view_0".equals(tag)) {
          return new ExoPlaybackControlViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
      }
      // Id 9, fragment_add_to_playlist; the same tag rule applies, and a mismatch throws rather
      // than falling through to a later case.
      case  LAYOUT_FRAGMENTADDTOPLAYLIST: {
        if ("layout/fragment_add_to_playlist_0".equals(tag)) {
          return new FragmentAddToPlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_to_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASICMEDIALIST: {
        if ("layout/fragment_basic_media_list_0".equals(tag)) {
          return new FragmentBasicMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORIES: {
        if ("layout/fragment_categories_0".equals(tag)) {
          return new FragmentCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYDETAIL: {
        if ("layout/fragment_category_detail_0".equals(tag)) {
          return new FragmentCategoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYFILTER: {
        if ("layout/fragment_category_filter_0".equals(tag)) {
          return new FragmentCategoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEPLAYLIST: {
        if ("layout/fragment_create_playlist_0".equals(tag)) {
          return new FragmentCreatePlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITES: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FragmentFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLSCREEN: {
        if ("layout/fragment_fullscreen_0".equals(tag)) {
          return new FragmentFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fullscreen is invalid. Received: " + tag);
      }
      // Worked route: fragment_home maps to internal id 18, and (18 - 1) / 50 = 0 sends it here.
      // The root view's tag must then be "layout/fragment_home_0" for FragmentHomeBindingImpl to
      // be created.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANDINGPAGE: {
        if ("layout/fragment_landing_page_0".equals(tag)) {
          return new FragmentLandingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARY: {
        if ("layout/fragment_library_0".equals(tag)) {
          return new FragmentLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
      }
      // fragment_login (id 21) and fragment_login_location (id 22) are distinct layouts with
      // distinct tags; the prefix shared by their names does not make their tags interchangeable.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINLOCATION: {
        if ("layout/fragment_login_location_0".equals(tag)) {
          return new FragmentLoginLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIADETAIL: {
        if ("layout/fragment_media_detail_0".equals(tag)) {
          return new FragmentMediaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILE: {
        if ("layout/fragment_myprofile_0".equals(tag)) {
          return new FragmentMyprofileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myprofile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSUBSCRIPTIONS: {
        if ("layout/fragment_mysubscriptions_0".equals(tag)) {
          return new FragmentMysubscriptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mysubscriptions is invalid. Received: " + tag);
      }
      // Id 26, fragment_offline_media, is bound by the same rule as the other fragments in this
      // helper.
      case  LAYOUT_FRAGMENTOFFLINEMEDIA: {
        if ("layout/fragment_offline_media_0".equals(tag)) {
          return new FragmentOfflineMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
        if ("layout/fragment_playlist_detail_0".equals(tag)) {
          return new FragmentPlaylistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYLISTS: {
        if ("layout/fragment_playlists_0".equals(tag)) {
          return new FragmentPlaylistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
        if ("layout/fragment_product_detail_0".equals(tag)) {
          return new FragmentProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
      }
      // Worked route: fragment_search is internal id 30, and (30 - 1) / 50 = 0, so it is handled
      // here with the tag "layout/fragment_search_0".
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEWCOMMON: {
        if ("layout/fragment_web_view_common_0".equals(tag)) {
          return new FragmentWebViewCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view_common is invalid. Received: " + tag);
      }
      // Item and row layouts such as item_page_indicator (id 34) follow the same tag check as full
      // screens. Each inflated row's root needs its tag for the binding to be built.
      case  LAYOUT_ITEMPAGEINDICATOR: {
        if ("layout/item_page_indicator_0".equals(tag)) {
          return new ItemPageIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIPTION: {
        if ("layout/item_subscription_0".equals(tag)) {
          return new ItemSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROGRESSRECYCLER: {
        if ("layout/layout_progress_recycler_0".equals(tag)) {
          return new LayoutProgressRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_recycler is invalid. Received: " + tag);
      }
      // Id 37, preference_item; a wrong tag throws IllegalArgumentException naming the tag that
      // was received.
      case  LAYOUT_PREFERENCEITEM: {
        if ("layout/preference_item_0".equals(tag)) {
          return new PreferenceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preference_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARDDELETEOFFLINEMEDIA: {
        if ("layout/view_card_delete_offline_media_0".equals(tag)) {
          return new ViewCardDeleteOfflineMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_delete_offline_media is invalid. Received: " + tag);
      }
      // The filter layouts take ids 39 to 42 (card, group, title, home filter), each with its own
      // tag string and binding class.
      case  LAYOUT_VIEWFILTERCARD: {
        if ("layout/view_filter_card_0".equals(tag)) {
          return new ViewFilterCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERGROUP: {
        if ("layout/view_filter_group_0".equals(tag)) {
          return new ViewFilterGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERTITLE: {
        if ("layout/view_filter_title_0".equals(tag)) {
          return new ViewFilterTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEFILTER: {
        if ("layout/view_home_filter_0".equals(tag)) {
          return new ViewHomeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIBRARYITEM: {
        if ("layout/view_library_item_0".equals(tag)) {
          return new ViewLibraryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_library_item is invalid. Received: " + tag);
      }
      // Worked route: view_list_card_detail is id 44, (44 - 1) / 50 = 0; its playlist and product
      // variants follow as ids 45 and 46, each with its own case.
      case  LAYOUT_VIEWLISTCARDDETAIL: {
        if ("layout/view_list_card_detail_0".equals(tag)) {
          return new ViewListCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDDETAILPLAYLIST: {
        if ("layout/view_list_card_detail_playlist_0".equals(tag)) {
          return new ViewListCardDetailPlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_detail_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDDETAILPRODUCT: {
        if ("layout/view_list_card_detail_product_0".equals(tag)) {
          return new ViewListCardDetailProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_detail_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDLOADINGITEM: {
        if ("layout/view_list_card_loading_item_0".equals(tag)) {
          return new ViewListCardLoadingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_loading_item is invalid. Received: " + tag);
      }
      // Id 48, view_list_card_media; the related-content header (49) and related item (50) follow
      // it in the same helper.
      case  LAYOUT_VIEWLISTCARDMEDIA: {
        if ("layout/view_list_card_media_0".equals(tag)) {
          return new ViewListCardMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_media is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDMEDIAHEADERRELATEDCONTENT: {
        if ("layout/view_list_card_media_header_related_content_0".equals(tag)) {
          return new ViewListCardMediaHeaderRelatedContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_media_header_related_content is invalid. Received: " + tag);
      }
      // Id 50 is the final case in this helper. Its v2 counterpart, id 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_VIEWLISTCARDMEDIARELATEDITEM: {
        if ("layout/view_list_card_media_related_item_0".equals(tag)) {
          return new ViewListCardMediaRelatedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_media_related_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case above. getDataBinder sends only ids 1 to 50
    // here, and each of those has a case that returns or throws, so on that path this line is not
    // reached.
    return null;
  }

  /**
   * Covers ids 51 to 59 with the same check-then-construct rule as internalGetViewDataBinding0:
   * the tag must match "layout/<layout name>_0", or an IllegalArgumentException quoting the
   * received tag is thrown.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1 routes view_list_card_media_related_item_v2 here. Its tag ends in
      // "_v2_0", so it cannot match the id 50 layout's tag.
      case  LAYOUT_VIEWLISTCARDMEDIARELATEDITEMV2: {
        if ("layout/view_list_card_media_related_item_v2_0".equals(tag)) {
          return new ViewListCardMediaRelatedItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_media_related_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDPLAYLIST: {
        if ("layout/view_list_card_playlist_0".equals(tag)) {
          return new ViewListCardPlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_playlist is invalid. Received: " + tag);
      }
      // Worked route: view_list_card_product is id 53, and (53 - 1) / 50 = 1 selects this helper.
      case  LAYOUT_VIEWLISTCARDPRODUCT: {
        if ("layout/view_list_card_product_0".equals(tag)) {
          return new ViewListCardProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDVERTICALMEDIA: {
        if ("layout/view_list_card_vertical_media_0".equals(tag)) {
          return new ViewListCardVerticalMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_vertical_media is invalid. Received: " + tag);
      }
      // The vertical card layouts take ids 54 to 56 (media, playlist, product), each matched
      // against its own tag.
      case  LAYOUT_VIEWLISTCARDVERTICALPLAYLIST: {
        if ("layout/view_list_card_vertical_playlist_0".equals(tag)) {
          return new ViewListCardVerticalPlaylistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_vertical_playlist is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTCARDVERTICALPRODUCT: {
        if ("layout/view_list_card_vertical_product_0".equals(tag)) {
          return new ViewListCardVerticalProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_card_vertical_product is invalid. Received: " + tag);
      }
      // Id 57: (57 - 1) / 50 = 1, so view_list_item_category is bound here.
      case  LAYOUT_VIEWLISTITEMCATEGORY: {
        if ("layout/view_list_item_category_0".equals(tag)) {
          return new ViewListItemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_item_category is invalid. Received: " + tag);
      }
      // Id 58; the add-new row and the checkbox row (59) are separate layouts with separate tags
      // and binding classes.
      case  LAYOUT_VIEWLISTITEMPLAYLISTADDNEW: {
        if ("layout/view_list_item_playlist_add_new_0".equals(tag)) {
          return new ViewListItemPlaylistAddNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_item_playlist_add_new is invalid. Received: " + tag);
      }
      // Id 59 is the highest internal id; any layout numbered after it must also receive a case in
      // whichever helper its id routes to.
      case  LAYOUT_VIEWLISTITEMPLAYLISTCHECKBOX: {
        if ("layout/view_list_item_playlist_checkbox_0".equals(tag)) {
          return new ViewListItemPlaylistCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_item_playlist_checkbox is invalid. Received: " + tag);
      }
    }
    // As in the first helper, reached only for an id without a case here. getDataBinder passes
    // only 51 to 59, each of which has a case.
    return null;
  }

  /**
   * Resolves a layout with a single root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP and throws RuntimeException when the view has no tag. Otherwise it
   * delegates to one helper, which either returns a new binding or throws on a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id reads back as 0 from SparseIntArray; the check below turns that into
    // a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed to belong here. A view from a layout
      // outside this mapper is therefore not required to carry a tag for this method to return.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups internal ids into blocks of fifty. Examples: fragment_search, id
      // 30, gives (30 - 1) / 50 = 0 and uses helper 0; view_list_card_product, id 53, gives (53 -
      // 1) / 50 = 1 and uses helper 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached if the block number had no case; with internal ids limited to 1 to 59, the
    // block is always 0 or 1.
    return null;
  }

  /**
   * Overload for layouts whose root is an array of views. It returns null for a null or empty
   * array. For a layout known to this mapper, it still requires the first view to carry a tag and
   * throws RuntimeException if it does not. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot be out of bounds or dereference a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to the R.layout id. The string must match a key exactly:
   * "layout/fragment_home_0" gives R.layout.fragment_home, while a null, unknown or differently
   * spelled tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not
    // initialised for it.
    if (tag == null) {
      return 0;
    }
    // The first access here initialises InnerLayoutIdLookup, which fills its map in its static
    // block.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is explicitly
    // mapped to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-property id to its name. Ids 0 to 36 have entries, and any other id
   * returns null because SparseArray.get yields null for absent keys. For example, 24 gives "item"
   * and 36 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of fresh mapper instances on every call. Nothing is cached here, so each
   * caller receives its own list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The entries are added in a fixed order: the base adapters mapper first, then the two
    // com.norsatra submodule mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norsatra.live.DataBinderMapperImpl());
    result.add(new com.norsatra.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Read-only table from binding-property id to name, built when the class is first accessed. Only
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 37 matches the entries for ids 0 through 36.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Id 0 is "_all"; the remaining names are sorted by character order and given consecutive
      // ids. Ids must stay unique, because a repeated put replaces the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomViewVisibility");
      sKeys.put(2, "category");
      sKeys.put(3, "date");
      sKeys.put(4, "day");
      sKeys.put(5, "description");
      sKeys.put(6, "filter");
      sKeys.put(7, "hasStreams");
      sKeys.put(8, "hidePlayer");
      sKeys.put(9, "isCategoryfilter");
      sKeys.put(10, "isDisplaySelectDate");
      sKeys.put(11, "isDownload");
      sKeys.put(12, "isEditMode");
      sKeys.put(13, "isEditable");
      sKeys.put(14, "isEmpty");
      sKeys.put(15, "isLive");
      sKeys.put(16, "isLoading");
      sKeys.put(17, "isLoadingLiveStreams");
      sKeys.put(18, "isLoadingPlayer");
      sKeys.put(19, "isLogoVisible");
      sKeys.put(20, "isOffline");
      sKeys.put(21, "isPlaying");
      sKeys.put(22, "isSelected");
      sKeys.put(23, "isUnavailable");
      sKeys.put(24, "item");
      sKeys.put(25, "itemModel");
      sKeys.put(26, "liveStreamDetail");
      sKeys.put(27, "media");
      sKeys.put(28, "playlist");
      sKeys.put(29, "product");
      sKeys.put(30, "ratingsEnabled");
      sKeys.put(31, "showButton");
      sKeys.put(32, "showDelete");
      sKeys.put(33, "text");
      sKeys.put(34, "title");
      sKeys.put(35, "userDetail");
      // 36 is the highest id, so convertBrIdToString returns null for 37 and above, as well as for
      // negative ids.
      sKeys.put(36, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its keys are the same strings the helpers
   * compare view tags against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 59 matches one entry per internal layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP also maps, so a tag
      // round-trips. For example, "layout/carousel_view_0" gives R.layout.carousel_view, which
      // maps to internal id 6, whose case expects that same tag.
      sKeys.put("layout/activity_fullscreen_0", com.norsatra.R.layout.activity_fullscreen);
      sKeys.put("layout/activity_login_0", com.norsatra.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.norsatra.R.layout.activity_main);
      sKeys.put("layout/activity_pause_subscription_0", com.norsatra.R.layout.activity_pause_subscription);
      sKeys.put("layout/activity_start_0", com.norsatra.R.layout.activity_start);
      sKeys.put("layout/carousel_view_0", com.norsatra.R.layout.carousel_view);
      sKeys.put("layout/exo_live_stream_playback_control_view_0", com.norsatra.R.layout.exo_live_stream_playback_control_view);
      sKeys.put("layout/exo_playback_control_view_0", com.norsatra.R.layout.exo_playback_control_view);
      sKeys.put("layout/fragment_add_to_playlist_0", com.norsatra.R.layout.fragment_add_to_playlist);
      sKeys.put("layout/fragment_basic_media_list_0", com.norsatra.R.layout.fragment_basic_media_list);
      sKeys.put("layout/fragment_categories_0", com.norsatra.R.layout.fragment_categories);
      sKeys.put("layout/fragment_category_detail_0", com.norsatra.R.layout.fragment_category_detail);
      sKeys.put("layout/fragment_category_filter_0", com.norsatra.R.layout.fragment_category_filter);
      sKeys.put("layout/fragment_create_playlist_0", com.norsatra.R.layout.fragment_create_playlist);
      sKeys.put("layout/fragment_favorites_0", com.norsatra.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_filter_0", com.norsatra.R.layout.fragment_filter);
      sKeys.put("layout/fragment_fullscreen_0", com.norsatra.R.layout.fragment_fullscreen);
      sKeys.put("layout/fragment_home_0", com.norsatra.R.layout.fragment_home);
      sKeys.put("layout/fragment_landing_page_0", com.norsatra.R.layout.fragment_landing_page);
      sKeys.put("layout/fragment_library_0", com.norsatra.R.layout.fragment_library);
      sKeys.put("layout/fragment_login_0", com.norsatra.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_location_0", com.norsatra.R.layout.fragment_login_location);
      sKeys.put("layout/fragment_media_detail_0", com.norsatra.R.layout.fragment_media_detail);
      sKeys.put("layout/fragment_myprofile_0", com.norsatra.R.layout.fragment_myprofile);
      sKeys.put("layout/fragment_mysubscriptions_0", com.norsatra.R.layout.fragment_mysubscriptions);
      sKeys.put("layout/fragment_offline_media_0", com.norsatra.R.layout.fragment_offline_media);
      sKeys.put("layout/fragment_playlist_detail_0", com.norsatra.R.layout.fragment_playlist_detail);
      sKeys.put("layout/fragment_playlists_0", com.norsatra.R.layout.fragment_playlists);
      sKeys.put("layout/fragment_product_detail_0", com.norsatra.R.layout.fragment_product_detail);
      sKeys.put("layout/fragment_search_0", com.norsatra.R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", com.norsatra.R.layout.fragment_settings);
      sKeys.put("layout/fragment_splash_0", com.norsatra.R.layout.fragment_splash);
      sKeys.put("layout/fragment_web_view_common_0", com.norsatra.R.layout.fragment_web_view_common);
      sKeys.put("layout/item_page_indicator_0", com.norsatra.R.layout.item_page_indicator);
      sKeys.put("layout/item_subscription_0", com.norsatra.R.layout.item_subscription);
      sKeys.put("layout/layout_progress_recycler_0", com.norsatra.R.layout.layout_progress_recycler);
      sKeys.put("layout/preference_item_0", com.norsatra.R.layout.preference_item);
      sKeys.put("layout/view_card_delete_offline_media_0", com.norsatra.R.layout.view_card_delete_offline_media);
      sKeys.put("layout/view_filter_card_0", com.norsatra.R.layout.view_filter_card);
      sKeys.put("layout/view_filter_group_0", com.norsatra.R.layout.view_filter_group);
      sKeys.put("layout/view_filter_title_0", com.norsatra.R.layout.view_filter_title);
      sKeys.put("layout/view_home_filter_0", com.norsatra.R.layout.view_home_filter);
      sKeys.put("layout/view_library_item_0", com.norsatra.R.layout.view_library_item);
      sKeys.put("layout/view_list_card_detail_0", com.norsatra.R.layout.view_list_card_detail);
      sKeys.put("layout/view_list_card_detail_playlist_0", com.norsatra.R.layout.view_list_card_detail_playlist);
      sKeys.put("layout/view_list_card_detail_product_0", com.norsatra.R.layout.view_list_card_detail_product);
      sKeys.put("layout/view_list_card_loading_item_0", com.norsatra.R.layout.view_list_card_loading_item);
      sKeys.put("layout/view_list_card_media_0", com.norsatra.R.layout.view_list_card_media);
      sKeys.put("layout/view_list_card_media_header_related_content_0", com.norsatra.R.layout.view_list_card_media_header_related_content);
      sKeys.put("layout/view_list_card_media_related_item_0", com.norsatra.R.layout.view_list_card_media_related_item);
      sKeys.put("layout/view_list_card_media_related_item_v2_0", com.norsatra.R.layout.view_list_card_media_related_item_v2);
      sKeys.put("layout/view_list_card_playlist_0", com.norsatra.R.layout.view_list_card_playlist);
      sKeys.put("layout/view_list_card_product_0", com.norsatra.R.layout.view_list_card_product);
      sKeys.put("layout/view_list_card_vertical_media_0", com.norsatra.R.layout.view_list_card_vertical_media);
      sKeys.put("layout/view_list_card_vertical_playlist_0", com.norsatra.R.layout.view_list_card_vertical_playlist);
      sKeys.put("layout/view_list_card_vertical_product_0", com.norsatra.R.layout.view_list_card_vertical_product);
      sKeys.put("layout/view_list_item_category_0", com.norsatra.R.layout.view_list_item_category);
      sKeys.put("layout/view_list_item_playlist_add_new_0", com.norsatra.R.layout.view_list_item_playlist_add_new);
      // With this entry the map holds 59 keys, one for each layout that getDataBinder can bind.
      sKeys.put("layout/view_list_item_playlist_checkbox_0", com.norsatra.R.layout.view_list_item_playlist_checkbox);
    }
  }
}
