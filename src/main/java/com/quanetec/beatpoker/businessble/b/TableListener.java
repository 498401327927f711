/*
 * Callbacks for table-side events: an actor's action, a join request carrying JoinGameData, and an
 * actor leaving, identified by id.
 */
package com.quanetec.beatpoker.businessble.b;

import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;

public interface TableListener {
    void onActorEvent(ActorEventData actorEvent);
    void onJoinGame(JoinGameData joinGameData);
    void onActorLeave(String actorId);
}
