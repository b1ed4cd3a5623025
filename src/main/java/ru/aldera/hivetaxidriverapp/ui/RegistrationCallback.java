/*
 * Handles the Retrofit reply carrying the country list: success stores the countries in
 * ServiceLocator and then routes the start activity onward, while any failure goes to
 * onCountriesError instead.
 */
package ru.aldera.hivetaxidriverapp.ui;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryListResponse;

class RegistrationCallback implements Callback<CountryListResponse> {
  final ActivityStart activity;

  RegistrationCallback(ActivityStart activity) {
    this.activity = activity;
  }

  @Override
  public void success(CountryListResponse countryList, Response response) {
    handleRegistrationResult(countryList, response);
  }

  /**
   * Storing first means routeToStartScreen already finds the list in ServiceLocator; countryList
   * must be non-null, since its result field is read directly.
   */
  public void handleRegistrationResult(CountryListResponse countryList, Response response) {
    ServiceLocator.setCountries(countryList.result);
    activity.routeToStartScreen();
  }

  @Override
  public void failure(RetrofitError error) {
    activity.onCountriesError();
  }
}
