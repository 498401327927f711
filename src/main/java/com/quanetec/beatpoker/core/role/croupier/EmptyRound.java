/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.quanetec.beatpoker.core.role.croupier;

public class EmptyRound {
}
