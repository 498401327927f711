/*
 * Board-card source for replays. Each setter ignores the cards it is passed and takes the recorded
 * ones from the ReplayPlayer: indices 0 to 2 for the flop, 3 for the turn and 4 for the river. It
 * then notifies the listener, if one is set.
 */
package com.quanetec.beatpoker.core.replay;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.ReplayData;
import com.quanetec.beatpoker.core.role.croupier.PotManager;

public class ReplayCardSource extends PotManager{
	
	protected ReplayPlayer player;
	
	public ReplayCardSource(ReplayPlayer player) {
		this.player = player;
	}
	
	@Override
	public void setFlop(Card flop1_, Card flop2_, Card flop3_) {
		ReplayData replayData = player.getReplayData();
		// With too few recorded cards nothing is set and no listener fires. For example, a replay
		// holding 4 cards deals the flop and turn but never reaches onRiver.
		if(replayData.getTableCardList().size()>=3) {
    		this.flop1 = replayData.getTableCardList().get(0);
    		this.flop2 = replayData.getTableCardList().get(1);
    		this.flop3 = replayData.getTableCardList().get(2);
    		if(this.listener!=null) {
    			this.listener.onFlop(flop1, flop2, flop3);
    		}
    	}
	}
	
	@Override
	public void setRiver(Card river) {
		ReplayData replayData = player.getReplayData();
		if(replayData.getTableCardList().size()>=5) {
    		this.river = replayData.getTableCardList().get(4);
    		if(this.listener!=null) {
    			this.listener.onRiver(this.river);
    		}
    	}
	}
	
	@Override
	public void setTurn(Card turn) {
    	ReplayData replayData = player.getReplayData();
    	if(replayData.getTableCardList().size()>=4) {
    		this.turn = replayData.getTableCardList().get(3);
    		if(this.listener!=null) {
    			this.listener.onTurn(this.turn);
    		}
    	}
	}

}
