/*
 * Pages through featured stories in a ViewPager, inflating one main_story_fragment per
 * FeaturedStory. instantiateItem uses ButterKnife to bind the layout's views into this adapter's
 * own fields and fills them from the story. It also wires title, cover and category taps to the
 * listener and adds the page to the container, while destroyItem removes it. The fields are
 * overwritten on every instantiation, so they refer only to the most recently created page, and
 * all page data must be set inside instantiateItem.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.discovery.FeaturedStory;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.NumberUtils;

import java.util.List;

public class MainStoriesPagerAdapter extends PagerAdapter {
    private final List<FeaturedStory> list;
    private Context context;
    private OnItemClickListener mItemClickListener;

    /**
     * Each ButterKnife.bind call in instantiateItem reassigns these fields, and there is no holder
     * per page.
     */
    @BindView(R.id.story_title)
    TextView txtTitle;
    @BindView(R.id.story_category)
    TextView txtCategory;
    @BindView(R.id.story_subcategory)
    TextView story_subcategory;
    @BindView(R.id.story_chapters)
    TextView txtChapters;
    @BindView(R.id.story_likes)
    TextView story_likes;
    @BindView(R.id.story_views)
    TextView txtViews;
    @BindView(R.id.imageView10)
    ImageView imgStar1;
    @BindView(R.id.imageView11)
    ImageView imgStar2;
    @BindView(R.id.imageView12)
    ImageView imgStar3;
    @BindView(R.id.imageView13)
    ImageView imgStar4;
    @BindView(R.id.imageView14)
    ImageView imgStar5;
    @BindView(R.id.story_cover)
    ImageView fullSizeCover;
    @BindView(R.id.story_snippet)
    TextView story_snippet;
    @BindView(R.id.stars_layout)
    RelativeLayout stars_layout;

    public interface OnItemClickListener {
        void onFeaturedStoryClick(View view, int position);
        void onCategoryClick(View view, int position);
    }

    public MainStoriesPagerAdapter(Context context, List<FeaturedStory> featured) {
        this.context = context;
        this.list = featured;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the layout itself as the page object, so identity comparison
        // matches them.
        return view == object;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.main_story_fragment, collection, false);

        // This must run before anything below reads the view fields, because it points them at
        // this page's children.
        ButterKnife.bind(this, layout);

        FeaturedStory story = list.get(position);

        if(story != null) {
            // Stars appear only for a non-zero average, and otherwise the layout's default
            // visibility stays.
            if(story.getStoryAverageReviews() != 0) {
                stars_layout.setVisibility(View.VISIBLE);
                ImageUtils.setStarRating(story.getStoryAverageReviews(), imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, true);
            }
            // With an empty cover nothing is loaded, and the image keeps whatever the layout
            // shows. getCover must not return null.
            if(story.getCover().length() > 0)
                GlideApp
                        .with(context)
                        .load(story.getCover())
                        .placeholder(R.drawable.no_bookimage_default)
                        .centerCrop()
                        .transform(new RoundedCorners(10))
                        .into(fullSizeCover);
            // Only the first category is shown, so the story must have at least one or get(0)
            // throws.
            txtCategory.setText(story.getCategories().get(0).getName());
            txtTitle.setText(story.getTitle());
            story_snippet.setText(story.getDescription());
            // The singular label is used only for exactly one chapter: 1 gives "chapter", while 0
            // and 3 give the plural string.
            txtChapters.setText(story.getChapters() + " " + (story.getChapters() == 1? context.getString(R.string.chapter): context.getString(R.string.chapters)));
            story_likes.setText(String.valueOf(story.getLikesCount()));
            txtViews.setText(NumberUtils.adjustThousands(story.getNumberViews()) + " views");

            // Each lambda captures this page's position, so taps report the right story even after
            // the fields point to other pages. mItemClickListener is read at tap time and must be
            // set by then.
            txtTitle.setOnClickListener(v -> mItemClickListener.onFeaturedStoryClick(v, position));
            fullSizeCover.setOnClickListener(v -> mItemClickListener.onFeaturedStoryClick(v, position));
            txtCategory.setOnClickListener(v -> mItemClickListener.onCategoryClick(v, position));
        }

        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        // The object is the layout returned by instantiateItem, so it can be cast to View and
        // removed.
        collection.removeView((View) view);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
