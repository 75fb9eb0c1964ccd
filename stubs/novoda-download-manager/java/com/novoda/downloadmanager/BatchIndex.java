// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Keeps one properties file per batch in {@code <filesDir>/download-batches/}, so batches survive
 * a process restart.
 */
class BatchIndex {

    /**
     * Each batch is kept as a java.util.Properties file named after its raw id, written to a
     * temporary file first and then renamed into place. The published library stores batches and
     * their files in a Room (SQLite) database instead, so nothing here reads or writes its data.
     */
    private static final String SUFFIX = ".properties";

    private final File directory;

    BatchIndex(Context context) {
        this(new File(context.getFilesDir(), "download-batches"));
    }

    BatchIndex(File directory) {
        this.directory = directory;
    }

    /** A batch read back from the index, with whether it had finished downloading. */
    static final class Entry {
        final Batch batch;
        final boolean complete;

        Entry(Batch batch, boolean complete) {
            this.batch = batch;
            this.complete = complete;
        }
    }

    synchronized void save(Batch batch, boolean complete) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("id", batch.downloadBatchId().rawId());
        properties.setProperty("title", batch.title());
        properties.setProperty("root", batch.storageRoot().path());
        properties.setProperty("complete", Boolean.toString(complete));
        List<Batch.BatchFile> files = batch.files();
        properties.setProperty("files", Integer.toString(files.size()));
        for (int i = 0; i < files.size(); i++) {
            Batch.BatchFile file = files.get(i);
            properties.setProperty("file." + i + ".url", file.url());
            properties.setProperty("file." + i + ".path", file.relativePath());
            properties.setProperty("file." + i + ".id", file.fileId());
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File target = fileFor(batch.downloadBatchId());
        File temporary = new File(directory, target.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temporary)) {
            properties.store(out, null);
        }
        if (!temporary.renameTo(target)) {
            temporary.delete();
            throw new IOException("cannot write " + target);
        }
    }

    synchronized void remove(DownloadBatchId id) {
        fileFor(id).delete();
    }

    synchronized boolean contains(DownloadBatchId id) {
        return fileFor(id).isFile();
    }

    /** Every readable entry; unreadable files are skipped. */
    synchronized List<Entry> loadAll() {
        List<Entry> entries = new ArrayList<>();
        File[] files = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return entries;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            Entry entry = read(file);
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private Entry read(File file) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
            String rawId = properties.getProperty("id");
            String root = properties.getProperty("root");
            int count = Integer.parseInt(properties.getProperty("files", "0"));
            if (rawId == null || root == null || count <= 0) {
                return null;
            }
            DownloadBatchId id = DownloadBatchIdCreator.createSanitizedFrom(rawId);
            List<Batch.BatchFile> batchFiles = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String url = properties.getProperty("file." + i + ".url");
                String path = properties.getProperty("file." + i + ".path");
                String fileId = properties.getProperty("file." + i + ".id");
                if (url == null || path == null || fileId == null) {
                    return null;
                }
                batchFiles.add(new Batch.BatchFile(url, path, fileId));
            }
            Batch batch = Batch.restore(StorageRootFactory.fromPath(root), id,
                    properties.getProperty("title", ""), batchFiles);
            return new Entry(batch, Boolean.parseBoolean(properties.getProperty("complete")));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private File fileFor(DownloadBatchId id) {
        return new File(directory, id.rawId() + SUFFIX);
    }
}
