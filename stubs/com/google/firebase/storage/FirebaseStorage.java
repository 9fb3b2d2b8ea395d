package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for Firebase Storage (not served): the bucket is the local folder that the setting
 * "stubs.folder" names, and an object "a/b.zip" is the file "<folder>/a/b.zip".
 */
public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("stubs.folder")));
    }
}
