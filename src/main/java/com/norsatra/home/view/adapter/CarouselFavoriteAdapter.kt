/*
 * Draws favorites as media or product cards, and also hands a locked-item callback to each holder.
 * setFavorites swaps the favorites, media and products together and redraws every row.
 * getItemViewType picks the card type from each favorite's itemType. onBindViewHolder then looks
 * up the referenced item by id on every bind and hides the card when nothing matches.
 */
package com.norsatra.home.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewListCardMediaBinding
import com.norsatra.databinding.ViewListCardProductBinding
import com.norsatra.home.view.adapter.viewholder.HomeSectionMediaItemViewHolder
import com.norsatra.home.view.adapter.viewholder.HomeSectionProductItemViewHolder
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.norsatra.utils.EmptyRowHolder
import java.util.Locale

class CarouselFavoriteAdapter(
    private val onMediaSelected: ((Media) -> Unit)? = null,
    private val onProductSelected: ((Product) -> Unit)? = null,
    private val onLockedClickListener: ((Any) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One row per favorite. The media and products lists are only searched during binding.
     */
    private var favorites = listOf<Favorite>()
    private var media = listOf<Media>()
    private var products = listOf<Product>()
    private var ratingsEnabled = false

    fun setFavorites(favorites: List<Favorite>, media: List<Media>, products: List<Product>) {
        this.favorites = favorites
        this.media = media
        this.products = products
        notifyDataSetChanged()
    }

    /**
     * A case-insensitive match on the product value gives PRODUCT. A null itemType, or any other
     * value, gives MEDIA.
     */
    override fun getItemViewType(position: Int): Int {
        val isProduct = favorites[position].itemType?.lowercase(Locale.getDefault()) ==
            ItemType.PRODUCT.value.lowercase(Locale.getDefault())
        return if (isProduct) HomeItemType.PRODUCT.value else HomeItemType.MEDIA.value
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    /**
     * This does not notify, so it only reaches media holders bound after the call.
     */
    fun setRatingsEnabled(enabled: Boolean) {
        ratingsEnabled = enabled
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HomeItemType.MEDIA.value) {
            val binding = ViewListCardMediaBinding.inflate(inflater, parent, false)
            HomeSectionMediaItemViewHolder(binding, onItemSelected = onMediaSelected!!, onLockedClickListener)
        } else if (viewType == HomeItemType.PRODUCT.value) {
            val binding = ViewListCardProductBinding.inflate(inflater, parent, false)
            HomeSectionProductItemViewHolder(binding, onItemSelected = onProductSelected!!, onLockedClickListener)
        } else {
            EmptyRowHolder.new(parent.context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeSectionMediaItemViewHolder) {
            // The media is matched on resourceId at each bind. When no match exists, holder.media
            // is left unassigned and the card is hidden.
            val media = media.find { it.resourceId == favorites[position].resourceId }
            if (media != null) holder.setMedia(media)
            // Visibility is set on every bind in both directions, so a recycled holder that was
            // hidden for one row shows again for a matched row. INVISIBLE keeps the card's space,
            // so an unmatched favorite leaves a blank slot.
            holder.itemView.visibility = if (media != null) View.VISIBLE else View.INVISIBLE
            holder.setRatingsEnabled(ratingsEnabled)
        } else if (holder is HomeSectionProductItemViewHolder) {
            // Products are matched on productId, not on resourceId.
            val product = products.find { it.productId == favorites[position].productId }
            if (product != null) holder.setProduct(product)
            holder.itemView.visibility = if (product != null) View.VISIBLE else View.INVISIBLE
        }
    }
}
