/*
 * Holds one round's five board cards and a list of per-user entries, each with two hole cards, a
 * name and a state description.
 */
package com.quanetec.beatpoker.core.data;

import java.util.List;

public class RoundRecord {

    /**
     * 一组记录
     */
    public List<UserRecord> userList;
    public Card river;

    public Card flop1;
    public Card flop2;
    public Card flop3;

    public Card turn;

    public static class UserRecord {
        public Card holeCard1;
        public Card holeCard2;
        public String userName;
        public String userStateDesc;
    }
}
