/*
 * Builds MainActivity under Robolectric with native graphics and saves its first screen as a PNG
 * image. The season system property is empty when unset. It is committed to the default shared
 * preferences under the app-season key before the activity is built, so the activity starts with
 * it. After setup the main looper is idled, the window's decor view is drawn into an ARGB_8888
 * bitmap of its own size, and the bitmap is written to the path in the png property.
 */
package com.bs.brilliantseasons2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host (Robolectric) as a user opens it and writes what the first screen
 * shows to target/app-start.png. Run: mvn -q test -Dtest=AppStart [-Dseason="DEEP AUTUMN"]
 * (with a season the app starts as after a season was chosen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String season = System.getProperty("season", "");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("brilliantseasons.appseason", season).commit();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("png", "target/app-start.png"));
            // Going through the absolute file gives a parent even for a bare name like
            // app-start.png, whose relative parent would be null and make mkdirs throw.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
