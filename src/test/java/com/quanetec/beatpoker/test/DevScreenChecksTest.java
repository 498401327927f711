package com.quanetec.beatpoker.test;

import android.app.Application;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.core.listener.ContextHolder;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The developer screen's plain checks (TestActivity.runAllTests), run as TestActivity runs them; each throws on a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevScreenChecksTest {

    @Test
    public void winnerDetectChecksPassForEveryPlayMethod() {
        new WinnerDetectTest().runAllRounds();
    }

    @Test
    public void pickerChecksPass() {
        // The screen opens only in a debug build, where BeatPokerApp sets debug mode (the deck then throws on a fault).
        AppGlobals.init(RuntimeEnvironment.getApplication(), true, false, "test");
        StrategyProvider.init(RuntimeEnvironment.getApplication());
        ContextHolder.init(RuntimeEnvironment.getApplication());
        new PickerTest().runAllTests();
    }

    @Test
    public void statisticsChecksPass() {
        // As the screen's statistics button runs them (onStatTestBtnClick).
        new TestActivity().runStatsTests();
    }
}
