/*
 * Declares an empty data class with no fields or behaviour.
 */
package com.quanetec.beatpoker.core.data;

public class RecordEventData {

}
