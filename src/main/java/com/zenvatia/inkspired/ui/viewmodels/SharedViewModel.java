/*
 * Holds the discovery screen's data, namely the whole Data object, featured and recommended
 * stories, stories the user may like, and contests, each in its own LiveData. The setters replace
 * values with setValue, so they need the main thread. Each field updates on its own: setting the
 * discovery Data does not fill the separate lists.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvatia.inkspired.data.models.discovery.Data;
import com.zenvatia.inkspired.data.models.discovery.FeaturedStory;
import com.zenvatia.inkspired.data.models.discovery.Story;
import com.zenvatia.inkspired.data.models.discovery.TimelineStory;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;

import java.util.List;

public class SharedViewModel extends ViewModel {

    private final MutableLiveData<Data> discoverInfo = new MutableLiveData<>();
    private final MutableLiveData<List<FeaturedStory>> featuredStories = new MutableLiveData<>();
    private final MutableLiveData<List<TimelineStory>> recommendedStories = new MutableLiveData<>();
    private final MutableLiveData<List<Story>> storiesMayLike = new MutableLiveData<>();
    private final MutableLiveData<List<Contest>> contests = new MutableLiveData<>();

    /**
     * This getter and getContests return the MutableLiveData itself, so callers can change these
     * values directly, unlike the getters typed as LiveData.
     */
    public MutableLiveData<List<Story>> getStoriesMayLike() {
        return storiesMayLike;
    }

    public void setDiscovery(Data data) {
        discoverInfo.setValue(data);
    }

    public LiveData<Data> getDiscovery() {
        return discoverInfo;
    }

    public void setFeaturedStories(List<FeaturedStory> list) {
        featuredStories.setValue(list);
    }

    public LiveData<List<FeaturedStory>> getFeaturedStories() {
        return featuredStories;
    }

    public void setRecommendedStories(List<TimelineStory> list) {
        recommendedStories.setValue(list);
    }

    public LiveData<List<TimelineStory>> getRecommendedStories() {
        return recommendedStories;
    }

    public MutableLiveData<List<Contest>> getContests() {
        return contests;
    }

    public void setContests(List<Contest> contestList) {
        contests.setValue(contestList);
    }

    public void setStoriesMayLike(List<Story> stories) {
        storiesMayLike.setValue(stories);
    }
}
