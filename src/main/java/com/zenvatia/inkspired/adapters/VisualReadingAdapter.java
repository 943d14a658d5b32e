/*
 * Gives an adapter view one full-screen image page for each Gallery entry, loading each page's URL
 * with Glide at the device's screen size. The count comes from the list passed to the constructor,
 * not from ArrayAdapter's own storage, which stays empty because super receives no items.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.offline.Gallery;

import java.util.List;

public class VisualReadingAdapter extends ArrayAdapter {
   Context context;
   List<Gallery> visualPages;
    public VisualReadingAdapter(Context context, int resource, List<Gallery> visualPages) {
        super(context,resource);
        this.visualPages = visualPages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return visualPages.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new page is inflated on every call and convertView is ignored; the context must be a
        // FragmentActivity, or this cast throws ClassCastException.
        View view = ((FragmentActivity)context).getLayoutInflater().inflate(R.layout.visual_story_fragment, parent, false);
        Gallery currentPage = this.visualPages.get(position);

        ImageView imageView = (ImageView) view
                .findViewById(R.id.imageView44);

        // The system display metrics give the full screen size in pixels, for example 1080 by
        // 1920, and override uses that as the target size of the decoded image.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        GlideApp.with(context)
                .load(currentPage.getUrlPath())
                .override(width, height)
                .placeholder(R.drawable.loading_image)
                .into(imageView);
        return view;
    }
}
