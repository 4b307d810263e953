/*
 * Reads the app-locale tags saved in the private file "app_locales".
 */
package app.activity;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The app-locale tags kept in the app's private file "app_locales".
 */
public final class LocaleStore {

    public static String readLocaleTags(Context context) {
        try (FileInputStream in = context.openFileInput("app_locales")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // A missing or unreadable file gives "", so callers see no stored tags.
            return "";
        }
    }
}
