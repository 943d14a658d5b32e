/*
 * Holds the story being shown as LiveData for observers.
 */
package com.zenvatia.inkspired.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvatia.inkspired.data.models.stories.Story;

public class StoryViewModel extends ViewModel {
    private final MutableLiveData<Story> storyInfo = new MutableLiveData<>();

    /**
     * Returns the mutable holder, so callers can also set the story without going through
     * setStory.
     */
    public MutableLiveData<Story> getStoryInfo() {
        return storyInfo;
    }

    /**
     * setValue needs the main thread.
     */
    public void setStory(Story story) {
        storyInfo.setValue(story);
    }
}
