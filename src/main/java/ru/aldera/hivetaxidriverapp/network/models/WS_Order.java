/*
 * Gson data model of a dispatcher order, built from nested static classes for the client, call and
 * message state, driver tariff and order parameters, and from sibling models for route, contacts,
 * history and tariff checks. Gson writes only the keys the JSON carries, so a partial push leaves
 * every other reference field null for the merging code to skip.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order as the dispatcher sends it in Order.view.* and Order.offer pushes. Every field is
 * boxed or an object, so a key absent from a partial update stays null (OrderStore.applyOrder
 * keeps the earlier value then). Dates are ISO strings with offset.
 */
public class WS_Order {
    /**
     * Unlike the rest this is a primitive long, so a missing key reads as 0 instead of null.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("status")
    public Integer status;
    @SerializedName("sourceId")
    public Integer sourceId;
    @SerializedName("carOptions")
    public List<WS_TariffOption> carOptions;
    @SerializedName("loyaltyProgram")
    public LoyaltyProgramDataDTO loyaltyProgram;
    @SerializedName("preorder")
    public Boolean preorder;
    @SerializedName("distanceFromDriver")
    public Boolean distanceFromDriver;
    /** Metres. */
    @SerializedName("distance")
    public Float distance;
    @SerializedName("routeModificationAllowed")
    public Boolean routeModificationAllowed;
    @SerializedName("costModifier")
    public ModifierValue costModifier;
    @SerializedName("indicateDt")
    public String indicateDt;
    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;
    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;
    /**
     * Long, so an absent count stays null and is not confused with a real 0 minutes.
     */
    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;
    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;
    @SerializedName("time")
    public String time;
    @SerializedName("panicDt")
    public String panicDt;
    @SerializedName("route")
    public WS_Route route;
    @SerializedName("departmentId")
    public Long departmentId;
    @SerializedName("client")
    public Client client;
    @SerializedName("contact")
    public WS_Contact contact;
    @SerializedName("callState")
    public State callState;
    @SerializedName("messageState")
    public State messageState;
    @SerializedName("history")
    public List<WS_OrderAction> history;
    /**
     * Float and BigDecimal money fields sit side by side: driverCost is binary floating point,
     * while clientCost and parameters.cost keep the exact decimal value the dispatcher sends.
     */
    @SerializedName("driverCost")
    public Float driverCost;
    @SerializedName("driverTariff")
    public DriverTariff driverTariff;
    /** "cash", "cashless" or another kind. */
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("parameters")
    public Parameters parameters;
    @SerializedName("isDeclineAllowed")
    public Boolean isDeclineAllowed;
    @SerializedName("clientCost")
    public BigDecimal clientCost;
    @SerializedName("costType")
    public String costType;

    /**
     * contacts uses the same WS_Contact type as the order's own contact field.
     */
    public static class Client {
        @SerializedName("name")
        public String name;
        @SerializedName("contacts")
        public List<WS_Contact> contacts;
    }

    /**
     * Shared by callState and messageState; status is a primitive int, so an object sent without
     * it reads 0.
     */
    public static class State {
        @SerializedName("status")
        public int status;
    }

    /**
     * fixed and percent are boxed, so either can be absent; op is kept as the raw string received.
     */
    public static class DriverTariff {
        @SerializedName("fixed")
        public Float fixed;
        @SerializedName("percent")
        public Float percent;
        @SerializedName("op")
        public String op;
    }

    /**
     * check and contractorCheck are both WS_TariffCheck, so findItem and getItemUnits read the
     * items of either one the same way.
     */
    public static class Parameters {
        @SerializedName("cost")
        public BigDecimal cost;
        @SerializedName("comment")
        public String comment;
        @SerializedName("costCorrection")
        public Float costCorrection;
        @SerializedName("check")
        public WS_TariffCheck check;
        @SerializedName("contractorCheck")
        public WS_TariffCheck contractorCheck;
        @SerializedName("enabledVoiceNotification")
        public Boolean enabledVoiceNotification;
        @SerializedName("enabledSmsNotification")
        public Boolean enabledSmsNotification;
        @SerializedName("tariff")
        public WS_Tariff tariff;
        @SerializedName("payWithBonuses")
        public Float payWithBonuses;
    }
}
