// Stand-in for the ExoPlayer Cast extension (com.google.android.exoplayer:extension-cast).
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Player} for a cast receiver. This stand-in drives no receiver: it behaves like a device
 * that accepts every command at once, keeping the queue, current item, position and
 * play/pause state it is told.
 *
 * <ul>
 *   <li>Playback state: IDLE until a queue is loaded (setting or adding items to an empty queue,
 *       or {@link #prepare()}) and again after {@link #stop()}; READY while a loaded queue has
 *       items; ENDED when a loaded queue is emptied. Items have no known duration, so playback
 *       never ends by itself.</li>
 *   <li>The position advances in real time while playing (READY and play-when-ready).</li>
 *   <li>{@link #setSessionAvailabilityListener} is told when the CastContext's cast session
 *       starts/resumes or ends/suspends; when a session ends the queue is dropped (IDLE).</li>
 * </ul>
 * Like every player it must be used on its application looper, the main looper.
 */
@SuppressWarnings("deprecation") // ExoPlayer 2.x, which the app uses, is deprecated as a whole.
public class CastPlayer extends SimpleBasePlayer {

    private static final String TAG = "CastPlayer";

    private static final Commands AVAILABLE_COMMANDS = new Commands.Builder()
            .addAll(
                    COMMAND_PLAY_PAUSE,
                    COMMAND_PREPARE,
                    COMMAND_STOP,
                    COMMAND_RELEASE,
                    COMMAND_SEEK_TO_DEFAULT_POSITION,
                    COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                    COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                    COMMAND_SEEK_TO_PREVIOUS,
                    COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                    COMMAND_SEEK_TO_NEXT,
                    COMMAND_SEEK_TO_MEDIA_ITEM,
                    COMMAND_SEEK_BACK,
                    COMMAND_SEEK_FORWARD,
                    COMMAND_GET_CURRENT_MEDIA_ITEM,
                    COMMAND_GET_TIMELINE,
                    COMMAND_GET_METADATA,
                    COMMAND_SET_MEDIA_ITEM,
                    COMMAND_CHANGE_MEDIA_ITEMS)
            .build();

    private final CastContext castContext;
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();

    /** The receiver's queue; each entry has a unique uid. */
    private final List<MediaItemData> queue = new ArrayList<>();
    private long nextUid;
    private int currentIndex;
    /** Whether the receiver has a queue loaded (false: IDLE). */
    private boolean loaded;
    private boolean playWhenReady;
    /** Position at {@link #anchorRealtimeMs}. */
    private long anchorPositionMs;
    private long anchorRealtimeMs = SystemClock.elapsedRealtime();
    private boolean released;
    @Nullable
    private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(@NonNull CastContext castContext) {
        super(Looper.getMainLooper());
        if (castContext == null) {
            throw new NullPointerException("castContext");
        }
        this.castContext = castContext;
        SessionManager sessionManager = sessionManager();
        if (sessionManager != null) {
            try {
                sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot listen to cast sessions", e);
            }
        }
    }

    /** Sets (or with null clears) the listener for cast session availability. */
    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    // ------------------------------------------------------------------ state

    @Override
    protected State getState() {
        int playbackState = playbackState();
        long positionMs = currentPositionMs();
        boolean playing = playbackState == STATE_READY && playWhenReady;
        return new State.Builder()
                .setAvailableCommands(AVAILABLE_COMMANDS)
                .setPlaylist(new ArrayList<>(queue))
                .setCurrentMediaItemIndex(currentIndex)
                .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(playbackState)
                .setContentPositionMs(PositionSupplier.getExtrapolating(positionMs, playing ? 1f : 0f))
                .build();
    }

    private int playbackState() {
        if (!loaded) {
            return STATE_IDLE;
        }
        return queue.isEmpty() ? STATE_ENDED : STATE_READY;
    }

    private long currentPositionMs() {
        long position = anchorPositionMs;
        if (playbackState() == STATE_READY && playWhenReady) {
            position += SystemClock.elapsedRealtime() - anchorRealtimeMs;
        }
        return position;
    }

    /** Pins the position before anything that changes how it moves. */
    private void anchorPosition(long positionMs) {
        anchorPositionMs = Math.max(0, positionMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    private MediaItemData itemData(MediaItem mediaItem) {
        return new MediaItemData.Builder(nextUid++)
                .setMediaItem(mediaItem)
                .setIsSeekable(true)
                .build();
    }

    // ------------------------------------------------------------------ commands

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        anchorPosition(currentPositionMs());
        this.playWhenReady = playWhenReady;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        anchorPosition(currentPositionMs());
        loaded = true;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        anchorPosition(currentPositionMs());
        loaded = false;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        if (!released) {
            released = true;
            SessionManager sessionManager = sessionManager();
            if (sessionManager != null) {
                try {
                    sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot stop listening to cast sessions", e);
                }
            }
            sessionAvailabilityListener = null;
            anchorPosition(currentPositionMs());
            loaded = false;
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        queue.clear();
        for (MediaItem mediaItem : mediaItems) {
            queue.add(itemData(mediaItem));
        }
        int index = startIndex == C.INDEX_UNSET ? 0 : startIndex;
        currentIndex = queue.isEmpty() ? 0 : Math.max(0, Math.min(index, queue.size() - 1));
        anchorPosition(startPositionMs == C.TIME_UNSET ? 0 : startPositionMs);
        // The receiver loads the new queue at once; an empty one leaves a loaded receiver ENDED.
        loaded = loaded || !queue.isEmpty();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleAddMediaItems(int index, List<MediaItem> mediaItems) {
        if (mediaItems.isEmpty()) {
            return Futures.immediateVoidFuture();
        }
        boolean wasEmpty = queue.isEmpty();
        int insertAt = Math.max(0, Math.min(index, queue.size()));
        List<MediaItemData> added = new ArrayList<>();
        for (MediaItem mediaItem : mediaItems) {
            added.add(itemData(mediaItem));
        }
        queue.addAll(insertAt, added);
        if (wasEmpty) {
            // Adding to an empty receiver queue loads it, starting with the first item.
            currentIndex = 0;
            anchorPosition(0);
            loaded = true;
        } else if (insertAt <= currentIndex) {
            currentIndex += added.size();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRemoveMediaItems(int fromIndex, int toIndex) {
        int from = Math.max(0, fromIndex);
        int to = Math.min(toIndex, queue.size());
        if (from >= to) {
            return Futures.immediateVoidFuture();
        }
        boolean currentRemoved = currentIndex >= from && currentIndex < to;
        queue.subList(from, to).clear();
        if (currentRemoved) {
            // Playback continues with the item after the removed range, from its start.
            currentIndex = queue.isEmpty() ? 0 : Math.min(from, queue.size() - 1);
            anchorPosition(0);
        } else if (currentIndex >= to) {
            currentIndex -= to - from;
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleMoveMediaItems(int fromIndex, int toIndex, int newIndex) {
        int from = Math.max(0, fromIndex);
        int to = Math.min(toIndex, queue.size());
        if (from >= to) {
            return Futures.immediateVoidFuture();
        }
        MediaItemData current = queue.isEmpty() ? null : queue.get(currentIndex);
        List<MediaItemData> moved = new ArrayList<>(queue.subList(from, to));
        queue.subList(from, to).clear();
        int insertAt = Math.max(0, Math.min(newIndex, queue.size()));
        queue.addAll(insertAt, moved);
        if (current != null) {
            currentIndex = queue.indexOf(current);
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        if (!queue.isEmpty() && mediaItemIndex != C.INDEX_UNSET) {
            currentIndex = Math.max(0, Math.min(mediaItemIndex, queue.size() - 1));
        }
        anchorPosition(positionMs == C.TIME_UNSET ? 0 : positionMs);
        return Futures.immediateVoidFuture();
    }

    // ------------------------------------------------------------------ cast session

    @Nullable
    private SessionManager sessionManager() {
        try {
            return castContext.getSessionManager();
        } catch (RuntimeException e) {
            Log.w(TAG, "no cast session manager", e);
            return null;
        }
    }

    private void onSessionAvailable() {
        SessionAvailabilityListener listener = sessionAvailabilityListener;
        if (listener != null) {
            listener.onCastSessionAvailable();
        }
    }

    private void onSessionUnavailable() {
        if (released) {
            return;
        }
        // The receiver is gone and its queue with it.
        queue.clear();
        currentIndex = 0;
        loaded = false;
        anchorPosition(0);
        invalidateState();
        SessionAvailabilityListener listener = sessionAvailabilityListener;
        if (listener != null) {
            listener.onCastSessionUnavailable();
        }
    }

    /** Session events arrive on the main thread. */
    private final class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId) {
            onSessionAvailable();
        }

        @Override
        public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {
            onSessionAvailable();
        }

        @Override
        public void onSessionEnded(@NonNull CastSession session, int error) {
            onSessionUnavailable();
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {
            onSessionUnavailable();
        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {
        }
    }
}
