/*
 * Binds one product to a vertical list card. It sets the binding's product, shows its media count,
 * loads the original horizontal cover art and sends card taps to onItemSelected.
 */
package com.norsatra.categories.view.adapter

import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.norsatra.databinding.ViewListCardVerticalProductBinding
import com.norsatra.sdk.product.entity.Product

class VerticalProductItemViewHolder(
    val binding: ViewListCardVerticalProductBinding,
    val onItemSelected: (Product) -> Unit,
    val onLockedClickListener: ((Product) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun setProduct(product: Product) {
        binding.product = product
        binding.numberOfItemsView.setNumberOfItems(product.mediaCount)
        binding.coverImage.load(product.images?.horizontalCoverArt?.original)

        binding.cardView.setOnClickListener { onItemSelected(product) }
        // The lock icon gets a listener only when islocked is true, and that listener calls
        // onLockedClickListener only if one was given.
        product.islocked?.let {
            if (it) {
                binding.imageViewIcLock.setOnClickListener {
                    onLockedClickListener?.invoke(product)

                }
            }
        }
    }

}
