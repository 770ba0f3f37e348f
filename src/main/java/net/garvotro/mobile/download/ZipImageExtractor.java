/*
 * Unpacks a zip archive into a target directory in one of two ways. extractSortedImages first
 * reads every file entry into memory, keyed by output path in a TreeMap ordered by the trailing
 * number in each file name, highest first. It then creates parent folders and writes the entries
 * in that order. JPEG and PNG images are re-encoded through Bitmap, and each image written is
 * passed to the media scanner. extractFiles streams each entry straight to disk in archive order.
 * Both methods reject entries whose path resolves outside the target directory and report the
 * outcome through ExtractCallback.
 */
package net.garvotro.mobile.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.garvotro.libedutto.util.AppLog;

/**
 * Extracts zip archives into a target directory.
 */

public class ZipImageExtractor {
    private static final String TAG = ZipImageExtractor.class.getSimpleName();

    /**
     * Connects to the media scanner service, scans the stored path once the connection is up, then
     * disconnects, so each instance handles one file.
     */
    private class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private Context context;
        private String path;
        MediaScannerConnection scanner;

        MediaScanner(Context context) {
            this.context = context;
            this.scanner = new MediaScannerConnection(this.context, this);
        }

        /**
         * The path is stored first because the scan is issued later from onMediaScannerConnected,
         * not here.
         */
        public void scanFile(String path) {
            this.path = path;
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.scanner.scanFile(path, null);

        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.scanner.disconnect();
        }

    }

    /**
     * Takes the text after the last dot, case-sensitively, so "ch1/page_3.png" gives PNG while
     * "page_3.PNG" or a bmp gives null; a name without a dot is compared whole.
     */
    private Bitmap.CompressFormat getCompressFormat(String name) {
        String type = name.substring(name.lastIndexOf(".") + 1);
        switch (type) {
            case "jpeg":
            case "jpg":
                return Bitmap.CompressFormat.JPEG;
            case "png":
                return Bitmap.CompressFormat.PNG;
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symlinks: with outputDir /out, entry "../x.png" becomes
     * /x.png and is rejected; appending the separator stops /outside from passing as a child of
     * /out.
     */
    private void ensureInsideDirectory(File outputDir, File outputFile) throws IOException {
        String basePath = outputDir.getCanonicalPath();
        String filePath = outputFile.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + outputFile.getPath());
        }
    }

    /**
     * Uses the same case-sensitive extension rule as getCompressFormat, but also accepts bmp.
     */
    private boolean isImageFile(String name) {
        String type = name.substring(name.lastIndexOf(".") + 1);
        switch (type) {
            case "jpeg":
            case "jpg":
            case "png":
            case "bmp":
                return true;
            default:
                return false;
        }
    }

    /**
     * The whole uncompressed archive is held in heap memory before any file is written; a read
     * failure or a path outside the target stops extraction before writing.
     */
    public void extractSortedImages(final Context context, String zipFile, String extractTo, ExtractCallback callback) {
        String outputBase = extractTo;
        boolean hasErrors = false;
        Exception error = null;
        // The result of mkdirs is ignored; if the directory cannot be made, the later file writes
        // fail and are reported through onError.
        File outputDir = new File(outputBase);
        if (!outputDir.isDirectory()) {
            outputDir.mkdirs();
        }

        // Orders paths by the trailing "_<number>" of their file name, highest first;
        // falls back to reverse name order when no number can be parsed.
        class EntryNameComparator implements Comparator<String> {
            @Override
            public int compare(String obj1, String obj2) {
                return compareEntryNames(obj1, obj2);
            }

            public int compareEntryNames(String obj1, String obj2) {
                int result;
                // Keeps the file name between the last '/' and the last '.', e.g.
                // "/out/page_12.jpg" gives "page_12".
                String name1 = obj1.substring(obj1.lastIndexOf("/") + 1, obj1.lastIndexOf("."));
                String name2 = obj2.substring(obj2.lastIndexOf("/") + 1, obj2.lastIndexOf("."));
                try {
                    String[] parts = name1.split("_");
                    // A name like "cover" has no numeric last part, so parseInt throws and the
                    // reverse-name fallback is used.
                    int number1 = Integer.parseInt(parts[parts.length - 1]);
                    parts = name2.split("_");
                    int number2 = Integer.parseInt(parts[parts.length - 1]);
                    // Arguments are swapped for descending order: page_12 against page_2 gives
                    // Integer.compare(2, 12) = -1, so page_12 sorts first.
                    result = Integer.compare(number2, number1);
                } catch (Exception e) {
                    result = name2.compareTo(name1);
                }
                // Because this comparator also sets TreeMap key equality, two entries with the
                // same trailing number ("x_1.png", "y_1.png") or the same name in two folders
                // ("a/cover.png", "b/cover.png") fall back to reverse path order so they stay
                // separate keys.
                if (result == 0) {
                    result = obj2.compareTo(obj1);
                }

                return result;

            }
        }
        // Keys are absolute output paths and values are whole entry contents; iterating keySet
        // later writes files in comparator order.
        TreeMap<String, byte[]> zipEntries = new TreeMap<>(new EntryNameComparator());
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            // Reads go through bin and return -1 once the current entry is exhausted, which ends
            // each copy loop.
            try (BufferedInputStream bin = new BufferedInputStream(zin)) {
                ZipEntry zipEntry;

                while ((zipEntry = zin.getNextEntry()) != null) {
                    File outputFile = new File(outputBase, zipEntry.getName());
                    ensureInsideDirectory(outputDir, outputFile);
                    // Folders are made from the paths of the files inside them.
                    if (zipEntry.isDirectory()) {
                        continue;
                    }

                    zipEntry.getName();
                    byte[] bytes = null;
                    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        byte[] readBuffer = new byte[1024];
                        int length;
                        while ((length = bin.read(readBuffer, 0, 1024)) >= 0) {
                            byteArrayOutputStream.write(readBuffer, 0, length);
                        }
                        zin.closeEntry();
                        bytes = byteArrayOutputStream.toByteArray();
                    } catch (Exception e) {
                        hasErrors = true;
                        AppLog.logException(TAG, e);
                        error = e;
                    }
                    // A failed read reports onError and returns before any file has been written.
                    if (hasErrors) {
                        callback.onError(error);
                        return;
                    }
                    if (bytes != null) {
                        // An entry with the same output path as an earlier one replaces its bytes,
                        // since the comparator returns 0 only for identical paths.
                        zipEntries.put(outputFile.getAbsolutePath(), bytes);
                    }

                }
                for (String path : zipEntries.keySet()) {
                    // Strips the base and its separator, e.g. base "/sdcard/book" and
                    // "/sdcard/book/ch1/page_3.png" give "ch1/page_3.png".
                    String relativePath = path.substring(outputBase.length() + 1);
                    // Creates each ancestor one level at a time, e.g. "ch1/sub/p_1.png" makes
                    // "/ch1" then "/ch1/sub" under the base; a failed mkdir throws to the outer
                    // catch.
                    if (relativePath.indexOf('/') > 0) {
                        String[] parts = relativePath.split("/");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < parts.length - 1; i++) {
                            buffer.append("/").append(parts[i]);
                            File file = new File(outputBase + buffer.toString());
                            if (!file.exists()) {
                                if (!file.mkdir()) {
                                    throw new IOException();
                                }
                            }
                        }
                    }
                    byte[] imageBuffer = zipEntries.get(path);
                    MediaScanner scanner = new MediaScanner(context);
                    if (isImageFile(path)) {
                        FileOutputStream fos = new FileOutputStream(path, false);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
                        // For ".bmp" getCompressFormat gives null; such entries, and images that
                        // fail to decode, are written as the original bytes.
                        Bitmap.CompressFormat format = getCompressFormat(path);
                        if (bitmap != null && format != null) {
                            // Quality 100 applies to JPEG; PNG is lossless and ignores it, but
                            // either way the written bytes can differ from the archive entry.
                            bitmap.compress(format, 100, fos);
                        } else {
                            fos.write(imageBuffer);
                        }
                        fos.close();
                        // The scan is requested only after the stream is closed, so the scanner
                        // reads the complete file.
                        scanner.scanFile(path);
                    } else {
                        // Non-image entries are copied byte for byte from memory.
                        try (FileOutputStream fout = new FileOutputStream(path, false); BufferedInputStream bInput = new BufferedInputStream(new ByteArrayInputStream(imageBuffer))) {
                            try (BufferedOutputStream bOutput = new BufferedOutputStream(fout)) {
                                byte[] buffer = new byte[1024];
                                int read;

                                while ((read = bInput.read(buffer, 0, 1024)) >= 0) {
                                    bOutput.write(buffer, 0, read);
                                }
                                zin.closeEntry();
                            }
                        } catch (Exception e) {
                            // The failure is recorded but the loop goes on with the remaining
                            // files; onError later receives the last recorded failure.
                            hasErrors = true;
                            AppLog.logException(TAG, e);
                            error = e;
                        }
                    }
                }
                if (hasErrors) {
                    callback.onError(error);
                } else {
                    callback.onFinished();
                }
            }
        } catch (Exception e) {
            callback.onError(e);
            AppLog.logException(TAG, e);

        }
    }

    /**
     * Writes each entry as it is read, without buffering whole files, image re-encoding or media
     * scanning. A failure while writing one entry is logged, the remaining entries are still
     * extracted, and onError gets the last such failure.
     */
    public void extractFiles(String zipFile, String extractTo, ExtractCallback callback) {
        String outputBase = extractTo;
        boolean hasErrors = false;
        Exception error = null;
        File outputDir = new File(outputBase);
        if (!outputDir.isDirectory()) {
            outputDir.mkdirs();
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            try (BufferedInputStream bin = new BufferedInputStream(zin)) {
                ZipEntry zipEntry;

                while ((zipEntry = zin.getNextEntry()) != null) {
                    File outputFile = new File(outputBase, zipEntry.getName());
                    ensureInsideDirectory(outputDir, outputFile);
                    if (zipEntry.isDirectory()) {
                        // Explicit directory entries create their folders; the mkdirs result is
                        // ignored.
                        outputFile.mkdirs();
                        continue;
                    }
                    String zipName = zipEntry.getName();
                    // Parents are created here too, because an archive may list a file before its
                    // directory entry or omit that entry altogether.
                    if (zipName.indexOf('/') > 0) {
                        String[] parts = zipName.split("/");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < parts.length - 1; i++) {
                            buffer.append("/").append(parts[i]);
                            File file = new File(outputBase + buffer.toString());
                            if (!file.exists()) {
                                if (!file.mkdir()) {
                                    throw new IOException();
                                }
                            }
                        }
                    }
                    try (FileOutputStream fout = new FileOutputStream(outputFile.getAbsoluteFile(), false); BufferedOutputStream bOutput = new BufferedOutputStream(fout)) {
                        byte[] buffer = new byte[1024];
                        int read;

                        // Copies from bin until it returns -1 at the end of the current entry.
                        while ((read = bin.read(buffer, 0, 1024)) >= 0) {
                            bOutput.write(buffer, 0, read);
                        }
                        zin.closeEntry();
                    } catch (Exception e) {
                        hasErrors = true;
                        AppLog.logException(TAG, e);
                        error = e;
                    }
                }
                if (hasErrors) {
                    callback.onError(error);
                } else {
                    callback.onFinished();
                }
            }
        } catch (Exception e) {
            // A path outside the target or a failed folder creation ends extraction here, and
            // files already written stay on disk.
            AppLog.logException(TAG, e);
            callback.onError(e);

        }
    }

    /**
     * Both extract methods run synchronously and call this on the caller's thread after their
     * work; media scans started for images may still be pending when onFinished runs.
     */
    public interface ExtractCallback {
        void onFinished();

        /**
         * Receives either the last per-entry failure or the exception that stopped extraction.
         */
        void onError(Exception e);
    }
}
