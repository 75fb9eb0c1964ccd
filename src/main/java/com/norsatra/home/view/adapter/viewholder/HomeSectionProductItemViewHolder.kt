/*
 * Binds one product into a list card. setProduct gives the product to the data-binding layout,
 * shows its media count, loads its horizontal cover art through Coil, and routes card and
 * lock-icon taps to the callbacks.
 */
package com.norsatra.home.view.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardProductBinding
import com.norsatra.sdk.product.entity.Product

class HomeSectionProductItemViewHolder(
    val binding: ViewListCardProductBinding,
    val onItemSelected: (Product) -> Unit,
    val onLockedClickListener: ((Product) -> Unit)? = null
) :
    RecyclerView.ViewHolder(binding.root) {

    fun setProduct(product: Product) {
        binding.product = product
        binding.numberOfItemsView.setNumberOfItems(product.mediaCount)

        val coverImage = binding.coverImage
        val imageLoader: ImageLoader = Coil.imageLoader(coverImage.context)
        // If either images or its horizontal cover art is null, the request gets null as its data.
        imageLoader.enqueue(
            ImageRequest.Builder(coverImage.context)
                .data(product.images?.horizontalCoverArt?.original)
                .target(coverImage)
                .build()
        )

        binding.cardView.setOnClickListener {
            onItemSelected.invoke(product)
        }

        // The lock icon gets a listener only when islocked is exactly true, so both false and null
        // leave it without one.
        if (product.islocked == true)
            binding.imageViewIcLock.setOnClickListener {
                onLockedClickListener?.invoke(product)
            }
    }
}
