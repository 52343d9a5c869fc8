// Stand-in for Google Identity (one-tap sign-in): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.identity;

/** What a one-tap sign-in asks for: here only the Google id token options. */
public final class BeginSignInRequest {
    private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    private BeginSignInRequest(GoogleIdTokenRequestOptions options) {
        this.googleIdTokenRequestOptions = options;
    }

    /** A new builder. */
    public static Builder builder() {
        return new Builder();
    }

    /** The Google id token options, or null when none were set. */
    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return googleIdTokenRequestOptions;
    }

    /** Builds a {@link BeginSignInRequest}. */
    public static final class Builder {
        private GoogleIdTokenRequestOptions options;

        private Builder() {
        }

        /** Asks for a Google id token with these options. */
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            this.options = options;
            return this;
        }

        /** The request. */
        public BeginSignInRequest build() {
            return new BeginSignInRequest(options);
        }
    }

    /** Whether Google id tokens are wanted, for which server, and from which accounts. */
    public static final class GoogleIdTokenRequestOptions {
        private final boolean supported;
        private final boolean filterByAuthorizedAccounts;
        private final String serverClientId;

        private GoogleIdTokenRequestOptions(boolean supported, boolean filter, String serverClientId) {
            this.supported = supported;
            this.filterByAuthorizedAccounts = filter;
            this.serverClientId = serverClientId;
        }

        /** A new builder. */
        public static Builder builder() {
            return new Builder();
        }

        /** Whether id tokens are asked for. */
        public boolean isSupported() {
            return supported;
        }

        /** Whether only accounts that signed in here before may be offered. */
        public boolean filterByAuthorizedAccounts() {
            return filterByAuthorizedAccounts;
        }

        /** The server client id the token is for. */
        public String getServerClientId() {
            return serverClientId;
        }

        /** Builds {@link GoogleIdTokenRequestOptions}; filtering defaults to true. */
        public static final class Builder {
            private boolean supported;
            private boolean filterByAuthorizedAccounts = true;
            private String serverClientId;

            private Builder() {
            }

            /** Whether id tokens are asked for. */
            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            /** Whether only accounts that signed in here before may be offered. */
            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                this.filterByAuthorizedAccounts = filter;
                return this;
            }

            /** The server client id the token is for. */
            public Builder setServerClientId(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            /** The options. */
            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(supported, filterByAuthorizedAccounts, serverClientId);
            }
        }
    }
}
