/*
 * Holds the published version as an unparsed string under the "version" key.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of VersionApi.getCurrentVersion.
 */
public class VersionResult {
    @SerializedName("version")
    public String version;
}
