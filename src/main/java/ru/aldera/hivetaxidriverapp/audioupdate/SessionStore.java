/*
 * Keeps login and connection state in its own private SharedPreferences file, separate from
 * DriverSettings. A session exists when a device profile or an identity is stored, and isConnected
 * also requires one, so clearing the file ends the session and the connected state together.
 * Server and order-id lists are kept as Gson JSON strings, and sessionId lives only in memory.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class SessionStore {
    private final SharedPreferences prefs;
    /**
     * Never persisted; setSessionId only changes this instance.
     */
    private String sessionId;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key here, credentials, server list and the per-version flag included.
     */
    public void clearSession() {
        prefs.edit().clear().apply();
    }

    public String getIdentity() {
        return prefs.getString("identity", null);
    }

    public void setIdentity(String identity) {
        prefs.edit().putString("identity", identity).apply();
    }

    public String getSecret() {
        return prefs.getString("secret", null);
    }

    public void setSecret(String secret) {
        prefs.edit().putString("secret", secret).apply();
    }

    private String getDeviceProfile() {
        return prefs.getString("Device-Profile0", null);
    }

    /**
     * With nothing stored, "{}" parses to a ServerList whose servers field was never set, so the
     * result is null, not an empty list.
     */
    public List<String> getLocalServers() {
        String value = prefs.getString("LOCAL_SERVERS", "{}");
        Gson gson = new Gson();
        return gson.fromJson(value, ServerList.class).servers;
    }

    /**
     * When the key is absent, the JSON of a fresh IdList around an empty list is parsed instead,
     * so both cases take the same Gson path.
     */
    public ArrayList<Long> getOrderIdsToSend() {
        Gson gson = new Gson();
        IdList list = new IdList(new ArrayList<>());
        String json = prefs.getString("IdOrderTaximetrSend", gson.toJson(list));
        list = gson.fromJson(json, IdList.class);
        return list.ids;
    }

    /**
     * Copies the given list into a new ServerList before serialising, and the argument must be
     * non-null for addAll.
     */
    public void setLocalServers(List<String> servers) {
        ServerList localServers = new ServerList(this);
        localServers.servers = new ArrayList<>();
        localServers.servers.addAll(servers);
        Gson gson = new Gson();
        prefs.edit().putString("LOCAL_SERVERS", gson.toJson(localServers)).apply();
    }

    public boolean isConnected() {
        return prefs.getBoolean("connected", false) && hasSession();
    }

    public void setConnected(boolean connected) {
        prefs.edit().putBoolean("connected", connected).apply();
    }

    /**
     * Keyed by the current app version name, so a flag set under one version reads false once the
     * version changes.
     */
    public boolean isStoredFlag() {
        return prefs.getBoolean(VersionChecker.getAppVersionName(), false);
    }

    public void setStoredFlag(boolean value) {
        prefs.edit().putBoolean(VersionChecker.getAppVersionName(), value).apply();
    }

    public boolean hasSession() {
        return getDeviceProfile() != null || getIdentity() != null;
    }

    public void setOther(String other) {
        prefs.edit().putString("other", other).apply();
    }

    public String getOther() {
        return prefs.getString("other", "driver");
    }

    /**
     * A stored 0 is treated as unset and returned as null.
     */
    public Long getOnBehalfWorkerId() {
        long id = prefs.getLong("OnBehalfWorkerId", 0L);
        return id == 0L ? null : id;
    }

    public void setOnBehalfWorkerId(long workerId) {
        prefs.edit().putLong("OnBehalfWorkerId", workerId).apply();
    }

    public String getDriverPin() {
        return prefs.getString("driverPin", "");
    }

    public void setDriverPin(final String driverPin) {
        prefs.edit().putString("driverPin", driverPin).apply();
    }

    public void setThisToken(String token) {
        prefs.edit().putString("ThisToken", token).apply();
    }

    public String getThisToken() {
        return prefs.getString("ThisToken", null);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getGpsType() {
        return prefs.getInt("GpsTipe", 0);
    }

    public void setGpsType(int tipe) {
        prefs.edit().putInt("GpsTipe", tipe).apply();
    }

    public boolean isAutoGpsTypeDefault() {
        return prefs.getBoolean("AutoMetodGpsTipeDefault", false);
    }

    public int getMapsStyle() {
        return prefs.getInt("StyleMapsGoogle", 0);
    }

    public void setMapsStyle(int mapsStyle) {
        prefs.edit().putInt("StyleMapsGoogle", mapsStyle).apply();
    }
}
