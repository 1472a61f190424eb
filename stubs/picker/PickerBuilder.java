// Stand-in for the image picker library's builder: only the members this app calls.
package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import source.PickSource;

public class PickerBuilder {
    public static final int REQUEST_CODE = 2404;

    public float cropWidth;
    public float cropHeight;
    public boolean cropEnabled;
    public PickSource source;
    public String outputPath;
    private final Activity activity;

    public PickerBuilder(Activity activity) {
        this.activity = activity;
    }

    // Opens the gallery or the camera for a result; the picture goes to outputPath.
    public void start() {
        Intent intent;
        if (source == PickSource.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        if (outputPath != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        }
        if (cropEnabled) {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", (int) cropWidth);
            intent.putExtra("outputY", (int) cropHeight);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
