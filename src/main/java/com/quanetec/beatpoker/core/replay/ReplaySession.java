/*
 * Game session for replays. It drives a ReplayGame backed by the given ReplayPlayer, keeps a fresh
 * ReplayRecorder as history and applies the config's voice setting to the sound manager.
 */
package com.quanetec.beatpoker.core.replay;

import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.sound.SoundManager;

public class ReplaySession extends GameManager{
	
	public ReplaySession(GameRule rule,GameConfig config,GameListener listener,ReplayPlayer replayPlayer){
		table = new ReplayGame(rule,config,replayPlayer);
		history = new ReplayRecorder();
		this.listener = listener;
		SoundManager.getInstance().setEnabled(config.isVoiceOn);
		lastBlindTickMillis = 0;
	}
}
