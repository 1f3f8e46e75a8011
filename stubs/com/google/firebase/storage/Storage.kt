// Stand-in for firebase-storage's Kotlin extension com.google.firebase.storage.storage (not
// served): Firebase.storage gives the FirebaseStorage instance.
package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
