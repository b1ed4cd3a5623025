/*
 * Base activity for the address screens. It wraps the context so Calligraphy can apply custom
 * fonts to inflated views, and it declares the callbacks the address fragments call on their host;
 * only showToast has a body here.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.Order;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class AddressMapsActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public abstract void onBack();

    public abstract void onMapShown();

    public abstract void onMapHidden();

    public abstract void searchAddress(String text);

    public abstract Order getOrder();

    public abstract void setAddress(WS_Address address);

    public abstract void openAddEditAddress(String query);

    public abstract void hideKeyboard(View view);

    /**
     * Shows a long toast with this activity as context.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
