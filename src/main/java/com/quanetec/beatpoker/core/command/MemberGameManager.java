/*
 * Runs the table on a member device that joins a game hosted over Bluetooth LE. The constructor
 * connects to the host, and on connection joinTable sends the player's join data with a
 * JoinResponseReceiver listening for the reply. onJoinGameResult then builds the local actor and a
 * RemoteClientCroupier, switches the channel to a ClientReceiver, and seats the player.
 * notifyAllActors seats the other players around this one. Until the join result arrives, croupier
 * is null, so the Table getters that delegate to it need a completed join.
 */
package com.quanetec.beatpoker.core.command;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.d.RequestBuilder;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.PlayerData;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.robot.BaseRobot;
import com.quanetec.beatpoker.core.role.robot.PassiveRobot;
import com.quanetec.beatpoker.core.rules.ConfigConverter;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.core.sound.SoundManager;
import com.quanetec.beatpoker.core.state2.State;

import java.util.List;

// only Bluetooth member RemoteClientCroupier
public class MemberGameManager implements Table {

    private static final String TAG = "[BP]" + "FtFMemberGameManager";

    /**
     * Null until onJoinGameResult runs; stopRound and onConnectionLost check for that case.
     */
    protected RemoteClientCroupier croupier;
    protected Actor actor;
    protected boolean voiceOn = false;

    protected GameListener gameListener;
    protected BleClient bleManager;
    protected TableListener tableListener;
    /**
     * Handed to FtfMemberGameChangeListener when the croupier is created.
     */
    protected ReplayRecorder stateHolder = new ReplayRecorder();

    protected PlayerData player;

    /**
     * Host device name recorded in onJoinGameResult and used by stopRound for disconnecting.
     */
    private String joinedRemoteName;

    public MemberGameManager(final Context c, final boolean voiceOn, final BluetoothDevice device, final PlayerData player, final TableListener tableListener, final GameListener gameListener) {
        bleManager = new BleClient(c);
        this.gameListener = gameListener;
        this.player = player;
        this.tableListener = tableListener;
        this.voiceOn = voiceOn;

        // Applies the voice setting to the shared SoundManager before connecting; onJoinGameResult
        // also copies the flag into the config.
        SoundManager.getInstance().setEnabled(this.voiceOn);

        // The callback receives the device name, which also serves as the key for getDataChannel
        // and disconnectDevice.
        bleManager.connectDevice(device, new BleConnectCallback() {
            @Override
            public void onConnected(String name) {
                joinTable(name);
            }

            @Override
            public void onDisconnected(String name) {
                onConnectionLost(name);
            }
        });

    }

    @Override
    public void pauseRound() {
        Logger.warn(TAG, "pauseGame empty impl");
        throw new IllegalArgumentException("pauseGame empty");
    }

    @Override
    public void startGame() {
        Logger.warn(TAG, "startGame empty impl");
        throw new IllegalArgumentException("startGame empty");
    }

    @Override
    public int getPotTotal() {
        return croupier.getPotTotal();
    }

    @Override
    public Actor getOwner() {
        return actor;
    }

    @Override
    public boolean isStarted() {
        return croupier.isStarted();
    }

    @Override
    public Card drawCard() {
        return null;
    }

    @Override
    public void continueGame() {
        Logger.warn(TAG, "pauseGame empty impl");
        throw new IllegalArgumentException("resumeGame empty");
    }

    @Override
    public void stopRound() {
        // Without a croupier no round ever ran, so the listener gets an empty round end and a game
        // finish with a count of 0.
        if (croupier != null) {
            croupier.stopRound();
        } else {
            gameListener.onRoundEnd(new RoundEndInfo());
            gameListener.onGameFinish(new EndReason(true, 0));
        }
        // A RemoteActor carries the host name as its action name, and any other actor uses
        // joinedRemoteName. With no actor at all, nothing is disconnected.
        final Actor a = actor;
        if (a instanceof RemoteActor) {
            bleManager.disconnectDevice(((RemoteActor) a).getActionName());
        } else if (a != null) {
            // With a test config the actor is a BaseRobot, so the host device name kept at join is used.
            bleManager.disconnectDevice(joinedRemoteName);
        }
    }

    @Override
    public boolean isRoundOver() {
        return croupier.isRoundEnded();
    }

    @Override
    public int getCallAmount() {
        return croupier.getCallAmount();
    }

    @Override
    public void seatActors(Actor a, List<Actor> a1) {
        Logger.debug(TAG, "addActor empty");
        throw new IllegalArgumentException("addActor empty");
    }

    @Override
    public List<Card> getBoardCards() {
        return croupier.getBoardCards();
    }

    @Override
    public Actor pickRandomOtherActor() {
        return croupier.pickRandomOtherActor();
    }

    @Override
    public void refreshOpenHand(Actor button) {
        croupier.refreshOpenHand(button);
    }

    @Override
    public State getCurrentState() {
        return croupier.getLastState();
    }

    @Override
    public GameConfig getConfig() {
        return croupier.getConfig();
    }

    @Override
    public int getTotalChips(Actor seat) {
        return croupier.getTotalChips(seat);
    }

    @Override
    public GameRule getRule() {
        return croupier.getRule();
    }

    @Override
    public Actor getCurrentPlayer() {
        return croupier.getCurrentActor();
    }

    public void onActorOffline(String actorName) {
        // markOffline returns null when no actor matches the name, and listeners are then not
        // told.
        Actor tmp = croupier.markOffline(actorName);
        if (tmp != null) {
            gameListener.onActorStateChanged(tmp, PlayerStatus.OFFLINE);
        }
    }

    public void onActorOut(String actorName) {
        Actor tmp = croupier.markOut(actorName);
        if (tmp != null) {
            gameListener.onActorStateChanged(tmp, PlayerStatus.OUT);
        }
    }

    protected void joinTable(String remoteName) {
        final BleChannel conn = bleManager.getDataChannel(remoteName);
        // At this point the channel listener only handles the join reply; onJoinGameResult later
        // replaces it for game traffic.
        conn.setNotifyListener(new ReqPayloadDispatcher(new JoinResponseReceiver(this, remoteName)));

        // Sends the player's image path, id and name as the join request.
        RequestBuilder.joinGame(conn).sendData(new JoinGameData(1, player.playerImgPath, player.playerId, player.playerName));
    }

    protected void onConnectionLost(String remoteName) {
        bleManager.disconnectDevice(remoteName);
        // the link may drop before the join result has created the croupier
        gameListener.onGameFinish(new EndReason(true, croupier != null ? croupier.getSeats().getActorCount() : 0));
    }

    public void onJoinGameResult(JoinGameResultData data, String remoteName) {
        GameRule gameRule = ConfigConverter.toGameRule(data.gameRule);
        GameConfig config = ConfigConverter.toGameConfig(data.gameConfig);
        config.isVoiceOn = voiceOn;
        joinedRemoteName = remoteName;

        // In a test config the local seat is a BaseRobot with only an id. Otherwise it is a
        // RemoteActor that relays decisions through tableListener and uses actionTimeOut for its
        // timer.
        if (config.wasTest()) {
            actor = new BaseRobot(player.playerId);
        } else {
            RemoteActor tmp = new RemoteActor(player.playerId, player.playerName, player.playerImgPath, remoteName, config.actionTimeOut);
            tmp.setActionHandler(tableListener);
            actor = tmp;
        }
        croupier = new RemoteClientCroupier(gameRule, config, actor);
        croupier.setGameListener(new FtfMemberGameChangeListener(gameListener, this, croupier, stateHolder));

        BleChannel conn = bleManager.getDataChannel(remoteName);
        // Replaces the join-time listener; from here on, host messages reach the croupier through
        // ClientReceiver.
        conn.setNotifyListener(new ReqPayloadDispatcher(new ClientReceiver(this, croupier, remoteName, conn)));

        // Must be set before any local action, because RemoteClientCroupier.notifyActionDone sends
        // on this channel.
        croupier.setBleConnection(conn);

        gameListener.onRuleSet(data.errorCode, gameRule, config);
        // The local player always takes the last seat index, and notifyAllActors rotates the
        // others around it. Buy-in is bigBlind times playerBuyInBlind, for example 20 × 100 = 2000
        // chips.
        actor.setTablePosition(croupier.getConfig().tablePositionCount - 1);
        actor.setInitChipCount(croupier.getRule().bigBlind * croupier.getRule().playerBuyInBlind);
        croupier.addActor(actor);
        gameListener.onActorJoin(actor);
    }

    public void notifyAllActors(List<ActorData> list) {
        // Defaults to the last seat. If the host's list does not contain this player, the formula
        // below leaves every position as sent, since (N - 1 - (N - 1) + p) % N = p.
        int myPosition = croupier.getConfig().tablePositionCount - 1;
        for (ActorData ad : list) {
            if (actor.getActorId().equalsIgnoreCase(ad.actorId)) {
                myPosition = ad.tablePosition;
                break;
            }
        }

        for (ActorData ad : list) {
            if (actor.getActorId().equalsIgnoreCase(ad.actorId)) {
                continue;
            }

            // Every other player is represented locally as a PassiveRobot with the host's id, name
            // and image.
            Actor tmp = new PassiveRobot(ad.actorId, ad.actorName, ad.imgPath);
            // Rotates host seat numbers so this player lands on tablePositionCount - 1. With 6
            // seats and this player at host seat 2, a player at host seat 4 maps to (5 - 2 + 4) %
            // 6 = 1, and one at seat 0 maps to 3.
            int position = (croupier.getConfig().tablePositionCount - 1 - myPosition + ad.tablePosition) % croupier.getConfig().tablePositionCount;

            tmp.setTablePosition(position);
            tmp.setInitChipCount(croupier.getRule().bigBlind * croupier.getRule().playerBuyInBlind);
            Logger.debug(TAG, "onNotifyAllActor actor:" + tmp);
            croupier.addActor(tmp);
            gameListener.onActorJoin(tmp);
        }
    }

}
