// Stand-in for Cloud Firestore's Kotlin extension: an in-memory document store; not Google's code.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/** The process-wide in-memory [FirebaseFirestore], as `Firebase.firestore`. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
