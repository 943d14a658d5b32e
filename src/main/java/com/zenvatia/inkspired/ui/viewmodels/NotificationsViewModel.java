/*
 * Shows the stored notifications of one feed type, and re-queries the database whenever changeType
 * picks another type.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.notifications.Notification;

import java.util.List;

public class NotificationsViewModel extends AndroidViewModel {
    /**
     * The feed type currently selected; it starts at "account", which the constructor sets.
     */
    private final MutableLiveData<String> feedType = new MutableLiveData<>();
    // Re-queries the notifications whenever the feed type changes
    private final LiveData<List<Notification>> filteredData = Transformations.
            switchMap(feedType, new Function<String, LiveData<List<Notification>>>() {
                @Override
                public LiveData<List<Notification>> apply(final String input) {
                    // appDatabase is read only when switchMap applies this function, which happens
                    // once filteredData is observed and the constructor has already assigned the
                    // field.
                    return appDatabase.notificationDao().getAllFromType(input);
                }
            });
    private final AppDatabase appDatabase;

    public NotificationsViewModel(Application application) {
        super(application);
        appDatabase = AppDatabase.getInstance(application);
        // This initial value lets the first observer receive the "account" notifications.
        feedType.setValue("account");
    }

    public LiveData<List<Notification>> getFilteredNotif() {
        return filteredData;
    }

    /**
     * Each new type swaps in a new query source in place of the previous one.
     */
    public void changeType(String type) {
        feedType.setValue(type);
    }
}
