package com.google.firebase.storage;

import java.nio.file.attribute.BasicFileAttributes;

/**
 * Stand-in for Firebase Storage's metadata: the object file's size and modified time.
 */
public class StorageMetadata {

    private final BasicFileAttributes attributes;

    StorageMetadata(BasicFileAttributes attributes) {
        this.attributes = attributes;
    }

    public long getSizeBytes() {
        return attributes.size();
    }

    public long getUpdatedTimeMillis() {
        return attributes.lastModifiedTime().toMillis();
    }
}
