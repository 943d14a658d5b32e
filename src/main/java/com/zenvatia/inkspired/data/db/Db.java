package com.zenvatia.inkspired.data.db;

import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.data.models.offline.Chapter;
import com.zenvatia.inkspired.data.models.offline.InfoChapter;
import com.zenvatia.inkspired.data.models.offline.OfflineChapters;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Db {

    /**
     * Fetches the chapters the user saved for offline reading and stores each one in the pocket
     * table, replacing the row of a chapter stored before. The request runs in the background and
     * the rows are written when it answers.
     */
    public static void savePocketLibraryStories(InkspiredApi api, final AppDatabase appDatabase) {
        api.getChaptersPocketLibrary(null).enqueue(new Callback<OfflineChapters>() {
            @Override
            public void onResponse(Call<OfflineChapters> call, Response<OfflineChapters> response) {
                OfflineChapters offline = response.body();
                if (offline == null || offline.isError() || offline.getChapters() == null) {
                    Timber.w("offline chapters not loaded: %s", response.message());
                    return;
                }
                PocketDao pocket = appDatabase.pocketDao();
                for (Chapter chapter : offline.getChapters()) {
                    InfoChapter info = chapter.getInfoChapter();
                    pocket.insert(new PocketStory(chapter.getStoryId(), info.getId(), info.getTitleChapter(),
                            info.getLastUpdate(), info.getContent(), chapter.getStoryTitleName(), chapter.getAuthor(),
                            chapter.getCover(), info.getReadingTime(), info.getLikes(),
                            String.valueOf(info.getReviewsAverage())));
                }
            }

            @Override
            public void onFailure(Call<OfflineChapters> call, Throwable t) {
                Timber.w(t, "offline chapters not loaded");
            }
        });
    }
}
