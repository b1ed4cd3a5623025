/*
 * Pairs a version string with a force flag; both fields are public and mutable, and neither is
 * validated.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusNewVersionAvailable {
    public String newVersion;
    public boolean force;

    public BusNewVersionAvailable(String newVersion, boolean force) {
        this.newVersion = newVersion;
        this.force = force;
    }
}
