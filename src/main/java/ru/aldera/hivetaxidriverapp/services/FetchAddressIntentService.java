/*
 * Reverse-geocodes one coordinate pair per intent on the IntentService worker thread, handling
 * intents one at a time in arrival order. It reads the "lat" and "lon" extras, asks Geocoder for
 * at most one address, logs that address's fields, and builds a street string from the
 * thoroughfare and sub-thoroughfare. The outcome is posted on the app bus as
 * BusFetchAddressIntentService together with the requested LatLng. The WS_Address is null when
 * there is no address, no street part, or the geocoder throws IOException.
 */
package ru.aldera.hivetaxidriverapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public final class FetchAddressIntentService extends IntentService {

    /**
     * Tag for this service's debug logs.
     */
    private final String logTag = "IntentServiceLogs";

    public FetchAddressIntentService() {
        // Names the IntentService worker thread.
        super("FetchAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate");
    }

    @Override
    // Вызывается когда клиент передает Intent Service
    protected void onHandleIntent(Intent intent) {

        Log.d(logTag, "onHandleIntent");

        //Проверяем не null ли intent
        if (intent != null) {
            //Получаем lan и lon из intent
            double lat = intent.getDoubleExtra("lat", 0.0);
            // Missing extras default to 0.0, so such an intent geocodes the point (0, 0).
            double lon = intent.getDoubleExtra("lon", 0.0);

            //Получаем локаль по умолчанию
            Locale locale = Locale.getDefault();

            //Создаем Geocoder:
            Geocoder geocoder = new Geocoder(this, locale);

            //Указываем широту и долготу координат
            LatLng start = new LatLng(lat, lon);
            // A BusFetchAddressIntentService is posted afterwards: with the street when one was
            // built, else with null.
            WS_Address result = null;
            try {
                // Blocks on the worker thread and asks for at most one result; Geocoder throws
                // IOException when the lookup fails, e.g. the backend is unreachable.
                List<Address> nearbyAddresses = geocoder.getFromLocation(start.latitude, start.longitude, 1);

                // Проверяем не null ли массив строк nearbyAddresses
                // и проверяем не пустой ли он
                if (nearbyAddresses == null || nearbyAddresses.size() == 0) {
                    // An empty or null result leaves result null, so the event carries no address.
                    Log.d(logTag, "Нет адресов!");

                } else {

                    //создаем объект адрес и присваиваем ему первое значение из массива nearbyAddresses
                    Address address = nearbyAddresses.get(0);

                    StringBuilder returnedAddress = new StringBuilder();
                    returnedAddress.append("Адрес сформированный гуглом:\n" +
                            "returnedAddress.getAddressLine(0)").append("\n");
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        returnedAddress.append(address.getAddressLine(i)).append("\n");
                    }

                    // Debug-only dump of the address fields; it does not affect the result.
                    Log.d("testadd", "Адрес сформированный гуглом \n" + "returnedAddress.getAddressLine(0):\n" + returnedAddress.toString()
                            + "\n getAdminArea: " + address.getAdminArea()
                            + "\n getCountryCode: " + address.getCountryCode()
                            + "\n getCountryName: " + address.getCountryName()
                            + "\n getFeatureName: " + address.getFeatureName()
                            + "\n getLocality: " + address.getLocality()
                            + "\n getPhone: " + address.getPhone()
                            + "\n getPostalCode: " + address.getPostalCode()
                            + "\n getPremises: " + address.getPremises()
                            + "\n getSubAdminArea: " + address.getSubAdminArea()
                            + "\n getSubLocality: " + address.getSubLocality()
                            + "\n getThoroughfare: " + address.getThoroughfare()
                            + "\n getSubThoroughfare: " + address.getSubThoroughfare()
                            + "\n getLocale: " + address.getLocale()
                            + "\n"
                    );

                    // When both street parts are null, result stays null.
                    if (address.getThoroughfare() == null &&
                            address.getSubThoroughfare() == null) {
                    } else {
                        // Example: thoroughfare "Main St" with sub-thoroughfare "12" gives "Main
                        // St, 12"; only "12" gives ", 12"; only "Main St" gives "Main St".
                        StringBuilder getStreet = new StringBuilder();
                        if (address.getThoroughfare() == null) {
                            getStreet.append("");
                        } else {
                            getStreet.append(address.getThoroughfare());
                        }

                        if (address.getSubThoroughfare() == null) {
                            getStreet.append("");
                        } else {
                            getStreet.append(", ").append(address.getSubThoroughfare());
                        }
                        // The WS_Address pairs the built street with the requested coordinate, not
                        // with the geocoder's coordinate.
                        result = new WS_Address(start, getStreet.toString());
                    }
                }
            } catch (IOException ioException) {
                // On IOException result stays null, but the bus event below is still posted.
                ioException.printStackTrace();
                Log.d(logTag, "Не могу получить адрес!");
            }

            // Сообщаем подписчикам о завершении обработки
            App.instance.getBus().post(new BusFetchAddressIntentService(result, start));
        }
    }
}
