/*
 * Shows a playlist editor as a RecyclerView list: one header row bound to the playlist itself, and
 * media rows for its items, chosen per row by the item's ViewType. setItems loads the rows and
 * keeps the playlist from the first row. swapItems and removeItem then change both the row list
 * and that same playlist object, so retrievePlaylist returns it with the header's edited title and
 * description applied. The header holder is kept in a field when it is created, so setEditing,
 * setDownloadStatus and retrievePlaylist can reach it directly. Taps, offline toggles and removals
 * go out through the constructor callbacks.
 */
package com.norsatra.playlist.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardDetailPlaylistBinding
import com.norsatra.databinding.ViewListCardMediaRelatedItemBinding
import com.norsatra.media.view.adapter.RelatedMediaItemViewHolder
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.playlist.PlaylistItems
import com.norsatra.sdk.utils.updateDownloadText
import com.norsatra.utils.EmptyRowHolder
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Collections

class PlaylistDetailAdapter(val onMediaItemSelectedListener: (Media, List<Media>) -> Unit,
                            val onOfflineSelectedListener: (Playlist?, Boolean) -> Unit,
                            val onFavoriteSelectedListener: (Playlist?) -> Unit):
        RecyclerView.Adapter<ViewHolder>() {

    private var playlist: Playlist?=null
    private var items: MutableList<PlaylistDetailItem> = ArrayList()


    init {
        setHasStableIds(true)
    }

    /**
     * Position 0 gets the id of the first PLAYLIST_DETAIL row's playlist, or 0 if there is no such
     * row or id. Other rows use the media resourceId and fall back to the position, so a row at 2
     * with no media gets id 2.
     */
    override fun getItemId(position: Int): Long {
        if (items.isEmpty()) {
            return 0L
        }
        if (position == 0) {
            return items.firstOrNull{ it.type == ViewType.PLAYLIST_DETAIL }?.playlist?.id?.toLong() ?: 0L
        }
        return items[position].media?.resourceId ?: position.toLong()
    }

    /**
     * An empty list is ignored, so the previous rows and playlist stay in place. The playlist is
     * read from items[0] before sorting by ViewType value, so it comes from whatever row the
     * caller put first.
     */
    fun setItems(items: List<PlaylistDetailItem>, isEditing: Boolean) {
        if (items.isEmpty()) {
            return
        }
        playlist = items[0].playlist
        this.items = items.sortedBy { it.type.value }.toMutableList()
        this.isEditing = isEditing
        mediaItemViewHolders = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Updates the header binding at once, then rebinds every row so media holders get the new
     * editing flag in onBindViewHolder.
     */
    fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        detailViewHolder?.binding?.setIsEditable(isEditing)
        notifyDataSetChanged()
    }
    private var downloadStatus: GroupDownloadStatus?=null
    private var detailViewHolder : DetailViewHolder?=null
    private var isEditing = false
    private var mediaItemViewHolders: MutableList<RelatedMediaItemViewHolder> = ArrayList()

    /**
     * Copies the header's typed title and description onto the held playlist; a blank or absent
     * field keeps the existing value. Returns null if setItems never supplied a playlist.
     */
    fun retrievePlaylist(): Playlist? {

        val title = detailViewHolder?.binding?.itemTitle?.text?.toString()
        val description=detailViewHolder?.binding?.itemDescription?.text?.toString()
        if (!title.isNullOrBlank()) {
            playlist?.title = title
        }
        if (!description.isNullOrBlank()) {
            playlist?.description = description
        }
        return playlist
    }
    /**
     * The status is cached so a header bound later gets it in onBindViewHolder; the current
     * header, if created, is updated right away.
     */
    fun setDownloadStatus(status: GroupDownloadStatus) {
        downloadStatus=status
        detailViewHolder?.setDownloadStatus(status)
    }

    /**
     * Runs from a media row's remove action. It drops the media from the playlist and every row
     * with the same resourceId.
     */
    private fun removeItem(media: Media) {
        playlist?.removeMedia(media)
        items = items.filter { it.media?.resourceId != media.resourceId }.toMutableList()
        notifyDataSetChanged()

    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    /**
     * Moves one row by adjacent swaps. For example, 1 to 3 swaps (1,2) then (2,3), so the rows
     * between shift up by one; 3 to 1 swaps (3,2) then (2,1).
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i+1)
            }
        } else {
            for (i in fromPosition downTo toPosition+1) {
                Collections.swap(items, i, i-1)
            }
        }

        // Rebuilds the playlist's items and mediaIds in the new row order; every media row must
        // carry a Media or the !! throws.
        val mfs =items.filter { it.type==ViewType.PLAYLIST_MEDIA_ITEM }.map { it.media!! }
        playlist?.items=PlaylistItems(mfs)
        playlist?.mediaIds=mfs.map { it->it.resourceId }

        notifyItemMoved(fromPosition, toPosition)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.getViewType(viewType)) {
            ViewType.PLAYLIST_DETAIL -> {
                val binding = ViewListCardDetailPlaylistBinding.inflate(inflater, parent, false)
                detailViewHolder=DetailViewHolder(binding)
                detailViewHolder!!
            }
            ViewType.PLAYLIST_MEDIA_ITEM -> {
                val binding = ViewListCardMediaRelatedItemBinding.inflate(inflater, parent, false)
                // Selecting a media passes it with the playlist's full media list; the second
                // callback removes it from this adapter.
                val mediaItemViewHolder = RelatedMediaItemViewHolder(binding, {
                    media -> onMediaItemSelectedListener(media, playlist?.items?.media ?: listOf()) },
                    { media -> removeItem(media) })
                mediaItemViewHolders.add(mediaItemViewHolder)
                mediaItemViewHolder
            }
            else -> EmptyRowHolder.new(parent.context)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is DetailViewHolder) {
            // Header rows must carry a playlist; the cached download status, if any, is applied
            // after binding.
            val playlist = items[position].playlist!!
            holder.setPlaylist(playlist)
            downloadStatus?.let { holder.setDownloadStatus(it) }
        } else if (holder is RelatedMediaItemViewHolder) {
            // The rating flag is read at bind time, so setRatingEnable affects only rows bound
            // afterwards.
            holder.setMedia(items[position].media!!, false, ratingEnable)
            holder.setIsEditing(isEditing)
        }
    }

    private var ratingEnable:Boolean=false
    fun setRatingEnable(ratingEnable:Boolean){
        this.ratingEnable=ratingEnable
    }

    // region ViewHolder
    inner class DetailViewHolder(val binding: ViewListCardDetailPlaylistBinding) : ViewHolder(binding.root) {

        fun setPlaylist(playlist: Playlist) {

            binding.setPlaylist(playlist)
            val favorite = binding.imageView
            Coil.imageLoader(favorite.context).enqueue(ImageRequest.Builder(favorite.context)
                    .data(playlist.fullImageUrl)
                    .target(favorite)
                    .build())
            binding.itemStatistics.setText(playlist.numberOfMediaItems)
            // Any locked media hides the offline toggle. Otherwise the toggle is hidden while
            // editing, and when not editing it is shown with a listener that reports check
            // changes.
            val list = playlist.items?.media?.filter { it.islocked == true } ?: listOf()
            if (list.size > 0) {

                binding.offlineToggle.visibility= View.GONE
            } else {
                if (isEditing) {
                    binding.offlineToggle.visibility= View.GONE
                }else {
                    binding.offlineToggle.visibility = View.VISIBLE
                    binding.offlineToggle.setOnCheckedChangeListener { _, isChecked ->
                        onOfflineSelectedListener.invoke(playlist, isChecked)
                    }
                }

            }
        }

        fun setDownloadStatus(status: GroupDownloadStatus) {

            // Reads the adapter's playlist, not the one last bound; only in offline mode does the
            // toggle text come from updateDownloadText.
            if (playlist?.isOfflineMode==true) {
                binding.offlineToggle.updateDownloadText(status)

            }else{
                binding.offlineToggle.setText("Download")
            }
        }
    }

}
