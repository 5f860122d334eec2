/*
 * Drives the app under Robolectric with native graphics. It builds the onboarding activity, pages
 * through it, and uses the intent fired by its start button to build the main activity. It then
 * waits for the main screen's speed test button to get text. print walks a view tree and writes
 * each visible, non-empty text to standard output. The main screen is drawn into a bitmap and
 * saved as PNG.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screens.OnboardingFragment;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;
import com.eldario.wifigenie.activity.OnBoardingActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher as Android does on a first start, finishes onboarding, opens the
 * main screen, prints what it shows and writes a screenshot to target/. Run with
 * `mvn -B test -Dtest=AppStart`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are printed.
        Activity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        System.out.println("Onboarding shows:");
        print(onboarding.getWindow().getDecorView());
        OnboardingFragment pages = (OnboardingFragment) onboarding.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // After these two steps forward, the printout is labelled as the last page and
        // button_start is clicked.
        OnboardingFragment.nextFromPager(pages);
        OnboardingFragment.nextFromPager(pages);
        System.out.println("Last onboarding page shows:");
        print(onboarding.getWindow().getDecorView());
        onboarding.findViewById(R.id.button_start).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and handed to buildActivity.
        Intent next = shadowOf(onboarding).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView action = null;
        // Waits at most 100 rounds of 50 ms until btnSpeedTestAction exists and has text. The test
        // goes on even if it never does.
        for (int i = 0; i < 100 && (action == null || action.getText().length() == 0); i++) {
            Thread.sleep(50);
            // Advances the paused main looper's clock by 50 ms, running any tasks posted for that
            // window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            action = main.findViewById(R.id.btnSpeedTestAction);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen shows:");
        print(screen);

        // An exact 1080×1920 measure and layout make the drawn view fill the bitmap created below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void print(View view) {
        // An invisible or gone view skips its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
