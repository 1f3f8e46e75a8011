// Stand-in for firebase-storage's com.google.firebase.storage.StorageMetadata (not served): the
// metadata of an uploaded file, here only the reference it was stored under.
package com.google.firebase.storage;

public class StorageMetadata {

    private final StorageReference reference;

    StorageMetadata(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference getReference() {
        return reference;
    }
}
