// Stand-in for firebase-auth's com.google.firebase.auth.AuthResult (not served): the result of a
// sign-in, which with no auth server never comes.
package com.google.firebase.auth;

public interface AuthResult {
}
