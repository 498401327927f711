package com.quanetec.beatpoker.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainThreadTest {

    /** Posts through every accessor name run on the main thread, in posting and delay order. */
    @Test
    public void postsUnderEveryNameRunInOrderOnTheMainThread() {
        List<String> order = new ArrayList<>();
        MainThread.getInstance().postDelayed(() -> order.add("delayed"), 100);
        MainThread.getInstance().post(() -> order.add("first"));
        MainThread.get().post(() -> order.add("second"));
        MainThread.getHandler().post(() -> order.add(
                Looper.myLooper() == Looper.getMainLooper() ? "third on main" : "third elsewhere"));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second", "third on main"), order);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("first", "second", "third on main", "delayed"), order);
    }
}
