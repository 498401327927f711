package com.quanetec.beatpoker.facetoface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The face-to-face lobby's refusals: bad room ids, a room nobody hosts, a start with nobody joined. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = {FaceToFaceAir.class, FaceToFaceAir.Advertiser.class})
public class FaceToFaceLobbyTest {

    @Before
    public void setUp() {
        AppStart.hostMedia();
        // Clears the radio's static server and advertising state, so a room hosted in an earlier
        // test cannot be found.
        FaceToFaceAir.install();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Drops the radio hook so later tests start without it.
        FaceToFaceAir.uninstall();
    }

    private static String search(FtFSearchActivity search, String roomId) {
        ((EditText) search.findViewById(R.id.ftf_search_room_id)).setText(roomId);
        search.findViewById(R.id.ftf_search_btn).performClick();
        // Runs what the click posted to the main looper, so the toast already exists when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void search_refusesEmptyNonDigitAndOutOfRangeIds() {
        FtFSearchActivity search = Robolectric.buildActivity(FtFSearchActivity.class).setup().get();
        assertEquals(search.getString(R.string.ftf_search_error_room_id_empty), search(search, ""));
        // "1o001" has the letter o where a digit should be, so it fails the digits-only rule
        // before any range check.
        assertEquals(search.getString(R.string.ftf_search_error_room_id_not_digits_only), search(search, "1o001"));
        // Four digits and eleven digits both fall outside what a room id may be, and both get the
        // same message.
        assertEquals(search.getString(R.string.ftf_search_error_room_id_not_fit), search(search, "9999"));
        assertEquals(search.getString(R.string.ftf_search_error_room_id_not_fit), search(search, "99999999999"));
    }

    @Test
    public void search_forARoomNobodyHostsEndsEmptyAfterTwentySeconds() {
        FtFSearchActivity search = Robolectric.buildActivity(FtFSearchActivity.class).setup().get();
        search(search, "10001");
        // No server is open, so the radio's find returns no address; moving the looper clock 20
        // seconds lets the search run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(search.getString(R.string.ftf_search_end), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.ftf_room_list)).getAdapter().getItemCount());
    }

    @Test
    public void start_withNobodyJoinedIsRefused() {
        FtFMasterGameTableActivity master = Robolectric.buildActivity(FtFMasterGameTableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the master's own player is seated, which is too few to start.
        master.findViewById(R.id.gametable_game_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(master.getString(R.string.error_not_enough_player), ShadowToast.getTextOfLatestToast());
    }
}
