/*
 * Binds one ListRowSection into a horizontal carousel row. It sets the row title, wires the More
 * button and attaches an adapter matching the section's subtype to the nested RecyclerView, with
 * the progress bar shown until the section reports it can display. The companion's new inflates
 * the layout and reads the ratings flag from shared preferences before building the holder. The
 * selection and locked-click callbacks given at construction are routed into whichever adapter
 * setData creates, and type stays uninitialized until the first setData call.
 */
package com.norsatra.home.view.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.R
import com.norsatra.home.view.adapter.CarouselFavoriteAdapter
import com.norsatra.home.view.adapter.CarouselMediaAdapter
import com.norsatra.home.view.adapter.CarouselPlaylistAdapter
import com.norsatra.home.view.adapter.CarouselProductAdapter
import com.norsatra.home.view.adapter.ListRowSection
import com.norsatra.home.view.adapter.ListRowSectionBasedOnFavorite
import com.norsatra.home.view.adapter.ListRowSectionFavorite
import com.norsatra.home.view.adapter.ListRowSectionMedia
import com.norsatra.home.view.adapter.ListRowSectionPlaylist
import com.norsatra.home.view.adapter.ListRowSectionProduct
import com.norsatra.home.view.adapter.ViewHolderViewType
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product

/**
 * Each selection callback is optional; when the one a section needs is null, no adapter is built
 * for that section and the nested list's adapter is set to null.
 */
class CarouselViewHolder(
    itemView: View,
    val onMediaSelected: ((Media) -> Unit)? = null,
    val onProductSelected: ((Product) -> Unit)? = null,
    val onPlaylistSelected: ((Playlist) -> Unit)? = null,
    val onMoreSelected: (ListRowSection) -> Unit,
    val ratingsEnabled: Boolean? = false,
    val onLockedClickListener: ((Any) -> Unit)? = null
) : RecyclerView.ViewHolder(
    itemView
) {
    /**
     * Assigned only by setData, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: ViewHolderViewType
    private val container: View? = itemView.findViewById(R.id.item_row_container)
    private val itemTitle: TextView = itemView.findViewById(R.id.row_title)
    private val itemMore: TextView = itemView.findViewById(R.id.more_btn)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.row_recycler_view)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

    /**
     * A recycled holder can be bound many times; each call installs a fresh click listener and a
     * new adapter instance instead of updating the old ones.
     */
    fun setData(listRowSection: ListRowSection) {
        type = listRowSection.type
        // Most listed types use their default title from resources. The three filter types prefer
        // their own title field, so an empty title falls back to getDefaultTitle, while a
        // non-empty one is shown as is. Any unlisted type yields null, which clears the text.
        itemTitle.text = when (listRowSection.type) {
            ViewHolderViewType.FAVORITES -> ViewHolderViewType.FAVORITES.getDefaultTitle(itemView.context)
            ViewHolderViewType.RECENTLY_VIEWED -> ViewHolderViewType.RECENTLY_VIEWED.getDefaultTitle(itemView.context)
            ViewHolderViewType.BASED_ON_FAVORITES -> ViewHolderViewType.BASED_ON_FAVORITES.getDefaultTitle(itemView.context)
            ViewHolderViewType.PILATES_FILTER_MEDIA -> ViewHolderViewType.PILATES_FILTER_MEDIA.title.takeIf { it.isNotEmpty() } ?: 
                ViewHolderViewType.PILATES_FILTER_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.FEATURED_PRODUCTS -> ViewHolderViewType.FEATURED_PRODUCTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.FEATURED_MEDIA -> ViewHolderViewType.FEATURED_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.POPULAR_PRODUCTS -> ViewHolderViewType.POPULAR_PRODUCTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.POPULAR_MEDIA -> ViewHolderViewType.POPULAR_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.RECENTLY_ADDED_PRODUCTS -> ViewHolderViewType.RECENTLY_ADDED_PRODUCTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.RECENTLY_ADDED_MEDIA -> ViewHolderViewType.RECENTLY_ADDED_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.MY_CONTENT -> ViewHolderViewType.MY_CONTENT.getDefaultTitle(itemView.context)
            ViewHolderViewType.OFFLINE_MEDIA -> ViewHolderViewType.OFFLINE_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.PLAYLISTS -> ViewHolderViewType.PLAYLISTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.MATCHING_MEDIA -> ViewHolderViewType.MATCHING_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.MATCHING_PLAYLISTS -> ViewHolderViewType.MATCHING_PLAYLISTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.MATCHING_PRODUCTS -> ViewHolderViewType.MATCHING_PRODUCTS.getDefaultTitle(itemView.context)
            ViewHolderViewType.REGISTERED_LIVE_STREAMS -> ViewHolderViewType.REGISTERED_LIVE_STREAMS.getDefaultTitle(itemView.context)
            ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA -> ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA.title.takeIf { it.isNotEmpty() } ?: 
                ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA.getDefaultTitle(itemView.context)
            ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA -> ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA.title.takeIf { it.isNotEmpty() } ?: 
                ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA.getDefaultTitle(itemView.context)
            else -> null
        }
        // The lambda captures this section, so More always reports the section from the latest
        // bind.
        itemMore.setOnClickListener { onMoreSelected(listRowSection) }

        // Subtypes are tested in this order and the first match wins. A section matching none of
        // them leaves the adapter from the previous bind attached.
        if (listRowSection is ListRowSectionMedia) {
            val mediaAdapter =
                onMediaSelected?.let { CarouselMediaAdapter(it, { media -> onLockedClickListener?.invoke(media) }) }
            mediaAdapter?.setRatingsEnabled(ratingsEnabled!!)
            mediaAdapter?.media = listRowSection.media
            recyclerView.adapter = mediaAdapter
        } else if (listRowSection is ListRowSectionProduct) {
            val productAdapter =
                onProductSelected?.let {
                    CarouselProductAdapter(it, { product -> onLockedClickListener?.invoke(product) })
                }
            // Products are applied through setProducts, whereas the media branch assigns its list
            // to a property after setting the ratings flag.
            productAdapter?.setProducts(listRowSection.products)
            recyclerView.adapter = productAdapter
        }  else if (listRowSection is ListRowSectionPlaylist) {
            // Unlike the other branches, the playlist adapter is built without a locked-click
            // handler.
            val playlistAdapter = onPlaylistSelected?.let { CarouselPlaylistAdapter(it) }
            playlistAdapter?.setPlaylists(listRowSection.playlists)
            recyclerView.adapter = playlistAdapter
        } else if (listRowSection is ListRowSectionFavorite) {
            // Built even when both selection callbacks are null, since the favorites adapter takes
            // them as nullable arguments.
            val favoritesAdapter = CarouselFavoriteAdapter(
                onMediaSelected = onMediaSelected,
                onProductSelected = onProductSelected,
                onLockedClickListener = { favorite -> onLockedClickListener?.invoke(favorite) }
            )
            favoritesAdapter.setRatingsEnabled(ratingsEnabled!!)
            favoritesAdapter.setFavorites(
                favorites = listRowSection.favorites,
                media = listRowSection.media,
                products = listRowSection.products
            )
            recyclerView.adapter = favoritesAdapter
        } else if (listRowSection is ListRowSectionBasedOnFavorite) {
            // Wraps products first, then media, into one Favorite list, e.g. 2 products and 3
            // media give 5 entries with products at positions 0 and 1. The raw lists are still
            // passed to setFavorites alongside it.
            val favoriteList = mutableListOf<Favorite>()
            val productFavorites = listRowSection.products.map { Favorite.fromProduct(it) }
            val mediaFavorites = listRowSection.media.map { Favorite.fromMedia(it) }
            favoriteList.addAll(productFavorites)
            favoriteList.addAll(mediaFavorites)
            val favoritesAdapter = CarouselFavoriteAdapter(
                onMediaSelected = onMediaSelected,
                onProductSelected = onProductSelected,
                onLockedClickListener = { favorite -> onLockedClickListener?.invoke(favorite) }
            )
            favoritesAdapter.setRatingsEnabled(ratingsEnabled!!)
            favoritesAdapter.setFavorites(
                favorites = favoriteList,
                media = listRowSection.media,
                products = listRowSection.products
            )
            recyclerView.adapter = favoritesAdapter
        }

        // The progress bar is visible while shouldDisplay returns false and hidden once it returns
        // true. The adapter is attached either way.
        if (listRowSection.shouldDisplay()) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        fun new(
            context: Context,
            onMediaSelected: ((Media) -> Unit)? = null,
            onProductSelected: ((Product) -> Unit)? = null,
            onPlaylistSelected: ((Playlist) -> Unit)? = null,
            onMoreSelected: (ListRowSection) -> Unit,
            onLockedClickListener: ((Any) -> Unit)? = null
        ): CarouselViewHolder {
            // Inflating with a null parent means the root's XML layout_ parameters are not
            // applied.
            val carouselView =
                LayoutInflater.from(context).inflate(R.layout.carousel_view, null)
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
            )
            // Reads the "rating" key, defaulting to false when it is absent.
            val ratingsEnabled = sharedPref?.getBoolean("rating", false)
            // Arguments are passed by position, so their order must follow the constructor's
            // parameter list.
            return CarouselViewHolder(carouselView, onMediaSelected, onProductSelected, onPlaylistSelected, onMoreSelected, ratingsEnabled, onLockedClickListener)
        }
    }
}
