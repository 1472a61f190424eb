// Stand-in for AndroidX TypefaceCompat: only the members this app calls.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import androidx.appcompat.app.MultiModeHandler;

public class FontCompat {
    /**
     * Always one fixed handler, whereas AndroidX TypefaceCompat picks its implementation by API
     * level.
     */
    public static final MultiModeHandler impl;
    // Loaded typefaces by resource key.
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    static {
        try {
            impl = new MultiModeHandler(9);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String buildCacheKey(Resources resources, int resourceId, String fileName, int cookie, int style) {
        return resources.getResourcePackageName(resourceId) + '-' + fileName + '-' + cookie + '-' + resourceId + '-' + style;
    }
}
