// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A titled group of files downloaded together under one {@link DownloadBatchId}. File i is saved
 * as {@code <storage root>/<raw batch id>/<path>/<file name>}.
 *
 * <pre>
 * Batch.with(storageRoot, batchId, title)
 *     .downloadFrom(url).saveTo(path, fileName).withIdentifier(() -> fileId).apply()
 *     .build();
 * </pre>
 */
public final class Batch {

    private final StorageRoot storageRoot;
    private final DownloadBatchId downloadBatchId;
    private final String title;
    private final List<BatchFile> files;

    private Batch(StorageRoot storageRoot, DownloadBatchId downloadBatchId, String title, List<BatchFile> files) {
        this.storageRoot = storageRoot;
        this.downloadBatchId = downloadBatchId;
        this.title = title;
        this.files = Collections.unmodifiableList(new ArrayList<>(files));
    }

    public static Builder with(StorageRoot storageRoot, DownloadBatchId downloadBatchId, String title) {
        return new Builder(storageRoot, downloadBatchId, title);
    }

    StorageRoot storageRoot() {
        return storageRoot;
    }

    DownloadBatchId downloadBatchId() {
        return downloadBatchId;
    }

    String title() {
        return title;
    }

    List<BatchFile> files() {
        return files;
    }

    /** Collects the files of a batch. */
    public static final class Builder {
        private final StorageRoot storageRoot;
        private final DownloadBatchId downloadBatchId;
        private final String title;
        private final List<BatchFile> files = new ArrayList<>();

        private Builder(StorageRoot storageRoot, DownloadBatchId downloadBatchId, String title) {
            if (storageRoot == null || downloadBatchId == null) {
                throw new NullPointerException("storageRoot and downloadBatchId are required");
            }
            this.storageRoot = storageRoot;
            this.downloadBatchId = downloadBatchId;
            this.title = title == null ? "" : title;
        }

        /** Starts describing one more file of the batch; finish it with {@link FileBuilder#apply()}. */
        public FileBuilder downloadFrom(String url) {
            if (url == null || url.isEmpty()) {
                throw new IllegalArgumentException("url must not be empty");
            }
            return new FileBuilder(this, url);
        }

        /**
         * @throws IllegalArgumentException when the batch has no file or two files share an
         *                                  identifier or a destination
         */
        public Batch build() {
            if (files.isEmpty()) {
                throw new IllegalArgumentException("a batch needs at least one file: call downloadFrom(url)...apply()");
            }
            Set<String> ids = new HashSet<>();
            Set<String> destinations = new HashSet<>();
            for (BatchFile file : files) {
                if (!ids.add(file.fileId())) {
                    throw new IllegalArgumentException("two files share the identifier " + file.fileId());
                }
                if (!destinations.add(file.relativePath())) {
                    throw new IllegalArgumentException("two files are saved to " + file.relativePath());
                }
            }
            return new Batch(storageRoot, downloadBatchId, title, files);
        }

        private Builder add(BatchFile file) {
            files.add(file);
            return this;
        }
    }

    /** Describes one file: where it comes from, where it goes, and its identifier in the batch. */
    public static final class FileBuilder {
        private final Builder parent;
        private final String url;
        private String path = "";
        private String fileName;
        private DownloadFileIdSupplier identifier;

        private FileBuilder(Builder parent, String url) {
            this.parent = parent;
            this.url = url;
        }

        /**
         * @param path     directory relative to the batch directory; "" for the batch directory
         *                 itself. Must not be absolute or contain "..".
         * @param fileName name of the file; must not contain a path separator
         */
        public FileBuilder saveTo(String path, String fileName) {
            String cleanPath = path == null ? "" : path.replace('\\', '/');
            while (cleanPath.startsWith("./")) {
                cleanPath = cleanPath.substring(2);
            }
            if (cleanPath.startsWith("/")) {
                throw new IllegalArgumentException("path must be relative: " + path);
            }
            for (String segment : cleanPath.split("/")) {
                if (segment.equals("..")) {
                    throw new IllegalArgumentException("path must stay inside the batch directory: " + path);
                }
            }
            if (fileName == null || fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")
                    || fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0) {
                throw new IllegalArgumentException("invalid file name: " + fileName);
            }
            this.path = cleanPath;
            this.fileName = fileName;
            return this;
        }

        /** Supplies the file's identifier within the batch; asked once, when the file is added. */
        public FileBuilder withIdentifier(DownloadFileIdSupplier identifier) {
            this.identifier = identifier;
            return this;
        }

        /**
         * Adds the file to the batch and returns the batch builder. Without withIdentifier the
         * identifier is the file's path inside the batch directory.
         *
         * @throws IllegalStateException when saveTo was not called
         */
        public Builder apply() {
            if (fileName == null) {
                throw new IllegalStateException("call saveTo(path, fileName) before apply()");
            }
            String relativePath = path.isEmpty() ? fileName : trimTrailingSlash(path) + "/" + fileName;
            String fileId = identifier != null ? identifier.fileId() : relativePath;
            if (fileId == null || fileId.isEmpty()) {
                throw new IllegalArgumentException("the file identifier must not be empty");
            }
            return parent.add(new BatchFile(url, relativePath, fileId));
        }

        private static String trimTrailingSlash(String path) {
            String trimmed = path;
            while (trimmed.endsWith("/")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            return trimmed;
        }
    }

    /** One file of a batch. */
    static final class BatchFile {
        private final String url;
        private final String relativePath;
        private final String fileId;

        BatchFile(String url, String relativePath, String fileId) {
            this.url = url;
            this.relativePath = relativePath;
            this.fileId = fileId;
        }

        String url() {
            return url;
        }

        /** Path inside the batch directory, '/'-separated, e.g. "Movies/123.mp4". */
        String relativePath() {
            return relativePath;
        }

        String fileId() {
            return fileId;
        }
    }

    /** Rebuilds a batch read back from the manager's index. */
    static Batch restore(StorageRoot storageRoot, DownloadBatchId id, String title, List<BatchFile> files) {
        return new Batch(storageRoot, id, title, files);
    }
}
