/*
 * Holds one point of an order route: the text to show, a type code, and an optional
 * WS_AddressPoint carrying coordinates, a type name and porch, flat and comment info.
 * OrderStore.applyOrder builds each instance from a WS_Address. It sets the distance to -1, fills
 * addressId and the point, and adds a formatted text when info is present. The getters here then
 * derive display strings and a LatLng from whichever of those parts were filled in.
 */
package ru.aldera.hivetaxidriverapp.order;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public final class Address2 {
    public String title;
    public String subtitle;
    Long addressId;
    private String text;
    private int type;
    private float distance;
    private WS_AddressPoint addressPoint;
    private String formattedText;
    private int state = 0;

    public Address2(final String text, final int type) {
        setText(text);

        setType(type);
    }

    public Address2(final String text, final int type, final WS_AddressPoint.GjPoint gjPoint) {
        setText(text);

        setType(type);

        setPointFromGj(gjPoint);
    }

    private void setPointFromGj(final WS_AddressPoint.GjPoint gjPoint) {
        addressPoint = new WS_AddressPoint(gjPoint);
    }

    /**
     * Falls back in order: formatted text, then raw text, then a fixed placeholder, so it never
     * returns null.
     */
    public String getDisplayText() {
        if (formattedText != null) return getFormattedText();
        if (text != null) return getText();
        return "<WrongAddressInfo>";
    }

    public String getText() {
        return text;
    }

    private void setText(String text) {
        this.text = text;
    }

    private void setType(final int type) {
        this.type = type;
    }

    void setDistance(float distance) {
        this.distance = distance;
    }

    public WS_AddressPoint getAddressPoint() {
        return addressPoint;
    }

    public void setAddressPoint(WS_AddressPoint addressPoint) {
        this.addressPoint = addressPoint;
    }

    public String getFormattedText() {
        return formattedText;
    }

    public void setFormattedText(String formattedText) {
        this.formattedText = formattedText;
    }

    @Nullable
    public String getExtraInfo() {
        if (addressPoint == null || addressPoint.getInfo() == null) {
            return null;
        } else {
            WS_AddressPoint.Info info = addressPoint.getInfo();
            String resultString = "";
            String porch = info.porch;
            String flat = info.flat;
            String note = info.comment;

            // Each non-empty part is appended with a trailing ", "; porch and flat first get a
            // localized label from the app context, while the comment is added bare.
            if (porch != null && !porch.isEmpty()) {
                resultString += ServiceLocator.getAppContext().getString(R.string.address_porch) + porch + ", ";
            }

            if (flat != null && !flat.isEmpty()) {
                resultString += ServiceLocator.getAppContext().getString(R.string.address_flat) + flat + ", ";
            }

            if (note != null && !note.isEmpty()) {
                resultString += note + ", ";
            }

            // Drops the last two characters, the trailing separator; e.g. porch "2", empty flat
            // and comment "gate" give the porch label, "2, gate". When all three parts are empty
            // the result is null rather than an empty string.
            if (!"".equals(resultString)) {
                resultString = resultString.substring(0, resultString.length() - 2);
            } else {
                resultString = null;
            }

            return resultString;
        }
    }

    public String getTypeName() {
        if (addressPoint == null) return null;
        else return addressPoint.typeName;
    }

    public LatLng getLatLng() {
        WS_AddressPoint addr = getAddressPoint();
        // Index 1 is read as latitude and index 0 as longitude; a missing point, missing
        // coordinates or an empty array yields null.
        if(addr != null && addr.point != null && addr.point.coordinates != null && addr.point.coordinates.length !=0) {
            float[] coords = addr.point.coordinates;
            return new LatLng(coords[1], coords[0]);
        } else {
            return null;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
