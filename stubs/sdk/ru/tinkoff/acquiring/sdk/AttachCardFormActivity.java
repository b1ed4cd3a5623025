// Stand-in for the Tinkoff acquiring SDK's card attach form. The bank is not reachable from this
// build, so the form attaches nothing: it closes at once with an error result, which the result
// dispatch turns into the listener's error callback.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.tinkoff.acquiring.sdk.a.a.c;

public class AttachCardFormActivity extends Activity {
    static final String EXTRA_CARD_ID = "card_id";

    /** Starts building the attach form for a terminal. */
    public static Starter a(String terminalKey, String password, String publicKey) {
        return new Starter();
    }

    /** Hands the form's result to the listener. */
    public static void a(int resultCode, Intent data, bc listener) {
        if (resultCode == RESULT_OK) {
            listener.a(data.getStringExtra(EXTRA_CARD_ID));
        } else if (resultCode == RESULT_CANCELED) {
            listener.a();
        } else {
            listener.a(new Exception("The card was not attached"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_FIRST_USER);
        finish();
    }

    public static class Starter {
        public Starter a(String customerKey, v checkType, boolean customKeyboard, String email) {
            return this;
        }

        public Starter a(c... cells) {
            return this;
        }

        public Starter a(int themeRes) {
            return this;
        }

        public void a(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, AttachCardFormActivity.class), requestCode);
        }
    }
}
