/*
 * Shows a mixed list of media and product cards. getItemViewType checks each Caterizable's
 * itemType and picks a CaterizableType value. onCreateViewHolder inflates the matching vertical
 * card holder, and onBindViewHolder feeds it mediaItem or productItem. Selections are sent to
 * onItemSelected tagged with their type, and locked-item clicks go to the optional
 * onLockedClickListener.
 */
package com.norsatra.categories.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.databinding.ViewListCardVerticalProductBinding
import com.norsatra.sdk.category.Caterizable
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.norsatra.utils.EmptyRowHolder

import java.util.Locale

internal class CaterizableAdapter(
    private val onItemSelected: (CaterizableType, Media?, Product?) -> Unit,
    private val onLockedClickListener: ((item: Any) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var caterizables: List<Caterizable> = emptyList()

    fun setCaterizables(caterizables: List<Caterizable>) {
        this.caterizables = caterizables
        notifyDataSetChanged()
    }


    /**
     * The comparison ignores case, so "Product" or "PRODUCT" becomes PRODUCT. Any other itemType,
     * including null, becomes MEDIA.
     */
    override fun getItemViewType(position: Int): Int {
        (caterizables[position])?.itemType?.lowercase(Locale.getDefault()).let { type ->
            if (type == ItemType.PRODUCT.value.lowercase(Locale.getDefault()))
                return CaterizableType.PRODUCT.value

            else return CaterizableType.MEDIA.value
        }
    }

    override fun getItemCount(): Int {
        return caterizables.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val viewHolder = if (viewType == CaterizableType.MEDIA.value) {
            val binding = ViewListCardVerticalMediaBinding.inflate(layoutInflater, parent, false)
            // The wrapper adds the type tag and sends null in the unused product slot; the product
            // branch below does the reverse.
            VerticalMediaItemViewHolder(binding, onItemSelected = {
                onItemSelected.invoke(CaterizableType.MEDIA, it, null)
            }, onLockedClickListener = {
                onLockedClickListener?.invoke(it)
            })

        } else if (viewType == CaterizableType.PRODUCT.value) {
            val binding = ViewListCardVerticalProductBinding.inflate(layoutInflater, parent, false)
            VerticalProductItemViewHolder(binding, onItemSelected = {
                onItemSelected.invoke(CaterizableType.PRODUCT, null, it)
            }, onLockedClickListener = {
                onLockedClickListener?.invoke(it)
            })

        } else {
            EmptyRowHolder.new(parent.context)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VerticalMediaItemViewHolder) {
            // The flag is read at bind time, so every media row bound after a change uses the new
            // setting.
            holder.setRatingsEnabled(ratingsEnabled)
            holder.setMedia(caterizables[position].mediaItem)
        } else if (holder is VerticalProductItemViewHolder) {
            holder.setProduct(caterizables[position].productItem)
        }
    }

    private var ratingsEnabled: Boolean = false

    /**
     * This does not notify the adapter, so rows already on screen keep the old setting until they
     * are bound again.
     */
    fun setRatingsEnabled(ratingsEnabled: Boolean) {
        this.ratingsEnabled = ratingsEnabled
    }

}
