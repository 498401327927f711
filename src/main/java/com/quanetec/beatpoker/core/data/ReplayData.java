/*
 * Bundles the state kept for a replayed game: config, rules, the human player and robot actors,
 * table cards, stack amounts and per-round action records. Every field is set and read through
 * plain accessors with no checks. The getters return the stored list and map objects themselves,
 * so changes made through them show up in this object. Each field stays null until its setter
 * runs.
 */
package com.quanetec.beatpoker.core.data;

import com.quanetec.beatpoker.core.data.replay.ReplayActionRecord;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;
import java.util.Map;

public class ReplayData {
    protected GameConfig gameConfig;

    protected GameRule gameRule;

    protected Actor player;

    protected List<Actor> robotList;

    protected List<Card> tableCardList;

    /**
     * Maps a string key to an integer amount, despite its name.
     */
    protected Map<String, Integer> stackList;

    /**
     * Maps a string key to that key's list of replay action records.
     */
    protected Map<String, List<ReplayActionRecord>> roundActionRecord;

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public GameRule getGameRule() {
        return gameRule;
    }

    public Actor getPlayer() {
        return player;
    }

    public List<Actor> getRobotList() {
        return robotList;
    }

    public Map<String, List<ReplayActionRecord>> getRoundActionRecord() {
        return roundActionRecord;
    }

    public Map<String, Integer> getStackList() {
        return stackList;
    }

    public List<Card> getTableCardList() {
        return tableCardList;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setGameRule(GameRule gameRule) {
        this.gameRule = gameRule;
    }

    public void setPlayer(Actor player) {
        this.player = player;
    }

    public void setRobotList(List<Actor> robotList) {
        this.robotList = robotList;
    }

    public void setRoundActionRecord(
            Map<String, List<ReplayActionRecord>> roundActionRecord) {
        this.roundActionRecord = roundActionRecord;
    }

    public void setStackList(Map<String, Integer> stackList) {
        this.stackList = stackList;
    }

    public void setTableCardList(List<Card> tableCardList) {
        this.tableCardList = tableCardList;
    }

    @Override
    public String toString() {
        return "ReplayData{" + "gameConfig=" + gameConfig + ", gameRule=" + gameRule + ", player="
                + player + ", robotList=" + robotList + ", tableCardList=" + tableCardList
                + ", stackList=" + stackList + ", roundActionRecord=" + roundActionRecord + '}';
    }
}
