package com.quanetec.beatpoker.core.command;

import com.alibaba.fastjson.a;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;
import com.quanetec.beatpoker.businessble.bean.ReqPayload;
import com.quanetec.beatpoker.businessble.handler.RequestHandler;
import com.quanetec.beatpoker.businessble.receiver.RequestReceiver;

/**
 * 请求分发器
 */
public class RequestDispatcher extends RequestReceiver {

    protected RequestHandler handler;

    //外部传递对应的请求
    public RequestDispatcher(RequestHandler handler) {
        this.handler = handler;
    }


    @Override
    protected void onRequest(ReqPayload reqPayload) {
        switch (reqPayload.path) {
            case "actor_out":
                handler.onLeaveGame(String.valueOf(reqPayload.data));
                break;
            case "join_game":
                handler.onJoinGame(a.C(reqPayload.data, JoinGameData.class));
                break;
            case "leave_game":
                handler.onLeaveGame(String.valueOf(reqPayload.data));
                break;
            case "response_action":
                handler.onActorEvent(a.C(reqPayload.data, ActorEventData.class));
                break;
        }
    }



}
