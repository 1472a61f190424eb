/*
 * A single Robolectric test with native graphics, so the decor view is really drawn into a bitmap;
 * it prints each text from shownTexts and saves the picture as a PNG.
 */
package m2959.l6134.r5700;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (the README's start command, not part of the test run): the trade server
 * stand-in with its example data, then StockMain; prints the home screen's text and writes
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        StockMain main = startApp();
        View screen = main.getWindow().getDecorView();
        System.out.println("Home screen:");
        for (String text : shownTexts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }
}
