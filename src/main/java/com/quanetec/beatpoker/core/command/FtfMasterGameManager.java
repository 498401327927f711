/*
 * Runs a face-to-face game as the BLE host. It builds an ObservableCroupier from the rule and
 * config, advertises the room id through a GATT server, and attaches a request dispatcher to each
 * device that connects. Joined clients are held as GameCallback entries in the croupier's listener
 * map, which is looked up by device id on removal, and every broadcast loops over that map.
 * Disconnects and player-outs drop the device's channel and callback, mark its actor offline or
 * out, and tell the local UI and the remaining clients. startGame stops advertising, so new
 * devices can join only before the game starts.
 */
package com.quanetec.beatpoker.core.command;

import android.content.Context;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.server.BleGattServer;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.R;
import com.quanetec.beatpoker.core.blinds.Blinds;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.sound.SoundManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FtfMasterGameManager extends GameManager {

    private final static String TAG3 = "[BP]FtFMasterGameManager";

    protected ObservableCroupier session;//管家
    protected FtfMasterRoundChangeListener roundListener;//回合状态监听
    protected Map<String, Actor> actorMap;//actorId和actor的dict
    protected int roomId;
    protected BleGattServer bleManager;


    public FtfMasterGameManager(Context context, GameRule rule, GameConfig config,
                                GameListener listener) {
        super();
        // table and session refer to the same croupier object, so calls through either field act
        // on the same seats, rule and listeners.
        this.session = new ObservableCroupier(rule, config);
        this.table = session;

        this.history = new ReplayRecorder();
        this.listener = listener;

        SoundManager.getInstance().setEnabled(config.isVoiceOn);
        this.lastBlindTickMillis = 0;

        // The round listener shares the croupier and the replay recorder, and it is registered as
        // the croupier's callback so round events reach both the local UI and the clients.
        this.roundListener = new FtfMasterRoundChangeListener(
                this.listener, session, this.history);
        this.session.setCallback(roundListener);

        actorMap = new HashMap<String, Actor>();
        this.roomId = config.roomId;

        // The application context is used so the server does not keep the caller's context.
        // Advertising starts at once with the room id, before any actor is seated.
        bleManager = new BleGattServer(context.getApplicationContext());
        bleManager.startAdvertising(roomId);

        // Connection events from the server are routed to onDeviceConnect and onDeviceDisconnect,
        // which subclasses can override.
        bleManager.setListener(new BleConnectCallback() {
            @Override
            public void onDisconnected(String deviceId) {
                onDeviceDisconnect(deviceId);
            }

            @Override
            public void onConnected(String deviceId) {
                onDeviceConnect(deviceId);
            }
        });
    }

    /**
     * Casts the seat's actor to BleActor, so it suits only ids of actors created as BleActor. A
     * null lookup result comes back as null.
     */
    public BleActor getActor(String actorId) {
        return (BleActor) session.getSeats().getActorById(actorId);
    }

    //通知当前所有的actor更新包括自己的
    protected void broadcastActor(Actor actor) {
        listener.onActorJoin(actor);

        // Each client receives the whole seated actor list, not just the new actor.
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyActorList(table.getSeats().getActors());
        }
    }

    protected void onDeviceConnect(String deviceId) {
        // Each connection gets its own handler chain. Notifications on the channel go through
        // RequestDispatcher into a GameCommandHandler that is bound to this manager and this
        // device id.
        BleChannel channel = bleManager.getChannel(deviceId);
        channel.setNotifyListener(new RequestDispatcher(new GameCommandHandler(this, deviceId, channel)));
    }

    protected void onDeviceDisconnect(String deviceId) {
        Logger.log(TAG3, "onDeviceDisconnect deviceId: " + deviceId);
        // The channel is removed first. If no callback was registered for the device, for example
        // because it connected but never completed a join, the method logs and stops.
        bleManager.removeChannel(deviceId);

        GameCallback slaveCroupier = session.removeListener(deviceId);
        if(slaveCroupier == null){
            Logger.log(TAG3,"onDeviceDisconnect slaveCroupier empty");
            return;
        }

        // markOffline may return null, and then nobody is notified. Otherwise the local UI sees
        // the actor as OUT and every remaining client gets notifyActorLeave.
        Actor actor = table.markOffline(slaveCroupier.getActorId());
        if(actor != null){
            listener.onActorStateChanged(actor, PokerConstants.PlayerStatus.OUT);
            for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
                entry.getValue().notifyActorLeave(actor);
            }
        }
    }

    public void onPlayerOut(String deviceId){
        Logger.log(TAG3, "onPlayerOut deviceId: " + deviceId);
        bleManager.removeChannel(deviceId);

        // As with disconnect, an unknown deviceId has no registered callback; it is logged and skipped.
        GameCallback slaveCroupier = session.removeListener(deviceId);
        if (slaveCroupier == null) {
            Logger.log(TAG3, "onPlayerOut slaveCroupier empty");
            return;
        }
        // markOut may return null, and then nobody is told. Otherwise the local UI sees OUT and
        // each remaining client's notifyActorJoin is called with the updated actor.
        Actor actor = table.markOut(slaveCroupier.getActorId());
        if (actor != null) {
            listener.onActorStateChanged(actor, PokerConstants.PlayerStatus.OUT);
            for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
                entry.getValue().notifyActorJoin(actor);
            }
        }
    }

    @Override
    public void pauseRound() {
        Logger.log(TAG3, "pauseGame empty impl");
        throw new IllegalArgumentException("addActor empty impl");
    }

    @Override
    public void startGame() {
        // A game needs at least two seated actors. With zero or one, a localized message is shown
        // and nothing else happens.
        if (session.getSeats().getActorCount() <= 1) {
            listener.onMessage(AppGlobals.getContext().getString(R.string.error_not_enough_player));
            return;
        }

        // Sets the blind timer's base to now; the constructor had set it to 0.
        this.lastBlindTickMillis = System.currentTimeMillis();
        bleManager.stopAdvertising();//此处停止广播，不再允许新设备加入
        session.startGame();
        listener.onGameStart();

        // Every client gets the round prompt before playTurn starts the first hand.
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyRoundPrompt();
        }
        playTurn();
    }

    @Override
    public void continueGame() {
        // The game advances only when the croupier reports the round as over, so a call in the
        // middle of a round does nothing.
        if (session.isRoundOver()) {
            playTurn();
        }
    }

    @Override
    public void stopRound() {
        // The BLE server is stopped before the croupier's round is stopped.
        bleManager.stop();
        session.stopRound();
    }

    @Override
    public void seatActors(Actor winner, List<Actor> newPlayerList) {
        throw new IllegalArgumentException("addActor empty impl");
    }


    @Override
    protected boolean increaseBlindIfDue() {
        // Clients are told only when the base class actually raised the level. Big blind and ante
        // are read through session and the small blind through table, which are the same rule
        // object.
        boolean increase = super.increaseBlindIfDue();
        if (increase) {
            for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
                entry.getValue().notifyBlinds(session.getRule().bigBlind, table.getRule().smallBlind,
                        session.getRule().ante, Blinds.isMaxChip(table.getRule().smallBlind));
            }
        }

        return increase;
    }


    /**
     * The buy-in is bigBlind times playerBuyInBlind; for example, a big blind of 20 with 50 buy-in
     * blinds gives 1000 chips. The table position is set to the current contiguous seat count,
     * before the callback is registered.
     */
    protected void onJoinResult(BleActor actor) {//回复client加入结果
        actor.setInitChipCount(table.getRule().bigBlind * table.getRule().playerBuyInBlind);
        actor.setTablePosition(table.getSeats().getContiguousSeatCount());

        session.addListener(actor, new BleGameCallback(
                session, actor, table.getRule(), table.getConfig()));

        // The callback just added is fetched by the actor's remote name. If nothing is found, no
        // join result is sent, but the actor is still broadcast. The code 200 and the table's rule
        // and config go to the joining client before the actor list is broadcast.
        GameCallback slaveCroupier = session.getListener(actor.getRemoteName());
        if (slaveCroupier != null) {
            slaveCroupier.notifyJoinResult(200, table.getRule(), table.getConfig());
        }
        broadcastActor(actor);
    }

    /**
     * Seats a host-side actor that has no BLE callback, then shows it and broadcasts it like a
     * joined client.
     */
    public void addActor(Actor actor) {
        table.addActor(actor);
        broadcastActor(actor);
    }


    /**
     * The local player becomes the owner and is seated, but only the local UI is told. Clients see
     * it in later actor-list broadcasts.
     */
    public void setLocalActor(Actor player) {
        this.owner = player;
        table.addActor(player);

        listener.onActorJoin(player);
    }

}
