// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/** What a provider (or Firebase itself) knows of a user. */
public interface UserInfo {
    /** The user's id at this provider. */
    String getUid();

    /** "firebase" for the Firebase user itself, "google.com" for its Google profile. */
    String getProviderId();

    /** The e-mail address, or null. */
    String getEmail();

    /** The display name, or null. */
    String getDisplayName();
}
