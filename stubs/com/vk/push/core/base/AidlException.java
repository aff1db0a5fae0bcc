package com.vk.push.core.base;

/** Stand-in for the push SDK's AIDL error: a result code and a message sent over the binder. */
public final class AidlException extends Exception {
    public final int code;

    public AidlException(int code, String message) {
        super(message);
        this.code = code;
    }
}
