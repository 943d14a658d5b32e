/*
 * Holds a list of microfiction items in LiveData that is created lazily on the first
 * getMicrofictions call.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvatia.inkspired.data.models.microfiction.Datum;

import java.util.List;

public class MicrofictionViewModel extends ViewModel {
    private MutableLiveData<List<Datum>> microfictions;

    public LiveData<List<Datum>> getMicrofictions() {
        if (microfictions == null) {
            microfictions = new MutableLiveData<>();
        }
        return microfictions;
    }

    /**
     * Reads the field directly, so getMicrofictions must have created it and setList must have
     * filled it.
     */
    public Datum getMicrofiction(int position) {
        return microfictions.getValue().get(position);
    }

    /**
     * Throws if getMicrofictions has not yet created the LiveData.
     */
    public void setList(List<Datum> list) {
        this.microfictions.setValue(list);
    }
}
