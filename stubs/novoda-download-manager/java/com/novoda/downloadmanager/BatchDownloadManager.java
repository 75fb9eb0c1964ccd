// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The {@link DownloadManager} built by {@link DownloadManagerBuilder}.
 *
 * <p>One background thread downloads the queued batches one after another, file by file. Each file
 * is written to {@code <name>.part} next to its destination and renamed when complete; a later
 * attempt asks for the missing bytes with a {@code Range} header and appends them when the server
 * answers 206. A second thread deletes files. Status snapshots are posted to the callback Handler
 * in the order they happen.
 */
final class BatchDownloadManager implements DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final int BUFFER_SIZE = 64 * 1024;
    private static final long NETWORK_RETRY_DELAY_MS = 10_000;
    private static final String PART_SUFFIX = ".part";

    private final Context context;
    private final Handler callbackHandler;
    private final HttpClient httpClient;
    private final BatchIndex index;
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(
            runnable -> daemon(runnable, "batch-download"));
    private final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor(
            runnable -> daemon(runnable, "batch-delete"));
    private final List<DownloadBatchCallback> callbacks = new CopyOnWriteArrayList<>();
    /** Guarded by this. */
    private final Map<DownloadBatchId, BatchState> batches = new LinkedHashMap<>();
    /** Held while a batch's files are written or deleted, so the two never overlap. Guarded by itself. */
    private final Map<DownloadBatchId, ReentrantLock> fileLocks = new HashMap<>();

    BatchDownloadManager(Context context, Handler callbackHandler, HttpClient httpClient, BatchIndex index) {
        this.context = context;
        this.callbackHandler = callbackHandler;
        this.httpClient = httpClient;
        this.index = index;
        // Saved batches are read back from properties files as soon as the manager is built, and
        // unfinished ones are queued again. The published library keeps its batches in a Room
        // (SQLite) database instead.
        restore();
    }

    /** Mutable state of one batch. Status changes are guarded by the manager's lock. */
    private static final class BatchState {
        final Batch batch;
        volatile DownloadBatchStatus.Status status = DownloadBatchStatus.Status.QUEUED;
        volatile int percentage;
        /** Set by delete(); the download thread stops at the next chunk. */
        volatile boolean cancelled;
        final long[] bytesDownloaded;
        /** -1 while unknown. */
        final long[] bytesTotal;
        final boolean[] fileComplete;

        BatchState(Batch batch) {
            this.batch = batch;
            int count = batch.files().size();
            bytesDownloaded = new long[count];
            bytesTotal = new long[count];
            fileComplete = new boolean[count];
            java.util.Arrays.fill(bytesTotal, -1);
        }

        DownloadBatchStatus snapshot() {
            return new DownloadBatchStatus(batch.downloadBatchId(), status, percentage);
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    // ---------------------------------------------------------------- public API

    @Override
    public void download(Batch batch) {
        if (batch == null) {
            throw new NullPointerException("batch");
        }
        DownloadBatchId id = batch.downloadBatchId();
        BatchState state;
        synchronized (this) {
            BatchState existing = batches.get(id);
            if (existing != null) {
                switch (existing.status) {
                    case QUEUED:
                    case DOWNLOADING:
                    case DOWNLOADED:
                    case WAITING_FOR_NETWORK:
                        return;
                    default:
                        // ERROR, PAUSED, UNKNOWN: queue again. DELETING: the new download waits for
                        // the deletion to finish (file lock) and then starts from scratch.
                        break;
                }
            }
            state = new BatchState(batch);
            batches.remove(id);
            batches.put(id, state);
        }
        try {
            index.save(batch, false);
        } catch (IOException e) {
            Log.w(TAG, "batch " + id.rawId() + " will not survive a restart", e);
        }
        publish(state);
        downloadExecutor.execute(() -> run(state));
    }

    @Override
    public void delete(DownloadBatchId downloadBatchId) {
        if (downloadBatchId == null) {
            throw new NullPointerException("downloadBatchId");
        }
        BatchState state;
        synchronized (this) {
            state = batches.get(downloadBatchId);
            if (state != null) {
                if (state.status == DownloadBatchStatus.Status.DELETING) {
                    return;
                }
                state.cancelled = true;
                state.status = DownloadBatchStatus.Status.DELETING;
            }
        }
        if (state == null) {
            return;
        }
        publish(state);
        deleteExecutor.execute(() -> deleteFiles(state));
    }

    @Override
    public void addDownloadBatchCallback(DownloadBatchCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }
        callbacks.add(callback);
    }

    @Override
    public List<DownloadBatchStatus> getAllDownloadBatchStatuses() {
        List<DownloadBatchStatus> statuses = new ArrayList<>();
        synchronized (this) {
            for (BatchState state : batches.values()) {
                statuses.add(state.snapshot());
            }
        }
        return Collections.unmodifiableList(statuses);
    }

    // ---------------------------------------------------------------- restore

    private void restore() {
        for (BatchIndex.Entry entry : index.loadAll()) {
            Batch batch = entry.batch;
            BatchState state = new BatchState(batch);
            if (entry.complete) {
                if (!allFilesPresent(batch)) {
                    // The files were removed behind the manager's back: forget the batch.
                    index.remove(batch.downloadBatchId());
                    continue;
                }
                java.util.Arrays.fill(state.fileComplete, true);
                state.status = DownloadBatchStatus.Status.DOWNLOADED;
                state.percentage = 100;
                synchronized (this) {
                    batches.put(batch.downloadBatchId(), state);
                }
            } else {
                synchronized (this) {
                    batches.put(batch.downloadBatchId(), state);
                }
                downloadExecutor.execute(() -> run(state));
            }
        }
    }

    private boolean allFilesPresent(Batch batch) {
        for (Batch.BatchFile file : batch.files()) {
            try {
                if (!destination(batch, file).isFile()) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- download thread

    /** A failure retrying will not fix: an HTTP error status, or the storage refusing a write. */
    private static final class PermanentFailureException extends IOException {
        private static final long serialVersionUID = 1L;

        PermanentFailureException(String message) {
            super(message);
        }
    }

    private void run(BatchState state) {
        DownloadBatchId id = state.batch.downloadBatchId();
        ReentrantLock lock = fileLock(id);
        lock.lock();
        try {
            if (!moveTo(state, DownloadBatchStatus.Status.DOWNLOADING, DownloadBatchStatus.Status.QUEUED)) {
                return;
            }
            publish(state);
            List<Batch.BatchFile> files = state.batch.files();
            for (int i = 0; i < files.size(); i++) {
                if (state.fileComplete[i]) {
                    continue;
                }
                if (!downloadFile(state, i)) {
                    return; // cancelled by delete()
                }
                updateProgress(state);
            }
            index.save(state.batch, true);
            synchronized (this) {
                if (state.cancelled || batches.get(id) != state) {
                    return;
                }
                state.percentage = 100;
                state.status = DownloadBatchStatus.Status.DOWNLOADED;
            }
            publish(state);
        } catch (PermanentFailureException e) {
            Log.w(TAG, "batch " + id.rawId() + " failed: " + e.getMessage());
            fail(state, DownloadBatchStatus.Status.ERROR);
        } catch (IOException e) {
            boolean online = isNetworkAvailable();
            Log.w(TAG, "batch " + id.rawId() + " failed" + (online ? "" : " without network"), e);
            if (online) {
                fail(state, DownloadBatchStatus.Status.ERROR);
            } else if (fail(state, DownloadBatchStatus.Status.WAITING_FOR_NETWORK)) {
                callbackHandler.postDelayed(() -> retryWhenOnline(state), NETWORK_RETRY_DELAY_MS);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "batch " + id.rawId() + " failed", e);
            fail(state, DownloadBatchStatus.Status.ERROR);
        } finally {
            lock.unlock();
        }
    }

    /** Moves a live, not deleted batch from {@code from} to {@code to}. */
    private synchronized boolean moveTo(BatchState state, DownloadBatchStatus.Status to, DownloadBatchStatus.Status from) {
        if (state.cancelled || state.status != from || batches.get(state.batch.downloadBatchId()) != state) {
            return false;
        }
        state.status = to;
        return true;
    }

    private boolean fail(BatchState state, DownloadBatchStatus.Status status) {
        if (!moveTo(state, status, DownloadBatchStatus.Status.DOWNLOADING)) {
            return false;
        }
        publish(state);
        return true;
    }

    /** Runs on the callback Handler while a batch waits for the network. */
    private void retryWhenOnline(BatchState state) {
        synchronized (this) {
            if (state.cancelled || state.status != DownloadBatchStatus.Status.WAITING_FOR_NETWORK
                    || batches.get(state.batch.downloadBatchId()) != state) {
                return;
            }
        }
        if (!isNetworkAvailable()) {
            callbackHandler.postDelayed(() -> retryWhenOnline(state), NETWORK_RETRY_DELAY_MS);
            return;
        }
        if (moveTo(state, DownloadBatchStatus.Status.QUEUED, DownloadBatchStatus.Status.WAITING_FOR_NETWORK)) {
            publish(state);
            downloadExecutor.execute(() -> run(state));
        }
    }

    /**
     * Downloads file {@code i} of the batch.
     *
     * @return false when the batch was cancelled meanwhile
     */
    private boolean downloadFile(BatchState state, int i) throws IOException {
        Batch.BatchFile file = state.batch.files().get(i);
        File destination = destination(state.batch, file);
        File part = new File(destination.getPath() + PART_SUFFIX);
        if (destination.isFile() && !part.exists()) {
            // Completed by an earlier attempt.
            state.bytesDownloaded[i] = destination.length();
            state.bytesTotal[i] = destination.length();
            state.fileComplete[i] = true;
            return true;
        }
        File directory = destination.getParentFile();
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new PermanentFailureException("cannot create " + directory);
        }

        long offset = part.isFile() ? part.length() : 0;
        Map<String, String> headers = new LinkedHashMap<>();
        if (offset > 0) {
            headers.put("Range", "bytes=" + offset + "-");
        }
        NetworkResponse response = httpClient.execute(new NetworkRequest(file.url(), NetworkRequest.Method.GET, headers));
        if (response == null) {
            throw new PermanentFailureException("the http client returned no response for " + file.url());
        }
        try {
            int code = response.code();
            if (offset > 0 && code == 416) {
                // Nothing left to fetch: the part file already holds the whole body.
                state.bytesDownloaded[i] = offset;
                state.bytesTotal[i] = offset;
            } else {
                if (!response.isSuccessful()) {
                    throw new PermanentFailureException("HTTP " + code + " for " + file.url());
                }
                boolean append = offset > 0 && code == 206;
                long start = append ? offset : 0;
                long length = response.bodyContentLength();
                state.bytesDownloaded[i] = start;
                state.bytesTotal[i] = length >= 0 ? start + length : -1;
                try (InputStream in = response.openByteStream();
                     OutputStream out = new FileOutputStream(part, append)) {
                    if (in == null) {
                        throw new PermanentFailureException("no body for " + file.url());
                    }
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (state.cancelled) {
                            return false;
                        }
                        out.write(buffer, 0, read);
                        state.bytesDownloaded[i] += read;
                        updateProgress(state);
                    }
                }
                if (state.bytesTotal[i] >= 0 && state.bytesDownloaded[i] < state.bytesTotal[i]) {
                    throw new IOException("connection closed after " + state.bytesDownloaded[i]
                            + " of " + state.bytesTotal[i] + " bytes of " + file.url());
                }
            }
        } finally {
            try {
                response.closeByteStream();
            } catch (IOException ignored) {
                // Nothing more to read from it.
            }
        }
        if (state.cancelled) {
            return false;
        }
        if (destination.exists() && !destination.delete()) {
            throw new PermanentFailureException("cannot replace " + destination);
        }
        if (!part.renameTo(destination)) {
            throw new PermanentFailureException("cannot rename " + part + " to " + destination);
        }
        state.bytesTotal[i] = state.bytesDownloaded[i];
        state.fileComplete[i] = true;
        return true;
    }

    /**
     * Average of the files' completion, each complete file counting 1 and a file of unknown size 0
     * until complete; capped at 99 until the batch is DOWNLOADED. Publishes when it moves.
     */
    private void updateProgress(BatchState state) {
        int count = state.fileComplete.length;
        double sum = 0;
        for (int i = 0; i < count; i++) {
            if (state.fileComplete[i]) {
                sum += 1;
            } else if (state.bytesTotal[i] > 0) {
                sum += Math.min(1.0, (double) state.bytesDownloaded[i] / state.bytesTotal[i]);
            }
        }
        int percentage = Math.min(99, (int) (sum * 100 / count));
        if (percentage != state.percentage) {
            state.percentage = percentage;
            publish(state);
        }
    }

    // ---------------------------------------------------------------- delete thread

    private void deleteFiles(BatchState state) {
        DownloadBatchId id = state.batch.downloadBatchId();
        ReentrantLock lock = fileLock(id);
        lock.lock();
        try {
            deleteRecursively(batchDirectory(state.batch));
            synchronized (this) {
                if (batches.get(id) == state) {
                    batches.remove(id);
                    index.remove(id);
                }
                state.status = DownloadBatchStatus.Status.DELETED;
                state.percentage = 0;
            }
            publish(state);
        } finally {
            lock.unlock();
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static File batchDirectory(Batch batch) {
        return new File(batch.storageRoot().path(), batch.downloadBatchId().rawId());
    }

    /** Where a file of the batch is saved; refuses paths that leave the batch directory. */
    private static File destination(Batch batch, Batch.BatchFile file) throws IOException {
        File directory = batchDirectory(batch);
        File destination = new File(directory, file.relativePath());
        String directoryPath = directory.getCanonicalPath() + File.separator;
        if (!destination.getCanonicalPath().startsWith(directoryPath)) {
            throw new PermanentFailureException(file.relativePath() + " leaves " + directory);
        }
        return destination;
    }

    private ReentrantLock fileLock(DownloadBatchId id) {
        synchronized (fileLocks) {
            ReentrantLock lock = fileLocks.get(id);
            if (lock == null) {
                lock = new ReentrantLock();
                fileLocks.put(id, lock);
            }
            return lock;
        }
    }

    private void publish(BatchState state) {
        DownloadBatchStatus snapshot = state.snapshot();
        callbackHandler.post(() -> {
            for (DownloadBatchCallback callback : callbacks) {
                callback.onUpdate(snapshot);
            }
        });
    }

    /** True unless the platform reports that no network is connected. */
    @SuppressWarnings("deprecation") // NetworkInfo is the API available down to minSdk 21.
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return true;
            }
            NetworkInfo active = connectivity.getActiveNetworkInfo();
            return active != null && active.isConnected();
        } catch (SecurityException e) {
            // No ACCESS_NETWORK_STATE permission: assume the network is there.
            return true;
        }
    }
}
