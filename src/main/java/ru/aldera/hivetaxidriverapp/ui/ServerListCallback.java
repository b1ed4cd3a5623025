/*
 * Chooses the start activity's next step once the server list arrives: if ServiceLocator holds no
 * countries yet it fetches them, otherwise it routes the registered driver; an error opens
 * registration.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServerListListener;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ServerListCallback implements ServerListListener {
  final ActivityStart activity;

  ServerListCallback(ActivityStart activity) {
    this.activity = activity;
  }

  @Override
  public void onGotServerList(List<String> tenants) {
    if (ServiceLocator.getCountries() == null) {
      activity.fetchCountries();
    } else {
      activity.routeRegisteredDriver();
    }
  }

  @Override
  public void onError() {
    activity.openStartRegistration();
  }
}
