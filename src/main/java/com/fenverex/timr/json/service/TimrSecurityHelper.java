/*
 * Builds an SSLSocketFactory whose TLS handshakes first check server certificates against the
 * platform's default trust store. If that store rejects the chain, they check it against a single
 * CA certificate loaded from the app's assets. createSSLSocketFactory reads the certificate, puts
 * it into an empty in-memory KeyStore and hands that store to TimrTrustManager. TimrTrustManager
 * holds one trust manager per store and tries them in that order.
 */
package com.fenverex.timr.json.service;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TimrSecurityHelper {
	/**
	 * Any failure while reading the asset, parsing the certificate or setting up the key store or
	 * TLS context propagates as one of the declared checked exceptions, and no factory is
	 * returned.
	 */
	public static SSLSocketFactory createSSLSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		Certificate ca;

		// The certificate is read from the APK assets; if the file is missing, open throws
		// IOException before any key store work starts.
		InputStream caInput = new BufferedInputStream(context.getAssets().open("DigiCertGlobalRootG2.crt"));
		try {
			ca = cf.generateCertificate(caInput);
		}
		finally {
			// Closing in finally releases the asset stream even when the certificate fails to
			// parse.
			caInput.close();
		}

		// Create a KeyStore containing our trusted CAs
		String keyStoreType = KeyStore.getDefaultType();
		KeyStore keyStore = KeyStore.getInstance(keyStoreType);
		// Loading with a null stream and a null password initialises an empty key store, which
		// must happen before any entry can be set.
		keyStore.load(null, null);
		// The alias is arbitrary; the store holds only this one trusted entry.
		keyStore.setCertificateEntry("ca", ca);

		String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
		tmf.init(keyStore);

		// Create an SSLContext that uses our TrustManager
		SSLContext context2 = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate is offered, and a null SecureRandom lets
		// the platform pick its default source.
		context2.init(null, new TrustManager[] {
				new TimrTrustManager(keyStore)
		}, null);

		return context2.getSocketFactory();
	}

	// Trusts certificates accepted by the system trust store, falling back to the bundled CA
	private static class TimrTrustManager implements X509TrustManager {
		/**
		 * Trust manager built from the platform's default CA store.
		 */
		private X509TrustManager      defaultTrustManager;
		/**
		 * Trust manager built from the key store that holds only the bundled CA.
		 */
		private X509TrustManager      localTrustManager;

		public TimrTrustManager(KeyStore localKeyStore) throws KeyStoreException, NoSuchAlgorithmException {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory use the system's default trusted
			// CAs.
			trustManagerFactory.init((KeyStore) null);
			defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
			// A second factory instance is obtained so that each store gets its own initialised
			// factory.
			trustManagerFactory         = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(localKeyStore);
			// Element zero is cast to X509TrustManager, which relies on the default algorithm's
			// first manager being X.509-based.
			localTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			try {
				defaultTrustManager.checkServerTrusted(chain, authType);
			}
			catch (CertificateException e) {
				localTrustManager.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// If the system store rejects the chain, its exception is dropped and the local check
			// decides; the local exception, if any, is what the caller sees.
			try {
				defaultTrustManager.checkServerTrusted(chain, authType);
			}
			catch (CertificateException e) {
				localTrustManager.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Returns an empty array, so this manager advertises no issuer list.
			return new X509Certificate[0];
		}
	}
}
