// Stand-in for firebase-storage's com.google.firebase.storage.StorageReference (not served): a path
// in storage. With no storage server an upload to it fails and it has no download URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import java.io.IOException;
import java.io.InputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference at the path below this one; "/" separates the parts. */
    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** Uploads the stream's bytes; fails as no storage server is reachable, and closes the stream. */
    public UploadTask putStream(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
            // The upload fails either way.
        }
        return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(
                new FirebaseNetworkException("No storage server is reachable to upload /" + path)));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(new FirebaseNetworkException("No storage server is reachable for /" + path));
    }
}
