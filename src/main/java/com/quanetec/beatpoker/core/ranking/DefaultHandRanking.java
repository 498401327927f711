package com.quanetec.beatpoker.core.ranking;

/**
 * Same order as HandRanking
 */
public class DefaultHandRanking extends HandRanking {

}
