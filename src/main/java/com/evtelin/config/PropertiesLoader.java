/*
 * Opens agent.properties from the assets and parses it with Properties.load, and
 * try-with-resources closes the stream whether parsing succeeds or fails.
 */
package com.evtelin.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the agent's settings from the app's assets; null when the app ships none.
 */
public class PropertiesLoader {
    public static Properties load(Context context) {
        try (InputStream in = context.getAssets().open("agent.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            // Any read or parse error, not only a missing file, ends here with null.
            return null;
        }
    }
}
