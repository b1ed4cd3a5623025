package ru.aldera.hivetaxidriverapp;

/**
 * Build-time configuration of this app. A null URL turns its feature off; a URL starting with "/"
 * is relative to the current server (ServerConfig).
 */
public final class AppConstants {
    /**
     * Interface languages; "sys" follows the system language.
     */
    public static final String[] locales = {"sys", "ru", "uz", "en"};
    /**
     * Map names offered in the settings, as DriverSettings.getSelectedMap returns them.
     */
    public static final String[] mapNames = {"Google", "OSM", "Yandex"};
    public static final String[] MAP_NAMES = mapNames;
    /**
     * Map SDKs built into the app.
     */
    public static final String[] mapProviders = mapNames;
    /**
     * Reverse geocoders tried in this order (ReverseGeocoder); "Google" is the platform Geocoder.
     */
    public static String[] geocoderProviders = {"Google"};
    public static final Integer[] SUPPORT_ICONS = {};

    /**
     * The central registry of fleets (ApiCentral) and this build's organisation code there: a new
     * install gets its dispatcher addresses from it (ServerConfig.loadServerList).
     */
    public static String CENTRAL_SERVER = "https://central.vendor.example";
    public static int ORG_CODE = 1000;
    public static String apkUrl;
    public static String appIdsUrl;
    public static String ofertaUrl;
    public static String ownerName;
    public static String ownerUrl;
    public static String userAgreementUrl;
    public static String supportUrl;
    public static String tilesUrl;
    public static String osmTilesUrl;

    public static String terminalKey;
    public static String terminalPassword;
    public static String publicKey;
    public static String commissionText;
    /**
     * Card payments are offered in the payment list while this is set.
     */
    public static Object visaPaymentSettings = Boolean.TRUE;
    /**
     * The card acquirer's REST service (TinkoffRouteApi).
     */
    public static String tinkoffUrl = "https://securepay.tinkoff.ru";
}
