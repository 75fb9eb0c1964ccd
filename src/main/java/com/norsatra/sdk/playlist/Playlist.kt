/*
 * Room entity for the "playlists" table whose fields also map from JSON through Gson names, with
 * its own Parcelable code. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. Each nullable value other than a String is written with a 0/1 presence flag
 * first. Nested items go through PlaylistItems' own parcel code. removeMedia edits mediaIds and
 * items.media together so both keep the same media.
 */
package com.norsatra.sdk.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

@Entity(tableName = "playlists")
data class Playlist(
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = "playlistId")
    var id: Long = 0L,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("archived_at")
    var archivedAt: String? = null,

    @SerializedName("media_ids")
    var mediaIds: List<Long>? = null,

    @SerializedName("items")
    var items: PlaylistItems? = null,

    @ColumnInfo(name = "isOffline")
    var isOfflineMode: Boolean = false,

    @ColumnInfo(name = "streamResolution")
    var resolution: StreamResolution? = null,
) : Parcelable {

    val fullImageUrl: String
        get() = "https:$imageUrl"

    /**
     * A null or empty list gives "0 Item", a single id gives "1 Item" and three ids give "3
     * Items", because only counts above one take the plural.
     */
    val numberOfMediaItems: String
        get() = mediaIds?.size.let { (it?.toString() ?: "0") + " " + if ((it ?: 0) > 1) "Items" else "Item" }

    /**
     * Matches on resourceId in both lists. Each list is rebuilt by filtering, so every entry with
     * that id is dropped. A null mediaIds or null items is left as it is.
     */
    fun removeMedia(media: Media){
        this.mediaIds = this.mediaIds?.filter { it != media.resourceId }
        this.items?.media = this.items?.media?.filter { it.resourceId != media.resourceId }?.toMutableList() ?: emptyList()
    }

    /**
     * The field order and flags here must match createFromParcel exactly, or every later read is
     * shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeString(archivedAt)
        mediaIds.let {
            // A flag of 0 means null. A flag of 1 is followed by the count and then one long per
            // id, which is what lets the reader size its list.
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { mediaId ->
                    parcel.writeLong(mediaId)
                }
            }
        }
        items.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The nested object writes its own count and media right after the flag, inside
                // this same parcel.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isOfflineMode) 1 else 0)
        resolution.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The enum is stored by constant name and read back with valueOf.
                parcel.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            val id = parcel.readLong()
            val title = parcel.readString()
            val imageUrl = parcel.readString()
            val description = parcel.readString()
            val archivedAt = parcel.readString()
            // The presence flag is read first; on 1 the size comes before exactly that many longs.
            val mediaIds: List<Long>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readLong())
                    }
                }
            }

            val items: PlaylistItems? = if (parcel.readInt() == 0) null else {
                PlaylistItems.CREATOR.createFromParcel(parcel)
            }
            val isOfflineMode: Boolean = parcel.readInt() != 0
            // valueOf throws if the name matches no StreamResolution constant, and the !! fails if
            // the string is null.
            val resolution = if (parcel.readInt() == 0) null else {
                StreamResolution.valueOf(parcel.readString()!!)
            }
            return Playlist(
                id, title, imageUrl, description, archivedAt, mediaIds, items, isOfflineMode,
                resolution
            )
        }

        override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
    }

}
