/*
 * Holds a listener that receives a loaded list of user round records, plus an empty marker
 * interface.
 */
package com.quanetec.beatpoker.contract;

import com.quanetec.beatpoker.core.data.RoundRecord;

import java.util.List;

public class RoundRecordCallbacks {

    public interface RoundRecordListener {
        void onRecordsLoaded(List<RoundRecord.UserRecord> records);
    }

    public interface RoundRecordTag {}
}
