/*
 * Asks the server, with "Order.view.apply", to send one order list ("driver.current",
 * "driver.assigned" or "driver.preorders") with a count limit and a filter built from the driver's
 * saved options. request stores the list name in a static field, posts a start event and sends the
 * request. Handling the reply posts the matching stop event. The limit and filter are computed
 * while the Request is built, from that static field.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;

public final class WSSetOrdersViewApply extends WSMessage {

    static String               typeOrder;
    public static final String  TYPE_CURRENT    = "driver.current";
    final static String         TYPE_ASSIGNED   = "driver.assigned";
    final static String         TYPE_PREORDERS  = "driver.preorders";

    /**
     * typeOrder is assigned first because building the Request reads it. The start event is posted
     * before the request goes out.
     */
    public static void request(String typeOdrer) {
        WSSetOrdersViewApply.typeOrder = typeOdrer;
        App.instance.getBus().post(new BusIsStartOrdersViewApply(true));

        ServiceLocator.getWsConnector().sendRequest(
                new Request(typeOdrer));
    }

    @Override
    public void handle() {
        // This is posted before super.handle and without checking error, so every handled reply
        // ends the started state.
        App.instance.getBus().post(new BusIsStartOrdersViewApply(false));

        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request(String typeOdrer) {
            super("Order.view.apply");
            this.params = new OrdersViewApply(typeOdrer);
        }

        @Override
        public Class getHandlerClass() {
            return WSSetOrdersViewApply.class;
        }

        final static class OrdersViewApply extends Params{
            /**
             * Field initializers run before the constructor body. So limit and filter come from
             * WSSetOrdersViewApply.typeOrder, while name comes from the argument.
             */
            @SerializedName("limit")
            final Integer limit = getOrderViewLimit();
            @SerializedName("filter")
            final Filter filter = new Filter(getRadius(),
                                    getMinOrderCost(), getOrderingMode());
            @SerializedName("name")
            final String name;

            OrdersViewApply(String typeOrder) {
                this.name = typeOrder;
            }

            // ограничение на запрос заказов
            // limit=null - не ограничиваем количество пришедших заказов
            private Integer getOrderViewLimit() {
                // "driver.current" or "driver.preorders" gives 30 and "driver.assigned" gives
                // null. A null typeOrder throws here and is caught, which also gives null.
                try{
                    return !WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_ASSIGNED)
                            ? 30
                            : null;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            private  Integer getRadius(){
                OptionGroup go = ServiceLocator.getAppState().preferences.load();
                // A radius is sent only for "driver.current" with the option group enabled, and
                // getDistance is narrowed to int. getMinOrderCost uses the same rule.
                if (go.enabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT))
                    return (int) go.getDistance();
                else
                    return null;
            }

            private Integer getMinOrderCost(){
                OptionGroup go = ServiceLocator.getAppState().preferences.load();
                if (go.enabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT))
                    return go.getThreshold();
                else
                    return null;
            }

            private String getOrderingMode(){
                // Only the current list gets an ordering: DriverSettings.defaultValue 1 selects
                // "distance", and any other value selects "panic-rev".
                if (WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT))
                    return DriverSettings.defaultValue == 1 ? "distance" : "panic-rev";
                else
                    return null;
            }

            final static class Filter {
                @SerializedName("diff")
                final boolean diff = true;
                @SerializedName("radius")
                final Integer radius;
                @SerializedName("minOrderCost")
                final Integer minOrderCost;
                @SerializedName("ordering")
                final String ordering;

                Filter(Integer radius, Integer minOrderCost, String ordering){
                    this.radius = radius;
                    this.minOrderCost = minOrderCost;
                    this.ordering = ordering;
                }
            }

        }
    }
}
