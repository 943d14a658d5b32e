/*
 * Feeds a RecyclerView with a list of communities framed by two extra rows: a language toggle at
 * the top and a suggest-community button at the bottom. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all use the same position rule, so the community at list index i sits at
 * adapter position i + 1. Clicks go to the OnItemClickListener supplied by the caller. The
 * toggle's look comes from myLanguage and isMyLanguageList, which the caller sets before rows are
 * bound.
 */
package com.zenvatia.inkspired.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.communities.Community;

import java.util.List;

public class CommunityListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes; onCreateViewHolder treats any code other than TOGGLE_TILE and
     * COMMUNITY_TILE as the suggest tile.
     */
    private static final int TOGGLE_TILE = 1;
    private static final int COMMUNITY_TILE = 2;
    private static final int SUGGEST_TILE = 3;

    /**
     * Stored by reference. setCommunitiesList only swaps the reference and nothing in this class
     * calls notifyDataSetChanged, so the caller has to.
     */
    private List<Community> communitiesList;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    /**
     * Text shown on the left toggle button; isMyLanguageList decides which of the two toggle
     * buttons looks selected.
     */
    private String myLanguage;
    private boolean isMyLanguageList;

    public CommunityListAdapter(Context context, List<Community> items) {
        mContext = context;
        this.communitiesList = items;

    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setCommunitiesList(List<Community> communitiesList) {
        this.communitiesList = communitiesList;
    }

    public void setMyLanguage(String myLanguage) {
        this.myLanguage = myLanguage;
    }

    public void setMyLanguageList(boolean myLanguageList) { isMyLanguageList = myLanguageList; }

    @Override
    public int getItemViewType(int position) {

        // With 3 communities the count is 5: position 0 is the toggle, 1 to 3 are communities, and
        // 4 (size + 1) is the suggest tile.
        if (position == 0) {
            return TOGGLE_TILE;
        } else if (position == communitiesList.size() + 1) {
            return SUGGEST_TILE;
        } else {
            return COMMUNITY_TILE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TOGGLE_TILE) {

            return new CommunityListAdapter.CommunityToggleViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.community_group_main_tile, parent, false));
        } else if (viewType == COMMUNITY_TILE) {
            return new CommunityListAdapter.CommunityViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.community_tile, parent, false));
        } else {
            return new CommunitySuggestionViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.community_group_suggest_tile, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This must match getItemViewType, because each branch casts the holder to the type
        // created for that position. position - 1 turns the adapter position into a list index.
        if (position == 0) {
            bindToggle((CommunityToggleViewHolder)holder);
        } else if (position == communitiesList.size() + 1){
            bindSuggestion((CommunitySuggestionViewHolder) holder);
        }
        else {
            bindCommunity((CommunityViewHolder)holder, position-1);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows, so an empty list still shows the toggle at 0 and the suggest tile at 1.
        return communitiesList.size() + 2;
    }


    void bindToggle(CommunityToggleViewHolder holder) {
        // Background, color, text and listeners are all set on every bind, because the holder may
        // be recycled.
        setStateToggleButtons(holder.languageButton, holder.otherLanguageButton);

        holder.languageButton.setOnClickListener(view -> mItemClickListener.switchCommunityList(true));
        holder.otherLanguageButton.setOnClickListener(view -> mItemClickListener.switchCommunityList(false));
        holder.languageButton.setText(myLanguage);
    }

    /**
     * Exactly one side gets the selected background and white text; the other gets the unselected
     * drawable and the selector_text color.
     */
    void setStateToggleButtons(Button languageButton, Button otherLanguageButton){
        languageButton.setBackgroundResource(isMyLanguageList ?
                R.drawable.selector_button_left_selected: R.drawable.selector_button_left_unselected);
        languageButton.setTextColor(isMyLanguageList ?
                mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.selector_text));

        otherLanguageButton.setBackgroundResource(!isMyLanguageList ?
                R.drawable.selector_button_right_selected: R.drawable.selector_button_right_unselected);
        otherLanguageButton.setTextColor(!isMyLanguageList ?
                mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.selector_text));
    }

    @SuppressLint("CheckResult")
    void bindCommunity (CommunityViewHolder holder, int position) {
        Community community = communitiesList.get(position);
        holder.communityTitle.setText(community.getName());
        holder.communityDescription.setText(community.getDescription());

        // An empty image string loads the placeholder drawable instead. The image is
        // center-cropped first and then rounded with a 20-pixel radius.
        GlideApp.with(mContext)
                .load(community.getImage().length() != 0? community.getImage()
                        : R.drawable.community_image_placeholder)
                .placeholder(R.drawable.community_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(20))
                .into(holder.communityBackground);
        // GONE rather than INVISIBLE, so a tile that is not joined leaves no gap, and a recycled
        // row loses a label left over from a joined community.
        holder.joinedLabel.setVisibility(community.isJoined() ? View.VISIBLE: View.GONE);
    }


    public void bindSuggestion(CommunitySuggestionViewHolder holder){
        holder.suggestButton.setOnClickListener(v -> mItemClickListener.suggestCommunity());
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * switchCommunityList gets true from the left toggle button and false from the right one.
     */
    public interface OnItemClickListener {
        void onCommunityClick(int position);
        void switchCommunityList(boolean isMyLanguage);
        void suggestCommunity();
    }

    /**
     * An inner, non-static class so that onClick can reach the adapter's mItemClickListener; the
     * position it receives is passed on unchanged.
     */
    public  class CommunityViewHolder extends BaseViewHolder {

        @BindView(R.id.community_title)
        TextView communityTitle;

        @BindView(R.id.community_description)
        TextView communityDescription;

        @BindView(R.id.joined_label)
        TextView joinedLabel;

        @BindView(R.id.community_tile_background)
        ImageView communityBackground;

        protected CommunityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onCommunityClick(position);
        }
    }

    public class CommunitySuggestionViewHolder extends BaseViewHolder {

        @BindView(R.id.suggest_community_button)
        Button suggestButton;

        protected CommunitySuggestionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty because the suggest button gets its own listener in bindSuggestion.
         */
        @Override
        protected void onClick(View view, int position) {

        }
    }

    public class CommunityToggleViewHolder extends BaseViewHolder {

        @BindView(R.id.language_button)
        Button languageButton;

        @BindView(R.id.other_language_button)
        Button otherLanguageButton;

        protected CommunityToggleViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty; both buttons get their own listeners in bindToggle.
         */
        @Override
        protected void onClick(View view, int position) {

        }
    }
}
