/*
 * Shows favorites as a vertical list, one row per Favorite, each drawn as either a media card or a
 * product card. setFavorites swaps the favorites, media and product lists together and redraws
 * everything. Each row is matched to its Media or Product by id when it is bound, so the three
 * lists need not share order or length. getItemViewType picks the row type from itemType, and the
 * holder class then decides which lookup onBindViewHolder runs.
 */
package com.norsatra.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.categories.view.adapter.VerticalMediaItemViewHolder
import com.norsatra.categories.view.adapter.VerticalProductItemViewHolder
import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.databinding.ViewListCardVerticalProductBinding
import com.norsatra.home.view.adapter.HomeItemType
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.norsatra.utils.EmptyRowHolder

class VerticalFavoritesAdapter(
    private val onMediaSelected: ((media: Media) -> Unit)? = null,
    private val onProductSelected: ((product: Product) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var favorites: List<Favorite> = emptyList()
    private var media: List<Media> = emptyList()
    private var products: List<Product> = emptyList()

    /**
     * notifyDataSetChanged rebinds every row, so lookups against the new media and product lists
     * take effect at once.
     */
    fun setFavorites(favorites: List<Favorite>, media: List<Media>, products: List<Product>) {
        this.favorites = favorites
        this.media = media
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val favorite = favorites[position]
        // The comparison ignores case, so any casing of the PRODUCT value gives a product row,
        // while a null or any other itemType falls back to media.
        val itemType = favorite.itemType?.lowercase()
        val productType = ItemType.PRODUCT.value.lowercase()
        return if (itemType == productType) {
            HomeItemType.PRODUCT.value
        } else {
            HomeItemType.MEDIA.value
        }
    }

    override fun getItemCount(): Int = favorites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // A media row requires onMediaSelected to be set, because the !! throws when it is
            // null; the product branch has the same rule for onProductSelected.
            HomeItemType.MEDIA.value -> VerticalMediaItemViewHolder(
                ViewListCardVerticalMediaBinding.inflate(inflater, parent, false),
                onMediaSelected!!
            )

            HomeItemType.PRODUCT.value -> VerticalProductItemViewHolder(
                ViewListCardVerticalProductBinding.inflate(inflater, parent, false),
                onProductSelected!!
            )

            else -> EmptyRowHolder.new(parent.context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VerticalMediaItemViewHolder -> {
                val favorite = favorites[position]
                // With no matching resourceId, setMedia is skipped and the row is hidden.
                // On duplicate ids the first match wins.
                val match = media.firstOrNull { it.resourceId == favorite.resourceId }
                match?.let(holder::setMedia)
                holder.itemView.visibility = if (match != null) View.VISIBLE else View.INVISIBLE
            }

            is VerticalProductItemViewHolder -> {
                val favorite = favorites[position]
                // Works like the media lookup but matches on productId; INVISIBLE keeps the row's
                // space in the list instead of collapsing it.
                val match = products.firstOrNull { it.productId == favorite.productId }
                match?.let(holder::setProduct)
                holder.itemView.visibility = if (match != null) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
