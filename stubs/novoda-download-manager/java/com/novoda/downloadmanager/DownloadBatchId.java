// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * Identifies a batch. Created by {@link DownloadBatchIdCreator}, so the raw id is always safe to
 * use as a file name.
 */
public final class DownloadBatchId {

    private final String rawId;

    DownloadBatchId(String rawId) {
        this.rawId = rawId;
    }

    public String rawId() {
        return rawId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadBatchId && ((DownloadBatchId) other).rawId.equals(rawId);
    }

    @Override
    public int hashCode() {
        return rawId.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadBatchId{" + rawId + "}";
    }
}
