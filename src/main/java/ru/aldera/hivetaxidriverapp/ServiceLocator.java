/*
 * Central static registry that lazily creates and caches the app's shared objects: driver state,
 * session and settings stores, the GPS watchdog, sound player, socket connector, font, and
 * Retrofit clients for the geocoders, route service and backend. Most getters build their object
 * on the first call and return the same instance afterwards. The backend clients (HRApi,
 * VersionApi, TrackApi) also compare the current ServerConfig URL with the one they were built for
 * and rebuild when it changes. setAppContext must run before any getter that reads appContext,
 * such as the stores, the font and loadInstalledApps. The reset and release methods drop a cached
 * instance so that the next getter call creates a new one.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import javax.net.ssl.TrustManager;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.order.UserSession;
import ru.aldera.hivetaxidriverapp.bus.DiasabledStopList;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;
import ru.aldera.hivetaxidriverapp.audioupdate.OrderTimerManager;
import ru.aldera.hivetaxidriverapp.audioupdate.SessionStore;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;
import ru.aldera.hivetaxidriverapp.gps.GpsWatchdog;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.rest.ApiCentral;
import ru.aldera.hivetaxidriverapp.network.rest.GoogleRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.TinkoffRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.TrackApi;
import ru.aldera.hivetaxidriverapp.network.rest.VersionApi;
import ru.aldera.hivetaxidriverapp.revers_geocode.OSMApi;
import ru.aldera.hivetaxidriverapp.revers_geocode.YaApi;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;

/**
 * Мы используем этот класс для получения ссылок на основные сервисы и другие синглтоны.
 */
public final class ServiceLocator {

    private static final String logTag = "ru.aldera.hivetaxidriverapp.f";
    private static Context appContext;

    private static DriverState appState;
    private static ServerConfig serverConfig;

    private static UserSession userSession;
    private static SessionStore sessionStore;

    private static DriverSettings preferencesStore;

    private static OrderTimerManager orderTimerManager;

    private static GpsWatchdog gpsListener;
    private static HRApi hrApi;
    private static TinkoffRouteApi tinkoffRouteApi;
    private static GoogleRouteApi googleRouteApi;
    private static String restBaseUrl;
    private static String versionBaseUrl;
    private static String trackBaseUrl;
	private static VersionApi versionApi;
    private static TrackApi trackApi;
    private static SoundPlayer soundPlayer;
    private static WSConnector wsConnector;
    private static Typeface robotoTypeface;
    private static List<CountryInfo> countries;
    public static List<RegionInfo> vehicleOptions;

    public static LatLng position;

	public static List<CountryInfo> getCountries() {
		return countries;
	}

	/**
	 * Keeps only countries whose lower-cased ISO code passes CountryCodes.isCountryCodeSupported,
	 * and normalises each one in place. For example, "RU" with mask "+7 (XXX) XXX-XX-XX" is stored
	 * as "ru" with "+7 (###) ###-##-##". A null mask first becomes fifteen X's and then fifteen
	 * '#'. The previous list is replaced as a whole, and a null argument throws from the loop.
	 */
	public static void setCountries(List<CountryInfo> countries) {
		List<CountryInfo> goodCountries = new ArrayList<>();
		for (CountryInfo countryInfo : countries) {
			String countryCode = countryInfo.isoCode.toLowerCase(Locale.ENGLISH);
			if (CountryCodes.isCountryCodeSupported(countryCode)) {
				if (countryInfo.phoneMask == null) {
					countryInfo.phoneMask = "XXXXXXXXXXXXXXX";
				}
				// Converts the mask's X placeholders to '#', so masks arriving with X are stored
				// with '#' in their place.
				countryInfo.phoneMask = countryInfo.phoneMask.replace("X", "#");
				countryInfo.isoCode = countryCode;
				goodCountries.add(countryInfo);
			}
		}
		ServiceLocator.countries = goodCountries;
	}

	/**
	 * Builds the list of stop-list packages that are installed on the device, each with its label
	 * and icon. It then publishes the list on App.instance and posts DiasabledStopList on the bus.
	 * If none of the packages are installed, blockedApps keeps its previous value and no event is
	 * posted. Needs appContext to be set.
	 */
	public static void loadInstalledApps() {
		if (App.instance.stopListPackages == null) {
			return;
		}
        ArrayList<BlockedApp> infos = new ArrayList<>();
        PackageManager packageManager = appContext.getPackageManager();
        for (String packageName : App.instance.stopListPackages) {
            if (isPackageInstalled(packageManager, packageName)) {
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    infos.add(new BlockedApp((packageName), applicationInfo.loadLabel(packageManager).toString(), applicationInfo.loadIcon(packageManager)));
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        }
		// Only a non-empty result is published, so a previously published list is not cleared when
		// nothing matches.
		if (infos.size() != 0) {
			App.instance.blockedApps = infos;
			App.instance.getBus().post(new DiasabledStopList());
		}
	}

    /**
     * Probes with flags 0 and treats NameNotFoundException as "not installed". Each missing
     * package therefore prints a stack trace.
     */
    private static boolean isPackageInstalled(PackageManager pm, String packageName) {
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Создает/Возвращает ссылку на GpsWatchdog, зарегистрированный в шине событий.
     *
     * @return ссылка на GpsWatchdog
     */
    public static synchronized GpsWatchdog getGpsListener() {
        // Registers the watchdog on the bus only when it is created, so repeated calls do not
        // register it twice.
        if (gpsListener == null) {
            gpsListener = new GpsWatchdog();
            App.instance.getBus().register(gpsListener);
        }
        return gpsListener;
    }

    /**
     * Unregisters the current watchdog and clears the cache. The next getGpsListener call then
     * creates and registers a fresh instance, while callers holding the old reference keep an
     * unregistered object.
     */
    static void releaseGpsListener() {
        App.instance.getBus().unregister(gpsListener);
        gpsListener = null;
    }

    private static YaApi yaApi;

    public static YaApi getYaApi() {
        if (yaApi == null) {
            // Runs on every request, so Accept-Language follows the locale current at request
            // time. For example, ru_RU gives "ru_RU,en;q=0.8", because Locale.toString uses an
            // underscore.
            RequestInterceptor interceptor = request -> {
                request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
                request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
                request.addHeader("Connection", "keep-alive");
            };
            // 5 s to connect, 15 s to read a response, and HTTP/1.1 as the only negotiated
            // protocol. The other clients in this class use the same settings.
            OkHttpClient okClient = new OkHttpClient();
            okClient.setConnectTimeout(5, TimeUnit.SECONDS);
            okClient.setReadTimeout(15, TimeUnit.SECONDS);
            okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));

            // Built once and never rebuilt, since the endpoint comes from a constant.
            yaApi = new RestAdapter.Builder()
                    .setEndpoint(AppConstants.yandexGeocoderUrl)
                    .setRequestInterceptor(interceptor)
                    .setClient(new OkClient(okClient))
                    .build()
                    .create(YaApi.class);
        }
        return yaApi;
    }

    private static OSMApi osmApi;

    public static OSMApi getOsmApi() {
        if (osmApi == null) {
            RequestInterceptor interceptor = request -> {
                request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
                request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
                request.addHeader("Connection", "keep-alive");
            };
            OkHttpClient okClient = new OkHttpClient();
            okClient.setConnectTimeout(5, TimeUnit.SECONDS);
            okClient.setReadTimeout(15, TimeUnit.SECONDS);
            okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));

            // Same client setup as getYaApi, but pointed at AppConstants.osmGeocoderUrl and cached
            // for the lifetime of the process.
            osmApi = new RestAdapter.Builder()
                    .setEndpoint(AppConstants.osmGeocoderUrl)
                    .setRequestInterceptor(interceptor)
                    .setClient(new OkClient(okClient))
                    .build()
                    .create(OSMApi.class);
        }
        return osmApi;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * @param context - контекст приложения
     */
    static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Roboto font face provider
     *
     * @return robotoTypeface
     */
    public static Typeface getRobotoTypeface() {
        if (robotoTypeface == null) {
            // Loads the asset on first use and reuses it afterwards. getAppContext() must already
            // be set, otherwise getAssets() throws.
            robotoTypeface = Typeface.createFromAsset(getAppContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }
        return robotoTypeface;
    }

    /**
     * Создает/Возвращает ссылку на состояние водительского приложения.
     *
     * @return appState
     */
    public static synchronized DriverState getAppState() {
        if (appState == null) {
            appState = new DriverState();
        }
        return appState;
    }

    /**
     * Drops the cached DriverState, so the next getAppState call returns a new empty instance.
     * References already handed out keep pointing to the old state.
     */
    static synchronized void resetAppState() {
        appState = null;
    }

    /**
     * Создает/Возвращает ссылку на DriverSettings
     *
     * @return ссылка на DriverSettings
     */
    public static synchronized DriverSettings getPreferencesStore() {
        if (preferencesStore == null) {
            // DriverSettings receives whatever context is set at first use; a null context at that
            // moment is cached into the instance.
            preferencesStore = new DriverSettings(getAppContext());
        }

        return preferencesStore;
    }

    public static synchronized SessionStore getSessionStore() {
        if (sessionStore == null) {
            sessionStore = new SessionStore(getAppContext());
        }
        return sessionStore;
    }

    public static OrderTimerManager getOrderTimerManager() {
        if (orderTimerManager == null) {
            orderTimerManager = new OrderTimerManager();
        }
        return orderTimerManager;
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /**
     * Returns null while the server URL is null or empty. Otherwise it reuses the cached client
     * unless the URL differs from restBaseUrl. For example, switching from URL A to B builds a new
     * adapter for B, while callers still holding the A client keep talking to A.
     */
    public static HRApi getHrApi() {
        String serverUrl = getServerConfig().getServerUrl();
        if (serverUrl != null && !"".equals(serverUrl)) {
            if (hrApi == null || restBaseUrl == null || !restBaseUrl.equals(serverUrl)) {
                Log.d(logTag, "Creating REST service");
                // Records the URL before building, so later calls with the same URL hit the cache.
                restBaseUrl = serverUrl;
                RequestInterceptor interceptor = request -> {
                    request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
                    request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                            "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
                    request.addHeader("Connection", "keep-alive");
                };
                OkHttpClient okClient = new OkHttpClient();
                okClient.setConnectTimeout(5, TimeUnit.SECONDS);
                okClient.setReadTimeout(15, TimeUnit.SECONDS);
                okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
                hrApi = new RestAdapter.Builder()
                        .setEndpoint(serverUrl)
                        .setLogLevel(appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                        .setLog(s -> Log.d(logTag + "::Retrofit", s))
                        .setRequestInterceptor(interceptor)
                        .setClient(new OkClient(okClient))
                        .build()
                        .create(HRApi.class);
            }
            return hrApi;
        } else return null;
    }

    /**
     * Builds a new client on every call, with nothing cached. Each call therefore gets its own
     * OkHttpClient and SSL setup, with full logging regardless of build type.
     */
    public static ApiCentral createApiCentral(String apiCentralEndpoint) {
        Log.d(logTag, "Creating REST service");
        RequestInterceptor interceptor = request -> {
            request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
            request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
            request.addHeader("Connection", "keep-alive");
        };
        OkHttpClient okClient = new OkHttpClient();
        okClient.setConnectTimeout(5, TimeUnit.SECONDS);
        okClient.setReadTimeout(15, TimeUnit.SECONDS);
		okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
		// Installs a TLS context whose only trust manager is ApiCentralTrustManager. If
		// getInstance or init throws, the exception is printed and the client keeps OkHttp's
		// default socket factory.
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[]{new ApiCentralTrustManager()}, new SecureRandom());
			okClient.setSslSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
        return new RestAdapter.Builder()
                .setEndpoint(apiCentralEndpoint)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(s -> Log.d(logTag + "::Retrofit", s))
                .setRequestInterceptor(interceptor)
                .setClient(new OkClient(okClient))
                .build()
                .create(ApiCentral.class);
    }


    /**
     * Built once against the fixed AppConstants.tinkoffUrl. It uses the same debuggable-dependent
     * log level as getHrApi.
     */
    public static TinkoffRouteApi getTinkoffRouteApi() {
        if (tinkoffRouteApi == null) {
            RequestInterceptor interceptor = request -> {
                request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
                request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
                request.addHeader("Connection", "keep-alive");
            };
            OkHttpClient okClient = new OkHttpClient();
            okClient.setConnectTimeout(5, TimeUnit.SECONDS);
            okClient.setReadTimeout(15, TimeUnit.SECONDS);
            okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            tinkoffRouteApi = new RestAdapter.Builder()
                    .setEndpoint(AppConstants.tinkoffUrl)
                    .setLogLevel(appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                    .setLog(s -> Log.d(logTag + "::Retrofit", s))
                    .setRequestInterceptor(interceptor)
                    .setClient(new OkClient(okClient))
                    .build()
                    .create(TinkoffRouteApi.class);
        }
        return tinkoffRouteApi;
    }

	/**
	 * Has the same null-on-empty-URL rule as getHrApi, but tracks its own versionBaseUrl. A URL
	 * change therefore rebuilds this client independently of the others, on its next call.
	 */
	public static VersionApi getVersionApi() {
		String serverUrl = getServerConfig().getServerUrl();
		if (serverUrl == null || "".equals(serverUrl)) {
			return null;
		}
		if (versionApi == null || !serverUrl.equals(versionBaseUrl)) {
			versionBaseUrl = serverUrl;
			RequestInterceptor interceptor = request -> {
				request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
				request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
						"(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
				request.addHeader("Connection", "keep-alive");
			};
			OkHttpClient okClient = new OkHttpClient();
			okClient.setConnectTimeout(5, TimeUnit.SECONDS);
			okClient.setReadTimeout(15, TimeUnit.SECONDS);
			okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
			versionApi = new RestAdapter.Builder()
					.setEndpoint(serverUrl)
					.setLogLevel(RestAdapter.LogLevel.FULL)
					.setLog(s -> Log.d(logTag + "::Retrofit", s))
					.setRequestInterceptor(interceptor)
					.setClient(new OkClient(okClient))
					.build()
					.create(VersionApi.class);
		}
		return versionApi;
	}

    /**
     * Same rebuild-on-URL-change rule as getVersionApi, using its own trackBaseUrl. Logging is
     * always FULL.
     */
    public static TrackApi getTrackApi() {
        String serverUrl = getServerConfig().getServerUrl();
        if (serverUrl == null || "".equals(serverUrl)) {
            return null;
        }
        if (trackApi == null || !serverUrl.equals(trackBaseUrl)) {
            trackBaseUrl = serverUrl;
            RequestInterceptor interceptor = request -> {
                request.addHeader("Accept-Language", getDefaultLocale().toString() + ",en;q=0.8");
                request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
                request.addHeader("Connection", "keep-alive");
            };
            OkHttpClient okClient = new OkHttpClient();
            okClient.setConnectTimeout(5, TimeUnit.SECONDS);
            okClient.setReadTimeout(15, TimeUnit.SECONDS);
            okClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            trackApi = new RestAdapter.Builder()
                    .setEndpoint(serverUrl)
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(s -> Log.d(logTag + "::Retrofit", s))
                    .setRequestInterceptor(interceptor)
                    .setClient(new OkClient(okClient))
                    .build()
                    .create(TrackApi.class);
        }
        return trackApi;
    }

    public static WSConnector getWsConnector() {
        if (wsConnector == null) {
            wsConnector = new WSConnector();
        }
        return wsConnector;
    }

    public static synchronized SoundPlayer getSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
        }
        return soundPlayer;
    }

    /**
     * Returns null when there is no tracker or it has no fix yet. Callers must handle null.
     */
    public static Location getCurrentLocation() {
        if (App.instance.getLocationTracker() != null && App.instance.getLocationTracker().getLocation() != null) {
            return App.instance.getLocationTracker().getLocation();
        }
        return null;
    }

    /**
     * Same null rules as getCurrentLocation, but returns the tracker's LatLng instead of a
     * Location.
     */
    public static LatLng getCurrentPosition() {
        if (App.instance.getLocationTracker() != null && App.instance.getLocationTracker().getLatLng() != null) {
            return App.instance.getLocationTracker().getLatLng();
        }
        return null;
    }

    /**
     * Returns 0 when no location tracker exists, so 0 also stands for "no tracker".
     */
    public static int getCurrentState() {
        if (App.instance.getLocationTracker() != null) {
            return (App.instance.getLocationTracker().getState());
        }
        return 0;
    }

    public static synchronized UserSession getUserSession() {
        if (userSession == null) {
            userSession = new UserSession();
        }
        return userSession;
    }

    /**
     * ServerConfig supplies the URL that decides whether the backend clients are built and which
     * endpoint they use.
     */
    public static ServerConfig getServerConfig() {
        if (serverConfig == null) {
            serverConfig = new ServerConfig();
        }
        return serverConfig;
    }

}
