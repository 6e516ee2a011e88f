/*
 * Dispatches CartActivity clicks by kind. The kinds apply a coupon, reload cart items on step 1,
 * advance from the current step, or continue once a payment method is chosen. Kinds 2 and 3 both
 * read the activity's navigation flag. Kind 2 clears the flag before doing work, so repeated taps
 * are ignored, and it sets the flag back to true only when form validation fails.
 */
package ir.prinenor.shopmorrche.ui;

import android.view.View;

public final class CartActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CartActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            CartActivity.applyCouponFor((CartActivity) this.target);
        } else if (i == 1) {
            // Only step 1 reloads the cart items; on other steps this click does nothing.
            if (CartActivity.getStep((CartActivity) this.target) == 1) {
                CartActivity.loadCartItemsFor((CartActivity) this.target);
            }
        } else if (i == 2) {
            if (CartActivity.isNavigationEnabled((CartActivity) this.target)) {
                CartActivity.setNavigationEnabled((CartActivity) this.target, false);
                // On step 2 the form must pass validation before customer info is saved; a failed
                // check returns before any reload.
                if (CartActivity.getStep((CartActivity) this.target) == 2) {
                    if (!CartActivity.validateForm((CartActivity) this.target)) {
                        // The form stays open for corrections, so navigation is allowed again.
                        CartActivity.setNavigationEnabled((CartActivity) this.target, true);
                        return;
                    }
                    CartActivity.saveCustomerInfo((CartActivity) this.target);
                }
                // The step is read again after saving, so for step 1 or 2 the products reload. On
                // any other step the flag stays false and nothing else happens.
                if (CartActivity.getStep((CartActivity) this.target) == 1 || CartActivity.getStep((CartActivity) this.target) == 2) {
                    CartActivity.reloadProducts((CartActivity) this.target);
                }
            }
        } else if (i != 3) {
            throw null;
        } else if (CartActivity.isPaymentMethodSelected((CartActivity) this.target) && CartActivity.isNavigationEnabled((CartActivity) this.target)) {
            CartActivity.onContinueClicked((CartActivity) this.target);
        }
    }
}
