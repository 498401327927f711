/*
 * CmReqPayload typed to String; BaseRequestHandler parses each packet's JSON into this class.
 */
package com.quanetec.beatpoker.businessble.bean;

import com.quanetec.beatpoker.ble.requestbean.CmReqPayload;

public class ReqPayload extends CmReqPayload<String> {}
