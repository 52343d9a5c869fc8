// Stand-in for the Firebase Kotlin entry object; not Google's code.
package com.google.firebase.ktx

/**
 * The object that the `auth` and `firestore` extension properties hang on
 * (`Firebase.auth`, `Firebase.firestore`). It holds nothing itself.
 */
object Firebase
