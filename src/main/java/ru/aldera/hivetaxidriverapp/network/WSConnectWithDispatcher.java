package ru.aldera.hivetaxidriverapp.network;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

/**
 * Reply handler for the dispatcher connect call. request() only ever uses the first stored
 * contact.
 */
public class WSConnectWithDispatcher extends WSMessage {

    public static void request(long orderId){
        List<WS_Contact> contacts = ServiceLocator.getAppState().contacts;
        // With no contacts, a toast is shown and nothing is sent.
        if(contacts==null || contacts.size()==0){
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.no_contact_data)));
            return;
        }
        ServiceLocator.getWsConnector().sendRequest(new WSConnectWithDispatcher$Request(contacts.get(0), orderId));
    }

    @Override
    public void handle() {
        super.handle();
        // The confirmation toast appears only when no error came back.
        if(error==null) {
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.disp_connection_request_sent)));
        }
    }
}
