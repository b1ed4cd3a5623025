/*
 * In-memory profile and session state for one driver. It holds identity fields, balance, shift
 * counters, and sub-objects for orders, settings, registration, preferences and stand position,
 * each created once in the constructor. Cars sit in a concurrent map keyed by id, and the current
 * car is looked up through currentCarId. applyTariffsToOrder attaches received tariffs to matching
 * offered orders, then asks the app-wide registration to fetch geometry for each tariff.
 */
package ru.aldera.hivetaxidriverapp.order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.geometry.Registration;
import ru.aldera.hivetaxidriverapp.order.radar.Preferences;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

public final class DriverState {

    public String lastName;
    public String organization;
    public float balance;


    public int shiftStatus;

    public final OrderStore orders;
    public final ConcurrentHashMap<Long, WS_DriverDeparmentDto> departments = new ConcurrentHashMap<>();
    public long gender;
    public long currentCarId;
    public long employeeId;
    public WS_ActivationInfo activationInfo;
    public WS_DriverPlanInfo planInfo;
    public List<WS_Contact> contacts;
    public int onShiftCount = 0;
    public int onOrderCount = 0;
    public List<WS_ClientTariff> clientTariffs;
    public final DriverSettings settings;
    public final Registration registration;
    public final Preferences preferences;
    public String firstName;
    public String middleName;
    public String callSign;
    public String phone;
    public boolean online = false;
    public boolean busy = false;
    public int rating = 0;
    public boolean paid = false;
    /**
     * Keyed by car id; addCar replaces any earlier car with the same id.
     */
    private ConcurrentHashMap<Long, WS_Car> cars;
    public final WS_StandsPosition standPosition;

    public DriverState()
    {
        orders = new OrderStore();
        settings = new DriverSettings();
        preferences = new Preferences();
        cars = new ConcurrentHashMap<>();
        standPosition = new WS_StandsPosition();
        registration = new Registration();
    }

    /**
     * Returns a new list, so callers can change it without touching the map. Its order follows map
     * iteration, not insertion.
     */
    public List<WS_Car> getCars() {
        ArrayList<WS_Car> list = new ArrayList<>(cars.size());
        list.addAll(cars.values());
        return list;
    }

    public void addCar(WS_Car car) {
        cars.put(car.id, car);
    }

    /**
     * Returns null when no car with currentCarId has been added.
     */
    public WS_Car getCurrentCar() {
        return cars.get(this.currentCarId);
    }

    /**
     * shiftStatus starts at 0, so this is true until shiftStatus is set to -1.
     */
    public boolean hasSelectedCar() {
        return this.shiftStatus != -1;
    }

    /**
     * Set tariff values to all orders which have given order status
     * @param tariff First tariff to set
     * @param secondTariff Second tariff to set
     * @param orderStatus Order status
     */
    public void applyTariffsToOrder(WS_TariffDTO tariff, WS_TariffDTO secondTariff, int orderStatus, Boolean isSecondTariffForced){
        // Only offered orders whose tariffRequestId equals orderStatus are updated. If none match,
        // secondTariff.isContr is left unchanged.
        for (Order order : orders.getOfferedOrders()){
            if(order.tariffRequestId == orderStatus){
                if (secondTariff != null) {
                    secondTariff.isContr = true;
                }
                order.tariffDto = tariff;
                order.secondTariffDto = secondTariff;
                // A null flag counts as false.
                order.useContact = isSecondTariffForced!=null?isSecondTariffForced:false;
            }
        }
        if(tariff != null){
            // Geometry is requested through ServiceLocator's app state for each non-null tariff,
            // even when no order matched.
            ServiceLocator.getAppState().registration.requestGeometry(tariff.id);
        }
        if(secondTariff != null){
            ServiceLocator.getAppState().registration.requestGeometry(secondTariff.id);
        }
    }
}
