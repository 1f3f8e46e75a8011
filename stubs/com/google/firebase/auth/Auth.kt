// Stand-in for firebase-auth's Kotlin extension com.google.firebase.auth.auth (not served):
// Firebase.auth gives the FirebaseAuth instance.
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
