/*
 * Resolves the launcher activity through the package manager with a MAIN/LAUNCHER intent limited
 * to the app's own package, builds that class with Robolectric and drains the main looper. It then
 * checks that both gender choices and a Next button are on screen, draws the window's decor view
 * into a bitmap and saves it as PNG. The recursive hasShownText helper walks the view tree, so the
 * Next check finds the button by its visible text rather than by a view id.
 */
package com.velmerex.reminder.watertracker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the manifest's launcher, as a phone would, and writes what the screen shows
 * to target/screen.png. README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensOnGenderStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage restricts resolution to this app, so a launcher activity from another
        // installed package can never be picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // The class name comes from the manifest at run time, so moving the launcher to another
        // activity needs no change here; asSubclass throws ClassCastException if the entry is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible, with
        // the same launcher intent a phone would pass.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs work already posted to the main thread, so views that a posted task reveals count
        // as shown.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.boyLayout).isShown());
        assertTrue(activity.findViewById(R.id.girlLayout).isShown());
        assertTrue("no Next button", hasShownText(decor, activity.getString(R.string.ms_next)));

        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws FileNotFoundException.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    private static boolean hasShownText(View view, String text) {
        // isShown is true only if the view and all its ancestors are visible, and contentEquals
        // compares characters, so styled text still matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first search that returns at the first match; a tree without a match ends
                // in false.
                if (hasShownText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
