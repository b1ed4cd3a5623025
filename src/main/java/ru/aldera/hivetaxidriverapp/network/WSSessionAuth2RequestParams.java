/*
 * Collects the auth params from the session store and app state: the owner, an optional on-behalf
 * worker id, the locale, the app version and the signed mac.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;

public final class WSSessionAuth2RequestParams extends WSRequestParams {

    @SerializedName("owner")
    String owner;
    @SerializedName("onBehalfWorkerId")
    Long onBehalfWorkerId;
    @SerializedName("mac")
    WSSessionAuth2RequestMacHive mac;
    @SerializedName("locale")
    public String locale;
    @SerializedName("version")
    public String version;

    public WSSessionAuth2RequestParams() {
        this.owner = "driver";
        this.owner = ServiceLocator.getSessionStore().getOther();
        if ("driver".equals(this.owner)) {
            // When the stored owner is "driver", the store is reset to an empty string, but this
            // request still sends "driver".
            ServiceLocator.getSessionStore().setOther("");
        }
        this.onBehalfWorkerId = ServiceLocator.getSessionStore().getOnBehalfWorkerId();
        this.locale = ServiceLocator.getDefaultLocale().toString();
        this.version = VersionChecker.getAppVersionName();
        // Built last; its constructor signs with the stored secret and PIN.
        this.mac = new WSSessionAuth2RequestMacHive();
    }
}
