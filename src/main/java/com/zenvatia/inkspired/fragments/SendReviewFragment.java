/*
 * Shows a review form where the user picks one to five stars, writes text and sends both with a
 * chapter id to the API. The "chaptertitle" argument chooses the mode: with it, the chapter is
 * fixed and only its title is shown; without it, a name list is built from the chapters passed to
 * setChapters and picked through a dialog. The star listeners, the chapterId argument and the
 * chapter dialog write the shared fields rating and activeChapterId, which sendRating reads. A
 * send from the button or the toolbar item goes through sendRating. On success, in fixed-chapter
 * mode, the host reader moves to its next chapter, and then the screen is left with a back press.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.activities.VisualReadingActivity;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.stories.Chapter;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SendReviewFragment extends BaseFragment {

    @BindView(R.id.review_app_bar)
    LinearLayout review_app_bar;
    @BindView(R.id.numCount)
    TextView numCount;
    @BindView(R.id.imageView23)
    ImageView imgStar1;
    @BindView(R.id.imageView24)
    ImageView imgStar2;
    @BindView(R.id.imageView25)
    ImageView imgStar3;
    @BindView(R.id.imageView26)
    ImageView imgStar4;
    @BindView(R.id.imageView27)
    ImageView imgStar5;
    @BindView(R.id.img_cover_review)
    ImageView cover;
    @BindView(R.id.btn_send_review)
    Button btnSendReview;
    @BindView(R.id.review_select_chapter)
    TextView chapterName;
    @BindView(R.id.review)
    EditText review;
    @BindView(R.id.extra_padding)
    FrameLayout extra_padding;

    /**
     * Only the counter uses this, as the limit minus the current length, so 37 typed characters
     * show 363.
     */
    private final static int CHARACTER_LIMIT = 400;
    String storyId;
    String coverUrl;
    String chapterTitle;
    /**
     * Non-null only in chapter-list mode, so onCreateView, sendRating and selectChapter all use a
     * null check on it to tell the two modes apart.
     */
    String[] chapterNames;
    List<Chapter> chapters;
    private String chapterId;


    /**
     * Zero means no star has been tapped yet, and sendRating refuses to send in that state.
     */
    int rating = 0;
    /**
     * Starts at 0 and is set from the chapterId argument or from the chapter dialog; it is sent as
     * is.
     */
    long activeChapterId = 0L;
    private BaseActivity baseActivity;

    /**
     * Must be called before the view is created when no "chaptertitle" argument is given, because
     * onCreateView builds the name list from this list.
     */
    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments to be set; any of these keys may be absent and then reads as null.
        storyId = getArguments().getString("storyid");
        coverUrl = getArguments().getString("coverurl");
        chapterTitle = getArguments().getString("chaptertitle");
        chapterId = getArguments().getString("chapterId");
        // A missing title switches to chapter-list mode; names keep the list's order so a dialog
        // index maps straight back to a Chapter.
        if(chapterTitle == null) {
            chapterNames = new String[chapters.size()];
            for (int i=0; i< chapters.size(); i++) {
                chapterNames[i] = chapters.get(i).getTitleChapter();
            }
        }

        baseActivity = (BaseActivity) getActivity();
        // Saves the previous name before overwriting it, so the activity keeps both the current
        // and the previous fragment name.
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "SendReviewFragment";


        View view = inflater.inflate(R.layout.review_send_fragment, container, false);
        ButterKnife.bind(this, view);

        // Inside StoryActivity the activity toolbar shows the title and the send menu; other hosts
        // show the layout's own app bar instead.
        if (getActivity() instanceof StoryActivity) {
            setHasOptionsMenu(true);
             ((StoryActivity) baseActivity).setToolbarTitle(getString(R.string.write_a_review));
        } else {
            review_app_bar.setVisibility(View.VISIBLE);
        }

        // Each star listener selects stars 1 to n and clears the rest, then sets rating to n;
        // tapping the third star, for example, fills stars 1 to 3, empties 4 and 5, and sets
        // rating to 3.
        imgStar1.setOnClickListener(v -> {
            imgStar1.setImageResource(R.drawable.star_selected);
            imgStar2.setImageResource(R.drawable.unselected_sendreview);
            imgStar3.setImageResource(R.drawable.unselected_sendreview);
            imgStar4.setImageResource(R.drawable.unselected_sendreview);
            imgStar5.setImageResource(R.drawable.unselected_sendreview);
            rating = 1;
        });
        imgStar2.setOnClickListener(v -> {
            imgStar1.setImageResource(R.drawable.star_selected);
            imgStar2.setImageResource(R.drawable.star_selected);
            imgStar3.setImageResource(R.drawable.unselected_sendreview);
            imgStar4.setImageResource(R.drawable.unselected_sendreview);
            imgStar5.setImageResource(R.drawable.unselected_sendreview);
            rating = 2;
        });
        imgStar3.setOnClickListener(v -> {
            imgStar1.setImageResource(R.drawable.star_selected);
            imgStar2.setImageResource(R.drawable.star_selected);
            imgStar3.setImageResource(R.drawable.star_selected);
            imgStar4.setImageResource(R.drawable.unselected_sendreview);
            imgStar5.setImageResource(R.drawable.unselected_sendreview);
            rating = 3;
        });
        imgStar4.setOnClickListener(v -> {
            imgStar1.setImageResource(R.drawable.star_selected);
            imgStar2.setImageResource(R.drawable.star_selected);
            imgStar3.setImageResource(R.drawable.star_selected);
            imgStar4.setImageResource(R.drawable.star_selected);
            imgStar5.setImageResource(R.drawable.unselected_sendreview);
            rating = 4;
        });
        imgStar5.setOnClickListener(v -> {
            imgStar1.setImageResource(R.drawable.star_selected);
            imgStar2.setImageResource(R.drawable.star_selected);
            imgStar3.setImageResource(R.drawable.star_selected);
            imgStar4.setImageResource(R.drawable.star_selected);
            imgStar5.setImageResource(R.drawable.star_selected);
            rating = 5;
        });
        // In fixed-chapter mode the title is shown as plain text, and selectChapter then does
        // nothing.
        if (chapterNames == null) {
            chapterName.setText(chapterTitle);
        }

        if (chapterId != null) {
            // Long.parseLong throws NumberFormatException if the argument is not a decimal number.
            activeChapterId = Long.parseLong(chapterId);
        }

        // A null or empty URL leaves the cover as laid out, with no Glide load.
        if (coverUrl != null && coverUrl.length() > 0) {
            GlideApp.with(baseActivity)
                    .load(coverUrl)
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .into(cover);
        }
        review.requestFocus();

        review.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numCount.setText(String.valueOf(CHARACTER_LIMIT - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Paired with closeKeyboard in onDestroyView and in the send callback.
        baseActivity.showKeyboard();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard that onCreateView opened, whichever way the view is torn down.
        baseActivity.closeKeyboard();
    }

    @OnClick(R.id.btn_back_review)
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * The button is disabled first, so repeated taps do not start a second request. It is enabled
     * again on a failed check, an empty response body or a network failure, and stays disabled on
     * success because the screen is then left.
     */
    @OnClick(R.id.btn_send_review)
    public void sendRating() {
        if (btnSendReview != null) {
            btnSendReview.setEnabled(false);
        }

        // The activity is captured now, and the callbacks cast it to the host activity classes.
        Context ctx = getActivity();

        // Sends nothing unless there is some text and a star has been chosen; whitespace alone
        // counts as text.
        if(String.valueOf(review.getText()).length() == 0 || rating == 0) {
            // Nothing is sent, so let the user try again
            if (btnSendReview != null) {
                btnSendReview.setEnabled(true);
            }
            DialogUtils.genericDialog(baseActivity, getString(R.string.error_oops), getString(R.string.error_rate_first));
            return;
        }

        InkspiredRest.getAuthAdapter(ctx, InkspiredApi.class)
                .sendReview(rating, activeChapterId, review.getText().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ((BaseActivity) ctx).closeKeyboard();
                        // A non-null body counts as success; an error status gives a null body in
                        // Retrofit, so the else branch shows the HTTP message.
                        if (response.body() != null) {
                            // In fixed-chapter mode the reader that opened the form, text or
                            // visual, goes on to its next chapter.
                            if (chapterNames == null && ctx instanceof VisualReadingActivity) {
                                ((VisualReadingActivity) ctx).goToNextChapter();
                            } else if (chapterNames == null) {
                                ((ReadingExperienceActivity) ctx).goToNextChapter();
                                ((ReadingExperienceActivity) ctx).setProgressVisible();


                            }
                            ((BaseActivity) ctx).onBackPressed();


                        } else {
                            btnSendReview.setEnabled(true);
                            DialogUtils.genericErrorDialogWithMessage(baseActivity, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The throwable is logged and also reported to analytics under this
                        // fragment and call name.
                        Timber.e(t);

                        Analytics.trackFailureEvent(baseActivity.getAnalytics(), "SendReviewFragment", "sendReview", t.getMessage());
                        btnSendReview.setEnabled(true);
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
    }

    @OnClick(R.id.review_select_chapter)
    public void selectChapter(View view) {

        // In fixed-chapter mode the chapter cannot be changed.
        if (chapterNames == null) {
            return;
        }

            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

            builder.setTitle(getString(R.string.select_a_chapter));

            // The index chosen in the dialog picks both the shown name and the Chapter whose id is
            // sent, which relies on both arrays sharing one order.
            builder.setItems(chapterNames, (dialog, which) -> {
                dialog.dismiss();
                ((TextView) view).setText(chapterNames[which]);
                activeChapterId = chapters.get(which).getId();
            });

            builder.show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so only the send menu shows while this fragment is
        // active.
        menu.clear();
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar send item runs the same checks and request as the button.
            case R.id.action_send:
                sendRating();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
