/*
 * Shows a story's reviews, one row each, or a "no reviews" text when the list is empty. Readers
 * who are not the author can open SendReviewFragment from the menu. The story id, cover URL,
 * rating and author flag come from the arguments. Reviews are fetched once per fragment instance,
 * so if the view is created again the stored list is rebound without a new request. Chapters come
 * from setChapters or from the story in StoryViewModel; they name a review's chapter on click and
 * are passed on to SendReviewFragment.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.ChaptersAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.reviews.ChapterReviews;
import com.zenvatia.inkspired.data.models.reviews.Profile;
import com.zenvatia.inkspired.data.models.reviews.Review;
import com.zenvatia.inkspired.data.models.stories.Chapter;
import com.zenvatia.inkspired.ui.viewmodels.StoryViewModel;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChapterReviewsFragment extends BaseFragment implements ChaptersAdapter.OnItemClickListener {

    @BindView(R.id.chapter_list)
    RecyclerView chapterList;

    @BindView(R.id.no_reviews_yet)
    TextView noReviews;

    private BaseActivity baseActivity;
    private Context ctx;
    private String coverUrl;
    private String storyId;
    private String rating;
    private boolean isAuthor;
    private List<Chapter> chapters;
    private InkspiredApi api;
    private List<Review> reviews;
    private StoryViewModel model;

    public ChapterReviewsFragment() {

    }

    /**
     * Any value set here is replaced when the observed story emits a non-null value.
     */
    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        baseActivity = (BaseActivity) getActivity();
        // getArguments() must be non-null, with coverurl, storyid, rating and isAuthor set by
        // whoever creates the fragment.
        coverUrl = getArguments().getString("coverurl");
        storyId = getArguments().getString("storyid");
        rating = getArguments().getString("rating");
        isAuthor = getArguments().getBoolean("isAuthor");

        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "ChapterReviewsFragment";

        View rootView = inflater.inflate(R.layout.chapter_list_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // The toolbar title is set only when hosted in StoryActivity; other hosts keep their own
        // title.
        if (baseActivity instanceof StoryActivity) {
            ((StoryActivity) baseActivity).setToolbarTitle(getString(R.string.reviews_title));
        }

        // Only non-authors get an options menu; onCreateOptionsMenu and onOptionsItemSelected
        // check isAuthor again.
        if (!isAuthor) {
            setHasOptionsMenu(true);
        }


        api = InkspiredRest.inkspiredApi(baseActivity);
        ctx = getActivity();

        model = ViewModelProviders.of(baseActivity).get(StoryViewModel.class);


        // reviews survives when only the view is destroyed, so a recreated view skips the request.
        if (reviews == null) {
            api.getChapterReviews(storyId, "", 20, 4).enqueue(new Callback<ChapterReviews>() {
                @Override
                public void onResponse(Call<ChapterReviews> call, Response<ChapterReviews> response) {

                    if (response.body() != null) {
                        reviews = response.body().getReviews();
                        bindList();
                    } else {
                        DialogUtils.genericErrorDialogWithMessage(baseActivity, response.message());
                    }
                }

                @Override
                public void onFailure(Call<ChapterReviews> call, Throwable t) {
                    // A failure is only logged: the list and the empty text stay as inflated, and
                    // no dialog appears.
                    Timber.e(t);
                }
            });
        } else {
            bindList();
        }


        observeChanges();

        return rootView;
    }

    private void bindList() {

        // An empty result hides the list and shows the empty text instead of creating an adapter.
        if (reviews.size() == 0) {
            noReviews.setVisibility(View.VISIBLE);
            chapterList.setVisibility(View.GONE);
        } else {
            ChaptersAdapter chaptersAdapter
                    = new ChaptersAdapter(ctx, reviews,
                    rating == null ? 0 : Double.parseDouble(rating));
            chapterList.setAdapter(chaptersAdapter);
            chapterList.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(ctx);
            chapterList.setLayoutManager(manager);

            chaptersAdapter.SetOnItemClickListener(this);
        }
    }

    private void observeChanges() {

        // Observed with the fragment itself as owner; a null story leaves the current chapters
        // untouched.
        model.getStoryInfo().observe(this, story -> {

            if (story != null) {
                chapters = story.getChapter();
            }


        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the list's text form, "null" when there are no chapters; onCreateView does not
        // read saved state back.
        outState.putString("chapters", String.valueOf(chapters));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onUserAvatarClick(View view, int position) {

        // Adapter positions are one above review indexes: position 1 maps to reviews.get(0).
        Profile profile = reviews.get(position - 1).getProfile();

        ProfileFragment profileFragment = new ProfileFragment();

        // pass data to the fragment
        Bundle bundle = new Bundle();
        bundle.putString("userid", String.valueOf(profile.getUserId()));
        bundle.putBoolean("isuser", false);
        onReplaceTransaction(getView(), profileFragment, bundle);


    }

    @Override
    public void onChapterClick(View view, int position) {

        Review review = reviews.get(position - 1);

        String chapter = "";
        // Scans every chapter without stopping, so the last chapter with a matching id wins. With
        // null chapters or no match, the dialog text is review_of followed directly by "'".
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            if (chapters.get(i).getId() == review.getChapterId()) {
                chapter = chapters.get(i).getTitleChapter();
            }
        }

        DialogUtils.genericDialog(baseActivity, ctx.getString(R.string.reviews_header), ctx.getString(R.string.review_of) + chapter + "'");


    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments before this
        // fragment's menu is inflated.
        menu.clear();

        if (!isAuthor) {
            inflater.inflate(R.menu.menu_review, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_review) {

            // Consumes the click without navigating, in case the menu is shown to an author.
            if (isAuthor) {
                return true;
            }

            SendReviewFragment sendReviewFragment = new SendReviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("coverurl", coverUrl);
            bundle.putString("storyid", storyId);
            // Chapters reach SendReviewFragment through its setter, not the bundle. They may be
            // null if neither setChapters nor the observer supplied them.
            sendReviewFragment.setChapters(chapters);

            onReplaceTransaction(getView(), sendReviewFragment,
                    bundle);


            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
