/*
 * Feeds a recorded hand back into the game. Parsing or loading a replay fills ReplayData, and the
 * table then asks nextAction for each actor's move in each state. A cursor made of the last state
 * name and the last consumed record tracks progress through the per-state record lists, so calls
 * must come in the recorded order. Recorded offline and out events are applied to the table and
 * stepped over, while a record that doesn't belong to the asking actor becomes a fold.
 * ReplayCardSource also reads the board cards from this player's data.
 */
package com.quanetec.beatpoker.core.replay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.Debug;
import com.quanetec.beatpoker.common.util.FileUtils;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.data.ReplayData;
import com.quanetec.beatpoker.core.data.replay.ReplayActionRecord;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.rules.RecordFactory;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

import java.io.File;
import java.util.List;

public class ReplayPlayer {
    private static final String TAG = "[BP]ReplayPlayer";
    protected ReplayData replayData;
    /**
     * Last record handed out or applied. Together with lastState it forms the replay cursor, which
     * parseReplayData resets.
     */
    protected ReplayActionRecord lastRecord;
    protected String lastState;
    
    /**
     * Checks the human player first, then robots in order. Ids are compared case-insensitively,
     * and an unknown id gives null.
     */
    public Actor getActorById(String actorId) {
    	if(replayData.getPlayer().getActorId().equalsIgnoreCase(actorId)) {
    		return replayData.getPlayer();
    	}
    	
    	for(int i=0;i<replayData.getRobotList().size();i++) {
    		if(replayData.getRobotList().get(i).getActorId().equalsIgnoreCase(actorId)) {
    			return replayData.getRobotList().get(i);
    		}
    	}
    	return null;
    }
    
    public StateEvent nextAction(BaseCroupier table,State state,Actor actor) {
        List<ReplayActionRecord> roundActionRecordList =  replayData.getRoundActionRecord().get(state.getName());
        ReplayActionRecord nextActionRecord = null;
        // True when the previous call was in the same state, so the cursor should advance instead
        // of starting at the head of the list.
        boolean needNextPointer = state.getName().equalsIgnoreCase(lastState);
        if(!needNextPointer){
            //第一次进入state
            for(int i=0;i<roundActionRecordList.size();i++) {
                // In pre_flop, records with event ids 7, 8 and 9 are skipped in both branches and
                // never replayed.
                if(state.getName().equalsIgnoreCase("pre_flop") && (roundActionRecordList.get(i).replayEvent.eventId == 7 || roundActionRecordList.get(i).replayEvent.eventId == 8 || roundActionRecordList.get(i).replayEvent.eventId == 9)){
                    continue;
                }
                nextActionRecord = roundActionRecordList.get(i);
                break;
            }
        }else{
            //already in same sate
            for(int i=0;i<roundActionRecordList.size();i++){
                if(state.getName().equalsIgnoreCase("pre_flop") && (roundActionRecordList.get(i).replayEvent.eventId == 7 || roundActionRecordList.get(i).replayEvent.eventId == 8 || roundActionRecordList.get(i).replayEvent.eventId == 9)){
                    continue;
                }
                if(lastRecord == null){
                    //第一次进入新的state
                    nextActionRecord = roundActionRecordList.get(i);
                    break;
                }else{
                    //not first time state
                    if(lastRecord.equals(roundActionRecordList.get(i))){
                        if(i+1 < roundActionRecordList.size()) {
                            nextActionRecord = roundActionRecordList.get(i+1);
                            break;
                        }
                    }
                }
            }
        }
        PokerEvent sendEvent = null;
        // Event 11 marks the recorded actor offline, and event 12 below marks one out. Both
        // advance the cursor and recurse, so the asking actor still receives an action from the
        // following record.
        if(nextActionRecord!=null && nextActionRecord.replayEvent.eventId == 11){
            //模拟掉线事件
            Logger.debug(TAG,"getActorAction POKER_EVENT_OFF_LINE :"+lastState+" mLastRecord:"+lastRecord);
            Debug.logIllegalArgument("getActorAction POKER_EVENT_OFF_LINE");
            table.markOffline(nextActionRecord.actorId);
            lastRecord = nextActionRecord;
            lastState = state.getName();
            return nextAction(table,state,actor);
        }else if(nextActionRecord!=null && nextActionRecord.replayEvent.eventId == 12){
            //模拟出局事件
            Logger.debug(TAG,"getActorAction POKER_EVENT_OUT :"+lastState+" mLastRecord:"+lastRecord);
            Debug.logIllegalArgument("getActorAction POKER_EVENT_OUT");
            table.markOut(nextActionRecord.actorId);
            lastRecord = nextActionRecord;
            lastState = state.getName();
            return nextAction(table,state,actor);
        }else if(nextActionRecord!=null && nextActionRecord.actorId.equalsIgnoreCase(actor.getActorId())){
            sendEvent = RecordFactory.createAction(table.getSeats(),nextActionRecord.actorId,nextActionRecord.replayEvent.eventId,nextActionRecord.replayEvent.chipCount,false);
            lastRecord = nextActionRecord;
            lastState = state.getName();
        }else{
            //记录不匹配时，弃牌
            sendEvent = new FallEvent(actor);
            // On a mismatch the cursor stays unchanged, so the next call looks for the same
            // successor again. Debug builds throw here instead of returning the fold.
            String error = "getActorAction error not match state:"+state+" actor:"+actor+" nextActionRecord:"+nextActionRecord+" mLastRecord:"+lastRecord+" mLastState:"+lastState;
            Logger.error(TAG,error);
            if(AppGlobals.isDebugMode()){
                throw new IllegalArgumentException(error);
            }
        }
        return sendEvent;
    }
    
    /**
     * Starting stack captured when recording began; actors without an entry report 0.
     */
    public int getStack(String actorId) {
    	Integer stack = replayData.getStackList().get(actorId);
    	if(stack==null) {
    		return 0;
    	}else {
    		return stack;
    	}
    }

    public ReplayData getReplayData(){
        return replayData;
    }

    /**
     * Clears the cursor before parsing, so a new replay starts at the first record of each state.
     */
    public void parseReplayData(String data){
    	lastRecord = null;
    	lastState = null;
        replayData = new Gson().fromJson(data,ReplayData.class);
    }

    public void loadReplayData(String replayDir,String fileName){
        File logFile = FileUtils.getCacheFile(replayDir,fileName);
        String cacheData = FileUtils.readFile(logFile).toString();
        Logger.info(TAG,"loadReplayData cacheData:"+cacheData);
        // An empty file leaves the previous replayData and cursor untouched.
        if(TextUtils.isEmpty(cacheData)){
            return;
        }

    	//解析replayData
        parseReplayData(cacheData);
    }
}
