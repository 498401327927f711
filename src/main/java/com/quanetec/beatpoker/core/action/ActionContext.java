/*
 * Holds the state that every round handler shares: the Croupier that carries out table actions,
 * the RoundFlow that can end the round, and a timestamp. flow stays null until setFlow runs, and
 * ShowdownHandler dereferences it.
 */
package com.quanetec.beatpoker.core.action;

import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state2.StateContext;

public class ActionContext extends StateContext {

    protected long timestamp;
    public Croupier table;
    public RoundFlow flow;

    public ActionContext(Croupier role) {
        this.table = role;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setFlow(RoundFlow flow) {
        this.flow = flow;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
