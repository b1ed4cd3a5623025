/*
 * Retrofit callback for the AddCustomer reply that steers FragmentPayCard: a reply with Success
 * set moves on to startAttachCard(), and any other reply sends the fragment back to addCustomer().
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.ResponseAddCustomer;

/**
 * Вызывается после ответа на запрос AddCustomer
 */
class CardAddCallback implements Callback<ResponseAddCustomer> {

    final FragmentPayCard card;

    CardAddCallback(FragmentPayCard card) {
        this.card = card;
    }

    @Override
    public void success(ResponseAddCustomer customer, Response response) {
        this.handleResponse(customer, response);
    }

    public void handleResponse(ResponseAddCustomer customer, Response response) {
        // A false Success leads straight back to card.addCustomer(), so each rejected reply starts
        // the request again from the fragment.
        if(customer.Success) {
            card.startAttachCard();
        } else {
            card.addCustomer();
        }
    }

    @Override
    public void failure(RetrofitError error) {}
}
