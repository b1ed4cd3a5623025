package ru.aldera.hivetaxidriverapp.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.EmptyService;

/**
 * The taximeter of an underway order, fed a track through the app's location provider: base rates
 * outside the "Центр" zone (10/km, 2/min, idle 3/min, speed limit 20 km/h, minimum 20), zone rates
 * inside it (30/km, idle 6/min).
 */
@RunWith(RobolectricTestRunner.class)
public class CostCalculatorTest {
    private static final double STEP = 0.001;
    private final Gson gson = new Gson();
    private long now = 1_700_000_000_000L;
    private Location last;

    private Location fix(double lat) {
        App.instance.setTime(now);
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(37.0);
        location.setAccuracy(5);
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(location);
        return location;
    }

    /** Metres between the last fix and a new one at lat, 5 s later; the meter is read after it. */
    private float drive(CostCalculator calculator, Order order, double lat) {
        now += 5000;
        Location next = fix(lat);
        float metres = last.distanceTo(next);
        last = next;
        calculator.calculate(order);
        return metres;
    }

    private Order underwayOrder() {
        WS_Order ws = gson.fromJson("{id:41, status:4, departmentId:9, paymentType:'cash',"
                + " route:{route:[{formatted:'Ленина 1', point:{point:{coordinates:[37.0,55.0]}}}]},"
                + " parameters:{tariff:{id:3, typeId:1}, check:{details:[]}}}", WS_Order.class);
        Order order = ServiceLocator.getAppState().orders.applyOrder(ws, 2);
        order.tariffDto = gson.fromJson("{id:7, typeId:2, calcTypeId:1, costDist:10, costTime:2, costIdle:3,"
                + " minimalka:20, speedLimit:20, conditions:[{props:{id:11, polygonId:5, name:'Центр'},"
                + " calcTypeId:1, costDist:30, costTime:2, costIdle:6, minimalka:20}]}", WS_TariffDTO.class);
        List<WS_GeometryRequestResult> zone = gson.fromJson("[{properties:{polygonId:5, priority:1}, geometry:{coordinates:"
                + "[[[36.9,55.0115],[37.1,55.0115],[37.1,56.0],[36.9,56.0],[36.9,55.0115]]]}}]",
                new TypeToken<List<WS_GeometryRequestResult>>() { }.getType());
        ServiceLocator.getAppState().registration.register(zone);
        return order;
    }

    private static double total(TariffState state) {
        return state.computeTotal().doubleValue();
    }

    @Test
    public void trackIsBilledByRatesMinimumAndZone() {
        AppConstants.appIdsUrl = null; // no stand-in here serves the stop list
        // the foreground service the app started hands good fixes on to the order store's zones
        Robolectric.buildService(EmptyService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
        Order order = underwayOrder();
        last = fix(55.0);
        CostCalculator calculator = order.createDriverTariff(order.tariffDto, order.getBaseName());
        calculator.calculate(order);

        // ~1.1 km at 72 km/h, then 2 min standing: 10/km + 2/min stays under the minimum of 20
        float outside = 0;
        for (int i = 1; i <= 10; i++) outside += drive(calculator, order, 55.0 + i * STEP);
        now += 60_000;
        fix(55.0 + 10 * STEP);
        now += 60_000;
        fix(55.0 + 10 * STEP);
        TariffState state = calculator.calculate(order);
        assertEquals(20.0, total(state), 0.001);
        assertEquals(outside, state.fare.distance, 1);

        // into the zone: the leg that crosses its edge is still billed at 10/km, the rest at 30/km
        outside += drive(calculator, order, 55.012);
        float inside = 0;
        for (int i = 1; i <= 9; i++) inside += drive(calculator, order, 55.012 + i * STEP);
        state = calculator.calculate(order);
        assertEquals(outside / 1000 * 10 + 2 * 2 + inside / 1000 * 30, total(state), 0.02);
        assertEquals(outside + inside, state.fare.distance, 1);
        assertEquals("Центр", order.getConditionName());

        // idle at the zone's 6/min: 2 idle minutes add 12, and the idle time is shown
        double beforeIdle = total(state);
        calculator.toggleIdle(true);
        now += 120_000;
        fix(55.021);
        state = calculator.calculate(order);
        assertEquals(3, calculator.getState());
        assertEquals(120_000, state.getTotalMillis());
        assertEquals(beforeIdle + 12, total(state), 0.001);
        assertEquals(23, state.meterState.getTracker().toList().size());

        calculator.release();
        assertNull(CalculatorRegistry.getInstance().get(order.getBaseName()));
    }

    @Test
    public void orderWithoutCheckGetsAMeter() {
        WS_Order ws = gson.fromJson("{id:42, status:4, route:{route:[{formatted:'Ленина 1',"
                + " point:{point:{coordinates:[37.0,55.0]}}}]}, parameters:{tariff:{id:3, typeId:1}}}", WS_Order.class);
        Order order = ServiceLocator.getAppState().orders.applyOrder(ws, 2);
        order.tariffDto = gson.fromJson("{id:7, typeId:2, calcTypeId:1, costDist:10, costTime:2, costIdle:3,"
                + " minimalka:20, speedLimit:20}", WS_TariffDTO.class);
        CostCalculator calculator = order.createDriverTariff(order.tariffDto, order.getBaseName());
        assertNotNull(calculator);
        calculator.release();
    }
}
