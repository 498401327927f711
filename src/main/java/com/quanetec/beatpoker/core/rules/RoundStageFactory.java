/*
 * Turns a stage name, matched without regard to case, into a new round state built with a null
 * argument for pre_flop, flop, turn or river; any other name, null included, falls back to
 * PreFlopState.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.state.FlopState;
import com.quanetec.beatpoker.core.state.PreFlopFirstActorState;
import com.quanetec.beatpoker.core.state.PreFlopState;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.core.state.RoundState;
import com.quanetec.beatpoker.core.state.TurnState;

public class RoundStageFactory {

  public static RoundState createStage(String stageName, GameConfig cfg) {
    if ("pre_flop".equalsIgnoreCase(stageName)) {
      int gamePlayMethod = cfg.gamePlayMethod;
      // Play methods 2, 3 and 4 start pre-flop with PreFlopFirstActorState; cfg is read only on
      // this branch, so other names never touch it.
      if (gamePlayMethod == 2
          || gamePlayMethod == 3
          || gamePlayMethod == 4) {
        return new PreFlopFirstActorState(null);
      }
      return new PreFlopState(null);
    } else if ("flop".equalsIgnoreCase(stageName)) {
      return new FlopState(null);
    } else if ("turn".equalsIgnoreCase(stageName)) {
      return new TurnState(null);
    } else if ("river".equalsIgnoreCase(stageName)) {
      return new RiverState(null);
    }
    return new PreFlopState(null);
  }

}
