/*
 * A process-wide singleton that plays short poker sound effects through one SoundPoolPlayer, and
 * only while sound is enabled. Every play method checks the enabled flag first and then plays one
 * fixed asset file. Sound is off until setEnabled(true) is called.
 */
package com.quanetec.beatpoker.core.sound;

import com.quanetec.beatpoker.core.listener.ContextHolder;

public class SoundManager {

    public static final String SHUFFLE_SOUND = "card_shuffle.mp3";

    public static final String ALLIN_SOUND = "dictvoice_female_allin.mp3";

    public static final String BET_SOUND = "dictvoice_female_bet.mp3";

    public static final String CALL_SOUND = "dictvoice_female_call.mp3";

    public static final String CHECK_SOUND = "dictvoice_female_check.mp3";

    public static final String FOLD_SOUND = "dictvoice_female_fall.mp3";

    public static final String RAISE_SOUND = "dictvoice_female_raise.mp3";

    /** 是否允许播放音效，默认关闭 */
    private volatile boolean enabled = false;
    private SoundPoolPlayer player;
    /**
     * Every file listed here is loaded when the singleton is built, and the pool gets one stream
     * per file. A new sound must be added here, or player.play finds no entry and stays silent.
     */
    private final String[] soundFiles = new String[] {
            ALLIN_SOUND,
            BET_SOUND,
            CALL_SOUND,
            CHECK_SOUND,
            FOLD_SOUND,
            RAISE_SOUND,
            SHUFFLE_SOUND,
    };

    private SoundManager() {
        player = new SoundPoolPlayer(ContextHolder.getContext(), soundFiles);
    }

    /**
     * The instance is created when the class loads, so ContextHolder must already hold a context
     * before SoundManager is first used.
     */
    private static volatile SoundManager INSTANCE = new SoundManager();

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void playAllin() {
        if (!enabled) {
            return;
        }
        player.play(ALLIN_SOUND);
    }

    public void playBet() {
        if (!enabled) {
            return;
        }
        player.play(BET_SOUND);
    }

    public void playCall() {
        if (!enabled) {
            return;
        }
        player.play(CALL_SOUND);
    }

    public void playShuffle() {
        if (!enabled) {
            return;
        }
        player.play(SHUFFLE_SOUND);
    }

    public void playCheck() {
        if (!enabled) {
            return;
        }
        player.play(CHECK_SOUND);
    }

    public void playFall() {
        if (!enabled) {
            return;
        }
        player.play(FOLD_SOUND);
    }

    public void playRaise() {
        if (!enabled) {
            return;
        }
        player.play(RAISE_SOUND);
    }

    /**
     * A call made while playback is off does nothing; it is not queued to play later.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
