/*
 * Reads a zip stream once, front to back, and returns the text of each entry whose name is in the
 * requested set, keyed by entry name. Contents are decoded with the platform default charset, and
 * a later entry with the same name replaces an earlier one. An exception ends the scan but still
 * returns the entries read so far, and closing the ZipInputStream in the finally block also closes
 * the stream passed in.
 */
package com.quanetec.beatpoker.core.rules;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	private static final String LOG_TAG = "[BP]ZipUtil";

	/**
	 * 获取zip文件中指定内容条目的内容
	 * 
	 * @param zis 输入
	 * @param fileNameList 条目列表
	 */
	public static Map<String,String> unzipEntries(InputStream zis, Set<String> fileNameList) {
		Map<String, String> cardTypeMap = new HashMap<String, String>();
		ZipInputStream zipStream = new ZipInputStream(zis);
		try {
			// get entries
			ZipEntry entry = zipStream.getNextEntry();
			while (entry != null) {
				if (fileNameList.contains(entry.getName())) {
								long size = entry.getSize();
								// An entry larger than an int-indexed array can hold is logged and
								// skipped.
								if (size > Integer.MAX_VALUE) {
									Log.e(LOG_TAG, "unzip file too large");
									zipStream.closeEntry();
									entry = zipStream.getNextEntry();
									continue;
								} else if (size == -1L) {
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									byte[] tmpBuff = new byte[1024];
									int len = 0;
									while (true) {
										len = zipStream.read(tmpBuff);
										if (len < 0) {
											break;
										} else {
											baos.write(tmpBuff, 0, len);
										}
									}
									cardTypeMap
											.put(entry.getName(),
													new String(baos.toString()));
									baos.close();
								} else {
									byte[] file = new byte[(int) size];
									// 一次read不一定读满，循环读取直到读满或结束
									int offset = 0;
									// With a known size, reading repeats until the array is full
									// or the entry ends, since one read may return fewer bytes
									// than asked for.
									while (offset < file.length) {
										int len = zipStream.read(file, offset, file.length - offset);
										if (len < 0) {
											break;
										}
										offset += len;
									}
									cardTypeMap
											.put(entry.getName(),
													new String(file));
								}
				}
				zipStream.closeEntry();
				entry = zipStream.getNextEntry();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				zipStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return cardTypeMap;
	}
}
