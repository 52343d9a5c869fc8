// Stand-in for Google sign-in (Identity one-tap and GoogleSignIn): the one local Google account; not Google's code.
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * The Google account this machine "has": its e-mail, display name and the id token that the
 * local Firebase Auth stand-in accepts ({@code "local-google-id-token:" + email + ":" + name}).
 * The sign-in stand-ins put these into the intents they hand out, so that the intent coming back
 * as an activity result names the account; an intent without them names the default account.
 * The default account's e-mail and name come from the system properties
 * {@code stub.google.email} and {@code stub.google.name} (local.user@example.com, Local User when unset).
 */
public final class LocalGoogleAccount {
    /** Intent extra holding the account's e-mail. */
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.local.EMAIL";
    /** Intent extra holding the account's display name. */
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.local.DISPLAY_NAME";

    private static final String TOKEN_PREFIX = "local-google-id-token:";

    /** Whether the account has signed in through one-tap before (in this process). */
    private static volatile boolean authorized;

    private LocalGoogleAccount() {
    }

    /** The default account's e-mail. */
    public static String defaultEmail() {
        return System.getProperty("stub.google.email", "local.user@example.com");
    }

    /** The default account's display name. */
    public static String defaultDisplayName() {
        return System.getProperty("stub.google.name", "Local User");
    }

    /** A new intent with this action that carries the default account. */
    public static Intent newIntent(String action) {
        return new Intent(action)
                .putExtra(EXTRA_EMAIL, defaultEmail())
                .putExtra(EXTRA_DISPLAY_NAME, defaultDisplayName());
    }

    /** The e-mail an intent carries, else the default one. */
    public static String emailOf(Intent intent) {
        String email = intent.getStringExtra(EXTRA_EMAIL);
        return email != null ? email : defaultEmail();
    }

    /** The display name an intent carries, else the default one. */
    public static String displayNameOf(Intent intent) {
        String name = intent.getStringExtra(EXTRA_DISPLAY_NAME);
        return name != null ? name : defaultDisplayName();
    }

    /** The id token of an account. */
    public static String idToken(String email, String displayName) {
        return TOKEN_PREFIX + email + ":" + (displayName == null ? "" : displayName);
    }

    /** A stable id of an account, derived from its e-mail. */
    public static String id(String email) {
        return Long.toString(email.hashCode() & 0xffffffffL);
    }

    /** Whether one-tap has signed this account in before. */
    public static boolean isAuthorized() {
        return authorized;
    }

    /** Records that one-tap has signed the account in. */
    public static void markAuthorized() {
        authorized = true;
    }
}
