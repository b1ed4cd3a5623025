package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * REST service of the dispatcher for order tracks; the app calls none of its methods.
 */
public interface TrackApi {
}
