// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * A directory that batches are downloaded into: each batch gets the sub-directory
 * {@code <path>/<raw batch id>/}.
 */
public interface StorageRoot {

    /** Absolute path of the root directory. */
    String path();
}
