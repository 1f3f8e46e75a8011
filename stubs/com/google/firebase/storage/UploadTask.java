// Stand-in for firebase-storage's com.google.firebase.storage.UploadTask (not served): an upload,
// whose snapshot tells the bytes sent and, once done, the metadata of the stored file.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {

        private final long bytesTransferred;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /** The stored file's metadata; null until the upload is done. */
        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
