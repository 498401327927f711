/*
 * Represents a seated player whose decisions come from another device over a Bluetooth LE channel,
 * built on TimedActor's action timeout. When the table asks for a move, the installed handler
 * stores the table's ActionListener and sends an action request on the channel. A later call to
 * notifyListener cancels the pending timeout and passes the event to that listener. The listener
 * field is the shared state: dispatchEvent and onStopAction clear it, and setActorState checks it
 * before forcing an answer.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.businessble.d.RequestBuilder;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.role.TimedActor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.core.state2.StateEvent;

public class BleActor extends TimedActor {

    /**
     * Key under which ObservableCroupier registers this actor's GameCallback.
     */
    protected String remoteName;
    protected ActionListener listener;
    protected BleChannel bleConnection;

    public BleActor(String actorId, String actorName, String imgPath, String remoteName, int timeout, BleChannel bleConnection) {
        super(actorId, actorName, imgPath, timeout);
        this.remoteName = remoteName;
        this.bleConnection = bleConnection;
        this.setActionHandler(new TableListener() {
            @Override
            public void setActionListener(ActionListener listener) {
                BleActor.this.listener = listener;
                // Sends the action request with no payload over this actor's own channel.
                RequestBuilder.requestAction(BleActor.this.bleConnection).sendData(null);
            }

            @Override
            public void dispatchEvent(StateEvent event) {
                listener = null;
            }
        });
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void notifyListener(StateEvent event) {
        // Cancels the TimedActor timeout first, so it cannot fire after an answer has already been
        // delivered.
        MainThread.getHandler().removeCallbacks(this.timeoutTask);
        if (listener != null) {
            listener.onAction(BleActor.this, event);
        }
    }

    @Override
    protected void onStopAction(BaseCroupier croupier) {
        super.onStopAction(croupier);
        // Because the listener is cleared first, the notifyListener call below only removes the
        // timeout task and reaches no listener.
        this.listener = null;
        notifyListener(this.createActionCallback());
    }

    @Override
    public void setActorState(PlayerStatus actorState) {
        Logger.debug("[BP]ActorAction", "setActorState actor:" + this + " actorState:" + actorState + " mListener:" + listener);
        // While a move is pending, going OFFLINE or OUT answers it with the default callback event
        // before the new state is stored.
        if (listener != null
                && (PlayerStatus.OFFLINE == actorState || PlayerStatus.OUT == actorState)) {
            notifyListener(this.createActionCallback());
        }
        super.setActorState(actorState);
    }

    @Override
    public boolean wasCurPlayer() {
        return false;
    }

}
