/*
 * ClientReceiver for the join stage, built with no croupier or channel. It overrides
 * onJoinResponse to hand the join result and device id to the manager.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;

/**
 * payload响应回调中转，返回给FTF会调用JoinResult
 */
public class JoinResponseReceiver extends ClientReceiver {

    public JoinResponseReceiver(MemberGameManager manager, String deviceId) {
        super(manager, null, deviceId, null);
    }

    @Override
    public void onJoinResponse(JoinGameResultData data) {
        manager.onJoinGameResult(data, deviceId);
    }

}
