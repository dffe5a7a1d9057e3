package io.prirerel.pos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import posserver.PosServer;

/**
 * The start example (README: mvn -Pstart test): does the host's part. It starts the backend
 * stand-in on 127.0.0.1 and points the app's API setting at it, launches the launcher activity
 * that the manifest names, and saves a PNG of the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        startBackend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("io.prirerel.pos");
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: launcher " + launcher + " does not compile yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: " + launcher + " shown, screen saved to " + png);
    }

    private static void startBackend() throws Exception {
        String url = PosServer.start(0).baseUrl();
        System.setProperty("pos.api.url", url);
        System.out.println("START: backend stand-in at " + url);
    }
}
