/*
 * Renders the real launcher screen to a PNG instead of asserting anything. NATIVE graphics mode
 * makes the canvas draw actual pixels, and the size qualifier gives the decor view fixed
 * dimensions to draw at.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric, the host here: launches the manifest's launcher activity and writes
 * what its screen shows to target/main-screen.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = MainActivity1Test.launch();
        // Runs the posted layout and menu work, so the drawing shows the finished screen.
        MainActivity1Test.settle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so target must already exist or this throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + ": target/main-screen.png");
    }
}
