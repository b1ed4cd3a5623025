/*
 * Answers every trust check by handing the same chain and auth type to the platform's default X509
 * trust manager, built once in the constructor. A chain the system store rejects makes the call
 * throw CertificateException, and the accepted issuers are the system's.
 */
package ru.aldera.hivetaxidriverapp;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager for the central server connection: checks server chains against the system trust
 * store.
 */
final class ApiCentralTrustManager implements X509TrustManager {
    private final X509TrustManager system;

    ApiCentralTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust anchors.
        factory.init((KeyStore) null);
        // Takes the first manager the factory returns and casts it; if that one is not an
        // X509TrustManager, the constructor throws ClassCastException.
        system = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
