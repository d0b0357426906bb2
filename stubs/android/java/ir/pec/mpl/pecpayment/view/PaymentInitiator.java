// Stand-in for the PEC bank payment SDK's activity: billing is not rebuilt, so it finishes at once unpaid (RESULT_CANCELED).
package ir.pec.mpl.pecpayment.view;

import android.app.Activity;
import android.os.Bundle;

public class PaymentInitiator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
