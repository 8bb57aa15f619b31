/*
 * Asserts nothing. Its output is the printed titles and the image, and it fails only if a step
 * throws. That happens when no activity answers the launcher intent, or when the target folder
 * does not exist for the PNG.
 */
package com.selvivan.android.apocalipsisexplanation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's Application, then
 * the activity of its MAIN/LAUNCHER filter. Prints the titles that the list shows and saves a
 * screenshot to target/start.png. Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Takes the first matching activity. An empty result throws IndexOutOfBoundsException, so
        // a manifest without a launcher filter fails here.
        Class<? extends Activity> launcher =
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the list is laid out
        // before its rows are read.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvVerses);
        // getChildCount counts only the rows the RecyclerView has laid out, so rows below the
        // 640dp screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.verse_name)).getText());
        }

        View window = activity.getWindow().getDecorView();
        // The size comes from the decor view's layout under the qualifiers: 360x640 dp at mdpi,
        // which is 360x640 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The quality value is ignored for lossless PNG. Try-with-resources closes the file even
        // if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
