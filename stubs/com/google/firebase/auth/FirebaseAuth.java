// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Process-wide local Auth. It accepts the id tokens made by the Google sign-in stand-ins
 * ({@code "local-google-id-token:" + email + ":" + displayName}), derives a fixed uid from the
 * e-mail, and keeps the signed-in user in memory (a new process starts signed out).
 *
 * <p>When an account is signed in for the first time (or again after {@link FirebaseUser#delete()}),
 * it also writes the account's {@code users/{uid}} document ({@code email}, {@code coins}) into the
 * local Firestore, standing in for the project's server-side sign-up step. The new account's coins
 * come from the system property {@code stub.firebase.newUserCoins}, 3 when unset. Deleting the
 * account removes that document and its saved interpretations again.
 */
public class FirebaseAuth {
    /** Prefix of the id tokens made by the Google sign-in stand-ins. */
    static final String LOCAL_TOKEN_PREFIX = "local-google-id-token:";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Set<String> accounts = new HashSet<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /** The one local Auth of this process. */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the user named by a local Google id token; the task fails with
     * {@link FirebaseAuthInvalidCredentialsException} for any other credential.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        try {
            user = userFromCredential(credential);
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
        boolean isNewAccount;
        synchronized (this) {
            isNewAccount = accounts.add(user.getUid());
            currentUser = user;
        }
        if (isNewAccount) {
            createUserRecord(user);
        }
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    /** Signs the current user out; the account stays. */
    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void deleteAccount(FirebaseUser user) {
        accounts.remove(user.getUid());
        if (currentUser != null && currentUser.getUid().equals(user.getUid())) {
            currentUser = null;
        }
        deleteUserRecord(user);
    }

    /** The user a credential names: the e-mail and display name read from a local id token. */
    static FirebaseUser userFromCredential(AuthCredential credential)
            throws FirebaseAuthInvalidCredentialsException {
        String token = credential == null ? null : credential.getIdToken();
        if (token == null || !token.startsWith(LOCAL_TOKEN_PREFIX)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
        String[] parts = token.substring(LOCAL_TOKEN_PREFIX.length()).split(":", 2);
        String email = parts[0];
        String displayName = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
        if (email.isEmpty()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential has no e-mail.");
        }
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        return new FirebaseUser(uid, email, displayName);
    }

    private static void createUserRecord(FirebaseUser user) {
        Map<String, Object> record = new HashMap<>();
        record.put("email", user.getEmail());
        record.put("coins", Long.getLong("stub.firebase.newUserCoins", 3L));
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).set(record);
    }

    /** The server-side part of account deletion: removes users/{uid} and its saved interpretations. */
    private static void deleteUserRecord(FirebaseUser user) {
        DocumentReference record = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        for (DocumentSnapshot saved : record.collection("interpretation").get().getResult().getDocuments()) {
            saved.getReference().delete();
        }
        record.delete();
    }
}
