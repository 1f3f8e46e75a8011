// Stand-in for firebase-storage's com.google.firebase.storage.FirebaseStorage (not served): the
// root of the storage paths; with no storage server every upload fails.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
