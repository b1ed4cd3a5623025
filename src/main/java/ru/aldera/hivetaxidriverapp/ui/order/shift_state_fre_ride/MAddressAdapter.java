/*
 * Shows address search results as RecyclerView rows. Each row shows an optional alias above the
 * address text, an optional city line, and the part that matches the current query drawn in
 * colour. The query is read from the callback on every bind, so rows are highlighted again
 * whenever they rebind. Tapping a row hands its address back through the same callback. The list
 * is the caller's ArrayList, stored without copying, so the caller must follow any change to it
 * with a notify call.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

public final class MAddressAdapter extends RecyclerView.Adapter<MAddressAdapter.AddressViewHolder> {
    private final ArrayList<WS_Address> addresses;
    private AddressPickListener callback;

    public MAddressAdapter(ArrayList<WS_Address> addresses, AddressPickListener callback) {
        this.addresses = addresses;
        this.callback = callback;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adress_adapter_item, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder viewHolder, int position) {
        WS_Address address = addresses.get(position);
        String addressVal = address.getStringAdressSearsh();
        // The alias and the address are joined with a newline, so the query can match inside the
        // alias as well.
        if (address.getAlias() != null) {
            addressVal = address.getAlias() + "\n" + addressVal;
        }

        String city = address.getCitySettlementString();
        if (city != null) {
            viewHolder.city.setVisibility(View.VISIBLE);
            viewHolder.city.setText(city);
        } else {
            viewHolder.city.setVisibility(View.GONE);
        }

        // highlight the typed search text inside the address
        String userValue = callback.getSearchQuery();
        if (userValue != null) {
            userValue = userValue.toLowerCase();
            // The first match is wrapped in marker characters so that its bounds can be found. For
            // "Main St 5" and query "main", this gives "&main@ st 5", with start 0 and end 5.
            String addressProcessedStr = addressVal.toLowerCase().replace(userValue, "&" + userValue + "@");
            int userValueStartOffset = addressProcessedStr.indexOf("&");
            int userValueEndOffset = addressProcessedStr.indexOf("@");
            if (userValueStartOffset != -1 && userValueEndOffset != -1) {
                // The end offset is reduced by one to undo the shift caused by the inserted "&".
                // In the example above, this takes "Main" from 0 to 4 out of the original casing
                // and keeps " St 5" after the font tag.
                addressVal = addressVal.substring(0, userValueStartOffset) + "<font color=\"#009baf\">" + addressVal.substring(userValueStartOffset, userValueEndOffset - 1) + "</font>" + addressVal.substring(userValueEndOffset - 1);
            }
        }
        // A new listener is set on each bind, so a recycled row always reports the address it
        // currently shows.
        viewHolder.contAddressValue.setOnClickListener((view) -> {
            onAddressClick(address,view);
        });
        // The text is rendered as HTML so that the font tag added above takes effect.
        viewHolder.addressValue.setText(UiUtils.fromHtml(addressVal));
    }

    private void onAddressClick(WS_Address address, View view) {
        callback.onAddressPicked(address);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static final class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cont_adress_value)
        LinearLayout contAddressValue;
        @BindView(R.id.adress_value)
        TextView addressValue;
        @BindView(R.id.sity)
        TextView city;

        AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
