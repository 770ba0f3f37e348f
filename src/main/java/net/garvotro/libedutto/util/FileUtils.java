/*
 * File helpers for Uris, copying and deletion. createTempUri names a JPEG on external storage and
 * wraps it in a Uri suited to the API level. getFileFromUri turns file, document or content Uris
 * back into a File, resolving media entries by reading the _data column through queryDataColumn.
 * copyFile opens the source and hands the stream to writeStreamToFile. deleteFile splits a File
 * into parent and name for the recursive deleteFileTree. Failures in these helpers come back as
 * false, an empty path or a log line.
 */
package net.garvotro.libedutto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.garvotro.libedutto.viewer.scorm.ScormDummyActivity;

/**
 * 파일 유틸.
 */
public class FileUtils {

    /**
     * 이미지를 첨부할 임시 Uri 생성.
     * @param context 컨텍스트.
     * @return 생성된 임시 Uri.
     */
    public static Uri createTempUri(Context context){
        // Names differ only by the millisecond timestamp, so two calls within the same millisecond
        // share one file.
        String name = "tmp_"+System.currentTimeMillis()+".jpg";
        Uri tempUri;
        // From API 24 the file is created now and exposed as a content Uri through FileProvider,
        // since passing a file Uri to another app raises FileUriExposedException there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            File file = new File(Environment.getExternalStorageDirectory(), name);

            try {
                file.createNewFile();
                AppLog.logDebug(ScormDummyActivity.TAG, "createSaveCropFile");
            } catch (Exception e) {
                AppLog.logError(ScormDummyActivity.TAG, "createSaveCropFile", e);
            }

            // generate the Uri from the file
            tempUri = FileProvider.getUriForFile(context, "com.scic3.ciw.sess.fileprovider", file);
        } else {
            // Below API 24 the file is not created; only its file Uri is returned.
            tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name));
        }

        AppLog.logDebug(ScormDummyActivity.TAG, "createSaveCropFile - "+tempUri);
        return tempUri;
    }

    /**
     * 주어진 Uri에서 File을 구한다.
     * @param context 컨텍스트.
     * @param uri 파일을 구할 Uri.
     * @return 구한 File.
     */
    public static File getFileFromUri(final Context context, Uri uri) {
        // A null Uri falls back to the external images collection, which is not a document Uri and
        // so takes the content branch, returning the _data of the first row.
        if (uri == null)
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // file: Uris map straight to their path, with no check that the file exists.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()))
            return new File(uri.getPath());
        else {
            String filePath = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // Document ids have the form type:rest; for example "primary:Download/a.pdf"
                    // gives the path external storage + "/Download/a.pdf".
                    final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    final String type = split[0];

                    // Volumes other than primary are not resolved and leave filePath empty.
                    if ("primary".equalsIgnoreCase(type))
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // For a media document such as "image:42", the type picks the collection and
                    // "42" becomes the _id argument of the query.
                    final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    final String type = split[0];

                    Uri contentUri = null;
                    // A type other than image, video or audio leaves contentUri null, and then
                    // no query is made.
                    if ("image".equals(type))
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    else if ("video".equals(type))
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    else if ("audio".equals(type))
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };

                    if (contentUri != null)
                        filePath = queryDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()))
                filePath = queryDataColumn(context, uri, null, null);

            // queryDataColumn returns null when nothing matches; turning that into "" gives new
            // File("") instead of the NullPointerException the File constructor throws on null.
            if(filePath == null){
                filePath = "";
            }

            return new File(filePath);
        }
    }

    /**
     * Reads the _data column of the first row matching selection, returning null when the query
     * yields no cursor or no rows.
     */
    private static String queryDataColumn(final Context context, Uri uri, final String selection, final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };
        String result = null;

        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        // The count check keeps moveToFirst and getString from running on an empty cursor.
        if (cursor != null && cursor.getCount() >= 1) {
            int index = cursor.getColumnIndexOrThrow(column);
            cursor.moveToFirst();
            result = cursor.getString(index);
            if (cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Removes every slash and backslash, so "a/b\c" becomes "abc"; replaceAll takes regular
     * expressions, which is why a single backslash is written as four in the literal.
     */
    public static String removeSeparators(String string) {
        return string.replaceAll("/", "")
                .replaceAll("\\\\", "");
    }

    /**
     * 주어진 경로의 파일을 삭제한다.
     * @param file 파일 객체.
     * @return 성공 여부.
     */
    public static boolean deleteFile(File file) {
        // Any non-null file gives true, whether or not anything was actually deleted.
        if (file == null) return false;

        // getParent is null for a bare name; new File(null, name) then resolves the name against
        // the working directory, as new File(name) does.
        String parentPath = file.getParent();
        deleteFileTree(parentPath, file.getName());

        return true;
    }

    /**
     * 파일을 카피한다.
     * @param srcFile 원본 파일.
     * @param destFile 대상 파일.
     * @return 성공 여부.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        // Gives false if the source cannot be opened or the copy fails; the input stream is closed
        // in the finally before the result is returned.
        boolean result;

        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                result = writeStreamToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * 파일 스트림을 쓰기 한다.
     * @param input 스트림 객체.
     * @param file 파일 객체.
     * @return 성공 여부.
     */
    private static boolean writeStreamToFile(InputStream input, File file) {
        // Truncates the target, copies in 4096-byte chunks until read returns -1, closes the
        // output even when a write throws, and turns any IOException into false.
        boolean result;

        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead = input.read(buffer);
                while (bytesRead >= 0) {
                    out.write(buffer, 0, bytesRead);
                    bytesRead = input.read(buffer);
                }
            } finally {
                out.close();
            }
            result = true;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * 주어진 경로의 디렉토리와 안의 파일들을 삭제한다.
     * @param parent 디렉토리 상위마디 경로.
     * @param child 디렉토리 및 하위마디 이름.
     * @return 성공 여부.
     */
    public static boolean deleteFileTree(String parent, String child) {

        // Recursion works on (parent, name) pairs and empties each directory before deleting it,
        // because File.delete fails on a non-empty directory.
        File file = new File(parent, child);

        if (file.exists()) {

            // 디렉토리인 경우
            if (file.isDirectory()) {

                File[] lists = file.listFiles();

                if (lists != null) {

                    for (File one : lists) {

                        // 디렉토리인 경우 재귀호출
                        if (one.isDirectory()) {
                            deleteFileTree(one.getParent(), one.getName());
                        }

                        // 파일인 경우
                        else {
                            one.delete();
                        }
                    }
                }

                file.delete();
            }

            // 파일인 경우
            else {
                file.delete();
            }

        }
        // Delete results are not checked, so every path ends here with true, including when the
        // file did not exist.
        return true;
    }
}
