package ru.aldera.hivetaxidriverapp;

import com.hivetaxi.driver.salom.R;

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
    public static String[] geocoderProviders = {"Google", "Yandex", "OSM"};
    /**
     * The Yandex and OSM reverse geocoders' services (ServiceLocator.getYaApi, getOsmApi).
     */
    public static String yandexGeocoderUrl = "http://geocode-maps.yandex.ru";
    public static String osmGeocoderUrl = "https://nominatim.openstreetmap.org";
    /**
     * Icons of the support rows (settings_arrays.xml support_items_names), in their order.
     */
    public static final Integer[] SUPPORT_ICONS = {R.drawable.ic_support_rate, R.drawable.ic_support_mail};

    /**
     * The central registry of fleets (ApiCentral) and this build's organisation code there: a new
     * install gets its dispatcher addresses from it (ServerConfig.loadServerList).
     */
    public static String CENTRAL_SERVER = "https://central.vendor.example";
    public static int ORG_CODE = 1000;
    /**
     * The new version's package (FragmentUpdAppDialog) and the list of app ids the driver may not
     * have installed (EmptyService).
     */
    public static String apkUrl = "https://driver-app.example/download/driver.apk";
    public static String appIdsUrl = "https://driver-app.example/download/stoplist.txt";
    public static String ofertaUrl = "https://driver-app.example/documents/oferta";
    public static String ownerName = "Hive Taxi";
    public static String ownerUrl = "https://driver-app.example";
    public static String userAgreementUrl = "https://driver-app.example/documents/user-agreement";
    /**
     * Null: the support menu opens the in-app support rows.
     */
    public static String supportUrl;
    public static String tilesUrl = "/tiles/";
    public static String osmTilesUrl = "/tiles/";

    public static String terminalKey = "HiveTaxiDriver";
    public static String terminalPassword = "driverapp";
    public static String publicKey = "driver-app-public-key";
    public static String commissionText = "Комиссия банка 2%";
    /**
     * Card payments are offered in the payment list while this is set.
     */
    public static Object visaPaymentSettings = Boolean.TRUE;
    /**
     * The card acquirer's REST service (TinkoffRouteApi).
     */
    public static String tinkoffUrl = "https://securepay.tinkoff.ru";
}
