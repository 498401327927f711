/*
 * Stand-in for Google's consent SDK, the User Messaging Platform (com.google.android.ump), which
 * no package registry here serves. Only the members OpinionUserMsgImpl calls, written from that
 * caller. No consent service exists here: consent information updates on the main looper with no
 * consent required and no form available.
 */
package com.google.android.ump;

public class FormError {

    /** Code given when there is no form to load. */
    static final int NO_FORM = 1;

    private final int mErrorCode;
    private final String mMessage;

    FormError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
