// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * authorize grants the requested scopes and issues a token for this app and those scopes (with a
 * fresh nonce), kept in the app's preferences; getToken answers with that token when it covers the
 * scopes asked for, else with none; signOut forgets it. Callbacks arrive on the main thread.
 * The Amazon user of this phone is one account, made on the first sign-in and kept across
 * sign-outs; each token names it ("Atza|" + user + "|" + nonce digest), as Amazon's profile
 * service would answer for the token.
 */
public final class AuthorizationManager {

    private static final String PREFS = "login_with_amazon_standin";
    private static final String KEY_SCOPES = "scopes";
    private static final String KEY_TOKEN = "token";
    private static final String USERS = "login_with_amazon_standin_user";

    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        Context context = request.getRequestContext().getContext();
        Set<String> scopes = names(request.getScopes());
        String token = issueToken(user(context), context.getPackageName(), scopes);
        prefs(context).edit()
                .putStringSet(KEY_SCOPES, scopes)
                .putString(KEY_TOKEN, token)
                .apply();
        request.getRequestContext().complete(new AuthorizeResult(token));
    }

    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        SharedPreferences prefs = prefs(context);
        Set<String> granted = prefs.getStringSet(KEY_SCOPES, new HashSet<>());
        String token = prefs.getString(KEY_TOKEN, null);
        AuthorizeResult result = new AuthorizeResult(granted.containsAll(names(Arrays.asList(scopes))) ? token : null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }

    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        prefs(context).edit().clear().apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> names(List<Scope> scopes) {
        Set<String> names = new TreeSet<>();
        for (Scope scope : scopes) {
            names.add(scope.getName());
        }
        return names;
    }

    /** The phone's Amazon user, made once and not forgotten by signOut. */
    private static String user(Context context) {
        SharedPreferences users = context.getApplicationContext().getSharedPreferences(USERS, Context.MODE_PRIVATE);
        String user = users.getString(KEY_TOKEN, null);
        if (user == null) {
            user = "amzn1.account." + UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
            users.edit().putString(KEY_TOKEN, user).apply();
        }
        return user;
    }

    private static String issueToken(String user, String packageName, Set<String> scopes) {
        String seed = packageName + "|" + String.join(" ", scopes) + "|" + UUID.randomUUID();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return "Atza|" + user + "|" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
