package ru.aldera.hivetaxidriverapp.network.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * An address of the dispatcher (order route, address search). street and house name a building,
 * name a named place; an address with a street only is partial (the driver completes it).
 */
public class WS_Address {
    @SerializedName("formatted")
    public String formatted;
    @SerializedName("point")
    public WS_AddressPoint point;
    @SerializedName("info")
    public String info;
    @SerializedName("typeId")
    public Long typeId;
    @SerializedName("name")
    public String name;
    @SerializedName("street")
    public String street;
    @SerializedName("house")
    public String house;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("cityShortName")
    public String cityShortName;
    @SerializedName("regionName")
    public String regionName;
    @SerializedName("regionShortName")
    public String regionShortName;
    /** Client-only row id of the route editor; -1000 marks the "add address" row. */
    public transient long idEdit;

    public WS_Address() {
    }

    public WS_Address(Long idEdit) {
        this.idEdit = idEdit;
    }

    /**
     * An address picked on the map or found by reverse geocoding.
     */
    public WS_Address(LatLng latLng, String formatted) {
        this.formatted = formatted;
        this.point = new WS_AddressPoint(new WS_AddressPoint.GjPoint(latLng.longitude, latLng.latitude));
    }

    public String getAlias() {
        return point != null ? point.alias : null;
    }

    public boolean isName() {
        return name != null || house != null;
    }

    /**
     * "street, house", the place name, or the formatted text when neither is known.
     */
    public String getStringAdressSearsh() {
        if (name != null) return name;
        if (street != null) return house != null ? street + ", " + house : street;
        return formatted;
    }

    /**
     * "City, Region" as far as known; null when neither is.
     */
    public String getCitySettlementString() {
        String city = cityShortName != null ? cityShortName : cityName;
        String region = regionShortName != null ? regionShortName : regionName;
        if (city == null) return region;
        return region != null ? city + ", " + region : city;
    }

    /**
     * Route text: the alias when the address has one, else the address; the first point of a
     * route also names the city.
     */
    public String getString(boolean first) {
        String text = getAlias() != null ? getAlias() : getStringAdressSearsh();
        String city = getCitySettlementString();
        if (first && city != null) return city + ", " + text;
        return text;
    }

    public int getAddressType() {
        return typeId != null ? typeId.intValue() : 0;
    }

    public String getInfoWithCityname() {
        String city = cityShortName != null ? cityShortName : cityName;
        return city != null ? info + " (" + city + ")" : info;
    }
}
