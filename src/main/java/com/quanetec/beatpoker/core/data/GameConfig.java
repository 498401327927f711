/*
 * Holds one game's tunable settings as public mutable fields with defaults: timeout and delay
 * values, robot count and type, game type, sound and learning switches, and two hand-range bit
 * masks. setGameSpeed overwrites the two delay fields from a speed level. setHandRange folds sets
 * of numeric strings into the two masks. wasReplay and wasTest both read gameType, so the default
 * of 1 is neither.
 */
package com.quanetec.beatpoker.core.data;

import java.util.Set;

public class GameConfig {
    public int actionTimeOut = 30000;

    /**
     * 行动间停顿
     */
    public int nextActionDelayTime = 1000;

    /**
     * 轮间停顿
     */
    public int nextRoundDelayTime = 3000;
    /**
     * 机器人数量
     */
    public int robotCount = 7;

    /**
     * 牌桌位置总数目
     */
    public int tablePositionCount;

    /**
     * 2 为测试, 3 为回放
     */
    public int gameType = 1;

    public int gamePlayMethod = 1;

    /**
     * 牌局中提示音
     */
    public boolean isVoiceOn = true;

    /**
     * 机器人类型
     */
    public int robotType;

    /**
     * 机器人是否启用学习功能
     */
    public boolean isRobotLearningOn = true;

    /**
     * 选择手牌范围
     */
    public int playerHandRange = -1;

    /**
     * 选择的机器人手牌
     */
    public int robotHandRange = -1;

    public int roomId;

    public GameConfig() {

    }

    /**
     * Any other speed value leaves both delays as they were. Level 1 gives back the field defaults
     * of 1000 and 3000.
     */
    public void setGameSpeed(int gameSpeed) {
        // 设置游戏速度: 0 慢, 1 中, 2 快
        if (gameSpeed == 0) {
            this.nextActionDelayTime = 3000;
            this.nextRoundDelayTime = 5000;
        } else if (gameSpeed == 1) {
            this.nextActionDelayTime = 1000;
            this.nextRoundDelayTime = 3000;
        } else if (gameSpeed == 2) {
            this.nextActionDelayTime = 100;
            this.nextRoundDelayTime = 1000;
        }
    }

    public void setHandRange(Set<String> selectedPlayerHandRangeSet,
            Set<String> selectedRobotHandRangeSet) {

        // 获取选中的手牌范围
        int playerHandRange = 0;
        // Each entry must parse as an int, or Integer.parseInt throws NumberFormatException before
        // either mask is stored. An empty set yields 0, which replaces the -1 default.
        for (String content : selectedPlayerHandRangeSet) {
            int count = Integer.parseInt(content);
            // ORing treats entries as bit flags, so duplicates and overlapping bits add nothing;
            // for example, entries 1, 4 and 5 give 5.
            playerHandRange = playerHandRange | count;
        }

        this.playerHandRange = playerHandRange;

        // 获取选中的手牌范围
        int robotHandRange = 0;
        // A parse failure here leaves the player mask already updated but the robot mask
        // unchanged.
        for (String content : selectedRobotHandRangeSet) {
            int count = Integer.parseInt(content);

            robotHandRange = robotHandRange | count;
        }
        this.robotHandRange = robotHandRange;
    }

    @Override
    public String toString() {
        return "GameConfig{" + "nextActionDelayTime=" + nextActionDelayTime + ", nextRoundDelayTime="
                + nextRoundDelayTime + ", robotCount=" + robotCount + ", tablePositionCount="
                + tablePositionCount + ", gameType=" + gameType + ", isVoiceOn=" + isVoiceOn
                + ", robotType=" + robotType + ", isRobotLearningOn="
                + isRobotLearningOn + ", playerHandRange=" + playerHandRange + ", robotHandRange="
                + robotHandRange + ", actionTimeOut=" + actionTimeOut + '}';
    }

    /**
     * 是否是回放
     */
    public boolean wasReplay() {
        return this.gameType == 3;
    }

    /**
     * 是否是测试
     */
    public boolean wasTest() {
        return this.gameType == 2;
    }
}
