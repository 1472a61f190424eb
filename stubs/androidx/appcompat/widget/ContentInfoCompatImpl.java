// Stand-in for AndroidX ContentInfoCompat.Compat: only the members this app calls.
package androidx.appcompat.widget;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompatImpl {
    ContentInfo getWrapped();

    ClipData getClip();

    int getFlags();

    int getSource();
}
