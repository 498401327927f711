/*
 * Builds a summary of the round that just ended and stores it as JSON in core preferences. The
 * summary holds the board cards and, for each player, a name, a result text and two hole cards.
 * Players who folded or were knocked out are labelled by that state, and other players may be
 * labelled winner or draw. Whether real hole cards are kept depends on debug mode or on the
 * round-end show-card flag.
 */
package com.quanetec.beatpoker.core.replay;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.R;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.data.RoundRecord;
import com.quanetec.beatpoker.core.listener.ContextHolder;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.ArrayList;
import java.util.List;

//保留最后一局游戏的用户手牌
public class LastRoundRecorder {
    private static final String TAG = "[BP]LastRoundRecord";

    public static void saveLastRound(RoundEndInfo roundEndInfo,List<Actor> players,Card flop1,Card flop2,Card flop3,Card turn,Card river){
        RoundRecord roundRecord = new RoundRecord();
        roundRecord.flop1 = flop1;
        roundRecord.flop2 = flop2;
        roundRecord.flop3 = flop3;
        roundRecord.turn = turn;
        roundRecord.river = river;

        roundRecord.userList = new ArrayList<>();
        for(Actor player:players){
            RoundRecord.UserRecord user = new RoundRecord.UserRecord();
            user.userName = player.getActorName();
            // Fold is checked before knockout, so a player flagged as both is labelled as fallen.
            if(player.wasFall() || player.wasKnockoutState()){
                if(player.wasFall()){
                    user.userStateDesc = ContextHolder.getContext().getResources().getString(R.string.last_record_state_fall);
                }else{
                    user.userStateDesc = ContextHolder.getContext().getResources().getString(R.string.last_record_state_offline);
                }
                // Outside debug mode these players get the fixed Card(0,15) for both hole cards,
                // so their real cards are not stored.
                if(AppGlobals.isDebugMode()){
                    user.holeCard1 = player.getHandCard1();
                    user.holeCard2 = player.getHandCard2();
                }else{
                    user.holeCard1 = new Card(0,15);
                    user.holeCard2 = new Card(0,15);
                }
            }else{
                // Remaining players keep their real cards only when the round end requires cards
                // to be shown.
                if(roundEndInfo.isNeedShowCard()) {
                    user.holeCard1 = player.getHandCard1();
                    user.holeCard2 = player.getHandCard2();
                }else{
                    user.holeCard1 = new Card(0,15);
                    user.holeCard2 = new Card(0,15);
                }
                // Winners get the draw text when two or more share the win, so a pot split between
                // 2 players labels both as draw. Non-winners keep a null description.
                if(roundEndInfo.getWinnerActorList().contains(player)){
                    //赢家
                    if(roundEndInfo.getWinnerActorList().size()>=2){
                        user.userStateDesc = ContextHolder.getContext().getResources().getString(R.string.last_record_draw);
                    }else{
                        user.userStateDesc = ContextHolder.getContext().getResources().getString(R.string.last_record_winner);
                    }
                }
            }
            roundRecord.userList.add(user);
        }
        // Serialization or storage errors are only logged, so a failure here never interrupts the
        // end of the round.
        try {
            String jsonStr = JSON.toJSONString(roundRecord);
            CorePreferences.setLastRoundRecord(jsonStr);
        }catch (Exception ex){
            Log.e(TAG,ex.toString());
        }
    }
}
