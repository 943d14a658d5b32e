/*
 * Shows one section of a profile's activity in a RecyclerView: liked stories, joined communities,
 * contests, reading-list stories, announcements or the last activity. The type string passed at
 * construction fixes the section for the adapter's whole life. getItemViewType turns it into one
 * view code, onCreateViewHolder inflates the matching row and holder, onBindViewHolder casts the
 * holder back on the same string and calls one bind method, and getItemCount reads the size of the
 * matching list. Data comes either from a ProfileMeta or from a list of ReadingListStory,
 * depending on which constructor is used. Clicks go from each holder to the single
 * OnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.ReadingListStory;
import com.zenvatia.inkspired.data.models.profile.activity.CommunitiesJoined;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;
import com.zenvatia.inkspired.data.models.profile.activity.LastActivity;
import com.zenvatia.inkspired.data.models.profile.activity.LastUpdate;
import com.zenvatia.inkspired.data.models.profile.activity.LikedStory;
import com.zenvatia.inkspired.data.models.profile.activity.ProfileMeta;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes, one per holder class. Because they are derived only from type, every
     * position in one adapter gets the same code.
     */
    private static final int LIKED_STORIES = 1;
    private static final int COMMUNITIES = 2;
    private static final int LAST_ACTIVITY = 3;
    private static final int WRITING_CONTEXTS = 4;
    private static final int ANNOUNCEMENTS = 5;
    private static final int READING_LIST_STORIES = 6;
    private final Context context;
    /**
     * Only one of these two sources is set, depending on the constructor. The other stays null,
     * and getItemCount turns the resulting NullPointerException into a count of 0.
     */
    private ProfileMeta results;
    private List<ReadingListStory> readingListStories;
    /**
     * Null until SetOnItemClickListener is called. Every holder's onClick dereferences it, so it
     * must be set before rows can be clicked.
     */
    private OnItemClickListener mItemClickListener;
    private final String type;

    /**
     * Use this constructor for every section except readingListStories. Reading-list data is left
     * null here.
     */
    public ActivityAdapter(Context context, String type, ProfileMeta resultsProfile) {
        this.context = context;
        this.type = type;
        results = resultsProfile;
    }

    /**
     * Use this constructor with type "readingListStories". results stays null, so any other type
     * yields 0 items.
     */
    public ActivityAdapter(Context context, String type, List<ReadingListStory> readingListProfile) {
        this.context = context;
        this.type = type;
        readingListStories = readingListProfile;
    }

    /**
     * Ignores position. For example, "communities" gives COMMUNITIES for every row, while
     * "last_activity" or any unknown string falls to LAST_ACTIVITY. switch on a String throws
     * NullPointerException if type is null.
     */
    @Override
    public int getItemViewType(int position) {
        switch (type) {
            case "liked_stories":
                return LIKED_STORIES;
            case "communities":
                return COMMUNITIES;
            case "writing_contexts":
                return WRITING_CONTEXTS;
            case "readingListStories":
                return READING_LIST_STORIES;
            case "announcements":
                return ANNOUNCEMENTS;
            default:
                return LAST_ACTIVITY;
        }
    }

    public void SetOnItemClickListener(final ActivityAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Maps each view code to a layout and holder. Liked and reading-list stories share
     * my_stories_listitem, and an unknown code gets a last-activity row.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case LIKED_STORIES: {
                return new LikedStoryHolder(LayoutInflater.from(context).inflate(R.layout.my_stories_listitem, parent, false));
            }
            case COMMUNITIES: {
                return new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.community_tile, parent, false));
            }
            case WRITING_CONTEXTS: {
                return new ContestViewHolder(LayoutInflater.from(context).inflate(R.layout.contest_tile, parent, false));
            }
            case READING_LIST_STORIES: {
                return new ReadingListStoryHolder(LayoutInflater.from(context).inflate(R.layout.my_stories_listitem, parent, false));
            }
            case ANNOUNCEMENTS: {
                return new ActivityAdapter.AnnouncementHolder(LayoutInflater.from(context).inflate(R.layout.announcement_item, parent, false));
            }
            case LAST_ACTIVITY:
            default:
                return new ActivityAdapter.LastActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.last_updates_row, parent, false));
        }

    }

    /**
     * The casts below are correct only because getItemViewType switched on the same type string.
     * For "communities", for example, the holder was created as a CommunityViewHolder for code
     * COMMUNITIES. An unknown type is given a last-activity row by onCreateViewHolder, but it
     * matches no case here, so the row is left as it was inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (type) {
            case "liked_stories":
                bindLikedStory(((LikedStoryHolder) holder), position);
                break;
            case "communities":
                bindCommunity((CommunityViewHolder) holder, position);
                break;
            case "readingListStories":
                bindReadingListStory((ReadingListStoryHolder) holder, position);
                break;
            case "writing_contexts":
                bindContest((ContestViewHolder) holder, position);
                break;
            case "announcements":
                bindAnnouncement((AnnouncementHolder) holder, position);
                break;
            case "last_activity":
                bindLastActivity((LastActivityViewHolder) holder, position);
                break;
            default:
        }

    }

    /**
     * Shows the story cover if there is one, and otherwise the author's avatar. Description and
     * date are always set from the update at this position.
     */
    private void bindAnnouncement(ActivityAdapter.AnnouncementHolder holder, int position) {
        LastUpdate lastUpdate = this.results.getLastUpdates().get(position);

        // The story cover wins. If it has a non-empty URL, the cover is shown and the avatar is
        // hidden.
        if (lastUpdate.getStory() != null && !TextUtils.isEmpty(lastUpdate.getStory().getCover())) {
            GlideApp.with(context).load(lastUpdate.getStory().getCover()).placeholder(R.drawable.no_bookimage_default).into(holder.cover);
            holder.cover.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
        } else if (lastUpdate.getUserProfile() != null && !TextUtils.isEmpty(lastUpdate.getUserProfile().getPicture())) {
            GlideApp.with(context).load(lastUpdate.getUserProfile().getPicture()).placeholder(R.drawable.empty_avatar).into(holder.avatar);
            holder.avatar.setVisibility(View.VISIBLE);
            // Loads the same picture into the avatar a second time before setting its state.
            if (!TextUtils.isEmpty(lastUpdate.getUserProfile().getPicture())) {
                GlideApp.with(context).load(lastUpdate.getUserProfile().getPicture())
                        .placeholder(R.drawable.empty_avatar).into(holder.avatar);
                holder.avatar.setState(2);
            } else {
                holder.avatar.setText(String.valueOf(lastUpdate.getUserProfile().getFullName()));
                holder.avatar.setState(1);
            }
            holder.cover.setVisibility(View.GONE);
        }
        // These run no matter which branch ran, including when neither did.
        holder.description.setText(lastUpdate.getMessage());
        holder.date.setText(lastUpdate.getDataCreation());
    }

    /**
     * Reads the joined community at this position from results and shows its name, description,
     * image and joined flag.
     */
    void bindCommunity(CommunityViewHolder holder, int position) {
        CommunitiesJoined communitiesJoined = this.results.getCommunitiesJoined().get(position);
        holder.communityTitle.setText(communitiesJoined.getName());
        holder.communityDescription.setText(communitiesJoined.getDescription());
        // An empty image string loads the placeholder drawable itself. CenterCrop runs before
        // RoundedCorners(20) so the corners are cut from the already-cropped image.
        GlideApp.with(context).load(communitiesJoined.getImage().length() != 0 ? communitiesJoined.getImage() : R.drawable.community_image_placeholder).placeholder(R.drawable.community_image_placeholder).transform(new CenterCrop(), new RoundedCorners(20)).into(holder.communityBackground);
        // INVISIBLE keeps the label's space in the tile, so tiles line up whether or not the
        // community is joined.
        holder.joinedLabel.setVisibility(communitiesJoined.isJoined() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same image handling as bindCommunity: an empty cover-art string loads the community
     * placeholder, with the same crop and 20-pixel rounding, because contests have no placeholder
     * of their own.
     */
    void bindContest(ContestViewHolder holder, int position){
        Contest contestParticipating = this.results.getContestsParticipating().get(position);
        holder.contestTitle.setText(contestParticipating.getName());
        GlideApp.with(context).load(contestParticipating.getCoverArt().length() != 0 ? contestParticipating.getCoverArt() : R.drawable.community_image_placeholder).placeholder(R.drawable.community_image_placeholder).transform(new CenterCrop(), new RoundedCorners(20)).into(holder.contestBackground);
    }

    /**
     * The cover is loaded only when story information and a cover exist; otherwise the image view
     * shows the placeholder. Without story information the title and excerpt are empty.
     */
    private void bindLikedStory(LikedStoryHolder holder, int index) {
        LikedStory likedStory = results.getLikedStories().get(index);
        if (likedStory.getStoryInformation() != null && !TextUtils.isEmpty(likedStory.getStoryInformation().getCover()))
            GlideApp.with(context).load(likedStory.getStoryInformation().getCover()).placeholder(R.drawable.no_bookimage_default).into(holder.image);
        else GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        holder.title.setText(likedStory.getStoryInformation() != null ? likedStory.getStoryInformation().getTitle() : null);
        holder.excerpt.setText(likedStory.getStoryInformation() != null ? likedStory.getStoryInformation().getDescription() : null);
        // The shared story row also holds schedule and category views, which this section hides.
        holder.schedule.setVisibility(View.GONE);
        holder.category.setVisibility(View.GONE);
    }

    private void bindReadingListStory(ReadingListStoryHolder holder, int index) {
        // readingListStories is set only through the list constructor.
        ReadingListStory story = readingListStories.get(index);

        // With an empty cover the image view shows the placeholder.
        if (!TextUtils.isEmpty(story.getCover()))
            GlideApp.with(context).load(story.getCover()).placeholder(R.drawable.no_bookimage_default).into(holder.image);
        else GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        holder.title.setText(story.getTitle());
        holder.excerpt.setText(story.getDescription());
        // As with liked stories, the schedule and category views of the shared row are hidden.
        holder.schedule.setVisibility(View.GONE);
        holder.category.setVisibility(View.GONE);
    }

    /**
     * Shows a story cover when the activity has a story with a cover. It falls back to the user's
     * avatar only when there is no story at all. If story information exists but its cover is
     * empty, neither branch runs and both views keep the visibility they already had.
     */
    private void bindLastActivity(ActivityAdapter.LastActivityViewHolder holder, int position) {
        LastActivity lastActivity = this.results.getLastActivity().get(position);
        if (lastActivity.getStoryInformation() != null && !TextUtils.isEmpty(lastActivity.getStoryInformation().getCover())) {
            GlideApp.with(context).load(lastActivity.getStoryInformation().getCover()).placeholder(R.drawable.no_bookimage_default).into(holder.cover);
            holder.cover.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
        } else if (lastActivity.getStoryInformation() == null && lastActivity.getUser() != null) {
            // With a picture, the avatar loads it and gets state 2. Without one, it shows the full
            // name as text with state 1.
            if (!TextUtils.isEmpty(lastActivity.getUser().getPicture())) {

                GlideApp.with(context).load(lastActivity.getUser().getPicture()).placeholder(R.drawable.empty_avatar).into(holder.avatar);
                holder.avatar.setVisibility(View.VISIBLE);
                holder.avatar.setState(2);
            } else {
                holder.avatar.setText(String.valueOf(lastActivity.getUser().getFullName()));
                holder.avatar.setState(1);
            }
            // Set after both inner branches, so the avatar is visible even when only text was set.
            holder.avatar.setVisibility(View.VISIBLE);
            holder.cover.setVisibility(View.GONE);
        }

        holder.description.setText(lastActivity.getDescription());
        holder.date.setText(lastActivity.getDateUpdate());
    }

    /**
     * Uses the same type strings as getItemViewType. A null ProfileMeta, a null reading list or a
     * null inner list raises NullPointerException, which is caught so the method returns 0 instead
     * of crashing. For example, an adapter built with a reading list but type "announcements"
     * shows nothing.
     */
    @Override
    public int getItemCount() {
        try {
            switch (type) {
                case "liked_stories":
                    return results.getLikedStories().size();
                case "communities":
                    return results.getCommunitiesJoined().size();
                case "writing_contexts":
                    return  results.getContestsParticipating().size();
                case "readingListStories":
                    return readingListStories.size();
                case "announcements":
                    return results.getLastUpdates().size();
                case "last_activity":
                    return results.getLastActivity().size();
                default:
                    // An unknown type counts last-activity items, but onBindViewHolder binds
                    // nothing for such a type.
                    return results.getLastActivity().size();
            }
        } catch (NullPointerException ignored) {
        }
        return 0;
    }

    /**
     * Row holder for the last-activity section. Its fields are package-private so the binding
     * class in this package can assign them.
     */
    public class LastActivityViewHolder extends BaseViewHolder {

        @BindView(R.id.update_desc)
        TextView description;
        @BindView(R.id.storycover)
        ImageView cover;
        @BindView(R.id.avatar)
        AvatarImageView avatar;
        @BindView(R.id.update_time)
        TextView date;

        LastActivityViewHolder(View view) {
            super(view);
        }

        /**
         * Passes the view and position on to the listener. This throws if no listener was set.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onLastActivityClick(view, position);
        }
    }

    /**
     * Has the same fields and ids as LastActivityViewHolder, but reports clicks as announcement
     * clicks.
     */
    public class AnnouncementHolder extends BaseViewHolder {

        @BindView(R.id.update_desc)
        TextView description;
        @BindView(R.id.storycover)
        ImageView cover;
        @BindView(R.id.avatar)
        AvatarImageView avatar;
        @BindView(R.id.update_time)
        TextView date;

        AnnouncementHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onAnnouncementClick(view, position);
        }
    }

    /**
     * Tile holder for the communities section. Its click passes only the position, without the
     * view.
     */
    public class CommunityViewHolder extends BaseViewHolder {
        @BindView(R.id.community_tile_background)
        ImageView communityBackground;
        @BindView(R.id.community_title)
        TextView communityTitle;
        @BindView(R.id.community_description)
        TextView communityDescription;
        @BindView(R.id.joined_label)
        TextView joinedLabel;

        protected CommunityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onCommunityClick(position);
        }

    }
    /**
     * Tile holder for the contests section, filled by bindContest.
     */
    public class ContestViewHolder extends BaseViewHolder {
        @BindView(R.id.contest_tile_background)
        ImageView contestBackground;
        @BindView(R.id.contest_title)
        TextView contestTitle;

        protected ContestViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onContestClick(position);
        }

    }

    /**
     * Story-row holder for liked stories. It shares its layout and ids with
     * ReadingListStoryHolder.
     */
    public class LikedStoryHolder extends BaseViewHolder {

        @BindView(R.id.mystory_title)
        TextView title;
        @BindView(R.id.mystory_excerpt)
        TextView excerpt;
        @BindView(R.id.mystory_schedule)
        TextView schedule;
        @BindView(R.id.mystory_category)
        TextView category;
        @BindView(R.id.mystory_image_cover)
        ImageView image;

        public LikedStoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onLikedStoryClick(view, position);
        }

    }

    /**
     * Story-row holder for reading-list stories. It differs from LikedStoryHolder only in the
     * callback it calls and in the data bound to it.
     */
    public class ReadingListStoryHolder extends BaseViewHolder {

        @BindView(R.id.mystory_title)
        TextView title;
        @BindView(R.id.mystory_excerpt)
        TextView excerpt;
        @BindView(R.id.mystory_schedule)
        TextView schedule;
        @BindView(R.id.mystory_category)
        TextView category;
        @BindView(R.id.mystory_image_cover)
        ImageView image;

        public ReadingListStoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onReadingListStoryClick(view, position);
        }

    }

    /**
     * One callback per holder type. Positions are the adapter positions passed to each holder's
     * onClick, and the community and contest callbacks receive no view.
     */
    public interface OnItemClickListener {

        void onLikedStoryClick(View view, int position);
        void onReadingListStoryClick(View view, int position);

        void onAnnouncementClick(View view, int position);

        void onCommunityClick(int position);

        void onLastActivityClick(View view, int position);

        void onContestClick(int position);
    }
}
