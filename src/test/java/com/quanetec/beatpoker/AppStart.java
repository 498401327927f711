/*
 * Boots the real app under Robolectric, with MediaPlayer calls answered by the shadow, then walks
 * the launcher to Home. start is public and static so other tests can reuse the same path, and
 * idle, which runs queued main-looper work, is called after each activity is set up. shot draws
 * any view into a PNG, laying it out first if it has no size yet, which is the case for a toast's
 * view.
 */
package com.quanetec.beatpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.activity.WelcomeActivity;
import com.quanetec.beatpoker.app.BeatPokerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: the real BeatPokerApp, then the launcher WelcomeActivity and the
 * HomeActivity it opens, with a screenshot of each screen in target/. Run: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class AppStart {

    /** The host's media player: any data source the app plays is a 60 s track that prepares at once. */
    public static void hostMedia() {
        // The lambda ignores the data source, so every source the app sets gets the same info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Runs the launcher and follows it to Home. */
    public static HomeActivity start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BeatPokerApp);
        hostMedia();
        // setup drives the activity through create, start and resume and makes it visible.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs tasks posted to the main looper during start-up, so their effects show in the
        // screenshot and the toast check.
        idle();
        shot(welcome, "welcome");
        // No toast is the normal case when no reward was shown; a toast's view is not attached to
        // a window, so shot lays it out itself.
        View reward = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        if (reward != null) {
            shot(reward, "welcome-daily-reward");
        }
        // The intent Welcome passed to startActivity; Home is built from it so it gets the same
        // extras.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("Welcome started nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        shot(home, "home");
        return home;
    }

    @Test
    public void start_reachesHomeWithItsThreeTabs() throws Exception {
        HomeActivity home = start();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(home.getString(R.string.home_main), tabs.getTabAt(0).getText().toString());
        assertEquals(home.getString(R.string.home_mine), tabs.getTabAt(1).getText().toString());
        assertEquals(home.getString(R.string.home_rank), tabs.getTabAt(2).getText().toString());
        // The first tab is selected on opening.
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File shot(Activity activity, String name) throws Exception {
        return shot(activity.getWindow().getDecorView(), name);
    }

    /** Draws the view into target/screen-NAME.png and prints where it is. */
    public static File shot(View v, String name) throws Exception {
        // A view never laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height; measuring with UNSPECIFIED lets it take the size its content asks for.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target", "screen-" + name + ".png");
        // Creates target when the test runs from a checkout that has never been built.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot " + f.getAbsolutePath() + " (" + v.getWidth() + "x" + v.getHeight() + ")");
        return f;
    }
}
