package com.quanetec.beatpoker.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.os.Looper;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.listener.ContextHolder;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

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
    public void handRuleAndOutsChecksPass() {
        // The hand-type and outs checks that runAllTests starts with, in its order.
        TestActivity screen = new TestActivity();
        screen.runRoyalFlushTests();
        screen.runStraightFlushAndStraightTests();
        screen.runFourKindTests();
        screen.runFullHouseTests();
        screen.runStraightTests();
        screen.runThreeKindTests();
        screen.runTwoPairTests();
        screen.runOverPairTests();
        screen.runTopPairKickerTests();
        screen.runTopPairTests();
        screen.runOnePairTests();
        screen.runFlushDrawTests();
        screen.runBackDoorFlushTests();
        screen.runOpenEndedStraightDrawTests();
        screen.runGutShotTests();
        screen.runBackDoorStraightTests();
        screen.runOutsTests();
    }

    @Test
    public void statisticsChecksPass() {
        // As the screen's statistics button runs them (onStatTestBtnClick).
        ContextHolder.init(RuntimeEnvironment.getApplication());
        new TestActivity().runStatsTests();
    }

    @Test
    public void bleServerWriteLoopWritesOnlyWhileAMemberIsConnected() {
        // The screen's server buttons: start the server, start the write loop, then a member comes and goes.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleTest ble = new BleTest(app);
        ble.startServer(app);
        ble.startServerWriteLoop();
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGattServer server = ReflectionHelpers.getField(ble.gattServer, "gattServer");
        BluetoothDevice member = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("0B:00:00:00:00:02");

        shadowOf(server).notifyConnection(member);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ble.serverPeer);
        assertTrue(MainThread.getHandler().hasCallbacks(ble.serverWriteTask));

        shadowOf(server).notifyDisconnection(member);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainThread.getHandler().hasCallbacks(ble.serverWriteTask));
        ble.stopServer();
    }
}
