// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * Supplies the identifier of one file within its batch; given to
 * {@link Batch.FileBuilder#withIdentifier(DownloadFileIdSupplier)}, usually as a lambda. (Its own
 * interface rather than java.util.function.Supplier, which needs API 24.)
 */
public interface DownloadFileIdSupplier {

    String fileId();
}
