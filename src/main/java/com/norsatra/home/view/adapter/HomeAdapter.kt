/*
 * Builds the home screen as one RecyclerView row per ListRowSection, starting with a placeholder
 * section for each content type and an optional filter row. Callers fill rows by passing finished
 * sections to addSection, which swaps in the new section for the placeholder of the same type, and
 * call setOffline to limit what shows. getItemViewType turns each section into a
 * ViewHolderViewType value, using HIDE for rows that should not show. onCreateViewHolder maps that
 * value back to a filter row, an empty row or a carousel.
 */
package com.norsatra.home.view.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R
import com.norsatra.filter.view.adapters.HomeFilterViewHolder
import com.norsatra.home.view.adapter.viewholder.CarouselViewHolder
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product
import com.norsatra.utils.EmptyRowHolder

class HomeAdapter(
    private val context: Context,
    private val onShowFiltersSelected: () -> Unit,
    private val onMediaSelected: ((media: Media) -> Unit)? = null,
    private val onProductSelected: ((product: Product) -> Unit)? = null,
    private val onPlaylistSelected: ((playlist: Playlist) -> Unit)? = null,
    private val onMoreSelected: ((section: ListRowSection) -> Unit),
    private val onLockedClickListener: ((value: Any) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts online and changes only through setOffline, which redraws every row because each
     * row's view type depends on this flag.
     */
    private var isOffline = false

    /**
     * Holds one entry per row. addSection replaces entries but never changes the count.
     */
    private val homeSections: MutableList<ListRowSection> = ArrayList()

    init {
        // The filter row is added only when the feature_filtering_enabled resource is true.
        if (context.resources.getBoolean(R.bool.feature_filtering_enabled)) {
            homeSections.add(
                ListRowSectionExtra(viewType = ViewHolderViewType.VIEW_FILTERS)
            )
        }
        // Plain ListRowSection placeholders report shouldDisplay as false, so each row stays
        // hidden until addSection supplies a real section.
        homeSections.add(ListRowSection(ViewHolderViewType.FAVORITES))
        homeSections.add(ListRowSection(ViewHolderViewType.RECENTLY_VIEWED))
        homeSections.add(ListRowSection(ViewHolderViewType.BASED_ON_FAVORITES))
        homeSections.add(ListRowSection(ViewHolderViewType.FEATURED_PRODUCTS))
        homeSections.add(ListRowSection(ViewHolderViewType.FEATURED_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.POPULAR_PRODUCTS))
        homeSections.add(ListRowSection(ViewHolderViewType.POPULAR_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.RECENTLY_ADDED_PRODUCTS))
        homeSections.add(ListRowSection(ViewHolderViewType.RECENTLY_ADDED_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.OFFLINE_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.PLAYLISTS))
        homeSections.add(ListRowSection(ViewHolderViewType.REGISTERED_LIVE_STREAMS))
        homeSections.add(ListRowSection(ViewHolderViewType.PILATES_FILTER_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA))
        homeSections.add(ListRowSection(ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA))

        // Enums compare by declaration order, so rows follow the order of the ViewHolderViewType
        // constants rather than the order they are added above.
        if (homeSections.size > 1) {
            homeSections.sortBy { it.type }
        }
    }

    /**
     * Offline mode changes the view type and which holder onCreateViewHolder builds. Setting the same value
     * again skips the refresh.
     */
    fun setOffline(isOffline: Boolean) {
        if (this.isOffline != isOffline) {
            this.isOffline = isOffline
            this.notifyDataSetChanged()
        }
    }

    fun addSection(newSection: ListRowSection) {
        // Finds the first section with the same type. The new section takes that slot, so each
        // type keeps its row position.
        var indexOfSection = -1
        for ((index, oldSection) in homeSections.withIndex()) {
            if (oldSection.type == newSection.type) {
                indexOfSection = index
                break
            }
        }

        // contains uses equals, so a data-class section whose field values match the one already
        // present is skipped without a redraw.
        if (!homeSections.contains(newSection)) {
            // We use remove here so that we don't add an extra item to our list
            homeSections.removeAt(indexOfSection)
            homeSections.add(indexOfSection, newSection)
            this.notifyItemChanged(indexOfSection)
        }
    }

    override fun getItemCount(): Int {
        return homeSections.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: while offline, a FAVORITES row that has favorites gets HIDE, while
        // OFFLINE_MEDIA keeps its own type if its section displays.
        return if (!homeSections[position].shouldDisplay() ||
            isOffline && homeSections[position].type != ViewHolderViewType.VIEW_FILTERS &&
            homeSections[position].type != ViewHolderViewType.OFFLINE_MEDIA &&
            homeSections[position].type != ViewHolderViewType.PLAYLISTS
        ) {
            // Sections without data to show, and while offline other content sections, get the hidden view type
            ViewHolderViewType.HIDE
        } else {
            homeSections[position].type
        }.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the int value from getItemViewType, turned back into the enum here.
        val viewHolderViewType = ViewHolderViewType.getType(viewType)
        return when (viewHolderViewType) {
            ViewHolderViewType.VIEW_FILTERS -> HomeFilterViewHolder.new(
                parent,
                onShowFiltersSelected
            )
            ViewHolderViewType.HIDE -> {
                EmptyRowHolder.new(parent.context)
            }
            else -> {
                // While offline, getItemViewType gives other content sections HIDE, so only the
                // offline media and playlist sections get a carousel
                CarouselViewHolder.new(
                    parent.context,
                    onMediaSelected,
                    onProductSelected,
                    onPlaylistSelected,
                    onMoreSelected,
                    onLockedClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only carousels receive the section. The filter row got its callback at creation, and
        // empty rows need nothing.
        if (holder is CarouselViewHolder) {
            holder.setData(homeSections[position])
        }
    }
}
