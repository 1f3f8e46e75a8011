/*
 * Supplies the status screen's info-banner title and text from Firebase Remote Config, picked by
 * the device's default language. Construction loads the bundled defaults and starts a
 * fetch-and-activate without waiting for it. Reads made soon afterwards may therefore see default
 * or previously activated values.
 */
package com.fenverex.timr.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenverex.timr.R
import java.util.Locale

class RemoteConfigService {

    /**
     * Neither returned task is observed, so completion and failure go unnoticed here.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(R.xml.remote_config_defaults)
        fetchAndActivate()
    }

    fun getInfoTextForInfoBannerInStatusScreenMessage(): String {
        return when (Locale.getDefault().language) {
            // Only German and Spanish have their own keys, and every other language falls back to
            // the English key.
            Locale("de").language -> remoteConfig.getString("banner_dialog_text_de")!!
            Locale("es").language -> remoteConfig.getString("banner_dialog_text_es")!!
            else -> remoteConfig.getString("banner_dialog_text_en")!!
        }
    }

    fun getInfoTextForInfoBannerInStatusScreenTitle(): String {
        return when (Locale.getDefault().language) {
            Locale("de").language -> remoteConfig.getString("banner_title_de")!!
            Locale("es").language -> remoteConfig.getString("banner_title_es")!!
            else -> remoteConfig.getString("banner_title_en")!!
        }
    }

    companion object
}
