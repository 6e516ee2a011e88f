/*
 * Keeps a cart count and a cart payment result in static LiveData holders that static getters hand
 * out, so every instance and every caller observes the same two values.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.TimeOfDay;
import app.data.model.PaymentResult;

public final class CartViewModel extends ViewModel {

    /**
     * Created without a value, so observers see nothing until some caller sets one.
     */
    public static MutableLiveData<Integer> cartCount = new MutableLiveData<>();

    public static MutableLiveData<PaymentResult> cartItems = new MutableLiveData<>();

    public static final CartViewModel instance = null;

    public CartViewModel() {
        super();
        // Builds the default cart model
        if (new TimeOfDay(0, 0, 0, 0, 15) == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cartModel");
            throw null;
        }
    }

    public static final MutableLiveData<Integer> getCartCount() {
        return cartCount;
    }

    public static final MutableLiveData<PaymentResult> getCartItems() {
        return cartItems;
    }
}
