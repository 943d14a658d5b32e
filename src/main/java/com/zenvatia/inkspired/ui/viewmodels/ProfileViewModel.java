/*
 * Holds the current profile data for observers; setUserInfo uses setValue, so it must be called on
 * the main thread.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvatia.inkspired.data.models.profile.Data;

public class ProfileViewModel extends ViewModel {
    private final MutableLiveData<Data> userInfo = new MutableLiveData<>();
    public MutableLiveData<Data> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Data item) {
        userInfo.setValue(item);
    }
}
