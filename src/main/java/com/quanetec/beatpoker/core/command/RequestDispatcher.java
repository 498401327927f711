/*
 * Routes each incoming request payload to a table listener by its path string, parsing JSON data
 * into the bean that path expects. Paths not matched here are dropped with no reply.
 */
package com.quanetec.beatpoker.core.command;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.JoinGameData;
import com.quanetec.beatpoker.businessble.bean.ReqPayload;
import com.quanetec.beatpoker.businessble.b.TableListener;
import com.quanetec.beatpoker.businessble.c.BaseRequestHandler;

/**
 * 请求分发器
 */
public class RequestDispatcher extends BaseRequestHandler {

    protected TableListener handler;

    //外部传递对应的请求
    public RequestDispatcher(TableListener handler) {
        this.handler = handler;
    }


    @Override
    protected void handlePayload(ReqPayload reqPayload) {
        // The switch matches on the path string, so a null path would throw before any case is
        // tried.
        switch (reqPayload.path) {
            case "actor_out":
                // When data is null, String.valueOf passes the text "null" as the reason. Both
                // "actor_out" and "leave_game" end in the same leave call.
                handler.onActorLeave(String.valueOf(reqPayload.data));
                break;
            case "join_game":
                // The data is parsed as JSON into JoinGameData. Malformed JSON surfaces as a
                // fastjson exception raised from this dispatch.
                handler.onJoinGame(JSON.parseObject(reqPayload.data, JoinGameData.class));
                break;
            case "leave_game":
                handler.onActorLeave(String.valueOf(reqPayload.data));
                break;
            case "response_action":
                handler.onActorEvent(JSON.parseObject(reqPayload.data, ActorEventData.class));
                break;
        }
    }



}
