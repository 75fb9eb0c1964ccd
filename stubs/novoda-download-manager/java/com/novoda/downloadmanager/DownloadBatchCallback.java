// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * Receives every status change and every progress step of every batch, on the Handler given to
 * {@link DownloadManagerBuilder#newInstance}.
 */
public interface DownloadBatchCallback {

    void onUpdate(DownloadBatchStatus downloadBatchStatus);
}
