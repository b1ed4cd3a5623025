/*
 * Empty marker implemented by the Session.time and Session.auth requests used during login.
 */
package ru.aldera.hivetaxidriverapp.network;

interface WSSessionAuthType {
}
