/*
 * Plain mutable record of one actor's id, name, note and image path.
 */
package com.quanetec.beatpoker.model;

public class ActorInfo {

	public String actorId;
	public String actorName;
	public String note;	// 备注
	public String imgPath;
}
