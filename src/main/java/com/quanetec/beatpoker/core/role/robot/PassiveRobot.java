/*
 * Actor subclass that only adds a constructor and reports false from wasCurPlayer.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.core.role.Actor;

public class PassiveRobot extends Actor {

    public PassiveRobot(String id, String iconName, String imgPath) {
        super(id, iconName, imgPath);
    }

    @Override
    public boolean wasCurPlayer() {
        return false;
    }
}
