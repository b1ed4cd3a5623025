package ru.aldera.hivetaxidriverapp.d;

import android.location.Location;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TrackInput;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.gps.LocationTracker;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.taximeter.TariffInfo;

/**
 * The taximeter of one tariff of an order. Each calculate takes the time passed since the last one
 * and the new fix of the location provider, if any, and bills them at the rates in force: the
 * boarding cost, kilometres driven faster than the speed limit at the per-km rate, minutes at or
 * below it (every minute in time mode) at the per-minute rate, idle minutes at the idle rate, and
 * never less than the minimum. What is billed stays billed when a geozone change brings new rates.
 */
public final class CostCalculator {
    private final String name;
    private final TariffState state = new TariffState();
    private final TaximeterFsmState meter = new TaximeterFsmState();
    private TariffInfo tariffInfo;
    private float initialCost;
    /** Kilometres the boarding cost still covers. */
    private double includedKm;
    private double distanceAmount;
    private double timeAmount;
    private double idleAmount;
    private boolean idle;
    private long lastTick;
    private Location lastFix;
    /** km/h between the last two fixes. */
    private float speed;

    CostCalculator(String name, TariffInfo tariffInfo) {
        this.name = name;
        this.tariffInfo = tariffInfo;
        state.fare = new FareDetail();
    }

    public synchronized void start(TariffInfo tariffInfo, long now) {
        this.tariffInfo = tariffInfo;
        initialCost = tariffInfo.initialCost;
        includedKm = tariffInfo.initialDistance;
        meter.getInclusion().setFreeTime((long) (tariffInfo.initialTime * 60000));
        lastTick = now;
        meter.state = TaximeterFsmState.TIME;
    }

    /**
     * New rates (a geozone change); the time up to now is billed at the old ones.
     */
    public synchronized void setTariffInfo(TariffInfo tariffInfo) {
        if (meter.state != TaximeterFsmState.STOPPED) {
            advance(App.instance.getCurrentTime());
        }
        this.tariffInfo = tariffInfo;
    }

    /**
     * Null before start and after release.
     */
    public synchronized TariffState calculate(Order order) {
        if (meter.state == TaximeterFsmState.STOPPED) {
            return null;
        }
        advance(App.instance.getCurrentTime());

        boolean contractor = name.equals(order.getContName());
        state.tariff = order.tariff;
        state.tariffDto = contractor ? order.secondTariffDto : order.tariffDto;
        state.check = contractor ? order.contractorCheck : order.tariffCheck;
        state.tariffIndex = meter.state;
        state.meterState = meter;

        List<ExplanationItem> explanations = new ArrayList<>();
        explanations.add(new ExplanationItem(ItemType.INITIAL_COST, money(initialCost)));
        explanations.add(new ExplanationItem(ItemType.TRAVEL_DISTANCE_UNIT_COST, money(distanceAmount)));
        explanations.add(new ExplanationItem(ItemType.TRAVEL_TIME_UNIT_COST, money(timeAmount)));
        explanations.add(new ExplanationItem(ItemType.TRAVEL_IDLE_UNIT_COST, money(idleAmount)));
        double sum = initialCost + distanceAmount + timeAmount + idleAmount;
        if (sum < tariffInfo.minimalCost) {
            explanations.add(new ExplanationItem(ItemType.MINIMAL_COST, money(tariffInfo.minimalCost - sum)));
        }
        meter.setExplanations(explanations);

        FareDetail.Calculation calculation = new FareDetail.Calculation();
        calculation.result = new FareDetail.Result();
        calculation.result.totalAmount = money(Math.max(sum, tariffInfo.minimalCost));
        state.fare.calculation = calculation;
        return state;
    }

    /**
     * 3 while idle (TaximeterFsmState).
     */
    public synchronized int getState() {
        return meter.state;
    }

    /**
     * Switches idle on or off; the time up to now is billed as it was.
     * @param byDriver the driver pressed the idle button (every caller does)
     */
    public synchronized void toggleIdle(boolean byDriver) {
        if (meter.state == TaximeterFsmState.STOPPED) {
            return;
        }
        advance(App.instance.getCurrentTime());
        idle = !idle;
        meter.state = idle ? TaximeterFsmState.IDLE : TaximeterFsmState.TIME;
    }

    public void switchIdle(boolean byDriver) {
        toggleIdle(byDriver);
    }

    /**
     * Stops the meter (the order is gone) and drops it from the registry.
     */
    public synchronized void release() {
        meter.state = TaximeterFsmState.STOPPED;
        CalculatorRegistry.getInstance().remove(name);
    }

    private void advance(long now) {
        long elapsed = Math.max(0, now - lastTick);
        lastTick = now;
        TariffInfo info = tariffInfo;

        LocationProvider provider = App.instance.getLocationProvider();
        Location fix = provider != null ? provider.getLastLocation() : null;
        if (fix != null && fix != lastFix && LocationTracker.isValidLocation(fix)) {
            meter.getTracker().add(new TrackInput(fix.getLatitude(), fix.getLongitude(), fix.getTime(),
                    fix.getSpeed() * 3.6f, fix.getAccuracy()));
            if (lastFix != null) {
                float meters = lastFix.distanceTo(fix);
                long fixMillis = fix.getTime() - lastFix.getTime();
                speed = fix.hasSpeed() ? fix.getSpeed() * 3.6f : (fixMillis > 0 ? meters * 3600f / fixMillis : 0);
                state.fare.distance += meters;
                if (!idle && info.calcMode == 1 && speed > info.speedLimit) {
                    double km = meters / 1000.0;
                    double included = Math.min(km, includedKm);
                    includedKm -= included;
                    distanceAmount += info.distanceCost.costOf(km - included);
                }
            }
            lastFix = fix;
        }

        boolean byTime = info.calcMode == 0 || speed <= info.speedLimit;
        if (idle) {
            TariffSegment segment = state.getOrCreateSegment(info.conditionId);
            segment.rate = info.idleCost;
            segment.duration += elapsed;
            segment.amount += elapsed / 60000f * info.idleCost;
            idleAmount += elapsed / 60000.0 * info.idleCost;
        } else {
            long included = Math.min(elapsed, meter.getInclusion().getFreeTime());
            meter.getInclusion().setFreeTime(meter.getInclusion().getFreeTime() - included);
            if (byTime) {
                timeAmount += info.timeCost.costOf((elapsed - included) / 60000.0);
            }
            meter.state = byTime ? TaximeterFsmState.TIME : TaximeterFsmState.DISTANCE;
        }
    }

    private static BigDecimal money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }
}
