// Stand-in for AndroidX InputContentInfoCompat's pre-API 25 holder: only the members this app calls.
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoLegacy {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ContentInfoLegacy(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
