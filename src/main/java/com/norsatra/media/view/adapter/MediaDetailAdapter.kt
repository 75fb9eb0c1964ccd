/*
 * Drives a RecyclerView that shows one media's detail card, followed by rows ordered by their type
 * value, such as a related-content heading and related media items. Until setItems runs, the
 * adapter is in a loading state that reports exactly two rows: the detail card and a loading row.
 * setMedia pushes the selected media into the first list item and straight into the bound detail
 * holder, and every bind reads it back through onBindViewHolder. The detail holder turns taps on
 * the offline, favorite, playlist, rating and link controls into the constructor callbacks, always
 * passing the media it last fully bound.
 */
package com.norsatra.media.view.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R
import com.norsatra.databinding.ViewListCardDetailBinding
import com.norsatra.databinding.ViewListCardMediaHeaderRelatedContentBinding
import com.norsatra.databinding.ViewListCardMediaRelatedItemBinding
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.sdk.utils.updateDownloadView
import com.norsatra.utils.EmptyRowHolder
import com.norsatra.sdk.utils.TimeUtils

/**
 * The seven callbacks are only invoked from the holders. The adapter keeps no data source of its
 * own and is fed through setItems and setMedia.
 */
class MediaDetailAdapter(
    val onItemSelectedListener: ((media: Media) -> Unit),
    val onOfflineSelectedListener: ((media: Media) -> Unit),
    val onFavoriteSelectedListener: ((media: Media) -> Unit),
    val onAddToPlaylistSelectedListener: ((media: Media) -> Unit),
    val onUrlClickedListener: (String) -> Unit,
    val onSubmitRatingListener: (Long, String, Int, String, Int?) -> Unit,
    val onLockedClickListener: ((media: Media) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last detail holder bound. setMedia updates it in place, and its description callback uses it
     * to find the row to refresh.
     */
    private var detailViewHolder: DetailViewHolder? = null
    /**
     * Placeholder rows shown before real items arrive. Their ids are never reported, because
     * getItemId uses the type value for non-related rows.
     */
    private var items: List<MediaDetailListItem> = listOf(
        MediaDetailListItem(-11L, ViewType.DETAIL),
        MediaDetailListItem(-12L, ViewType.LOADING)
    )
    /**
     * Media for the detail card. When set, it wins over the media stored on the detail row item.
     */
    private var media: Media? = null
    /**
     * Set by the description view's load callback and shared by every detail holder. While false,
     * a rebind of the same media keeps the old description text.
     */
    private var isLoadFinished: Boolean = false
    /**
     * Each related holder that has been bound, added only once.
     */
    private val relatedItemViewHolders: MutableList<RelatedMediaItemViewHolder> = mutableListOf()
    /**
     * While true, the row count is pinned to 2 whatever items holds.
     */
    private var isLoading: Boolean = true
    /**
     * Read at bind time, so a change only shows after the detail row is bound again.
     */
    var ratingsEnabled: Boolean = false

    /**
     * Forces the two-row loading layout back; the next setItems clears it.
     */
    fun setLoading() {
        isLoading = true
        notifyDataSetChanged()
    }

    /**
     * True only when every given id appears among the item ids, placeholder ids included. An empty
     * array gives true.
     */
    fun contains(ids: LongArray): Boolean {
        return items.map { it.id }.containsAll(ids.toList())
    }

    init {
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged refreshes
        // used throughout.
        setHasStableIds(true)
    }

    /**
     * Non-related rows use their type value as id, so at most one row of each such type gets a
     * distinct id; related items use their own id. Positions past the list give NO_ID, which can
     * happen while the loading count is 2 and items is shorter.
     */
    override fun getItemId(position: Int): Long {
        if (items.isNotEmpty() && position < items.size) {
            return if (items[position].type != ViewType.RELATED_ITEM) {
                items[position].type.value.toLong()
            } else {
                items[position].id
            }
        }
        return RecyclerView.NO_ID
    }

    /**
     * The incoming list is stored sorted by type value, which fixes the row order on screen.
     */
    fun setItems(items: List<MediaDetailListItem>, currentItem: Long) {
        val wasLoading = this.isLoading
        this.isLoading = false
        // An equal list skips the refresh unless the adapter was loading. Leaving loading changes
        // the row count from 2 to items.size, and that must be announced.
        if (this.items != items) {
            this.items = items.sortedBy { it.type.value }
            notifyDataSetChanged()
        } else if (wasLoading) {
            notifyDataSetChanged()
        }
    }

    /**
     * Writes onto items[0], so the detail row is expected at the first position. With an empty
     * list, only the field is stored and nothing refreshes.
     */
    fun setMedia(media: Media) {
        this.media = media
        if (items.isNotEmpty()) {
            this.items[0].media = media

            // Updating the live holder directly keeps the card current even before the full
            // refresh rebinds it.
            detailViewHolder?.setMedia(media)

            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // While loading, positions 0 and 1 are forced to the detail and loading types;
        // getItemCount keeps other positions from being asked for.
        val viewType = if (isLoading) {
            when (position) {
                0 -> ViewType.DETAIL.value
                1 -> ViewType.LOADING.value
                else -> items[position].type.value
            }
        } else {
            items[position].type.value
        }

        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type value that maps to none of these four cases gets an empty row.
        return when (ViewType.getViewType(viewType)) {
            ViewType.DETAIL ->
                DetailViewHolder(
                    ViewListCardDetailBinding.inflate(
                        inflater,
                        parent,
                        false
                    ))

            ViewType.RELATED_ITEM -> RelatedMediaItemViewHolder(
                ViewListCardMediaRelatedItemBinding.inflate(inflater, parent, false),
                { onItemSelectedListener(it) },
                onLockedClickListener = { onLockedClickListener(it) }
            )

            ViewType.RELATED_CONTENT_TITLE -> RelatedContentTitleViewHolder.new(parent.context)

            // The loading row is inflated from a plain layout, not a binding class.
            ViewType.LOADING -> LoadingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_card_loading_item, parent, false)
            )
            else -> EmptyRowHolder.new(parent.context)
        }
    }

    override fun getItemCount(): Int {
        return when {
            isLoading -> 2
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> {
                detailViewHolder = holder

                // The adapter field is preferred, then the media stored on this row's item. With
                // neither, the card shows its loading state.
                val media = media ?: run {
                    if (items.isNotEmpty()) {
                        items[position].media
                    } else null
                }

                if (media != null) {
                    holder.setMedia(media)

                } else {
                    holder.setLoading()
                }
            }
            is RelatedMediaItemViewHolder -> {
                if (!relatedItemViewHolders.contains(holder)) relatedItemViewHolders.add(holder)
                // The second argument marks the related item that equals the media on the detail
                // card. Both uses of media!! require each related row item to carry a media.
                holder.setMedia(
                    items[position].media!!,
                    items[position].media!! == media,
                    ratingsEnabled
                )
            }
            is RelatedContentTitleViewHolder -> holder.setTitle(items[position].title)
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.context?.let {
                // Network is checked only when the holder is created, so a recycled loading row
                // keeps the visibility it got then.
                if (!it.isNetworkAvailable()) {
                    itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inner so it can reach the adapter's callbacks, ratingsEnabled, isLoadFinished and
     * notifyItemChanged.
     */
    inner class DetailViewHolder(val binding: ViewListCardDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Media from the last full bind. Click listeners read it at tap time, so they act on that
         * media even after later short-path updates.
         */
        private var currentMedia: Media? = null

        fun setLoading() {
            binding.setIsLoading(true)
        }

        /**
         * Two paths are chosen by resourceId. The same resource as currentMedia only refreshes
         * description and download state, while a new one rebinds everything. Both paths then
         * apply the favorite and rating display. Any exception is printed and the rest of the bind
         * is skipped.
         */
        fun setMedia(media: Media) {
            try {
                // Feedback typed during a previous bind is cleared on every call, even for the
                // same media.
                binding.ratingFeedbackText.text.clear()

                // The rating section is hidden for documents, for locked media, or when ratings
                // are off. A null islocked counts as unlocked here.
                binding.ratingSection.visibility =
                    if (media.isDocument || !ratingsEnabled || media.islocked == true) View.GONE else View.VISIBLE

                if (this.currentMedia != null && this@DetailViewHolder.currentMedia!!.resourceId == media.resourceId) {
                    // Description is refreshed once the expandable text reports it has loaded
                    if (isLoadFinished)
                        this.binding.itemDescription.setDescription(media.description)

                    // A missing download resets the toggle to unchecked; any other download is
                    // drawn by updateDownloadView.
                    if (media.download == null) this.binding.viewOfflineToggle.setChecked(false)
                    if (media.download != null) this.setDownload(media.download!!)

                } else {
                    this.currentMedia = media
                    binding.title = media.title
                    binding.itemDescription.setDescription(currentMedia!!.description)
                    binding.itemDescription.setUrlClickCallback {
                        onUrlClickedListener(it)
                    }

                    // The description view reports when its content finishes loading. Storing the
                    // flag and rebinding this row sends the same media through the short path
                    // above, which then sets the description again.
                    binding.itemDescription.setUpdateContent {

                        isLoadFinished = it

                        // detailViewHolder is the adapter's latest bound detail holder, so the row
                        // refreshed is at its adapterPosition.
                        detailViewHolder?.apply {
                            notifyItemChanged(adapterPosition)
                        }
                    }

                    // Visibility rules run in order, and later ones override earlier ones.
                    // Documents hide the duration and offline toggle, no network hides favorite
                    // and playlist, and streams hide all four.
                    with(binding) {
                        itemDuration.visibility = View.VISIBLE
                        viewFavoriteToggle.visibility = View.VISIBLE
                        viewPlaylistToggle.visibility = View.VISIBLE
                        if (!media.isDocument) {
                            // Duration is multiplied by 1000 before formatting, e.g. 95 becomes
                            // 95000. A null duration gives 0.
                            itemDuration.text = TimeUtils.getHumanReadableMinutesSeconds(
                                currentMedia?.duration?.times(1000)?.toLong() ?: 0L
                            )
                        } else {
                            itemDuration.visibility = View.GONE
                            viewOfflineToggle.visibility = View.GONE
                        }
                        if (!root.context.isNetworkAvailable()) {
                            viewFavoriteToggle.visibility = View.GONE
                            viewPlaylistToggle.visibility = View.GONE
                        }
                        // Streams get no click listeners here, so the toggles and rating controls
                        // keep whatever listeners an earlier bind of this holder set.
                        if (media.isStream) {
                            itemDuration.visibility = View.GONE
                            viewOfflineToggle.visibility = View.GONE
                            viewFavoriteToggle.visibility = View.GONE
                            viewPlaylistToggle.visibility = View.GONE
                        } else {

                            // A null islocked leaves the offline toggle's visibility as set above.
                            // Only false shows the toggle and sets its listener.
                            media.islocked?.let {
                                if (it) {
                                    viewOfflineToggle.visibility = View.GONE
                                } else {
                                    viewOfflineToggle.visibility = View.VISIBLE
                                    viewOfflineToggle.setOnClickListener {
                                        onOfflineSelectedListener(currentMedia!!)
                                    }
                                }
                            }

                            viewFavoriteToggle.setOnClickListener {
                                onFavoriteSelectedListener(currentMedia!!)
                            }

                            submitRating.setOnClickListener {
                                // userRatingId is null when no rating exists yet. It is read from
                                // currentMedia, which later binds of this media give the saved
                                // rating. The layout is then collapsed again.
                                onSubmitRatingListener(
                                    currentMedia!!.resourceId,
                                    "Media",
                                    simpleRatingBar.rating.toInt(),
                                    ratingFeedbackText.text.toString(),
                                    currentMedia!!.rating?.userRatingId
                                )
                                mutateRatingLayout()
                            }

                            ratingExpand.setOnClickListener {
                                mutateRatingLayout()
                            }

                            viewPlaylistToggle.setOnClickListener {
                                onAddToPlaylistSelectedListener(currentMedia!!)
                            }

                            cancelRating.setOnClickListener {
                                mutateRatingLayout()
                            }

                            // Only resets the bar; nothing is sent until submitRating is tapped.
                            clearRating.setOnClickListener {
                                simpleRatingBar.rating = 0F
                            }

                            if (media.download == null) viewOfflineToggle.setChecked(false)
                            if (media.download != null) setDownload(media.download!!)

                            // A null favorite leaves the toggle's selection unchanged.
                            if (currentMedia!!.favorite != null) setFavorite(currentMedia!!.favorite!!)

                            try {
                                // A user rating of 0 counts as none: the link reads "Add Rating"
                                // with the unrated star. Any other value, e.g. 4, reads "Update
                                // your Rating" and sets the bar to 4. The link is underlined
                                // whenever a user rating exists, 0 included.
                                if (media.rating?.ratingAverage != null) {
                                    if (media.rating?.ratingUserRating != null) {
                                        if (media.rating?.ratingUserRating!!.toInt() == 0) {
                                            ratingExpand?.text = "Add Rating"
                                            ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                                        } else {
                                            ratingExpand?.text = "Update your Rating"
                                            ratingStar?.setBackgroundResource(R.drawable.ic_rated_star)
                                        }
                                        ratingExpand.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                                        simpleRatingBar?.rating =
                                            media.rating?.ratingUserRating!!.toFloat()
                                    } else {
                                        ratingExpand?.text = "Add Rating"
                                        ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                                        simpleRatingBar?.rating = 0F
                                    }
                                    ratingValue?.text = media.rating?.ratingAverage.toString()
                                    // The count is shown in brackets, e.g. "(12)". With no
                                    // average, the count reads "(0)".
                                    ratingCount.text = "(${media.rating?.ratingCount})"
                                } else {
                                    ratingCount.text = "(0)"
                                    ratingExpand?.text = "Add Rating"
                                    ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                                    simpleRatingBar?.rating = 0F
                                }
                                ratingSection.visibility =
                                    if (media.isDocument || !ratingsEnabled || media.islocked == true) View.GONE else View.VISIBLE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The loading state is turned off only at the end of a full bind; the
                        // short path leaves it as it was.
                        binding.setIsLoading(false)
                    }
                }

                // Runs on both paths, so a favorite change on the same media is shown.
                media.favorite?.let { this.setFavorite(it) }

                // On the short path currentMedia is not replaced, so only its rating is brought in
                // step here.
                media.rating?.let {
                    if (this.currentMedia != null) {
                        this.currentMedia!!.rating = it
                    }
                }

                // The rating display is repeated after both paths so the short path, which skips
                // the full rebind, still shows new rating values.
                try {
                    if (media.rating?.ratingAverage != null) {
                        if (media.rating?.ratingUserRating != null) {
                            if (media.rating?.ratingUserRating!!.toInt() == 0) {
                                binding.ratingExpand?.text = "Add Rating"
                                binding.ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                            } else {
                                binding.ratingExpand?.text = "Update your Rating"
                                binding.ratingStar?.setBackgroundResource(R.drawable.ic_rated_star)
                            }
                            binding.ratingExpand.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                            binding.simpleRatingBar?.rating =
                                media.rating?.ratingUserRating!!.toFloat()
                        } else {
                            binding.ratingExpand?.text = "Add Rating"
                            binding.ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                            binding.simpleRatingBar?.rating = 0F
                        }
                        binding.ratingValue?.text = media.rating?.ratingAverage.toString()
                        binding.ratingCount.text = "(${media.rating?.ratingCount})"
                    } else {
                        binding.ratingCount.text = "(0)"
                        binding.ratingExpand?.text = "Add Rating"
                        binding.ratingStar?.setBackgroundResource(R.drawable.ic_unrated_star)
                        binding.simpleRatingBar?.rating = 0F
                    }
                    binding.ratingSection.visibility =
                        if (media.isDocument || !ratingsEnabled || media.islocked == true) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Download drawing is delegated to updateDownloadView on the offline toggle.
         */
        private fun setDownload(download: Download) {
            binding.viewOfflineToggle.updateDownloadView(download)
        }

        fun setFavorite(isFavorite: Boolean) {
            // Writing back to currentMedia keeps later binds and taps consistent with the shown
            // state.
            currentMedia?.favorite = isFavorite
            binding.viewFavoriteToggle.isSelected = isFavorite
        }

        /**
         * Each of the two views flips on its own, so they only move together if they start in the
         * same state. Submit, cancel and the expand link all call this.
         */
        fun mutateRatingLayout() {
            with(binding) {
                if (ratingsLayout.visibility == View.VISIBLE)
                    ratingsLayout.visibility = View.GONE
                else ratingsLayout.visibility = View.VISIBLE

                if (ratingFeedback.visibility == View.VISIBLE)
                    ratingFeedback.visibility = View.GONE
                else ratingFeedback.visibility = View.VISIBLE
            }
        }
    }

    class RelatedContentTitleViewHolder(val binding: ViewListCardMediaHeaderRelatedContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflated without a parent, so the root gets no layout params from the RecyclerView
             * at inflation time.
             */
            fun new(context: Context) =
                ViewListCardMediaHeaderRelatedContentBinding.inflate(LayoutInflater.from(context))
                    .run {
                        RelatedContentTitleViewHolder(this)
                    }
        }

        fun setTitle(title: String?) {
            // A null title leaves whatever text the view already had.
            title?.let { binding.title.text = it }
        }
    }
}
