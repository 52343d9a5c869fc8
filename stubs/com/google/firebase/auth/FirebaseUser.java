// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

/**
 * A user of the local Auth stand-in: a uid derived from the Google e-mail it signed in with,
 * that e-mail and a display name, and one Google provider profile.
 */
public class FirebaseUser implements UserInfo {
    /** How long a sign-in counts as recent for {@link #delete()}: five minutes. */
    static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000L;

    private final String uid;
    private final String email;
    private final String displayName;
    private final List<UserInfo> providerData;
    private volatile long lastSignInAt;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.providerData = Collections.singletonList(new ProviderInfo(uid, email, displayName));
        this.lastSignInAt = System.currentTimeMillis();
    }

    @Override
    public String getUid() {
        return uid;
    }

    /** Always "firebase". */
    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /** One entry: the Google profile ("google.com") the user signed in with. */
    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    /**
     * Deletes the account and signs it out. Fails with
     * {@link FirebaseAuthRecentLoginRequiredException} when the last sign-in or
     * re-authentication is older than five minutes.
     */
    public Task<Void> delete() {
        if (System.currentTimeMillis() - lastSignInAt > RECENT_LOGIN_MILLIS) {
            return Tasks.forException(new FirebaseAuthRecentLoginRequiredException(
                    "ERROR_REQUIRES_RECENT_LOGIN",
                    "This operation is sensitive and requires recent authentication."));
        }
        FirebaseAuth.getInstance().deleteAccount(this);
        return Tasks.forResult(null);
    }

    /**
     * Renews the sign-in time with a fresh credential of the same user. Fails with
     * {@link FirebaseAuthInvalidCredentialsException} for a credential that is not a local id
     * token or that belongs to someone else.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        FirebaseUser other;
        try {
            other = FirebaseAuth.userFromCredential(credential);
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
        if (!other.uid.equals(uid)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the signed in user."));
        }
        markSignedIn();
        return Tasks.forResult(null);
    }

    void markSignedIn() {
        lastSignInAt = System.currentTimeMillis();
    }

    /** The Google profile of a local user. */
    private static final class ProviderInfo implements UserInfo {
        private final String uid;
        private final String email;
        private final String displayName;

        ProviderInfo(String uid, String email, String displayName) {
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return GoogleAuthProvider.PROVIDER_ID;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }
    }
}
