/*
 * Holds one taxi order's state and derives display, wait and pricing values from it. The first and
 * last entries of the point list set startAddress, endAddress and multiStop. The tariff DTOs feed
 * cost calculators that are registered under names built from departmentId and orderId.
 * createDriverTariff builds and starts a calculator at the first point and records the condition
 * found there. updateTariffs then rebuilds the calculators' tariff info whenever a new location
 * falls into a different condition. Loyalty and modifier getters return neutral values when
 * nothing applies.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;

import androidx.collection.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.gps.LocationTracker;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.network.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.taximeter.CostRate;
import ru.aldera.hivetaxidriverapp.taximeter.MutableTariffInfo;
import ru.aldera.hivetaxidriverapp.taximeter.TariffInfo;
import ru.aldera.hivetaxidriverapp.d.TariffState;

public final class Order {

    long departmentId;

    /**
     * Built on first call to getAddressList and cached. Once non-null, it is returned as is until
     * setAddressList replaces it.
     */
    private List<WS_Address> addressList;
    public long orderId;
    public int tariffRequestId;
    public int offerMillisLeft;
    public String startAddress;
    public String endAddress = null;
    public boolean multiStop;
    public BigDecimal cost;
    public String regionName;
    public WS_Contact contact;
    public String driverTariffOp;
    public String comment;
    public WS_Route route;
    public int sourceId;
    public DateTime lateStartTime;
    public DateTime startDate;
    public DateTime lastStatusChangeDate;
    public String paymentMethod;
    public String offerId;
    public String clientName;
    public WS_TariffCheck tariffCheck;

    public WS_TariffCheck contractorCheck;
    public Float costCorrection;
    public Float payWithBonuses;

    public boolean distanceFromDriver = true;
    public long offerExpiresAt;
    /**
     * Read once from the app clock when the object is constructed.
     */
    public long createdMillis = App.instance.getCurrentTime();
    public DateTime panicTime;
    public String driverNote = null;
    public String clientNote = null;
    public boolean isReturnTrip = false;
    public boolean isPreorder = false;
    public DateTime orderTime = null;
    public List<Address2> points;
    public Float driverCost;
    public Float driverPercent;
    public float distanceKm;
    public ArrayMap<Integer, Long> history = new ArrayMap<>();
    public int status;
    public TariffState pricing;
    public int callStatus = -1;
    public Boolean cancelAllowed = false;
    public boolean finished;
    public int smsStatus = -1;
    public List<WS_TariffOption> tariffOptions;
    public WS_Tariff tariff;
    public WS_TariffDTO tariffDto;
    public WS_TariffDTO secondTariffDto;
    public boolean routeModificationAllowed;
    public LoyaltyProgramDataDTO loyaltyProgram;
    /**
     * Together with waitMinutes, this sets how long before orderTime getWaitDeadline falls; the
     * defaults give 35 minutes.
     */
    public long freeMinutes = 30;
    public long waitMinutes = 5;
    public boolean smsNotification = false;
    public boolean isLocked = false;
    public boolean voiceNotification = false;
    public boolean useContact = false;
    public BigDecimal clientCost = null;
    public String costType = null;

    /**
     * Leaves points empty and skips updateEndpoints, so startAddress stays null until setPoints is
     * called with at least one point.
     */
    public Order() {
        points = new LinkedList<>();
    }

    /**
     * Cache that each getCoordinates call overwrites; the order is [longitude, latitude].
     */
    private float[] coordinates = null;

    public boolean isSearching = false;

    /**
     * A one-point order: updateEndpoints sets cost to zero, endAddress to null and multiStop to
     * false.
     */
    public Order(String address, int position, WS_AddressPoint.GjPoint gjPoint) {
        Address2 point = new Address2(address, position, gjPoint);

        points = new LinkedList<>();
        points.add(point);
        isLocked = false;
        updateEndpoints();
    }

    /**
     * orderTime must be set before this is called. With the defaults the result is orderTime
     * minus 2,100,000 ms.
     */
    public long getWaitDeadline() {
        return orderTime.getMillis() - (freeMinutes + waitMinutes) * 60L *1000;
    }

    public long getWaitMillis() {
        // waitMinutes is a long, so the product is computed in long arithmetic; the default 5
        // gives 300,000 ms.
        return waitMinutes*60*1000;
    }


    public boolean hasOfferId() {
        return offerId != null;
    }

    /**
     * Needs at least one point, otherwise it throws IllegalStateException. The start uses getText
     * and the end uses getDisplayText. For example, 3 points give multiStop true and 2 points give
     * false.
     */
    private void updateEndpoints() {
        if (getPoints().size() < 1) {
            throw new IllegalStateException();
        }

        startAddress = getPoints().get(0).getText();

        if (getPoints().size() > 1) {
            endAddress = getPoints().get(getPoints().size() - 1).getDisplayText();
        } else {
            cost = new BigDecimal(0);
            endAddress = null;
        }

        multiStop = getPoints().size() > 2;
    }

    public List<Address2> getPoints() {
        return points;
    }

    /**
     * Stores the caller's list itself and recomputes the endpoints once. Later changes to that
     * list do not refresh startAddress or endAddress.
     */
    protected void setPoints(List<Address2> points) {
        this.points = points;
        updateEndpoints();
    }

    /**
     * Returns tariff kind taking into account return flag.
     * @return Tariff kind
     */
    public int getTariffKind() {
        // The return flag is only looked at when status is 1; every other status yields 3.
        if (status == 1) {
            return isReturnTrip ? 2 : 1;
        }
        return 3;
    }

    public boolean isWaitingExpired() {
        // Only status 7 can expire. Expiry uses the settings clock and is reached once now is at
        // or past getWaitDeadline, so orderTime must be non-null here.
        if (status != 7) {
            return false;
        }

        return ServiceLocator.getAppState().settings.getCurrentTime() - getWaitDeadline() >= 0;
    }

    /**
     * Returns null when there is no route. Otherwise it copies the route entries into a new
     * ArrayList and gives each non-null entry a 1-based idEdit. It then appends one extra entry
     * built with -1000L. For example, a 2-stop route yields 3 entries with idEdit 1 and 2.
     */
    public List<WS_Address> getAddressList() {
        if (addressList == null) {
            if (route == null || route.route == null) {
                return null;
            }
            addressList = new ArrayList<>();

            addressList.addAll(route.route);
            for (int i = 0; i < addressList.size(); i++) {
                WS_Address waypoint = addressList.get(i);
                if (waypoint != null) {
                    waypoint.idEdit = i + 1;
                }
            }
            addressList.add(new WS_Address(-1000L));
        }

        return addressList;
    }

    /**
     * Passing null makes the next getAddressList call rebuild the list from the route.
     */
    public void setAddressList(List<WS_Address> addressList) {
        this.addressList = addressList;
    }

    /**
     * Orders with fewer than two points never count as unfinished. Otherwise the result is true
     * when the last point is null or has no LatLng.
     */
    public boolean hasUnfinishedEnd() {
        List<Address2> points = getPoints();

        if (points.size() < 2) {
            return false;
        }

        Address2 endPoint = points.get(points.size() - 1);
        if (endPoint == null) {
            return true;
        }

        if (endPoint.getLatLng() == null) {
            return true;
        }

        return false;
    }

    public ModifierValue getModifier() {
        return modifier;
    }

    /**
     * For example, departmentId 12 and orderId 345 give "12 345". getBaseName and getContName
     * derive the calculator registry keys from this.
     */
    private String buildTitle() {
        return departmentId + " " + orderId;
    }

    // coordinates are stored as [longitude, latitude]
    public float[] getCoordinates() {
        // Any failure reading the first point's coordinates is printed and swallowed. In that case
        // the field keeps whatever an earlier call stored.
        try {
            coordinates = points.get(0).getAddressPoint().point.coordinates;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Falls back to the device's last valid fix only when the first point yielded no
        // coordinates, storing it in the same [longitude, latitude] order.
        if (coordinates == null && App.instance.getLocationProvider() != null) {
            if (LocationTracker.isValidLocation(App.instance.getLocationProvider().getLastLocation())) {
                Location location = App.instance.getLocationProvider().getLastLocation();
                coordinates = new float[] {(float) location.getLongitude(), (float) location.getLatitude()};
            }
        }
        return coordinates;
    }

    /**
     * Swaps the [longitude, latitude] array into a Location with an empty provider name.
     */
    private Location getLocation() {
        float [] coordinates = getCoordinates();
        if (coordinates == null) {
            return null;
        }
        Location location = new Location("");
        location.setLatitude(coordinates[1]);
        location.setLongitude(coordinates[0]);
        return location;
    }

    /**
     * Conditions last applied to the base and "Cont" calculators; both start at 0. updateTariffs
     * rebuilds tariff info only when the condition found for a location differs from these.
     */
    private long lastConditionId;
    private long lastSecondaryConditionId;
    private ModifierValue modifier;

    /**
     * Both calculators are looked up by getBaseName and getContName. When the primary condition
     * changes, both get new info. lastConditionId advances only if the base calculator exists, so
     * a missing calculator causes a retry on the next location.
     */
    void updateTariffs(double latitude, double longitude) {
        if (tariffDto != null) {
            long conditionId = ServiceLocator.getAppState().registration.findConditionId(
                    (float) latitude, (float) longitude, tariffDto.conditions);
            if (conditionId != lastConditionId) {
                CostCalculator costCalculator = CalculatorRegistry.getInstance().get(getBaseName());
                if (costCalculator != null) {
                    costCalculator.setTariffInfo(buildTariffInfo(tariffDto, (float) latitude, (float) longitude));
                    lastConditionId = conditionId;
                }

                costCalculator = CalculatorRegistry.getInstance().get(getContName());
                if (costCalculator != null) {
                    costCalculator.setTariffInfo(buildTariffInfo(secondTariffDto, (float) latitude, (float) longitude));
                }
            }
        }

        // This check runs independently of the primary block above. lastSecondaryConditionId is
        // also updated only when the "Cont" calculator is found.
        if (secondTariffDto != null) {
            long conditionId = ServiceLocator.getAppState().registration.findConditionId(
                    (float) latitude, (float) longitude, secondTariffDto.conditions);
            if (conditionId == lastSecondaryConditionId) {
                return;
            }
            CostCalculator costCalculator = CalculatorRegistry.getInstance().get(getContName());
            if (costCalculator != null) {
                costCalculator.setTariffInfo(buildTariffInfo(secondTariffDto, (float) latitude, (float) longitude));
                lastSecondaryConditionId = conditionId;
            }
        }
    }

    /**
     * With route-based cost, the distance and time rates are empty CostRate objects, calcMode is 1
     * and speedLimit is 10, leaving idle time and the minimum to price the trip. Otherwise the
     * rates come from the DTO for the found condition. minimalCostType maps DTO type 0 to 1 and
     * any other type to 2; for example, 0 gives 1 and 5 gives 2.
     */
    private TariffInfo buildTariffInfo(WS_TariffDTO tariffDto, float latitude, float longitude) {
        MutableTariffInfo item = new MutableTariffInfo();
        long conditionId = ServiceLocator.getAppState().registration.findConditionId(
                latitude, longitude, tariffDto.conditions);

        if (isCostByRoute()) {
            item.initialDistance = 0;
            item.initialTime = 0;
            item.distanceCost = new CostRate();
            item.timeCost = new CostRate();
            item.idleCost = tariffDto.getCostIdle(conditionId);
            item.calcMode = 1;
            item.speedLimit = 10;
            item.minimalCost = tariffDto.getMinimalka(conditionId);
            item.initialCost = 0;
            item.minimalCostType = 0;
        } else {
            item.initialDistance = 0;
            item.initialTime = 0;
            item.distanceCost = new CostRate(tariffDto.getCostDist(conditionId));
            item.timeCost = new CostRate(tariffDto.getCostTime(conditionId));
            item.idleCost = tariffDto.getCostIdle(conditionId);
            item.calcMode = isTimeCalc(tariffDto, conditionId) ? 0 : 1;
            item.speedLimit = tariffDto.getSpeedLimit();
            item.minimalCost = tariffDto.getMinimalka(conditionId);
            item.initialCost = 0;
            item.minimalCostType = tariffDto.getMinimalkaType(conditionId) == 0 ? 1 : 2;
        }

        item.conditionId = conditionId;
        return item;
    }

    /**
     * Looks the condition up in this order's primary tariffDto even when a different DTO is passed
     * in. It uses the passed DTO's calc type only when that lookup finds nothing. A calc type of 3
     * returns true.
     */
    private boolean isTimeCalc(WS_TariffDTO tariffDto, long conditionId) {
        WS_GeometryConditions conditions = null;
        if (this.tariffDto != null) {
            conditions = this.tariffDto.findCondition(conditionId);
        }

        if (conditions == null) {
            return tariffDto.getCalcType(conditionId) == 3;
        }

        return conditions.calcTypeId == 3;
    }

    /**
     * Uses the condition last recorded by createDriverTariff or updateTariffs, falling back to the
     * to_city string resource.
     */
    public String getConditionName() {
        WS_GeometryConditions condition = null;
        if (tariffDto != null) {
            condition = tariffDto.findCondition(lastConditionId);
        }
        return condition != null
                ? condition.props.name
                : ServiceLocator.getAppContext().getString(R.string.to_city);
    }

    public boolean isCostByRoute() {
        // All of these must hold: a primary DTO of typeId 1 and a tariffCheck that has a total and
        // reports complete.
        boolean hasRouteCost = (tariffDto != null && tariffDto.typeId == 1 && tariffCheck != null &&
                tariffCheck.total != null && tariffCheck.isComplete());

        // True whenever item 20 is present, even without a complete route check. Without a
        // tariffCheck, item 20 counts as absent.
        return hasRouteCost || (tariffCheck != null && !lacksItem20());
    }

    /**
     * Dereferences tariffCheck without a check, so callers must make sure it is non-null, as
     * isCostByRoute does.
     */
    public boolean lacksItem20() {
        return tariffCheck.findItem(20) == null;
    }

    public String getDisplayName() {
        return useContact ? getContName() : getBaseName();
    }

    public String getBaseName() {
        return buildTitle();
    }

    public String getContName() {
        return buildTitle() + "Cont";
    }

    /**
     * Scans the tariffCheck details for an item with id 10; returns false when there is no
     * tariffCheck.
     */
    private boolean hasItem10() {
        if (tariffCheck == null) {
            return false;
        }

        for (WS_TariffCheck.Item item : tariffCheck.details) {
            if (item.id == 10) {
                return true;
            }
        }

        return false;
    }

    public boolean hasOrderModifier() {
        return hasModifier() || hasItem10();
    }

    void setModifier(ModifierValue modifier) {
        this.modifier = modifier;
    }

    private boolean hasModifier() {
        return modifier != null;
    }

    public BigDecimal getFixedDiscount() {
        if (loyaltyProgram == null || loyaltyProgram.discount == null ||
                !"fixed".equals(loyaltyProgram.discount.type)) {
            return BigDecimal.ZERO;
        }
        return loyaltyProgram.discount.value;
    }

    /**
     * The discount value is treated as a fraction and the result is 100 minus value×100, computed
     * in float. For example, 0.15 gives 85, and some inputs can carry float rounding.
     */
    public BigDecimal getPercentDiscount() {
        if (loyaltyProgram == null || loyaltyProgram.discount == null ||
                !"percent".equals(loyaltyProgram.discount.type)) {
            return BigDecimal.ZERO;
        }
        BigDecimal value = loyaltyProgram.discount.value;
        return new BigDecimal(100 - value.floatValue() * 100);
    }

    /**
     * Returns the neutral values zero here and one in getMultiplier unless the modifier type
     * matches, so applying both leaves a cost unchanged.
     */
    public BigDecimal getAddAmount() {
        if (modifier == null || !"add".equals(modifier.type)) {
            return BigDecimal.ZERO;
        }
        return modifier.value;
    }

    public BigDecimal getMultiplier() {
        if (modifier == null || !"multiply".equals(modifier.type)) {
            return BigDecimal.ONE;
        }
        return modifier.value;
    }

    /**
     * Returns true, meaning no restriction, in several cases: no location provider, no fix, a fix
     * older than 3,600,000 ms (one hour), or no order location. Otherwise the driver must be
     * closer than the configured radius. For example, radius 200 and distance 150 give true, and a
     * radius of 0 disables the check.
     */
    public boolean isLocationValid() {
        LocationProvider model;
        if ((model = App.instance.getLocationProvider()) == null) return true;

        Location currentLocation = model.getLastLocation();
        if (currentLocation == null) return true;
        if (App.instance.getCurrentTime() - currentLocation.getTime() > 3600000) return true;

        Location orderLocation = getLocation();
        if (orderLocation == null) return true;

        // getCoordinates may substitute the device's own fix when the first point has no address
        // point. Returning here avoids comparing the driver's position with itself.
        if (points.get(0).getAddressPoint() == null) {
            return true;
        }

        float distance = currentLocation.distanceTo(orderLocation);
        float driverRadius = ServiceLocator.getAppState().settings.getMaxDistanceForWaiting();
        return driverRadius == 0 || distance < driverRadius;
    }

    /**
     * Returns null without a DTO or coordinates. Otherwise it prices from the first point's
     * location and records that condition in lastConditionId for later updateTariffs comparisons.
     * It then registers the calculator under id and starts it at the current app time.
     */
    public CostCalculator createDriverTariff(WS_TariffDTO tariffDto, String id) {
        float[] coords = getCoordinates();
        if (tariffDto == null || coords == null) {
            return null;
        }

        float latitude = coords[1];
        float longitude = coords[0];
        TariffInfo tariffInfo = buildTariffInfo(tariffDto, latitude, longitude);
        lastConditionId = ServiceLocator.getAppState().registration.findConditionId(latitude, longitude, tariffDto.conditions);
        if (tariffInfo == null) {
            return null;
        }

        CostCalculator costCalculator = CalculatorRegistry.getInstance().create(id, tariffInfo);
        if (costCalculator != null) {
            costCalculator.start(tariffInfo, App.instance.getCurrentTime());
        }

        return costCalculator;
    }

    /**
     * Reads the last point, so an empty list throws IndexOutOfBoundsException. The stored
     * [longitude, latitude] is swapped into LatLng(latitude, longitude).
     */
    public LatLng getLastLatLng() {
        int position = points.size();
        Address2 address = points.get(position - 1);
        if (address == null) {
            return null;
        }
        WS_AddressPoint addressPoint = address.getAddressPoint();
        if (addressPoint == null) {
            return null;
        }

        if (addressPoint.point == null) {
            return null;
        }
        if (addressPoint.point.coordinates == null) {
            return null;
        }

        float [] coords = addressPoint.point.coordinates;
        return new LatLng(coords[1], coords[0]);
    }

    /**
     * Edits route.route in place: it appends when isAdd is true and otherwise replaces the last
     * entry. It then sends the whole list for the passed orderId. The cached getAddressList copy
     * is a separate list and does not see this change.
     */
    public void updateRoute(WS_Address routePiece, long orderId, boolean isAdd) {
        List<WS_Address> addresses = route.route;
        if (isAdd) {
            addresses.add(routePiece);
        } else {
            addresses.set(addresses.size() - 1, routePiece);
        }
        WSOrderEditRoute.request(orderId, addresses);
    }

    /**
     * Unlike getCoordinates, this uses only the first point's LatLng and never falls back to the
     * device location.
     */
    public Location getFirstLocation() {
        List<Address2> list = getPoints();
        if (list.size() == 0)
            return null;

        Address2 address = list.get(0);
        if (address == null) {
            return null;
        }

        LatLng coordinates = address.getLatLng();

        if (coordinates == null) {
            return null;
        }

        Location location = new Location("GPS");
        location.setLatitude(coordinates.latitude);
        location.setLongitude(coordinates.longitude);
        return location;
    }

    public boolean isNotCash() {
        // Any value other than "cash", including null, counts as not cash.
        if (!"cash".equals(paymentMethod)) return true;
        return false;
    }
}
