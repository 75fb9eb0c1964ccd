/*
 * Lists the kinds of list-row sections, each with an integer code and a string resource for its
 * default title. getType turns a stored integer back into a constant, and getDefaultTitle resolves
 * the resource through a Context. Codes run from 0 to 20 in declaration order, so each value
 * equals the constant's ordinal. HIDE is also the fallback for unknown codes.
 */
package com.norsatra.home.view.adapter

import android.content.Context
import com.norsatra.R

/**
 * Each enum constant is one shared instance, so a change to the var value or title is seen by
 * every user of that constant; title starts empty, while defaultTitleId is fixed.
 */
enum class ViewHolderViewType constructor(var value: Int, val defaultTitleId: Int, var title: String = "")
{
    /**
     * HIDE and VIEW_FILTERS both use the no-title featured-products string as their default title.
     */
    HIDE(0, R.string.svod_no_title_featured_products),              // 0
    VIEW_FILTERS(1, R.string.svod_no_title_featured_products),      // 1

    FEATURED_PRODUCTS(2, R.string.svod_title_featured_products),        // 2
    RECENTLY_ADDED_MEDIA(3, R.string.svod_title_recently_added_media),  // 3
    FEATURED_MEDIA(4, R.string.svod_title_featured_media),              // 4
    POPULAR_PRODUCTS(5, R.string.svod_title_popular_products),          // 5
    POPULAR_MEDIA(6, R.string.svod_title_popular_media),                // 6

    PILATES_FILTER_MEDIA(7, R.string.svod_title_pilates_filter_media),              // 7
    THIRTY_MIN_FILTER_MEDIA(8, R.string.svod_title_30_min_workout_filter_media),    // 8
    ABS_AND_CORE_FILTER_MEDIA(9, R.string.svod_title_abs_and_core_filter_media),    // 9

    FAVORITES(10, R.string.svod_title_my_favorites),                    // 10
    BASED_ON_FAVORITES(11, R.string.svod_title_based_on_favorites),     // 11
    RECENTLY_VIEWED(12, R.string.svod_title_recently_viewed),           // 12
    PLAYLISTS(13, R.string.svod_title_my_playlists),                    // 13
    RECENTLY_ADDED_PRODUCTS(14, R.string.svod_title_recently_added_products), // 14

    REGISTERED_LIVE_STREAMS(15, R.string.text_live_streams), // 15

    MY_CONTENT(16, R.string.svod_title_my_content), // 16

    OFFLINE_MEDIA(17, R.string.svod_title_offline_media), // 17

    MATCHING_MEDIA(18, R.string.text_media),      // 18
    MATCHING_PRODUCTS(19, R.string.text_products), // 19
    MATCHING_PLAYLISTS(20, R.string.text_playlists); // 20

    /**
     * Takes a Context because only the resource id is stored; the returned text follows that
     * context's current locale.
     */
    fun getDefaultTitle(context: Context): String{
        return context.getString(defaultTitleId) }

    companion object
    {
        // Maps a code to its constant, so 7 gives PILATES_FILTER_MEDIA; any value outside 0 to 20,
        // such as -1 or 21, returns HIDE instead of throwing.
        fun getType(value: Int): ViewHolderViewType {
            return when(value) {
                0 -> HIDE
                1 -> VIEW_FILTERS

                2 -> FEATURED_PRODUCTS
                3 -> RECENTLY_ADDED_MEDIA
                4 -> FEATURED_MEDIA
                5 -> POPULAR_PRODUCTS
                6 -> POPULAR_MEDIA

                7 -> PILATES_FILTER_MEDIA
                8 -> THIRTY_MIN_FILTER_MEDIA
                9 -> ABS_AND_CORE_FILTER_MEDIA

                10 -> FAVORITES
                11 -> BASED_ON_FAVORITES
                12 -> RECENTLY_VIEWED
                13 -> PLAYLISTS
                14 -> RECENTLY_ADDED_PRODUCTS

                15 -> REGISTERED_LIVE_STREAMS
                16 -> MY_CONTENT
                17 -> OFFLINE_MEDIA

                18 -> MATCHING_MEDIA
                19 -> MATCHING_PRODUCTS
                20 -> MATCHING_PLAYLISTS
                else -> HIDE
            }
        }
    }
}
