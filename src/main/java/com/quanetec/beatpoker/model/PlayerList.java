/*
 * Wraps a list of ActorInfo; the field stays null until it is assigned.
 */
package com.quanetec.beatpoker.model;

import java.util.List;

public class PlayerList {

	public List<ActorInfo> players;

}
