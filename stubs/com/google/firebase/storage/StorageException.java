package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's error: the HTTP result that the bucket answered, or -1.
 */
public class StorageException extends Exception {

    private final int httpResultCode;

    StorageException(int httpResultCode, Throwable cause) {
        super(cause);
        this.httpResultCode = httpResultCode;
    }

    public int getHttpResultCode() {
        return httpResultCode;
    }
}
