/*
 * Lists payment methods and routes a tap to the matching screen. On activity creation it builds
 * the entries, with the wallet entry always first and the card entry only when card settings
 * exist. It then shows progress and requests the driver's wallet credentials. The reply comes back
 * as a PaymentCredentialsCome bus event that fills payments, which a later tap on the wallet entry
 * relies on. Back press closes the whole payments flow.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentPayments extends FragmentWithBinding {
    @BindView(R.id.fphome_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.payments_list_view) ListView listView;

    /**
     * Stays null until the credentials event arrives; the wallet phone selection screen receives
     * it.
     */
    private WSPaymentGetCredentials.Payments payments;

    public FragmentPayments() {}

    public static FragmentWithBinding newInstance() {
        return new FragmentPayments()
                .withViewId(R.layout.f_fphome_page);
    }

    // Открываем экран для выбора телефона кошелька Qiwi
    private void openQiwiPhoneSelect() {
        // The no-phone toast appears only when the reply has arrived with an empty list; if
        // payments or its values is still null, the phone selection opens with whatever is stored.
        if(payments != null && payments.values != null && payments.values.size() == 0) {
            Toast.makeText(getContext(), R.string.driver_has_no_phone, Toast.LENGTH_LONG).show();
        } else {
            getWorkActivity().showQiwiSelectPhone(payments);
        }
    }

    // открываем оплату картой
    private void openVisaCardSelect() {
        getWorkActivity().showPayCard();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedState) {
        super.onActivityCreated(savedState);
        bindToolbarV1(toolbar, true, getString(R.string.payment_methods));

        // наполняем список платежных систем
        ArrayList<PaymentMethod> methods = new ArrayList<>();
        // Added first, so it is always at position 0, which onPaymentItemClick maps to the wallet
        // screen.
        methods.add(new PaymentMethod(getString(R.string.pay_qiwi_header), R.drawable.qiwi_wallet_icon));

        // When present, the card entry becomes position 1; without card settings the list has one
        // row.
        if(AppConstants.visaPaymentSettings != null) {
            methods.add(new PaymentMethod(getString(R.string.pay_visa_card), R.drawable.ic_tinkoff));
        }

        // устанавливаем адаптер для списка
        PaymentMethodsAdapter adapter = new PaymentMethodsAdapter(methods);
        listView.setAdapter(adapter);

        // Запрашиваем для водителя привязанные номера телефонов qiwi кошелька
        getWorkActivity().showProgress();
        // Progress is shown before the request is sent, and the reply is handled in
        // on(PaymentCredentialsCome).
        WSPaymentGetCredentials.request();

        // добавляем обрабатку выбора пунктов внутри списка
        listView.setOnItemClickListener(this::onPaymentItemClick);
    }

    // пользователь выбрал определённый пункт
    private void onPaymentItemClick(AdapterView parent, View view, int position, long id) {
        // Positions follow the order in which entries were added above; any other position is
        // ignored.
        switch (position) {
            case 0:
                openQiwiPhoneSelect();
                break;

            case 1:
                openVisaCardSelect();
                break;
        }
    }

    @Override
    public boolean handlesBackPress() {
        getWorkActivity().closePayments();
        // Always reports the back press as handled after asking the activity to close payments.
        return true;
    }

    @Subscribe
    public void on(PaymentCredentialsCome come) {
        // Each event replaces the earlier value, so the most recent credentials response is used.
        payments = come.payments;
    }
}
