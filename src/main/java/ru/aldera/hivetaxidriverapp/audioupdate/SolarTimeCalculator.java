/*
 * Computes today's sunrise and sunset as hhmm integers and stores them as the preferences store's
 * autoThemeStart and autoThemeEnd. refresh takes a position from the current or last saved
 * location, falling back to per-time-zone coordinates from resources when the latitude is 0. It
 * converts the position with the factors set in the constructor, then calls calcSunrise and
 * calcSunset. Both methods use the same approximate solar-position formula and differ only in the
 * starting day fraction and in how the hour angle enters.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.location.Location;

import com.hivetaxi.driver.salom.R;

import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

final class SolarTimeCalculator {

    // константы
    private final double halfPi = 1.5708;
    private final double pi = 3.14159;
    private final double threePiHalf = 4.71239;
    private final double twoPi = 6.28319;
    /**
     * Altitude in radians that the hour-angle formula solves for.
     */
    private final double horizonAltitude = -0.0145439;

    // внутрение переменные для вычисления данных
    private Calendar calendar;
    private double latRad;
    private double lonRad;
    private double hourAngleStep;
    private int dayOfYear;

    // конструктор
    SolarTimeCalculator() {
        // 0.0174533 equals π/180 and 0.261799 equals π/12; refresh multiplies these by degrees and
        // by zone hours, so until then each field holds only a factor.
        calendar = Calendar.getInstance();
        latRad = 0.0174533;
        lonRad = 0.0174533;
        hourAngleStep = 0.261799;
    }

    // вычисление данных
    void refresh() {
        Location location;
        // Получаем широту и долготу. Если широта нулевая, возьмем координаты часового пояса из ресурсов ->
        final int offset = calendar.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is in milliseconds, and dividing by 100000 and then 36 divides by 3600000:
        // 18000000 gives 5, and 19800000 truncates to 5.
        int ourTZ = (int)(offset / 100000.0 / 36.0);
        // With neither a current nor a last saved location, refresh returns early and leaves the
        // stored times unchanged.
        if(ServiceLocator.getCurrentLocation()!=null || ServiceLocator.getPreferencesStore().getLastLocation()!=null) {
            location = ServiceLocator.getCurrentLocation()!=null? ServiceLocator.getCurrentLocation() : ServiceLocator.getPreferencesStore().getLastLocation();
        } else { return; }
        double latitude = 0.0;
        double longitude = 0.0;
        if(location!=null && location.getLatitude() != 0.0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            // Zones 0..13 index the positive arrays and -11..-1 index the _neg arrays by absolute
            // value, with stored values scaled down by 1000000; outside these ranges the position
            // stays 0, 0.
            if(ourTZ >= 0 && ourTZ <= 13) {
                latitude  = (double)ServiceLocator.getAppContext().getResources().getIntArray(R.array.arrLatTimeZone)[ourTZ]/1000000;
                longitude = (double)ServiceLocator.getAppContext().getResources().getIntArray(R.array.arrLonTimeZone)[ourTZ]/1000000;
            }
            else if(ourTZ >= -11 && ourTZ < 0)  {
                latitude  = (double)ServiceLocator.getAppContext().getResources().getIntArray(R.array.arrLatTimeZone_neg)[-ourTZ]/1000000;
                longitude = (double)ServiceLocator.getAppContext().getResources().getIntArray(R.array.arrLonTimeZone_neg)[-ourTZ]/1000000;
            }
        }
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.YEAR);
        // Converts degrees to radians, and turns the zone hours into an angle at 15° per hour.
        latRad *= latitude;
        lonRad *= longitude;
        hourAngleStep *= ourTZ;
        // вычисляем время восхода и заката солнца
        ServiceLocator.getPreferencesStore().autoThemeStart = calcSunrise();
        ServiceLocator.getPreferencesStore().autoThemeEnd = calcSunset();
    }

    // расчет времени восхода солнца
    private int calcSunrise() {
        double solarDecl, hourAngle, trueAnom, sunLongitude, alpha, deltaT, cosHourAng;
        // The day fraction is (π/2 − longitude) / 2π, a quarter day shifted by longitude; sunset
        // uses 3π/2, three quarters.
        double dayTimeFraction = ((halfPi-lonRad)/twoPi);
        double dayTimeHoursFraction = (dayOfYear + dayTimeFraction);
        // An angle growing about 0.017202 rad per day from the day number; sunLongitude then adds
        // periodic terms and is wrapped into [0, 2π).
        trueAnom = 0.017202 * dayTimeHoursFraction - 0.0574039;
        sunLongitude = Math.sin(trueAnom) * 0.0334405 + trueAnom + (Math.sin(trueAnom * 2.0) * 0.000349066 + 4.93289);
        while (sunLongitude < 0.0) sunLongitude += twoPi;
        while (sunLongitude >= twoPi) sunLongitude -= twoPi;
        deltaT = (int)(sunLongitude / halfPi);
        // A value on an exact multiple of π/2 is nudged slightly, keeping sin/cos off the exact
        // quadrant boundary.
        if(sunLongitude/halfPi-deltaT == 0)
            sunLongitude += 4.84814e-06;
        // atan2(y, 1) returns a value within (−π/2, π/2), and the additions below move alpha into
        // sunLongitude's quadrant.
        alpha = Math.atan2(Math.sin(sunLongitude)/Math.cos(sunLongitude) * 0.91746,1.0);
        if (sunLongitude > threePiHalf)
            alpha += twoPi;
        else if (sunLongitude > halfPi)
            alpha += pi;
        solarDecl = Math.sin(sunLongitude) * 0.39782;
        // atan(x / √(1 − x²)) equals asin(x), so this line yields the declination angle.
        solarDecl = Math.atan2(solarDecl/Math.sqrt(-solarDecl*solarDecl+1),1.0);
        cosHourAng = (horizonAltitude - Math.sin(solarDecl) * Math.sin(latRad)) / (Math.cos(solarDecl) * Math.cos(latRad));
        // Likewise this equals acos(cosHourAng). When |cosHourAng| > 1 the square root is NaN, the
        // wrap loops exit at once and (int) NaN is 0, so the method returns 0.
        hourAngle = halfPi - Math.atan2(cosHourAng/Math.sqrt(-cosHourAng*cosHourAng+1.0),1.0);
        trueAnom = twoPi - hourAngle + alpha - dayTimeHoursFraction * 0.0172028 - 1.73364 - lonRad + hourAngleStep;
        while (trueAnom < 0.0) trueAnom += twoPi;
        while (trueAnom >= twoPi) trueAnom -= twoPi;
        // 3.81972 equals 24 / 2π and turns the wrapped angle into hours in [0, 24); e.g. 6.5 h
        // gives 6 * 100 + 30 = 630.
        deltaT = trueAnom * 3.81972;
        int hours = (int) deltaT;
        // время в формате ччмм
        return hours * 100 + (int) ((deltaT - hours) * 60.0 + 0.5);
    }

    // расчет времени заката солнца
    private int calcSunset() {
        double solarDecl, hourAngle, trueAnom, sunLongitude, alpha, deltaT, cosHourAng;
        double dayTimeFraction = ((threePiHalf-lonRad)/twoPi);
        double dayTimeHoursFraction = (dayOfYear + dayTimeFraction);
        trueAnom = 0.017202 * dayTimeHoursFraction - 0.0574039;
        sunLongitude = Math.sin(trueAnom) * 0.0334405 + trueAnom + (Math.sin(trueAnom * 2.0) * 0.000349066 + 4.93289);
        while (sunLongitude < 0.0) sunLongitude += twoPi;
        while (sunLongitude >= twoPi) sunLongitude -= twoPi;
        deltaT = (int)(sunLongitude / halfPi);
        if(sunLongitude/halfPi-deltaT == 0)
            sunLongitude += 4.84814e-06;
        alpha = Math.atan2(Math.sin(sunLongitude)/Math.cos(sunLongitude) * 0.91746,1.0);
        if (sunLongitude > threePiHalf)
            alpha += twoPi;
        else if (sunLongitude > halfPi)
            alpha += pi;
        solarDecl = Math.sin(sunLongitude) * 0.39782;
        solarDecl = Math.atan2(solarDecl/Math.sqrt(-solarDecl*solarDecl+1),1.0);
        cosHourAng = (horizonAltitude - Math.sin(solarDecl) * Math.sin(latRad)) / (Math.cos(solarDecl) * Math.cos(latRad));
        hourAngle = halfPi - Math.atan2(cosHourAng/Math.sqrt(-cosHourAng*cosHourAng+1.0),1.0);
        // Same as the sunrise formula, except that the hour angle is added instead of being
        // subtracted from 2π.
        trueAnom = hourAngle + alpha - dayTimeHoursFraction * 0.0172028 - 1.73364 - lonRad + hourAngleStep;
        while (trueAnom < 0.0) trueAnom += twoPi;
        while (trueAnom >= twoPi) trueAnom -= twoPi;
        deltaT = trueAnom * 3.81972;
        int hours = (int) deltaT;
        // время в формате ччмм
        return hours * 100 + (int) ((deltaT - hours) * 60.0 + 0.5);
    }
}
