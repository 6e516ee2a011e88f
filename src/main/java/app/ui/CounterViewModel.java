package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CounterViewModel extends ViewModel {

    /**
     * Static, so all callers share these two holders, whatever the instance.
     * selectedPosition is the drawer row tapped last (-1 for none), badgeCount the unread messages.
     */
    public static MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    public static MutableLiveData<Integer> badgeCount = new MutableLiveData<>();

    public static final MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public static final MutableLiveData<Integer> getBadgeCount() {
        return badgeCount;
    }
}
