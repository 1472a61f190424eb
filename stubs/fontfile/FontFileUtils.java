// Stand-in for AndroidX TypefaceCompatUtil: only the members this app calls.
package fontfile;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontFileUtils {
    // A new empty file in the cache folder, or null if it cannot be created.
    public static File getTempFile(Context context) {
        try {
            // The name comes from File.createTempFile, with a random part and a .tmp suffix, not
            // from the process and thread ids that AndroidX uses.
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean copyToFile(File file, InputStream inputStream) {
        FileOutputStream out = null;
        try {
            // AndroidX lifts the StrictMode disk-write check around this copy; this stub does not.
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
