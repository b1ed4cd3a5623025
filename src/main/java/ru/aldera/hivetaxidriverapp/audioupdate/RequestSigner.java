/*
 * Builds HMAC-SHA256 authentication headers for an HTTP request from the session's identity and
 * its Base64 secret. signedHeaders creates a fresh signer on each call and returns null when an
 * argument or credential is missing or the MAC cannot be set up; buildHeaders then signs method,
 * URI, date and a random nonce.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class RequestSigner {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Mac mac;
    private final String keyId;

    private RequestSigner(String keyId, Mac mac) {
        this.mac = mac;
        this.keyId = keyId;
    }

    private static RequestSigner createMac(String keyId, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec encryptionKey = new SecretKeySpec(key, "HmacSHA256");
        mac.init(encryptionKey);

        return new RequestSigner(keyId, mac);
    }

    public static Map<String, String> signedHeaders(String method, String uri) {

        if (method == null || uri == null) {
            return null;
        }

        String keyId = ServiceLocator.getSessionStore().getIdentity();
        String key = ServiceLocator.getSessionStore().getSecret();
        if (keyId == null || key == null) {
            return null;
        }

        RequestSigner signer = null;
        try {
            // An invalid Base64 secret makes Base64.decode throw IllegalArgumentException, which
            // this method does not catch.
            signer = createMac(keyId, Base64.decode(key, Base64.NO_WRAP));
            return signer.buildHeaders(method, uri);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String generateNonce() {
        final SecureRandom random = new SecureRandom();
        // 48 random bits printed in hex without leading zeros, so the nonce has at most 12
        // characters.
        final BigInteger result = new BigInteger(48, random);

        String nonce = result.toString(16);
        Log.d("test_new_api", "nonce=" + nonce);

        return nonce;
    }

    private Map<String, String> buildHeaders(String method, String uri) {
        String date = ServiceLocator.getAppState().settings.getHttpDate();
        String nonce = generateNonce();
        // The parts are joined with no separators, e.g. "GET" + "/orders" + D + "a3f" for date D
        // and nonce a3f.
        String stringToSign = method + uri + date + nonce;

        // Clears any partial input so the digest covers only this string.
        mac.reset();
        byte[] digest = mac.doFinal(stringToSign.getBytes(UTF8));

        String signature = Base64.encodeToString(digest, Base64.NO_WRAP);
        // The header value has the form "hmac keyId:nonce:signature", and the Date header carries
        // the same date that was signed.
        String authentication = String.format("hmac %s:%s:%s", keyId, nonce, signature);

        Map<String, String> headers = new HashMap<>();
        headers.put("Date", date);
        headers.put("Authentication", authentication);

        return headers;
    }
}
