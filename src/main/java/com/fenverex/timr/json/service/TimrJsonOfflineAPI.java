/*
 * Talks to the timr JSON backend over HTTP POST. Public methods post to a named action, send a
 * Gson-serialized body when they take an argument, and parse the reply into a model object;
 * getCurrentPayrollPreview instead returns the raw bytes. Every request goes through httpPost or
 * byteHttpPost. These build the connection in createHttpPost, read the reply body, and turn
 * non-200 replies and transport failures into exceptions. The shared gson field handles only
 * Expose-annotated fields and maps Date values to epoch milliseconds. refresh, fullRefresh,
 * getAccountInfo and getTaskBudgetStatus parse their replies with Gson instances built locally.
 */
package com.fenverex.timr.json.service;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.fenverex.timr.R;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.AccountInfo;
import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.JSONResponse;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.PushRegistrationInfo;
import com.fenverex.timr.json.model.Record;
import com.fenverex.timr.json.model.RefreshStatus;
import com.fenverex.timr.json.model.TimrOptions;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.json.model.timeaccount.TaskBudgetRequest;
import com.fenverex.timr.ui.taskbudget.TaskBudgetDTO;
import com.fenverex.timr.util.TimrSettings;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class TimrJsonOfflineAPI implements TimrOfflineAPI {

	/**
	 * Holds the application context, so this instance does not keep an Activity alive; it is used
	 * for settings lookups and the platform string resource.
	 */
	private final Context context;
	private final Gson gson;

	@SuppressWarnings("UnstableApiUsage")
	public TimrJsonOfflineAPI(Context context) {
		// Only fields marked with Expose are written or read, so request bodies and record replies
		// carry just those fields.
		final GsonBuilder builder = new GsonBuilder()
			.excludeFieldsWithoutExposeAnnotation();
		builder.registerTypeAdapter(Date.class, new DateAdapter());
		this.gson = builder.create();
		this.context = context.getApplicationContext();
	}

	/**
	 * Sends a post request with the given body to the given action.
	 *
	 * @param action action that is executed
	 * @param data JSON body to send, or null for none
	 * @return the response body as bytes
	 */
	private byte[] byteHttpPost(String action, String data) {
		// Stays null when the connection offers neither an input nor an error stream; httpPost
		// passes that null on.
		byte[] result = null;
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		try {
			urlConnection = createHttpPost(action);
			// A null data argument sends the POST with an empty body.
			urlConnection.connect();
			if (data != null) {
				final OutputStream out = urlConnection.getOutputStream();
				final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
				writer.write(data);
				writer.flush();
				writer.close();
				out.close();
			}
			// For non-200 replies the error stream is read below, so the server's error body is
			// still available for classification.
			final int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				in = urlConnection.getInputStream();
			} else {
				in = urlConnection.getErrorStream();
			}
			if (in != null) {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Copies the body in chunks of at most 16 KiB per read until read returns -1; a 40
				// KiB body needs at least three reads.
				final int bufferSize = 16 * 1024;
				final byte[] buffer = new byte[bufferSize];
				int length = 0;
				while ((length = in.read(buffer, 0, bufferSize)) != -1) {
					out.write(buffer, 0, length);
				}
				out.flush();
				result = out.toByteArray();
			}
			// The body is read before any status check, so the error message text can be inspected
			// below.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				JSONObject json;
				String answer;
				if (result != null) {
					answer = new String(result, Charset.forName("UTF-8"));
				} else {
					answer = "";
				}
				if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
					// A 401 whose body mentions a disabled user is reported with code 702; every
					// other 401 keeps code 401.
					if (answer.contains("User is disabled")) {
						throw new ConnectionException("User is disabled", 702);
					}
					throw new ConnectionException("user not allowed", HttpURLConnection.HTTP_UNAUTHORIZED);
				} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
					throw new ConnectionException("server not reachable", 701);
				} else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
					throw new ConnectionException("forbidden", HttpURLConnection.HTTP_FORBIDDEN);
				} else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
					Log.getLogger().info("Internal exception while syncing: " + answer);
					// A body containing the simple name "JsonException" is parsed as a JSON object
					// with "message" and "refreshNecessary". If that parsing fails, the result is
					// a ConnectionException with code 500 instead.
					if (answer.contains(JsonException.class.getSimpleName())) {
						try {
							json = new JSONObject(answer);
							throw new JsonException(json.getString("message"), json.getBoolean("refreshNecessary"));
						} catch (JSONException e) {
							throw new ConnectionException("answer parsing error", HttpURLConnection.HTTP_INTERNAL_ERROR);
						}
					} else {
						throw new ConnectionException(HttpURLConnection.HTTP_INTERNAL_ERROR);
					}
				} else {
					// Any other non-200 status is passed on with its raw code.
					throw new ConnectionException(responseCode);
				}
			}
		} catch (SSLHandshakeException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			Log.getLogger().info("SSLHandshakeException exception while syncing: " + e.getMessage());
			throw new ConnectionException("error in http connection", 701);
		} catch (GeneralSecurityException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			Log.getLogger().info("GeneralSecurityException exception while syncing: " + e.getMessage());
			throw new ConnectionException("error in http connection", 701);
		} catch (IOException e) {
			Log.getLogger().info("IOException exception while syncing: " + e.getMessage());
			throw new ConnectionException("error in http connection", 701);
		} finally {
			// Runs on success and on every exception path, releasing the stream and the
			// connection.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
					// nothing left to read
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	private HttpURLConnection createHttpPost(String action) throws IOException, GeneralSecurityException {
		String baseUrl;
		if (TimrSettings.enterpriseSettingsEnabled(context)) {
			String url = TimrSettings.getHost(context);
			boolean secure = TimrSettings.isSecure(context);
			// With enterprise settings, the scheme follows isSecure and the host comes from
			// settings; the action name is appended after "/timr/api/".
			baseUrl = "http" + (secure ? "s" : "") + "://" + url + "/timr/api/";
		} else {
			baseUrl = "https://android.backend.example/timr/api/";
		}
		final URL urlObject = new URL(baseUrl + action);
		final HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
		// Only a connect timeout of 60 seconds is set here.
		urlConnection.setConnectTimeout(60000);
		urlConnection.setDoInput(true);
		urlConnection.setDoOutput(true);
		urlConnection.setUseCaches(false);
		urlConnection.setRequestMethod("POST");
		urlConnection.addRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
		urlConnection.addRequestProperty("Content-Type", "application/json");
		urlConnection.addRequestProperty("User-Agent", TimrSettings.getUserAgentString(context));
		urlConnection.addRequestProperty("X-TIMR-UUID", TimrSettings.getUUID(context));
		// The "registrationWithoutSetup" action is sent without identifier, login or Authorization
		// headers, because no credentials exist yet.
		if (!action.equals("registrationWithoutSetup")) {
			urlConnection.addRequestProperty("X-TIMR-Identifier", TimrSettings.getIdentifier(context));
			urlConnection.addRequestProperty("X-TIMR-Login", TimrSettings.getUsername(context));
			// Basic credentials are built from "username@identifier" plus a fixed domain suffix, a
			// colon and the password, encoded as UTF-8. Base64 uses NO_WRAP so no line break ends
			// up in the header value.
			urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((TimrSettings.getUsername(context) + "@" + TimrSettings.getIdentifier(context) + ".backend.example:" + TimrSettings.getPassword(context)).getBytes("UTF-8"), Base64.NO_WRAP));
		}
		urlConnection.addRequestProperty("X-TIMR-Platform", context.getResources().getString(R.string.dev_info_platform));
		urlConnection.addRequestProperty("X-TIMR-Version", Build.VERSION.RELEASE);
		// Tells the server which request/response format this client speaks.
		urlConnection.addRequestProperty("X-TIMR-Interface-Version", "8");
		return urlConnection;
	}

	/**
	 * Decodes the reply as UTF-8; a null byte result stays null, and Gson's fromJson on a null
	 * string then returns null.
	 */
	private String httpPost(String action, String data) {
		byte[] result = byteHttpPost(action, data);
		return result != null ? new String(result, Charset.forName("UTF-8")) : null;
	}

	/**
	 * Resets the version to 0 before sending and picks the action from the record's concrete
	 * subclass. Any other Record type returns null without a request; for example, a ProjectTime
	 * is posted to "createProjectTime" and the reply is parsed back as a ProjectTime.
	 */
	public Record createRecord(Record record) {
		record.setVersion(0);
		final Record result;
		if (record instanceof WorkingTime) {
			final String contect = httpPost("createWorkingTime", gson.toJson(record));
			result = gson.fromJson(contect, WorkingTime.class);
		} else if (record instanceof ProjectTime) {
			final String contect = httpPost("createProjectTime", gson.toJson(record));
			result = gson.fromJson(contect, ProjectTime.class);
		} else if (record instanceof DriveLog) {
			final String contect = httpPost("createDriveLog", gson.toJson(record));
			result = gson.fromJson(contect, DriveLog.class);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Sends no body, and parses with a Gson that has no Expose filter, so every field of
	 * RefreshStatus is filled from the reply.
	 */
	public RefreshStatus fullRefresh() {
		final String content = httpPost("fullRefresh", null);

		final GsonBuilder builder = new GsonBuilder();
		// TimrOptionsAdapter fills in the drive-log edit flag, and DateAdapter reads dates as
		// epoch milliseconds.
		builder.registerTypeAdapter(TimrOptions.class, new TimrOptionsAdapter());
		builder.registerTypeAdapter(Date.class, new DateAdapter());
		final Gson gson = builder.create();

		return gson.fromJson(content, RefreshStatus.class);
	}

	@Override
	public AccountInfo getAccountInfo() {
		// Uses a local Gson without the Expose filter, with only the Date adapter registered.
		final String content = httpPost("getAccountInfo", null);

		final GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateAdapter());
		final Gson gson = builder.create();

		return gson.fromJson(content, AccountInfo.class);
	}

	/**
	 * Returns the reply bytes undecoded; the result is null if no stream was available.
	 */
	public byte[] getCurrentPayrollPreview() {
		return byteHttpPost("payroll/current", null);
	}

	public TaskBudgetDTO getTaskBudgetStatus(TaskBudgetRequest request) {
		// The request is serialized with the Expose-filtered gson, but the reply is parsed by a
		// plain Gson without the Date adapter.
		String requestJson = gson.toJson(request);
		String content = httpPost("getTaskBudgetInfo", requestJson);
		Gson gson = new GsonBuilder().create();
		return gson.fromJson(content, TaskBudgetDTO.class);
	}

	/**
	 * Same parsing as fullRefresh, posted to the "refresh" action instead.
	 */
	public RefreshStatus refresh() {
		final String content = httpPost("refresh", null);

		final GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(TimrOptions.class, new TimrOptionsAdapter());
		builder.registerTypeAdapter(Date.class, new DateAdapter());
		final Gson gson = builder.create();

		return gson.fromJson(content, RefreshStatus.class);
	}

	public JSONResponse registerDeviceForPush(PushRegistrationInfo info) {
		// Both the request and the reply go through the shared Expose-filtered gson.
		final String result = httpPost("registerDeviceForPush", gson.toJson(info));
		return gson.fromJson(result, JSONResponse.class);
	}

	public Record synchronizeRecord(Record record) {
		final Record result;

		// The version is raised before sending; a record at version 3 is sent as 4. The caller's
		// record keeps the new version even if the request throws or the subclass is unknown.
		record.setVersion(record.getVersion() + 1);

		if (record instanceof WorkingTime) {
			String contect = httpPost("synchronizeWorkingTime", gson.toJson(record));
			result = gson.fromJson(contect, WorkingTime.class);
		} else if (record instanceof ProjectTime) {
			String contect = httpPost("synchronizeProjectTime", gson.toJson(record));
			result = gson.fromJson(contect, ProjectTime.class);
		} else if (record instanceof DriveLog) {
			String contect = httpPost("synchronizeDriveLog", gson.toJson(record));
			result = gson.fromJson(contect, DriveLog.class);
		} else {
			// Unknown Record subclasses send nothing and return null, after the version has
			// already been incremented.
			result = null;
		}
		return result;
	}

	/**
	 * Reads TimrOptions and, when "editDriveLogAllowed" is missing, takes the drive-log edit flag
	 * from "editDriveTimeLogAllowed" instead.
	 */
	private class TimrOptionsAdapter implements JsonDeserializer<TimrOptions> {
		@Override
		public TimrOptions deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// Parses with a new default Gson rather than the deserialization context. The context
			// would route back into this adapter for TimrOptions and recurse.
			final TimrOptions options = new GsonBuilder().create().fromJson(json.toString(), TimrOptions.class);
			final JsonObject jsonObject = json.getAsJsonObject();
			if (!jsonObject.has("editDriveLogAllowed")) {
				options.setEditDriveLogAllowed(jsonObject.get("editDriveTimeLogAllowed").getAsBoolean());
			}
			return options;
		}
	}

	/**
	 * Converts Date to and from a JSON number holding milliseconds since the epoch, in both
	 * directions.
	 */
	private class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

		@Override
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			return new Date(json.getAsLong());
		}

		@Override
		public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src.getTime());
		}
	}
}
