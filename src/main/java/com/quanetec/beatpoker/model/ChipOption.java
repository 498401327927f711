package com.quanetec.beatpoker.model;

/**
 * One preset of the chip picker: the button label and the chip count it sets.
 */
public class ChipOption {

	private final String label;

	private final int count;

	public ChipOption(String label, int count) {
		this.label = label;
		this.count = count;
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}
}
