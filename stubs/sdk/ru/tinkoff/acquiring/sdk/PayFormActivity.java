// Stand-in for the Tinkoff acquiring SDK's payment form. The bank is not reachable from this
// build, so nothing is paid: the form closes at once with an error result, which the result
// dispatch turns into the listener's error callback.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayFormActivity extends Activity {
    static final String EXTRA_PAYMENT_ID = "payment_id";

    /** Starts building the payment form for a terminal. */
    public static Starter a(String terminalKey, String password, String publicKey) {
        return new Starter();
    }

    /** Hands the form's result to the listener. */
    public static void a(int resultCode, Intent data, be listener) {
        if (resultCode == RESULT_OK) {
            listener.a(data.getLongExtra(EXTRA_PAYMENT_ID, 0L));
        } else if (resultCode == RESULT_CANCELED) {
            listener.a();
        } else {
            listener.a(new Exception("The payment was not made"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_FIRST_USER);
        finish();
    }

    public static class Starter {
        public Starter a(String orderId, az amount, String title, String description, String cardId,
                         String email, boolean recurrent, boolean customKeyboard) {
            return this;
        }

        public Starter a(String customerKey) {
            return this;
        }

        public void a(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PayFormActivity.class), requestCode);
        }
    }
}
