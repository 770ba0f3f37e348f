/*
 * Static source of server URLs, local storage folders and OAuth client settings. One JVM system
 * property can point every remote URL at another host.
 */
package net.garvotro.libedutto.config;

import android.os.Environment;

public class ServerConfig {

    /**
     * Points the server URLs below at another host, e.g. the backend stand-in on this machine
     * ("-Dserver.url=http://127.0.0.1:8765"); unset, the given URLs stay.
     */
    public static String getServerUrl(String defaultUrl) {
        // Every call reads the property again, so a value set at runtime applies to URLs built
        // afterwards. The authorize and captcha URLs follow it through getAuthBaseUrl.
        return System.getProperty("server.url", defaultUrl);
    }

    public static String getLocalhostUrl() {
            return "http://localhost:8080/";
    }
    public static String getTrainingContentsDir() {
            // Both folders sit under the external storage root and end with a slash, so a file
            // name can be appended directly.
            return Environment.getExternalStorageDirectory().getPath() + "/Sales Academy Training Contents/";
    }

    public static String getImageContentsDir() {
            return Environment.getExternalStorageDirectory().getPath() + "/SalesAcademy Image Contents/";
    }

    public static String getFrtUrl() {
        return getServerUrl("https://www.salesacademy.example/frt");
    }

    public static String getAuthBaseUrl() {
        return getServerUrl("https://auth.learning.example");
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
