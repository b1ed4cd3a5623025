/*
 * Gson-serialized state of a running tariff calculation, restored with fromJson and written with
 * toJson. meterState is transient, so it is null after restore until set again. computeTotal picks
 * the pending or current check and takes the fare from fare.calculation. For tariff type 3 with a
 * complete check, it returns the larger of that fare and the check total plus the idle unit cost
 * from meterState. Segments are kept in a list keyed by segmentId and created on demand, and their
 * durations add up to the total time.
 */
package ru.aldera.hivetaxidriverapp.d;

import com.google.gson.Gson;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * State of the active tariff calculation: tariff definition, computed fare,
 * per-segment accruals and the FSM state. Serialized to JSON.
 */
public final class TariffState implements Serializable {

    // -- JSON-persisted fields --

    public boolean started = false;
    public boolean locked = false;
    public long lastUpdate = 0;
    public boolean finished;
    public int tariffIndex = 0;
    public FareDetail fare;
    public WS_Tariff tariff;
    public TariffAmounts amounts;
    public Float surcharge;
    public Float price;
    public WS_TariffDTO tariffDto;
    public WS_TariffCheck check;
    int index;
    ArrayList<Object> extras;
    public BigDecimal manualTotal = null;
    float rate;
    WS_TariffCheck pendingCheck;
    boolean usePending = false;

    private final ArrayList<TariffSegment> segments = new ArrayList<>();

    // -- Transient (not serialized) --

    public transient TaximeterFsmState meterState;

    public static TariffState fromJson(String json) {
        return new Gson().fromJson(json, TariffState.class);
    }

    /**
     * Gson calls an existing no-args constructor, so the field initializers, including the
     * segments list, run before JSON values are applied.
     */
    TariffState() { /* no-op */ }

    public BigDecimal computeTotal() {
        WS_TariffCheck activeCheck = usePending ? pendingCheck : check;
        BigDecimal fare = this.fare.calculation != null
            ? this.fare.calculation.result.getTotalAmount()
            : new BigDecimal(0);

        // Returns the plain fare for other tariff types or a missing or incomplete check, and only
        // past here is meterState read. Example: fare 120, check total 100 and idle cost 30 give
        // max(120, 130) = 130, computed in float precision.
        if (tariff.getTypeId() != 3 || activeCheck == null || !activeCheck.isComplete()) {
            return fare;
        }

        BigDecimal idleUnitCost = findIdleUnitCost(meterState.getExplanations());
        return new BigDecimal(String.valueOf(Math.max(fare.floatValue(),
            activeCheck.total.floatValue() + idleUnitCost.floatValue())));
    }

    /**
     * The first TRAVEL_IDLE_UNIT_COST item wins, and zero is returned when none is present.
     */
    private static BigDecimal findIdleUnitCost(List<ExplanationItem> explanations) {
        for (ExplanationItem item : explanations) {
            if (item.getType().equals(ItemType.TRAVEL_IDLE_UNIT_COST)) {
                return item.getAmount();
            }
        }
        return BigDecimal.ZERO;
    }

    public long getTotalMillis() {
        // Each idle unit counts as one minute, so 1.5 units add 90,000 ms to the segment time.
        return getTotalTime() + (long) (getIdleUnits() * 60000.0f);
    }

    private float getIdleUnits() {
        // Reads the confirmed check even when usePending is set.
        return check != null ? check.getItemUnits(21) : 0;
    }

    public long getTotalTime() {
        long result = 0;
        for (TariffSegment segment : segments) {
            result += segment.duration;
        }
        return result;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Linear search. A missing id gets a zeroed segment appended, so ids stay unique as long as
     * every addition goes through here.
     */
    TariffSegment getOrCreateSegment(long segmentId) {
        for (TariffSegment segment : segments) {
            if (segment.segmentId == segmentId) {
                return segment;
            }
        }
        TariffSegment segment = new TariffSegment();
        segment.segmentId = segmentId;
        segment.rate = 0f;
        segment.startTime = 0;
        segment.amount = 0f;
        segment.ratio = 0f;
        segment.duration = 0;
        segments.add(segment);
        return segment;
    }

    TariffSegment findSegment(long segmentId) {
        for (TariffSegment segment : segments) {
            if (segment.segmentId == segmentId) {
                return segment;
            }
        }
        return null;
    }

}
