/*
 * Plain data holder with public fields for a device certificate record and its signature.
 */
package com.quanetec.beatpoker.common.bean;

public class CertificateBean {
    public String deviceId;
    public int version;
    public long startTime;
    public int authLevel;
    public int subAuthCount;
    public String signature;
}
