/*
 * Retrofit callback for an AddCustomer reply that continues to card attachment only when Success
 * is set. Unlike CardAddCallback it does not call addCustomer() again, so a false Success ends the
 * flow here.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.ResponseAddCustomer;

class CardAddSuccessCallback implements Callback<ResponseAddCustomer> {

    final FragmentPayCard card;

    CardAddSuccessCallback(FragmentPayCard card) {
        this.card = card;
    }

    @Override
    public void success(ResponseAddCustomer customer, Response response) {
        this.handleResponse(customer, response);
    }

    public void handleResponse(ResponseAddCustomer customer, Response response) {
        if(customer.Success)
            card.startAttachCard();
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
