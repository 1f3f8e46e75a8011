package com.fenverex.timr.service

import com.google.firebase.remoteconfig.a_2
import com.fenverex.timr.R
import java.util.Locale

class RemoteConfigService {

    private val remoteConfig: a_2 = a_2.i().apply {
        p(R.xml.remote_config_defaults)
        h()
    }

    /**
     * Only German and Spanish have their own keys. Every other language falls back to the English
     * key. `!!` throws if a lookup returns null.
     */
    fun getInfoTextForInfoBannerInStatusScreenMessage(): String {
        return when (Locale.getDefault().language) {
            Locale("de").language -> remoteConfig.l("banner_dialog_text_de")!!
            Locale("es").language -> remoteConfig.l("banner_dialog_text_es")!!
            else -> remoteConfig.l("banner_dialog_text_en")!!
        }
    }

    /**
     * Same language fallback as the message. `!!` throws on a null lookup.
     */
    fun getInfoTextForInfoBannerInStatusScreenTitle(): String {
        return when (Locale.getDefault().language) {
            Locale("de").language -> remoteConfig.l("banner_title_de")!!
            Locale("es").language -> remoteConfig.l("banner_title_es")!!
            else -> remoteConfig.l("banner_title_en")!!
        }
    }

    companion object
}
