/*
 * Total pot count plus a map from actor id to an Integer amount; it has fields only, no
 * constructor.
 */
package com.quanetec.beatpoker.businessble.bean;

import java.util.Map;

public class PotData {
    public int potCount;
    public Map<String, Integer> potActorDetail;
}
