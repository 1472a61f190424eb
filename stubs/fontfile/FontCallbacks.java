// Stand-in for AndroidX TypefaceCompatBaseImpl's typeface factory methods: only the members this app calls.
package fontfile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontprovider.FontArg;
import fontres.FontFamily;

import java.io.InputStream;

/**
 * Declarations only, whereas the AndroidX base class implements these typeface factories.
 */
public interface FontCallbacks {
    Typeface createFromFontFamily(Context context, FontFamily family, Resources resources, int style);

    Typeface createFromFontArgs(Context context, FontArg[] fonts, int style);

    Typeface createFromInputStream(Context context, InputStream inputStream);

    Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String fileName, int style);
}
