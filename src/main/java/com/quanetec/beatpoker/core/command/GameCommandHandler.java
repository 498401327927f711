/*
 * Turns decoded table requests from one BLE-connected device into calls on the master game
 * manager. Each instance is bound to one device id and connection, so every join, leave and action
 * it handles is credited to that device. An action event becomes a poker record delivered to the
 * actor it names. A join builds a BleActor from the request and passes it to the manager, unless
 * the version code is not 1, in which case a 1001 result is sent back on the same connection.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.b.TableListener;
import com.quanetec.beatpoker.businessble.d.RequestBuilder;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.rules.RecordFactory;

/**
 * 请求的命令处理类<br>
 * 请求相关的业务类，对请求数据包含判断，然后进行解析，交给具体的业务方法
 */
public class GameCommandHandler implements TableListener {

    protected FtfMasterGameManager game;
    protected BleChannel connection;
    protected String deviceId;


    public GameCommandHandler(FtfMasterGameManager game, String deviceId, BleChannel connection) {
        this.game = game;
        this.connection = connection;
        this.deviceId = deviceId;
    }

    @Override
    public void onActorEvent(ActorEventData actorEventData) {
        // The record is built against the current seats, so the actor id must already be seated,
        // or the lookup on the next line has no actor to notify.
        PokerEvent record = RecordFactory.createAction(game.getTable().getSeats(), actorEventData.actorId, actorEventData.eventId,
                actorEventData.chipCount, actorEventData.biggerThanBet);
        game.getActor(actorEventData.actorId).notifyListener(record);
    }


    @Override
    public void onJoinGame(JoinGameData joinGameData) {
        // Only version 1 is accepted; any other value gets result code 1001 with no actor data and
        // never reaches the game.
        if (1 != joinGameData.versionCode) {
            //发送结果
            RequestBuilder.joinResponse(connection)
                    .sendData(new JoinGameResultData(1001, null, null));
            return;
        }
        BleActor actor = new BleActor(joinGameData.actorId, joinGameData.actorName, joinGameData.imgPath, deviceId, game.getConfig().actionTimeOut, connection);
        game.onJoinResult(actor);
    }

    @Override
    public void onActorLeave(String reason) {
        // The reason is ignored; removal is keyed by this handler's device id, not by anything in
        // the request.
        game.onPlayerOut(deviceId);
    }
}
