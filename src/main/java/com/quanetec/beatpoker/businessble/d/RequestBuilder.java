/*
 * Builds and sends typed BLE requests. Each static factory binds a path, fixed or given by the
 * caller, to a BleChannel, and the type parameter sets what data the send methods accept. Every
 * send wraps the path and data in a CmReqPayload, converts it to JSON with fastjson and writes the
 * bytes to the channel.
 */
package com.quanetec.beatpoker.businessble.d;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.requestbean.CmReqPayload;
import com.quanetec.beatpoker.businessble.bean.ActorCardData;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.BlindData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.util.List;

public class RequestBuilder<T> {

    /**
     * Routing key written into every payload this builder sends; it is set once in the
     * constructor.
     */
    protected String path;
    /**
     * Channel that carries the serialized bytes; its int write result is what each send method
     * returns.
     */
    protected BleChannel transport;

    /**
     * Protected, so instances come from the factories or a subclass, and each factory fixes T to
     * suit its path.
     */
    protected RequestBuilder(String path, BleChannel transport) {
        this.path = path;
        this.transport = transport;
    }

    /**
     * Void data type: callers use send(), which writes a null data field.
     */
    public static RequestBuilder<Void> requestAction(BleChannel transport) {
        return new RequestBuilder<>("request_action", transport);
    }

    public static RequestBuilder<ActorEventData> responseAction(BleChannel transport) {
        return new RequestBuilder<>("response_action", transport);
    }

    public static RequestBuilder<ActorCardData> actorCardChange(BleChannel transport) {
        return new RequestBuilder<>("actor_card_change", transport);
    }

    public static RequestBuilder<String> actorOffline(BleChannel transport) {
        return new RequestBuilder<>("actor_offline", transport);
    }

    public static RequestBuilder<String> actorOut(BleChannel transport) {
        return new RequestBuilder<>("actor_out", transport);
    }

    public static RequestBuilder<BlindData> blindChange(BleChannel transport) {
        return new RequestBuilder<>("blind_change", transport);
    }

    public static RequestBuilder<List<CardData>> flopCardChange(BleChannel transport) {
        return new RequestBuilder<>("flop_card_change", transport);
    }

    public static RequestBuilder<EndReason> gameEnd(BleChannel transport) {
        return new RequestBuilder<>("game_end", transport);
    }

    public static RequestBuilder<Void> gameStart(BleChannel transport) {
        return new RequestBuilder<>("game_start", transport);
    }

    /**
     * The path is used exactly as given, with no check against the fixed path names.
     */
    public static RequestBuilder<Integer> customIntegerRequest(String path, BleChannel transport) {
        return new RequestBuilder<>(path, transport);
    }

    public static RequestBuilder<JoinGameData> joinGame(BleChannel gameTransport) {
        return new RequestBuilder<>("join_game", gameTransport);
    }

    public static RequestBuilder<JoinGameResultData> joinResponse(BleChannel transport) {
        return new RequestBuilder<>("join_response", transport);
    }

    public static RequestBuilder<String> notifyActionStart(BleChannel transport) {
        return new RequestBuilder<>("notify_action_start", transport);
    }

    public static RequestBuilder<List<ActorData>> notifyAllActor(BleChannel transport) {
        return new RequestBuilder<>("notify_all_actor", transport);
    }

    public static RequestBuilder<CardData> riverCardChange(BleChannel transport) {
        return new RequestBuilder<>("river_card_change", transport);
    }

    public static RequestBuilder<RoundEndData> roundEnd(BleChannel transport) {
        return new RequestBuilder<>("round_end", transport);
    }

    public static RequestBuilder<String> customStringRequest(String path, BleChannel transport) {
        return new RequestBuilder<>(path, transport);
    }

    public static RequestBuilder<CardData> turnCardChange(BleChannel transport) {
        return new RequestBuilder<>("turn_card_change", transport);
    }

    public static RequestBuilder<Void> customVoidRequest(String path, BleChannel transport) {
        return new RequestBuilder<>(path, transport);
    }

    /**
     * Sends null data for Void requests such as game_start; by default fastjson omits null fields
     * from the JSON.
     */
    public int send() {
        return sendData(null);
    }

    public int sendData(T data) {
        return sendWithCallback(data, null);
    }

    /**
     * The raw CmReqPayload type lets data of any T fit its field. For example, blindChange with
     * BlindData(200, 100, 0, false) produces JSON with path "blind_change" and a nested data
     * object holding those four values.
     */
    public int sendWithCallback(T data, ResultCallback<Void> callback) {
        CmReqPayload reqPayload = new CmReqPayload();
        reqPayload.path = path;
        reqPayload.data = data;
        // getBytes uses the platform default charset; the callback, which may be null, goes to
        // write unchanged.
        return transport.write(JSON.toJSONString(reqPayload).getBytes(), callback);
    }
}
