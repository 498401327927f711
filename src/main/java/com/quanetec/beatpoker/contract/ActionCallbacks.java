/*
 * Nests a listener for start, stop, pause and resume notifications.
 */
package com.quanetec.beatpoker.contract;

public interface ActionCallbacks {
    interface ActionListener {
        void onStart();
        void onStop();
        void onPause();
        void onResume();
    }
}
