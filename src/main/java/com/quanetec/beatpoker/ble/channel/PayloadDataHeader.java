/*
 * Holds the 7-byte header at the front of every packet and reads or writes it through a
 * ByteBuffer, in the field order given in the class comment. SendTask fills the fields directly
 * and calls writeHeader; BpDataChannel calls parseHeader on each received payload.
 */
package com.quanetec.beatpoker.ble.channel;

import java.nio.ByteBuffer;

/**
 * 协议头格式
 * protocol_version(4bit) +type(4bit)|message_id(8bit)|seq_id(8bit)
 * |package_count(8bit)|current_package_index(8bit)|current_package_length(16bit)*/
public class PayloadDataHeader {
	/**
	 * 1 byte of version and type, then message id, seq id, package count and package index, then a
	 * 2-byte length.
	 */
	public static final int HEADER_LENGTH = 7;
	public static final int DEFAULT_VERSION = 0;
	public static final int DEFAULT_TYPE = 0;

	 protected  byte version;
	 protected  byte type;
	 protected byte msgId;
	 protected  byte seqId;
	 protected  byte totalPackageCount;
	 protected   byte curPackageIndex;
	 protected   short curPackageLength;

	public int MASK_VERSION = 0xF0;
	public int MASK_TYPE = 0x0F;


	public  byte getCurPackageIndex() {
		return curPackageIndex;
	}

	public  short getCurPackageLength() {
		return curPackageLength;
	}

	public  byte getMsgId() {
		return msgId;
	}

	public  byte getSeqId() {
		return seqId;
	}

	public  byte getTotalPackageCount() {
		return totalPackageCount;
	}
	public  byte getType() {
		return type;
	}

	public  byte getVersion() {
		return version;
	}

	public void parseHeader(ByteBuffer headBuffer) {
		// Rewinds so the header is read from the buffer's start whatever its position; the length
		// is read big-endian, ByteBuffer's default order.
		headBuffer.rewind();
		byte ver_type = headBuffer.get();
		this.version = (byte) (ver_type & 0x0F);
		this.type = (byte) (ver_type & 0);
		this.msgId = headBuffer.get();
		this.seqId = headBuffer.get();
		this.totalPackageCount = headBuffer.get();
		this.curPackageIndex = headBuffer.get();
		this.curPackageLength = headBuffer.getShort();
	}

	/**
	 * Writes at the buffer's current position, so it must be called on a fresh buffer before the
	 * payload is put after it.
	 */
	public void writeHeader(ByteBuffer headBuffer) {
		byte ver_type = (byte) (version & MASK_VERSION);
		ver_type += type & MASK_TYPE;
		headBuffer.put(ver_type);
		headBuffer.put(msgId);
		headBuffer.put(seqId);
		headBuffer.put(totalPackageCount);
		headBuffer.put(curPackageIndex);
		headBuffer.putShort(curPackageLength);
	}

	@Override
	public String toString() {
		return "PayloadDataHeader{" +
				"MASK_VERSION=" + MASK_VERSION +
				", MASK_TYPE=" + MASK_TYPE +
				", version=" + version +
				", type=" + type +
				", msgId=" + msgId +
				", seqId=" + seqId +
				", totalPackageCount=" + totalPackageCount +
				", curPackageIndex=" + curPackageIndex +
				", curPackageLength=" + curPackageLength +
				'}';
	}
}
