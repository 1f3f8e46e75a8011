/*
 * Sends JSON POST requests to a remote API and turns each HTTP outcome into either a response body
 * or a ConnectionException carrying a numeric code. The public methods serialize a model with the
 * shared Gson instance and pass the string to httpPost. httpPost opens a connection through
 * createHttpPost, writes the body, reads the reply and sorts it by status. Host, scheme and
 * credentials are read from TimrSettings on every request, so changed settings take effect on the
 * next call. registrationWithoutSetup is the one method name that always goes to the fixed host
 * and is sent without identity or Authorization headers.
 */
package com.fenverex.timr.legacy.service;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenverex.timr.R;
import com.fenverex.timr.api.DateAdapter;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.api.model.AuthenticationResponse;
import com.fenverex.timr.api.model.RegistrationData;
import com.fenverex.timr.legacy.model.SetupWizardInfo;
import com.fenverex.timr.util.TimrSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class TimrJsonApi {

    private final Gson gson;
    private final Context context;

    public TimrJsonApi(Context context) {
        GsonBuilder builder = new GsonBuilder();
        // Date fields in both request and response models go through DateAdapter instead of Gson's
        // default Date handling.
        builder.registerTypeAdapter(Date.class, new DateAdapter());

        this.gson = builder.create();
        // Holding the application context means a long-lived instance does not keep a caller's
        // Activity alive; it is read on every request for settings and string resources.
        this.context = context.getApplicationContext();
    }

    private HttpURLConnection createHttpPost(String methodName) throws IOException {
        String apiUrl;
        if (TimrSettings.enterpriseSettingsEnabled(context) && !methodName.equals("registrationWithoutSetup")) {
            String enterpriseHost = TimrSettings.getHost(context);
            boolean isSSL = TimrSettings.isSecure(context);
            String scheme = "http" + (isSSL ? "s" : "");
            apiUrl = scheme + "://" + enterpriseHost + "/timr/timrapi/";
        } else {
            apiUrl = "https://android.worktrack.example/timr/timrapi/";
        }

        URL url = new URL(apiUrl + methodName);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(60 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");

        conn.addRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
        conn.addRequestProperty("Content-Type", "application/json");
        conn.addRequestProperty("User-Agent", TimrSettings.getUserAgentString(context));
        conn.addRequestProperty("X-TIMR-UUID", TimrSettings.getUUID(context));

        // Every method except registrationWithoutSetup sends the identity headers and Basic
        // credentials built from the stored login.
        if (!methodName.equals("registrationWithoutSetup")) {
            conn.addRequestProperty("X-TIMR-Identifier", TimrSettings.getIdentifier(context));
            conn.addRequestProperty("X-TIMR-Login", TimrSettings.getUsername(context));

            String auth = TimrSettings.getUsername(context);
            auth += "@" + TimrSettings.getIdentifier(context);
            auth += ".worktrack.example:" + TimrSettings.getPassword(context);
            // NO_WRAP keeps the Base64 output free of line breaks, so the header value stays on
            // one line.
            String encoded = Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            conn.setRequestProperty("Authorization", "Basic " + encoded);
        }

        conn.addRequestProperty("X-TIMR-Platform", context.getResources().getString(R.string.dev_info_platform));
        conn.addRequestProperty("X-TIMR-Version", Build.VERSION.RELEASE);
        conn.addRequestProperty("X-TIMR-Interface-Version", "8");

        return conn;
    }

    /**
     * Returns the response text only for status 200. Every other outcome throws
     * ConnectionException: 401 for 401, 701 for redirects and I/O or TLS failures, 503 for a
     * maintenance page, the server's message for 500, and otherwise the raw status.
     */
    private String httpPost(String methodName, String jsonString) throws ConnectionException {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = createHttpPost(methodName);
            conn.connect();

            // A null body skips the write, so only the headers are sent. Closing the writer also
            // closes the underlying stream.
            if (jsonString != null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(jsonString);
                writer.flush();
                writer.close();
                os.close();
            }

            int responseCode = conn.getResponseCode();
            if (responseCode == 401) {
                throw new ConnectionException("user not allowed", 401);
            }
            // Redirect statuses are reported with 701, the same code used for I/O failures.
            if (responseCode == 302 || responseCode == 301) {
                throw new ConnectionException("server not reachable", 701);
            }
            String json = "";

            // Non-200 bodies come from the error stream. That stream can be null, in which case
            // json stays empty.
            if (responseCode == 200) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8);
                StringBuilder sb = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line gets "\n", so line endings are normalized and the text always
                    // ends with a newline.
                    sb.append(line).append("\n");
                }
                json = sb.toString();
            }

            if (responseCode == 200) {
                // a body that does not start with '{' and contains the maintenance key means the server is down
                for (int i = 0; i < json.length(); i++) {
                    char c = json.charAt(i);
                    if (c != ' ') {
                        if (c != '{') {
                            if (json.contains(context.getString(R.string.maintenance_key))) {
                                throw new ConnectionException(503);
                            }
                        }
                        break;
                    }
                }
                // An empty body skips the loop and comes back as "".
                return json;
            } else if (responseCode == 500) {
                // wenns ein fehler auf server seite gibt
                try {
                    // Example: {"message":"x"} throws ConnectionException("x", 500); a body that
                    // is not JSON, or has no message, throws with code 500 alone.
                    JSONObject jo = new JSONObject(json);
                    String errorMessage = jo.getString("message");
                    throw new ConnectionException(errorMessage, 500);
                } catch (JSONException e) {
                    throw new ConnectionException(responseCode);
                }
            } else {
                throw new ConnectionException(responseCode);
            }
        } catch (SSLHandshakeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ConnectionException("error in http connection", 701);

        } catch (IOException e) {
            throw new ConnectionException("error in http connection", 701);
        } finally {
            // The stream is closed before disconnect releases the connection; a close failure is
            // ignored so it cannot replace the exception being thrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void registrationWithoutSetup(RegistrationData registrationData) throws ConnectionException {
        String json = gson.toJson(registrationData);
        // The response body is discarded; success only means no exception was thrown.
        httpPost("registrationWithoutSetup", json);
    }

    public AuthenticationResponse saveSetupWizardInfo(SetupWizardInfo setupWizardInfo) throws ConnectionException {
        String json = gson.toJson(setupWizardInfo);
        json = httpPost("saveSetupWizardInfoForTimeAccount", json);
        // An empty 200 body makes Gson return null here instead of a response object.
        return gson.fromJson(json, AuthenticationResponse.class);
    }
}
