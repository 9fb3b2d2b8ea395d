package com.google.firebase.storage;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Storage's reference: a file of the bucket folder (see FirebaseStorage).
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /**
     * The file's size and modified time, read in the background; the listeners run on the main
     * thread.
     */
    public Task<StorageMetadata> getMetadata() {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<StorageMetadata>() {
            @Override
            public StorageMetadata call() throws StorageException {
                return new StorageMetadata(attributes(file));
            }
        });
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(file, destination);
    }

    /**
     * A missing object fails with 404, as the bucket answers; any other file error has no HTTP
     * result.
     */
    static BasicFileAttributes attributes(File file) throws StorageException {
        try {
            return Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        } catch (NoSuchFileException e) {
            throw new StorageException(404, e);
        } catch (IOException e) {
            throw new StorageException(-1, e);
        }
    }
}
