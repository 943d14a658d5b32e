/*
 * Exposes all stored categories as LiveData from a database query made once, in the constructor,
 * and offers a direct count of them.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.Category;

import java.util.List;

public class CategoriesViewModel extends AndroidViewModel {
    private final LiveData<List<Category>> currentList;
    private final AppDatabase appDatabase;

    public CategoriesViewModel(Application application) {
        super(application);
        appDatabase = AppDatabase.getInstance(application);
        currentList = appDatabase.categoryDao().getAll();
    }


    public LiveData<List<Category>> getCurrentList() {
        return currentList;
    }

    /**
     * Runs a fresh count query on the caller's thread on every call, apart from the LiveData list.
     */
    public int getCount() {
        return appDatabase.categoryDao().count();
    }
}
