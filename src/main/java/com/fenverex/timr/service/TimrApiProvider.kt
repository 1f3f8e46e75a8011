/*
 * Builds the server API clients through TimrApiBuilder, giving each one the same user agent and
 * debug set to true. Every getter creates a new builder and reads preferences at call time, so
 * changed settings take effect on the next call. The delete-token, setup-wizard and offline
 * clients use the on-premise URL when one is saved. They also receive credentials from
 * getAuthentication, the device uuid and the current user's id. The access-token, client and
 * registration getters pass only the uuid.
 */
package com.fenverex.timr.service

import android.os.Build

import com.fenverex.timr.api.DeleteAccessTokenAPI
import com.fenverex.timr.api.GetAccessTokenAPI
import com.fenverex.timr.api.RegistrationAPI
import com.fenverex.timr.api.SetupWizardAPI
import com.fenverex.timr.api.TimrApiBuilder
import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.Authentication
import com.fenverex.timr.api.model.TokenAuthentication
import com.fenverex.timr.api.model.UserAgentInfo
import com.fenverex.timr.api.model.UsernamePasswordAuthentication
import com.fenverex.timr.data.dao.UserDao
import com.fenverex.timr.util.Preferences

/**
 * Wrapper class to build API clients. It sets up the authentication from preferences using [getAuthentication].
 */
class TimrApiProvider(private val preferences: Preferences, private val userDao: UserDao) {
    companion object {
        /**
         * A new UserAgentInfo is built on every access, with the device model and OS release read
         * from Build at that moment.
         */
        val userAgentInfo: UserAgentInfo
            get() = UserAgentInfo(
                "timr Android Offline",
                "11.25.3",
                Build.MODEL,
                "Android",
                Build.VERSION.RELEASE
            )
    }

    /**
     * Get the Authentication depending on what is saved in the preferences. If preferences.token is null or blank we
     * use username and password, otherwise the token.
     */
    private fun getAuthentication(): Authentication {
        // A token that is only whitespace counts as absent and falls through to the credentials
        // branch. Missing identifier, username or password values are sent as empty strings, not
        // null.
        return if (preferences.token.isNullOrBlank()) {
            val identifier = preferences.identifier ?: ""
            val username = preferences.username ?: ""
            val password = preferences.password ?: ""
            UsernamePasswordAuthentication(username, password, identifier)
        } else {
            TokenAuthentication(preferences.token ?: "")
        }
    }

    private fun getCurrentUserId(): String? {
        // Looks up the stored user row by the saved id. If no row matches, null is passed to the
        // builder as the user id.
        return userDao.queryForId(preferences.currentUserId)?.userId
    }

    /***------------------------Core APIs------------------------***/

    /**
     * Get API for deleting Access tokens.
     */
    fun getDeleteAccessTokenApi(): DeleteAccessTokenAPI {
        // A saved on-premise server URL replaces the default endpoint. Without one, the default is
        // used.
        val baseUrl = preferences.onPremiseUrl ?: "https://android.service.example/api/"

        return TimrApiBuilder(baseUrl, userAgentInfo)
            .setDebug(true)
            .getDeleteAccessTokenAPI(
                getAuthentication(),
                preferences.uuid,
                getCurrentUserId()
            )
    }

    /**
     * Get API for loading access token from server.
     */
    fun getGetAccessTokenApi(baseUrl: String? = null): GetAccessTokenAPI {
        // A caller-supplied URL wins. Unlike the authenticated getters, this one never reads
        // preferences.onPremiseUrl.
        val baseUrlOrDefault = baseUrl ?: "https://android.service.example/api/"
        return TimrApiBuilder(baseUrlOrDefault, userAgentInfo)
            .setDebug(true)
            .getGetAccessTokenAPI(preferences.uuid)
    }

    /**
     * Get API for registration.
     */
    fun getRegistrationApi(): RegistrationAPI {
        // This getter always uses the default endpoint, even when an on-premise URL is saved.
        return TimrApiBuilder("https://android.service.example/api/", userAgentInfo)
            .setDebug(true)
            .getRegistrationApi(preferences.uuid)
    }

    /**
     * Get API for the setup wizard.
     */
    fun getSetupWizardApi(): SetupWizardAPI {
        val baseUrl = preferences.onPremiseUrl ?: "https://android.service.example/api/"

        return TimrApiBuilder(baseUrl, userAgentInfo)
            .setDebug(true)
            .getSetupWizardApi(
                getAuthentication(),
                preferences.uuid,
                getCurrentUserId()
            )
    }

    /**
     * The URL rule is the same as in getGetAccessTokenApi. The client gets the device uuid but no
     * authentication or user id.
     */
    fun getTimrClientApi(baseUrl: String? = null): TimrClientAPI {
        val baseUrlOrDefault = baseUrl ?: "https://android.service.example/api/"
        return TimrApiBuilder(baseUrlOrDefault, userAgentInfo)
            .setDebug(true)
            .getClientApi(preferences.uuid)
    }

    /***------------------------Offline APIs------------------------***/

    /**
     * Get offline API.
     */
    fun getTimrOfflineApi(): TimrOfflineAPI {
        // The URL fallback here matches getDeleteAccessTokenApi and getSetupWizardApi.
        val baseUrl = preferences.onPremiseUrl ?: "https://android.service.example/api/"

        return TimrApiBuilder(baseUrl, userAgentInfo)
            .setDebug(true)
            .getOfflineApi(
                getAuthentication(),
                preferences.uuid,
                getCurrentUserId()
            )
    }
}
