/*
 * Carries one PushItem in the field modelObjPushNews, stored by reference without checks.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.ui.push.PushItem;

public class BusInsertPush {
    public PushItem modelObjPushNews;

    public BusInsertPush(PushItem modelObjPushNews) {
        this.modelObjPushNews = modelObjPushNews;
    }
}
