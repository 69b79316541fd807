package br.com.cyroto.progressoam.helpers;

import java.io.File;

/**
 * Where the app writes the files it makes (audio recordings).
 */
public class FileUtils {

    /**
     * The app's cache folder as a path prefix, ending in "/", to which a file name is appended.
     */
    public static String createFileName() {
        // Fails with a NullPointerException if called before DefaultApplication.onCreate, since
        // the application context is still null.
        return DefaultApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
    }
}
