/*
 * Callback through which the chosen item type is reported so it can be acted on.
 */
package com.quanetec.beatpoker.item;

public interface ItemActionListener {
    public void onItemUsed(ItemTypes.ItemType item);
}
