/*
 * Hands out 0, 1, ..., 255 and then starts again at 0; next is synchronized so concurrent callers
 * get distinct values.
 */
package com.quanetec.beatpoker.ble.channel;

public class SeqCounter {

	private static final int MIN_SEQ = 0;
	private static final int MAX_SEQ = 255;
	private int seq = MIN_SEQ;
	
	
	public synchronized int next() {
		if (seq > MAX_SEQ) {
			seq = MIN_SEQ;
		}
		return seq++;
	}
}
