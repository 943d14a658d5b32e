/*
 * Holds filtered story and microfiction result lists for one filter id. setId clears both lists
 * when the id changes; the set methods replace a list, while the add methods append to the current
 * list in place.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvatia.inkspired.data.models.filter.Microfiction;
import com.zenvatia.inkspired.data.models.filter.Story;

import java.util.ArrayList;
import java.util.List;

public class FilteredResultsViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Story>> filteredStories = new MutableLiveData<>();
    private final MutableLiveData<List<Microfiction>> filteredMicros = new MutableLiveData<>();
    /**
     * Starts at 0, so the first setId with a nonzero id clears both lists.
     */
    private int mId = 0;

    public FilteredResultsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<Story>> getFilteredStories() {
        return filteredStories;
    }

    public MutableLiveData<List<Microfiction>> getFilteredMicros() {
        return filteredMicros;
    }

    public void setFilteredStories(List<Story> filteredStories) {
        this.filteredStories.setValue(filteredStories);
    }

    public void setFilteredMicros(List<Microfiction> filteredMicros) {
        this.filteredMicros.setValue(filteredMicros);
    }

    /**
     * addAll changes the existing list without setValue, so observers are not notified; a list
     * must already be set, by setId or a set method, or getValue returns null.
     */
    public void addFilteredStories(List<Story> filteredStories) {
        this.filteredStories.getValue().addAll(filteredStories);
    }

    /**
     * Same as addFilteredStories: the existing list must be set, and observers are not notified.
     */
    public void addFilteredMicros(List<Microfiction> filteredMicros) {
        this.filteredMicros.getValue().addAll(filteredMicros);
    }

    // Clears the cached results when the filter id changes
    public void setId(String id) {
        // parseInt throws NumberFormatException for a non-numeric id. Example: with mId 0,
        // setId("5") clears both lists and stores 5; calling setId("5") again keeps them.
        if (Integer.parseInt(id) != mId) {
            filteredStories.setValue(new ArrayList<>());
            filteredMicros.setValue(new ArrayList<>());
        }
        mId = Integer.parseInt(id);
    }
}
