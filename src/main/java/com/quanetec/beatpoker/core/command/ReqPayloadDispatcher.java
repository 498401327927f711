/*
 * Decodes request payloads received over BLE and routes them by path to a businessble
 * GameListener, such as ClientReceiver. handlePayload switches on the path string. Bodies that
 * carry structures are parsed with fastjson into the matching bean or list, and id-style bodies
 * are passed on as strings. The game_start and request_action paths ignore the body. Any path
 * without a case falls to the default branch and is dropped without a log.
 */
package com.quanetec.beatpoker.core.command;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.businessble.b.GameListener;
import com.quanetec.beatpoker.businessble.bean.ActorCardData;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.BlindData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.bean.ReqPayload;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;
import com.quanetec.beatpoker.businessble.c.BaseRequestHandler;

import java.util.List;

//从ble接收的消息，根据path分发到xxManager的处理方法
public class ReqPayloadDispatcher extends BaseRequestHandler {

    protected GameListener manager;

    public ReqPayloadDispatcher(GameListener listener) {
        this.manager = listener;
    }

    @Override
    protected void handlePayload(ReqPayload payload) {
        // A string switch throws NullPointerException when path is null, so every payload must
        // carry a path.
        switch (payload.path) {
            case "notify_action_start": {//通知操作开始
                // The raw body is passed to onBetStackChange, which ClientReceiver treats as an
                // actor id for onActorThinking.
                manager.onBetStackChange(payload.data);
                break;
            }

            case "round_start": {//通知回合重新开始
                manager.onActorOffline(String.valueOf(payload.data));
                break;
            }

            case "response_action": {//座位操作响应
                // The parsed bean goes to onActionResponse without a null check, so handlers must
                // cope with whatever the body decodes to.
                ActorEventData data = JSON.parseObject(payload.data, ActorEventData.class);
                manager.onActionResponse(data);
                break;
            }

            case "notify_all_actor": {//通知当前所有座位上的玩家
                List<ActorData> data = JSON.parseArray(payload.data, ActorData.class);
                manager.onAllActorNotify(data);
                break;
            }

            case "flop_card_change": {//通知第一轮公共牌
                // ClientReceiver drops a null list or one with fewer than three cards, so the
                // sender must include all three flop cards.
                List<CardData> flopCardList = JSON.parseArray(payload.data, CardData.class);
                manager.onFlopCardChange(flopCardList);
                break;
            }

            case "turn_card_change": {//通知公共底牌
                CardData turnData = JSON.parseObject(payload.data, CardData.class);
                manager.onTurnCardChange(turnData);
                break;
            }

            case "river_card_change": {//通知公共底牌
                CardData riverData = JSON.parseObject(payload.data, CardData.class);
                manager.onRiverCardChange(riverData);
                break;
            }

            case "join_response": {//加入返回
                JoinGameResultData resp = JSON.parseObject(payload.data, JoinGameResultData.class);
                manager.onJoinResponse(resp);
                break;
            }

            case "blind_change": {//大小盲注变化
                BlindData blindData = JSON.parseObject(payload.data, BlindData.class);
                manager.onBlindChange(blindData);
                break;
            }

            case "game_start": {//游戏开始
                manager.onGameStart();
                break;
            }

            case "game_end": {//游戏结束
                EndReason endAction = JSON.parseObject(payload.data, EndReason.class);
                manager.onGameFinish(endAction);
                break;
            }

            case "round_end": {//回合结束
                RoundEndData roundEnd = JSON.parseObject(payload.data, RoundEndData.class);
                manager.onRoundEnd(roundEnd);
                break;
            }

            // state_enter is routed to onActorLeft and state_leave to onActionStart, each with the
            // body as a string id.
            case "state_enter": {//进入状态
                manager.onActorLeft(String.valueOf(payload.data));
                break;
            }

            case "state_leave": {//离开状态
                manager.onActionStart(payload.data);
                break;
            }

            case "request_action": {//询问是否操作
                manager.onRequestAction();
                break;
            }

            case "actor_offline": {//某个人离线
                manager.onStateChange(payload.data);
                break;
            }

            case "actor_out": {//某个人出局
                manager.onActorOut(payload.data);
                break;
            }

            case "actor_card_change":{//手牌变化
                ActorCardData cards = JSON.parseObject(payload.data, ActorCardData.class);
                manager.onActorCardChange(cards);
                break;
            }

            // Unknown or misspelled paths are ignored with no callback.
            default:
                break;
        }
    }
}
