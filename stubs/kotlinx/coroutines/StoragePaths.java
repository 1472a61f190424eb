// Stand-in for the picker library's default output path: only the members this app calls.
package kotlinx.coroutines;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static String imagePath = new File(Environment.getExternalStorageDirectory(), "photo.jpg").getPath();
}
