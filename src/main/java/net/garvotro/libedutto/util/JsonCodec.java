/*
 * Gson-based conversions between JSON and objects or maps, plus a Base64 credential token built
 * from a user name and a SHA-512 password hash. Each call creates its own Gson instance, so no
 * state is shared between calls.
 */
package net.garvotro.libedutto.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class JsonCodec {

    // Json to Object
    public static Object fromJson(String json, Class cls){
        // The Class parameter is raw, so the caller has to cast the result.
        return new Gson().fromJson(json, cls);
    }

    // Object to Json
    public static String toJson(Object src){
        return new Gson().toJson(src);
    }

    /**
     * Hashes the UTF-8 password with SHA-512, Base64-encodes the 64-byte digest without line
     * breaks into 88 characters, joins it as user:hash and Base64-encodes that string again.
     * Returns "" only if SHA-512 is unavailable.
     */
    public static String buildSignedToken(String user, String password) {
        String token = "";
        try {
            MessageDigest sh = MessageDigest.getInstance("SHA-512");

            sh.update(password.getBytes(Charset.forName("UTF-8")));
            String sha512p2sBase64 = new String(Base64.encode(sh.digest(), Base64.NO_WRAP), Charset.forName("UTF-8"));

            StringBuilder sbStrToken = new StringBuilder();
            sbStrToken.append(user)
                    .append(":").append(sha512p2sBase64);

            token = new String(Base64.encode(sbStrToken.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), Charset.forName("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            return token;
        }
        return token;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(String json) {

        // Gson reads JSON numbers into this Object map as Double and nested objects as maps.
        return (Map<String, Object>) new Gson().fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());

    }

}
