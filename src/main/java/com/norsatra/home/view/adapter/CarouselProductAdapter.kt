/*
 * Shows a list of products as RecyclerView rows, one HomeSectionProductItemViewHolder each, with
 * the selection and locked-click callbacks handed to every holder. Callers push data through
 * setProducts, which swaps the list and redraws everything only when the product id sequence
 * differs. Row identity comes from productId through stable ids.
 */
package com.norsatra.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewListCardProductBinding
import com.norsatra.home.view.adapter.viewholder.HomeSectionProductItemViewHolder
import com.norsatra.sdk.product.entity.Product

class CarouselProductAdapter(
    private val onItemSelected: (product: Product) -> Unit,
    private val onLockedClickListener: ((Product) -> Unit)? = null,
) : RecyclerView.Adapter<HomeSectionProductItemViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids are each product's productId. The empty check returns 0 instead of indexing into
     * an empty list.
     */
    override fun getItemId(position: Int): Long {
        return if (products.isEmpty()) {
            0
        } else {
            products[position].productId
        }
    }

    private var products: List<Product> = emptyList()

    fun setProducts(products: List<Product>) {
        // Only ids are compared, in order. Going from [1,2] to [2,1] refreshes, but a new list
        // with the same ids and other changed fields is not stored or redrawn.
        if (!this.products.isIdentical(products)) {
            this.products = products
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSectionProductItemViewHolder {
        val binding = ViewListCardProductBinding.inflate(LayoutInflater.from(parent.context))
        return HomeSectionProductItemViewHolder(binding, onItemSelected, onLockedClickListener)
    }

    override fun onBindViewHolder(holder: HomeSectionProductItemViewHolder, position: Int) {
        holder.setProduct(products[position])
    }
}
