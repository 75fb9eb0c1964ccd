/*
 * Shows search results as a list of carousel rows, one row per section, and passes taps inside a
 * row to callbacks supplied by the host. setSections replaces the whole list and redraws it. Each
 * row's view type comes from its section's type, but onCreateViewHolder ignores that type, so
 * every row is built as the same carousel holder with the same callbacks.
 */
package com.norsatra.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.home.view.adapter.ListRowSection
import com.norsatra.home.view.adapter.viewholder.CarouselViewHolder
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product

class SearchAdapter(
    private val onMediaSelected: ((Media) -> Unit)? = null,
    private val onProductSelected: ((Product) -> Unit)? = null,
    private val onPlaylistSelected: ((Playlist) -> Unit)? = null,
    private val onMoreSelected: (ListRowSection) -> Unit,
    private val onLockedClickListener: ((Any) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the adapter reports zero rows until setSections is first called.
     */
    private var searchSections = listOf<ListRowSection>()

    fun setSections(sections: List<ListRowSection>) {
        searchSections = sections
        // The list is replaced all at once with no diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = searchSections.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the section type's value, for example one int per section kind.
        return searchSections[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CarouselViewHolder.new(
            parent.context,
            onMediaSelected,
            onProductSelected,
            onPlaylistSelected,
            onMoreSelected,
            onLockedClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only carousel holders get data, and any other holder is left unbound.
        if (holder is CarouselViewHolder) {
            val section = searchSections[position]
            holder.setData(section)
        }
    }
}
