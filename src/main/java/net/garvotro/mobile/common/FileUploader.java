/*
 * Uploads one file as a multipart POST to the file-save endpoint and turns the response into one
 * of four callback outcomes.
 */
package net.garvotro.mobile.common;

import android.content.Context;

import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;

import java.io.File;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;

public class FileUploader {

    public interface UploadCallback {
        void onSuccess(UploadedFileMvo uploadedFile);
        void onNoResult();
        void onException(Exception ex);
        void onServerError(String errorCode, String errorMessage);
    }

    /**
     * Sends the file under the "file" part with a "path" parameter of "attach". The reply is
     * parsed as an array of UploadedFileMvo, and only its first element reaches onSuccess.
     * Exceptions thrown while building or sending the request go to onException.
     */
    public static void uploadFile(final Context context, File file, final UploadCallback callback) {
        try {
            ApiClient apiClient = new ApiClient(context);
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.buildRequest(false);
            apiRequest.setMultipart(true);

            apiRequest.addParam("path", "attach");
            apiRequest.addFile("file", file);

            AppLog.logDebug("ContentValues", "doFileUpload - " + file.getAbsolutePath() + " / " + file.length());

            apiClient.post("/cmm/eco/fil/File/saveFile.do", apiRequest, UploadedFileMvo[].class, new ApiClient.ResultCallback() {
                @Override
                public void onResult(Object responseData, String responseTime) {
                    UploadedFileMvo[] fileMvos = (UploadedFileMvo[])responseData;

                    // A null or empty array is reported as onNoResult rather than as an error.
                    if (fileMvos == null || fileMvos.length == 0) {
                        callback.onNoResult();
                        return;
                    }

                    UploadedFileMvo fileMvo = fileMvos[0];
                    callback.onSuccess(fileMvo);
                }

                @Override
                public void onResult(String errorCode, String errorMessage) {
                    callback.onServerError(errorCode, errorMessage);
                }
            });
        } catch (Exception ex) {
            callback.onException(ex);
        }
    }
}
