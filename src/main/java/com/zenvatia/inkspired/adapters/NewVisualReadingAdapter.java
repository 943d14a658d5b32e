/*
 * Shows the pages of a visual story, one Gallery image per row, on top of BaseAdapter with a
 * single view type. Each row inflates the visual_story_fragment layout. onBindData loads the
 * page's URL with Glide into the holder's image and shows loading_image until the page arrives.
 * Rows ignore clicks, since the holder's onClick does nothing.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.offline.Gallery;

import java.util.List;

public class NewVisualReadingAdapter extends BaseAdapter<Gallery, NewVisualReadingAdapter.VisualStoryViewHolder> {


    public NewVisualReadingAdapter(Context context, List<Gallery> items) {
        super(context, items);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public VisualStoryViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new VisualStoryViewHolder(LayoutInflater.from(context).inflate(R.layout.visual_story_fragment, parent, false));
    }

    @Override
    public void onBindData(Context context, VisualStoryViewHolder holder, Gallery visualPage) {
        // The request is sized to the whole device screen, taken from the system display metrics
        // rather than the row's own size. On a 1080 by 2340 screen, for example, each page is
        // requested at 1080 by 2340 pixels.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        GlideApp.with(context).load(visualPage.getUrlPath())
                .override(width, height)
                .placeholder(R.drawable.loading_image)
                .into(holder.page);
    }

    public class VisualStoryViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView44)
        ImageView page;

        public VisualStoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }
}
