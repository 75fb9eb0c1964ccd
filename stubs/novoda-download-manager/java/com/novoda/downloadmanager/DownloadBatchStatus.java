// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * Immutable snapshot of one batch's state at the moment it was reported.
 */
public final class DownloadBatchStatus {

    /** Lifecycle of a batch. */
    public enum Status {
        /** Accepted and waiting for the download thread. */
        QUEUED,
        /** Bytes are being transferred. */
        DOWNLOADING,
        /** Paused on request. This stand-in has no pause call, so it never reports it. */
        PAUSED,
        /** Failed (HTTP error, storage error); calling download() again resumes it. */
        ERROR,
        /** delete() was called; its files are being removed. */
        DELETING,
        /** Its files are removed and the manager no longer lists it. */
        DELETED,
        /** Every file is complete on disk. */
        DOWNLOADED,
        /** A transfer failed while the device had no network; retried once it has one. */
        WAITING_FOR_NETWORK,
        /** State could not be determined. Never reported by this stand-in. */
        UNKNOWN
    }

    private final DownloadBatchId downloadBatchId;
    private final Status status;
    private final int percentageDownloaded;

    DownloadBatchStatus(DownloadBatchId downloadBatchId, Status status, int percentageDownloaded) {
        this.downloadBatchId = downloadBatchId;
        this.status = status;
        this.percentageDownloaded = percentageDownloaded;
    }

    /** Kotlin reads this as the property {@code downloadBatchId}. */
    public DownloadBatchId getDownloadBatchId() {
        return downloadBatchId;
    }

    public Status status() {
        return status;
    }

    /** 0 to 100; 100 only once every file of the batch is complete. */
    public int percentageDownloaded() {
        return percentageDownloaded;
    }

    @Override
    public String toString() {
        return "DownloadBatchStatus{" + downloadBatchId.rawId() + ", " + status + ", " + percentageDownloaded + "%}";
    }
}
