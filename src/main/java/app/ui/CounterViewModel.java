package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CounterViewModel extends ViewModel {

    /**
     * Static, so all callers share these two holders, whatever the instance.
     */
    public static MutableLiveData<Integer> itemCount = new MutableLiveData<>();

    public static MutableLiveData<Integer> badgeCount = new MutableLiveData<>();

    public static final CounterViewModel instance = null;

    public static final MutableLiveData<Integer> getItemCount() {
        return itemCount;
    }

    public static final MutableLiveData<Integer> getBadgeCount() {
        return badgeCount;
    }
}
