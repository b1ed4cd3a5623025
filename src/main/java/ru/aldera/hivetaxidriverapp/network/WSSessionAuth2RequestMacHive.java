/*
 * Builds the mac object of the auth params. It holds the stored identity, a timestamp, a random
 * nonce and a signature. The signature is HMAC-SHA256 over the PIN, timestamp and nonce, keyed by
 * the stored secret.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

final class WSSessionAuth2RequestMacHive {

    @SerializedName("datetime")
    final String datetime;
    @SerializedName("nonce")
    final String nonce;
    @SerializedName("identity")
    final String identity = ServiceLocator.getSessionStore().getIdentity();
    @SerializedName("signature")
    String signature;

    WSSessionAuth2RequestMacHive() {
        String secretKey = ServiceLocator.getSessionStore().getSecret();
        // The stored secret is Base64 text; its decoded bytes become the HMAC key.
        byte[] key = Base64.decode(secretKey, Base64.NO_WRAP);

        datetime = ServiceLocator.getAppState().settings.getIsoTimestamp();
        SecureRandom random = new SecureRandom();
        // 48 random bits in lowercase hex with leading zeros dropped, so at most 12 characters.
        nonce = new BigInteger(48, random).toString(16);

        // Joined with no separators, so the order here fixes the signed value.
        // The signing salt is the driver's PIN on a car's device, empty otherwise.
        String str = ServiceLocator.getSessionStore().getDriverPin() + datetime + nonce;

        //Generate the signature
        try {
            Mac sha256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret = new SecretKeySpec(key, "HmacSHA256");
            sha256.init(secret);
            byte[] digest = sha256.doFinal(str.getBytes("UTF-8"));
            // The 32-byte SHA-256 digest encodes to 44 Base64 characters with no line breaks.
            signature = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            // On any failure the exception is only printed, and signature stays null.
            e.printStackTrace();
        }
    }
}
