/*
 * Launches the app as a home screen tap would and follows each activity start until none comes
 * within five seconds. It then prints the last activity, its fragments and its visible texts, and
 * renders its window to a 1080 by 1920 PNG.
 */
package com.tallerex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.tallerex.customer.view.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the launcher activity from its launcher intent against the
 * backend stand-in, follows the app until it settles, prints the screen it shows and saves it as
 * target/start.png. Not a test: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Each round waits until the current activity has started another or five seconds have
        // passed. A started activity becomes the new current one, so a chain of several screens is
        // followed to its end.
        while (true) {
            // current is an effectively final copy, because the lambda cannot capture activity
            // while the loop reassigns it.
            Activity current = activity;
            long settle = System.currentTimeMillis() + 5000;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || System.currentTimeMillis() > settle);
            // getNextStartedActivity consumes the intent that peek only looked at; null means the
            // five seconds ran out with nothing started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                break;
            }
            // The class is loaded from the intent's component name, so the next activity is built
            // with the same intent and extras it was started with.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(next, intent).setup().get();
        }

        System.out.println("Activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getSimpleName());
            }
        }
        View screen = activity.getWindow().getDecorView();
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }

        // The decor view is measured and laid out at exactly 1080 by 1920 before drawing, so the
        // image has that fixed size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. PNG is lossless, so the
        // quality argument of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start.png");
    }
}
