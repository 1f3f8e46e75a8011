// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AutocompleteSessionToken
// (no served version has the API the code calls): groups autocomplete requests and the place
// fetch that follows them.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {

    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
