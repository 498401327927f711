/*
 * Gathers the string names of game events: joining and leaving a table, each player's actions,
 * blind, game and round changes, card reveals for each betting street, and state machine entry and
 * exit. These are only constant values here, so any code that sends or matches events must use
 * exactly these spellings.
 */
package com.quanetec.beatpoker.businessble.event;

/**
 * 游戏事件类型定义
 */
public class GameEvents {

    public static final String JOIN_GAME = "join_game";
    public static final String JOIN_RESPONSE = "join_response";

    public static final String NOTIFY_ALL_ACTOR = "notify_all_actor";
    public static final String NOTIFY_ACTION_START = "notify_action_start";
    public static final String REQUEST_ACTION = "request_action";
    public static final String RESPONSE_ACTION = "response_action";
    public static final String ACTOR_OUT = "actor_out";

    public static final String ACTOR_OFFLINE = "actor_offline";

    public static final String BLIND_CHANGE = "blind_change";
    public static final String GAME_START = "game_start";
    public static final String GAME_END = "game_end";
    public static final String ROUND_START = "round_start";
    public static final String ROUND_END = "round_end";

    /**
     * Card changes are split by street, so a listener can tell hole cards from flop, turn and
     * river cards by the event name alone.
     */
    public static final String ACTOR_CARD_CHANGE = "actor_card_change";
    public static final String FLOP_CARD_CHANGE = "flop_card_change";
    public static final String TURN_CARD_CHANGE = "turn_card_change";
    public static final String RIVER_CARD_CHANGE = "river_card_change";

    public static final String LEAVE_GAME = "leave_game";

    // 状态机相关事件
    public static final String STATE_ENTER = "state_enter";
    public static final String STATE_LEAVE = "state_leave";
}
