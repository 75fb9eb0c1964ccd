/*
 * Plays a looping raw-resource video on a SurfaceView that fills this FrameLayout, sized to cover
 * the screen. startMediaPlayer releases any current player and registers the surface callback. It
 * then calls play() at once, or leaves it to surfaceCreated once a surface exists. play() waits on
 * this object's monitor until mHasActiveHolder is true, then prepares the player asynchronously.
 * onPrepared resizes the surface, starts playback and seeks. surfaceDestroyed and
 * destroyMediaPlayer release the player and drop the holder, so the next start registers the
 * callback again.
 */
package com.norsatra.preload.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norsatra.R;
import com.norsatra.utils.DimenUtils;

import java.io.IOException;

public class BackgroundVideoView extends FrameLayout implements SurfaceHolder.Callback,
    MediaPlayer.OnPreparedListener {
    private final static String TAG = "BackgroundVideoView";
    private Uri mVideoUri;
    private MediaPlayer mMediaPlayer;
    private int mVideoResId = 0;
    private int mStartPosition = 0;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private boolean mHasActiveHolder = false;

    public BackgroundVideoView(Context context) {
        this(context, null);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundVideoView, defStyleAttr, 0);
        // Index 0 of the styleable is read with a default of 0. An unset attribute therefore makes
        // play() hide the view unless setVideoResId supplies an id.
        mVideoResId = a.getResourceId(0, 0);
        a.recycle();
        init();
    }

    public void setVideoResId(int mid) {
        mVideoResId = mid;
    }

    private void init() {
        mSurfaceView = new SurfaceView(getContext());
        addView(mSurfaceView);

        // addView gave the SurfaceView FrameLayout.LayoutParams, so this cast holds.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mSurfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // This does nothing until a player exists, because initVideoWidthHeight returns early when
        // mMediaPlayer is null.
        initVideoWidthHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // We have a surface, put the player on it
        synchronized (this) {
            // Setting the flag and calling notifyAll wakes any thread in play() waiting for a
            // surface. play() then builds a new player for the new surface.
            mHasActiveHolder = true;
            this.notifyAll();
            play();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ensure the playing thread knows we don't have a surface any more
        synchronized (this) {
            // Clearing the flag first means destroyMediaPlayer sees no active holder and releases
            // the Surface object.
            mHasActiveHolder = false;
            synchronized (this) {
                this.notifyAll();
            }
            destroyMediaPlayer();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        initVideoWidthHeight();
        mMediaPlayer.start();
        // The player starts before the seek, so playback may briefly show the frames before
        // mStartPosition.
        mMediaPlayer.seekTo(mStartPosition);
    }

    private void initVideoWidthHeight() {
        if (mMediaPlayer == null) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();
        int width = mMediaPlayer.getVideoWidth();
        int height = mMediaPlayer.getVideoHeight();
        int parentWidth = DimenUtils.dpToPx(getContext(), configuration.screenWidthDp);
        int parentHeight = DimenUtils.dpToPx(getContext(), configuration.screenHeightDp);

        // Example: a 1920x1080 video gives 1.778, and a 1080x2340 px screen gives 0.462. The video
        // ratio is larger, so the height becomes 2340 and the width becomes 2340 * 1.778 = 4160.
        // The surface then covers the screen and spills past it horizontally.
        float videoProportion = (float) width / (float) height;
        float screenProportion = (float) parentWidth / (float) parentHeight;
        FrameLayout.LayoutParams lp = (LayoutParams) mSurfaceView.getLayoutParams();
        if (videoProportion >= screenProportion) {
            lp.height = parentHeight;
            lp.width = (int) ((float) parentHeight * videoProportion);
        } else {
            // Here the video is narrower than the screen. The width matches the screen and the
            // height grows past it, for example 1080 / 0.5 = 2160.
            lp.width = parentWidth;
            lp.height = (int) ((float) parentWidth / videoProportion);
        }
        mSurfaceView.setLayoutParams(lp);
    }


    public void startMediaPlayer() {
        startMediaPlayer(0);
    }

    public void startMediaPlayer(int startPosition) {
        // An existing player is released first, so at most one player is held at a time.
        if (mMediaPlayer != null) {
            destroyMediaPlayer();
        }
        mStartPosition = startPosition;
        // On the first start, or after destroyMediaPlayer has cleared the holder, the callback is
        // registered; play() runs now if the surface is still valid, else from surfaceCreated.
        if (mSurfaceHolder == null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
            // The surface may already exist before the callback is added, in which case
            // surfaceCreated would not fire for it. This check starts playback in that case.
            mHasActiveHolder = mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid();
            if (mHasActiveHolder) {
                play();
            }
        } else {
            play();
        }
    }

    private void play() {
        try {
            String packageName = getContext().getPackageName();
            // A resource id of 0 or less hides the view and creates no player.
            if (mVideoResId <= 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            mMediaPlayer = new MediaPlayer();
            mVideoUri = Uri.parse("android.resource://" + packageName + "/" + mVideoResId);

            synchronized (this) {
                // Don't start unless we have a surface
                while (!mHasActiveHolder) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }

                mMediaPlayer.setDisplay(mSurfaceHolder);
                mMediaPlayer.setDataSource(getContext(), mVideoUri);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setOnPreparedListener(this);
                // Preparation runs asynchronously and ends in onPrepared, which starts playback.
                mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
            setVisibility(GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            setVisibility(GONE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    public void destroyMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                // The display is detached before stop and release. The finally block clears the
                // field even if release throws.
                mMediaPlayer.setDisplay(null);
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                setVisibility(GONE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                setVisibility(GONE);
            } finally {
                mMediaPlayer = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
            // The Surface object is released only when no active holder remains, as after
            // surfaceDestroyed.
            if (!mHasActiveHolder && mSurfaceHolder.getSurface() != null) {
                mSurfaceHolder.getSurface().release();
            }
        }
        // With the holder cleared, the next startMediaPlayer registers the callback again and calls
        // play() directly only if the surface is still valid.
        mSurfaceHolder = null;
    }
}
