// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import android.content.Context;
import java.io.File;

/**
 * Creates the storage roots batches are saved under.
 */
public final class StorageRootFactory {

    private static final String DOWNLOADS_DIRECTORY = "downloads";

    private StorageRootFactory() {
    }

    /**
     * The {@code downloads} directory of the app's primary (internal) storage,
     * {@code <filesDir>/downloads}. It needs no storage permission and is removed with the app.
     */
    public static StorageRoot createPrimaryStorageDownloadsDirectoryRoot(Context context) {
        File directory = new File(context.getApplicationContext().getFilesDir(), DOWNLOADS_DIRECTORY);
        return fromPath(directory.getAbsolutePath());
    }

    static StorageRoot fromPath(String path) {
        return new PathStorageRoot(path);
    }

    private static final class PathStorageRoot implements StorageRoot {
        private final String path;

        PathStorageRoot(String path) {
            this.path = path;
        }

        @Override
        public String path() {
            return path;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PathStorageRoot && ((PathStorageRoot) other).path.equals(path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }

        @Override
        public String toString() {
            return path;
        }
    }
}
