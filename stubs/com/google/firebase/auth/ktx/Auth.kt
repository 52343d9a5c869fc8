// Stand-in for Firebase Auth's Kotlin extension: signs in one local user; not Google's code.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

/** The process-wide local [FirebaseAuth], as `Firebase.auth`. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
