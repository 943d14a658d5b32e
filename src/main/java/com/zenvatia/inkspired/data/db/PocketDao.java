/*
 * Declares the storage contract for PocketStory records, mixing blocking writes and single lookups
 * with LiveData queries that a caller observes for the full set, for an id selection or for the
 * latest record.
 */
package com.zenvatia.inkspired.data.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PocketDao {
    void insert(PocketStory pocket);

    void insertAll(PocketStory... pocket);

    void delete(PocketStory pocket);

    PocketStory findByChapterId(String chapterId);

    PocketStory findByStoryId(String storyId);

    int count();

    LiveData<List<PocketStory>> loadAllByIds(int[] ids);

    LiveData<List<PocketStory>> getAll();

    void deleteByChapterId(String chapterId);

    LiveData<PocketStory> getLastPocketStory();
}
