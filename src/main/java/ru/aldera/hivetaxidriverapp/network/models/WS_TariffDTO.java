/*
 * Resolves the taximeter rates of one zone. Every get* method that takes a condition id asks
 * findCondition for the condition whose props.id matches and returns that condition's rate, or the
 * tariff's base field when none matches. Each call scans the conditions array again. speedLimit
 * has no per-zone form.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

/**
 * The taximeter tariff of an order (reply of Order.tariffForTaximeter). The base rates apply
 * outside every zone; a condition (zone) found by its id overrides them.
 */
public class WS_TariffDTO {
    @SerializedName("id")
    public long id;
    @SerializedName("typeId")
    public int typeId;
    /** Client-side flag: this is the contractor (second) tariff. */
    public transient boolean isContr;
    @SerializedName("conditions")
    public WS_GeometryConditions[] conditions;
    @SerializedName("calcTypeId")
    public int calcTypeId;
    /** Per km. */
    @SerializedName("costDist")
    public float costDist;
    /** Per minute. */
    @SerializedName("costTime")
    public float costTime;
    /** Per idle minute. */
    @SerializedName("costIdle")
    public float costIdle;
    /**
     * Base minimum fare, returned by getMinimalka when no condition matches; minimalkaType is
     * resolved the same way.
     */
    @SerializedName("minimalka")
    public float minimalka;
    @SerializedName("minimalkaType")
    public int minimalkaType;
    /** km/h. */
    @SerializedName("speedLimit")
    public float speedLimit;

    /**
     * Linear search returning the first match; a null array or no match gives null, which each
     * getter below turns into the base rate.
     */
    public WS_GeometryConditions findCondition(long conditionId) {
        if (conditions == null) return null;
        for (WS_GeometryConditions condition : conditions) {
            if (condition.props.id == conditionId) return condition;
        }
        return null;
    }

    public int getCalcType(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        // Example: a base calcTypeId of 0 and one condition with props.id 3 and calcTypeId 1 give
        // 1 for id 3 and 0 for id 7.
        return c != null ? c.calcTypeId : calcTypeId;
    }

    public float getCostDist(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        return c != null ? c.costDist : costDist;
    }

    public float getCostTime(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        return c != null ? c.costTime : costTime;
    }

    public float getCostIdle(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        return c != null ? c.costIdle : costIdle;
    }

    public float getMinimalka(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        return c != null ? c.minimalka : minimalka;
    }

    public int getMinimalkaType(long conditionId) {
        WS_GeometryConditions c = findCondition(conditionId);
        return c != null ? c.minimalkaType : minimalkaType;
    }

    /**
     * Takes no condition id, so one limit applies in all zones.
     */
    public float getSpeedLimit() {
        return speedLimit;
    }
}
