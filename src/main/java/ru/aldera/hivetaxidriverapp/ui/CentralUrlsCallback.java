/*
 * Hands the Retrofit reply listing central connection URLs to the start activity: success passes
 * the URL list on, and any failure shows the code error.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class CentralUrlsCallback implements Callback<CentralConnectionsResult> {
  final ActivityStartHiveTaxiDriverApp app;

  CentralUrlsCallback(ActivityStartHiveTaxiDriverApp app) {
    this.app = app;
  }

  @Override
  public void success(CentralConnectionsResult result, Response response) {
    handleCentralUrls(result, response);
  }

  /**
   * Needs a non-null result; an empty or null urls list reaches onConnectionsLoaded unchanged,
   * with no filtering or checks here.
   */
  public void handleCentralUrls(CentralConnectionsResult result, Response response) {
    List<CentralConnectionsResult.URL> urls = result.urls;
    app.onConnectionsLoaded(urls);
  }

  @Override
  public void failure(RetrofitError error) {
    app.showCodeError();
  }
}
