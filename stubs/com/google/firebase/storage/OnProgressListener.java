package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's progress listener, called on the main thread.
 */
public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
