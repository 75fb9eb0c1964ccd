// Stand-in for the ExoPlayer Cast extension (com.google.android.exoplayer:extension-cast).
package com.google.android.exoplayer2.ext.cast;

import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.images.WebImage;
import java.util.List;

/**
 * Converts cast queue items to ExoPlayer media items.
 */
@SuppressWarnings("deprecation") // ExoPlayer 2.x, which the app uses, is deprecated as a whole.
public class DefaultMediaItemConverter {

    public DefaultMediaItemConverter() {
    }

    /**
     * The media item for a cast queue item: URI from the MediaInfo's content URL (its content id
     * when there is none), MIME type from its content type, and title, subtitle, artist, album and
     * artwork from its cast metadata. The media id is the content id.
     *
     * @throws IllegalArgumentException when the item has no MediaInfo or neither a content URL nor
     *                                  a content id
     */
    public @NonNull MediaItem toMediaItem(@NonNull MediaQueueItem mediaQueueItem) {
        MediaInfo mediaInfo = mediaQueueItem.getMedia();
        if (mediaInfo == null) {
            throw new IllegalArgumentException("the queue item has no MediaInfo");
        }
        String contentUrl = mediaInfo.getContentUrl();
        String contentId = mediaInfo.getContentId();
        String uri = !isEmpty(contentUrl) ? contentUrl : contentId;
        if (isEmpty(uri)) {
            throw new IllegalArgumentException("the MediaInfo has neither a content URL nor a content id");
        }
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        if (!isEmpty(contentId)) {
            builder.setMediaId(contentId);
        }
        if (!isEmpty(mediaInfo.getContentType())) {
            builder.setMimeType(mediaInfo.getContentType());
        }
        com.google.android.gms.cast.MediaMetadata castMetadata = mediaInfo.getMetadata();
        if (castMetadata != null) {
            builder.setMediaMetadata(toMediaMetadata(castMetadata));
        }
        return builder.build();
    }

    private static MediaMetadata toMediaMetadata(com.google.android.gms.cast.MediaMetadata castMetadata) {
        MediaMetadata.Builder metadata = new MediaMetadata.Builder()
                .setTitle(string(castMetadata, com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
                .setSubtitle(string(castMetadata, com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE))
                .setArtist(string(castMetadata, com.google.android.gms.cast.MediaMetadata.KEY_ARTIST))
                .setAlbumTitle(string(castMetadata, com.google.android.gms.cast.MediaMetadata.KEY_ALBUM_TITLE));
        List<WebImage> images = castMetadata.getImages();
        if (images != null && !images.isEmpty()) {
            Uri artwork = images.get(0).getUrl();
            metadata.setArtworkUri(artwork);
        }
        return metadata.build();
    }

    /** The string under the key, or null when absent or not a string. */
    private static String string(com.google.android.gms.cast.MediaMetadata castMetadata, String key) {
        if (!castMetadata.containsKey(key)) {
            return null;
        }
        try {
            return castMetadata.getString(key);
        } catch (IllegalArgumentException notAString) {
            return null;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
