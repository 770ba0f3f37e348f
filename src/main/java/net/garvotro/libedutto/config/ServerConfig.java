package net.garvotro.libedutto.config;

import android.os.Environment;

public class ServerConfig {

    public static String getLocalhostUrl() {
            return "http://localhost:8080/";
    }
    public static String getTrainingContentsDir() {
            return Environment.getExternalStorageDirectory().getPath() + "/Sales Academy Training Contents/";
    }

    public static String getImageContentsDir() {
            return Environment.getExternalStorageDirectory().getPath() + "/SalesAcademy Image Contents/";
    }

    public static String getFrtUrl() {
        return "https://www.salesacademy.example/frt";
    }

    public static String getAuthBaseUrl() {
        return "https://auth.learning.example";
    }

    public static String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public static String getAuthorizeUrl() {
        return getAuthBaseUrl() + "/oauth/authorize";
    }

    public static String getCaptchaUrl() {
            return getAuthBaseUrl() + "/oauth/captcha";
    }
}
