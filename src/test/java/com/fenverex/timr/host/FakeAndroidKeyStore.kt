/*
 * Registers, once per JVM, a JCA provider that maps "KeyStore.AndroidKeyStore" to Store and
 * "KeyGenerator.AES" to AesGenerator. Both classes work on the companion's shared keys map. When
 * AesGenerator is initialised with a parameter spec and then asked for a key, it files the key
 * under the spec's alias. Store then returns that key by alias, so generateKey must come before
 * any getKey for that alias.
 */
package com.fenverex.timr.host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stand-in for the device's Android Keystore, which the Robolectric host lacks: an in-memory
 * "AndroidKeyStore" provider holding AES keys, so that the app's EncryptedSharedPreferences
 * (util/Preferences) can create and use its master key. Robolectric installs it through this
 * plugin before it creates the Application.
 */
class FakeAndroidKeyStore : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // The provider is added only when no provider with this name is registered yet, so a
        // second setup in the same JVM does not add a duplicate.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeystoreProvider())
    }

    class KeystoreProvider : Provider(NAME, "1.0", "in-memory Android Keystore for the Robolectric host") {
        init {
            // JCA looks up engine classes by these "Type.Algorithm" keys and creates them by class
            // name through a public no-argument constructor.
            put("KeyStore.$NAME", Store::class.java.name)
            // With this entry, KeyGenerator.getInstance("AES", "AndroidKeyStore") resolves to
            // AesGenerator.
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so any known alias reports the moment of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // The cast throws ClassCastException for any key that is not a SecretKey, so only
            // secret keys are kept.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases into a list first, so the enumeration is a snapshot that later
         * additions or deletions do not change.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Neither loading nor storing persists anything: entries exist only in the in-memory map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Generates a plain AES key and keeps it under the alias of the KeyGenParameterSpec. */
    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Stays null unless the spec overload of engineInit ran; without an alias the generated
         * key is returned but not stored.
         */
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Reads alias and size by reflection on method names, so any spec with
            // getKeystoreAlias and getKeySize works; a spec lacking either throws
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }
        override fun engineGenerateKey(): SecretKey {
            // Delegates to SunJCE's AES generator; a size of zero or below falls back to 256 bits,
            // e.g. a spec reporting -1 gives a 256-bit key.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(if (size > 0) size else 256) }.generateKey()
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Shared by every Store and AesGenerator instance, which is how a generated key becomes
         * visible through the KeyStore.
         */
        private val keys = mutableMapOf<String, SecretKey>()
    }
}
