// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import java.util.List;

/**
 * Downloads batches of files on a background thread and reports their state. Built by
 * {@link DownloadManagerBuilder}.
 */
public interface DownloadManager {

    /**
     * Queues the batch. A batch whose id is already queued, downloading, waiting for the network
     * or downloaded is left alone; one that failed is queued again and resumes from the bytes
     * already on disk.
     */
    void download(Batch batch);

    /**
     * Stops the batch if it is downloading, deletes its files and forgets it, reporting DELETING
     * and then DELETED. An id the manager does not know is ignored.
     */
    void delete(DownloadBatchId downloadBatchId);

    /** Registers a callback for every later status change and progress step of every batch. */
    void addDownloadBatchCallback(DownloadBatchCallback callback);

    /** Current status of every batch the manager knows (restored ones first, then in queue order). */
    List<DownloadBatchStatus> getAllDownloadBatchStatuses();
}
