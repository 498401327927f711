/*
 * Captures a live hand as ReplayData for later playback. recordStart stores the rule, config,
 * players and each starting stack. recordTable then adds the board cards and betting history,
 * after which toJson serializes the data. Both recording methods do nothing when the config
 * reports a replay, and recordTable needs recordStart to have created replayData first.
 */
package com.quanetec.beatpoker.core.replay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.quanetec.beatpoker.core.data.ActionRecord;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.ReplayData;
import com.quanetec.beatpoker.core.data.replay.ReplayActionRecord;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.ActionTracker;
import com.quanetec.beatpoker.core.role.croupier.PotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplayRecorder {
	protected ReplayData replayData;
	
	public String toJson() {
		// Circular reference detection is off, so objects reached through several fields are
		// written out in full each time rather than as fastjson reference markers.
		return JSON.toJSONString(replayData, SerializerFeature.DisableCircularReferenceDetect);
	}
	
    public void recordStart(GameRule gameRule,GameConfig GameConfig,Actor player,List<Actor> robotList) {
        if(GameConfig.wasReplay()){
            return;
        }
    	replayData = new ReplayData();
        replayData.setGameRule(gameRule);
        replayData.setGameConfig(GameConfig);
        // Keyed by actor id. A duplicate id keeps the later actor's deep stack, which is the value
        // ReplayPlayer.getStack later returns.
        Map<String,Integer> myStackList = new HashMap<>();
        // A null player is accepted; only the robots are then recorded and no player is set.
        if(player!=null) {
        	replayData.setPlayer(player);
        	myStackList.put(player.getActorId(), player.getDeepStack());
        }
        for(int i=0;i<robotList.size();i++) {
            myStackList.put(robotList.get(i).getActorId(), robotList.get(i).getDeepStack());
        }
        replayData.setStackList(myStackList);
        replayData.setRobotList(robotList);
    }

    public void recordTable(GameConfig GameConfig,PotManager tableCardPicker,ActionTracker betTracker){
        if(GameConfig.wasReplay()){
            return;
        }
        // Cards are added in board order (flop1, flop2, flop3, turn, river) with nulls skipped,
        // which gives the indices 0 to 4 that ReplayCardSource reads. A hand that ended on the
        // turn stores 4 cards.
        List<Card> tableCardList = new ArrayList<>();
        if(tableCardPicker.getFlop1()!=null) {
        	tableCardList.add(tableCardPicker.getFlop1());
        }
        if(tableCardPicker.getFlop2()!=null) {
        	tableCardList.add(tableCardPicker.getFlop2());
        }
        if(tableCardPicker.getFlop3()!=null) {
        	tableCardList.add(tableCardPicker.getFlop3());
        }
        if(tableCardPicker.getTurn()!=null) {
        	tableCardList.add(tableCardPicker.getTurn());
        }
        if(tableCardPicker.getRiver()!=null) {
        	tableCardList.add(tableCardPicker.getRiver());
        }

        replayData.setTableCardList(tableCardList);
        Map<String, List<ActionRecord>> actionRecord = betTracker.getHistory();
        // Each state's ActionRecord list is copied in order into ReplayActionRecord objects under
        // the same state-name key, which ReplayPlayer.nextAction uses to look them up.
        Map<String,List<ReplayActionRecord>> roundActionRecord = new HashMap<>();
        for(Map.Entry<String, List<ActionRecord>> entry:actionRecord.entrySet()) {
        	List<ReplayActionRecord> list = new ArrayList<>();
        	for(int i=0;i<entry.getValue().size();i++) {
        		list.add(new ReplayActionRecord(entry.getValue().get(i)));
        	}
        	roundActionRecord.put(entry.getKey(), list);
        }
        replayData.setRoundActionRecord(roundActionRecord);
    }
    
}
