package com.vk.push.core.base;

/** Stand-in for the push SDK's AIDL call result: a failed result carries its AidlException. */
public final class AidlResult {
    public final AidlException error;

    public AidlResult(AidlException error) {
        this.error = error;
    }

    @Override
    public String toString() {
        if (error == null) return "AidlResult(ok)";
        return "AidlResult(code=" + error.code + ", message=" + error.getMessage() + ")";
    }
}
