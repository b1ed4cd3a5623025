/*
 * Mutable holder of the registration input: personal fields as strings, vehicle choices as IdValue
 * pairs, and the wheel position as an int.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.models.IdValue;
import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;

/**
 * What the driver entered during registration.
 */
public final class RegistrationData {
    /**
     * Static, so one list is shared by every RegistrationData and outlives any single instance.
     */
    public static List<RegionInfo> vehicleOptions;

    public String phoneDisplay;
    public String confirmationType;
    public String depId;
    public String firstName;
    public String middleName;
    public String lastName;
    public String phone;
    /**
     * "dd.MM.yyyy".
     */
    public String birthDate;
    public String regNum;
    public String year;
    public int wheelPos;
    public IdValue brand;
    public IdValue model;
    public IdValue color;
    public IdValue bodyType;
}
