// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

/**
 * Creates {@link DownloadBatchId}s.
 */
public final class DownloadBatchIdCreator {

    private DownloadBatchIdCreator() {
    }

    /**
     * Every character other than ASCII letters, digits, '.', '_' and '-' becomes '_', so the id can
     * name a directory. "123" stays "123"; "a/b c" becomes "a_b_c". An empty id, "." and ".."
     * become "_".
     */
    public static DownloadBatchId createSanitizedFrom(String rawId) {
        if (rawId == null) {
            throw new NullPointerException("rawId");
        }
        StringBuilder sanitized = new StringBuilder(rawId.length());
        for (int i = 0; i < rawId.length(); i++) {
            char c = rawId.charAt(i);
            boolean safe = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-';
            sanitized.append(safe ? c : '_');
        }
        String id = sanitized.toString();
        if (id.isEmpty() || id.equals(".") || id.equals("..")) {
            id = "_";
        }
        return new DownloadBatchId(id);
    }
}
