/*
 * Drives a RecyclerView page for one community: three fixed rows (header, join button and tab
 * toggle), followed by rows chosen by the current tab. getItemCount, getItemViewType and
 * onBindViewHolder all derive the row layout from tabState and from the lists read out of
 * CommunityInfo in the constructor, so they must agree. onBindViewHolder casts each holder to the
 * class that onCreateViewHolder built for getItemViewType's code. Every click is handed to the
 * OnItemClickListener set through SetOnItemClickListener, and tab switches come back in through
 * setTabState.
 */
package com.zenvatia.inkspired.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.communities.CommunityInfo;
import com.zenvatia.inkspired.data.models.communities.CommunitySubGroup;
import com.zenvatia.inkspired.data.models.communities.Discussion;
import com.zenvatia.inkspired.data.models.communities.LatestStories;
import com.zenvatia.inkspired.data.models.communities.Moderator;
import com.zenvatia.inkspired.data.models.communities.Story;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.StringUtils;
import com.zenvatia.inkspired.utils.TimeAgo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommunityInfoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters, and any code not listed there falls through to the rules layout.
     */
    private static final int STORY_TILE = 20;
    private static final int RULES_TILE = 31;
    private static final int INFORMATION_TILE = 30;
    private static final int DISCUSSION_TILE = 14;
    private static final int START_DISCUSSION_TILE = 13;
    private static final int TAB_SELECTOR_TILE = 12;
    private static final int JOIN_BUTTON_TILE = 11;
    private static final int HEAD_TILE = 10;
    /**
     * Tab codes held in tabState and passed to changeTabState by the toggle buttons; for any other
     * value getItemCount counts only the three fixed rows.
     */
    private final static int DISCUSSIONS_TAB = 1;
    private final static int STORIES_TAB = 2;
    private final static int INFORMATION_TAB = 3;
    private Context mContext;
    /**
     * Chooses what fills the rows after position 2; the constructor overwrites this default with
     * requestedTab.
     */
    private int tabState = DISCUSSIONS_TAB;
    private CommunityInfo communityInfo;
    /**
     * Click lambdas call this without a null check, so it must be set before any row is clicked.
     */
    private CommunityInfoAdapter.OnItemClickListener mItemClickListener;
    /**
     * All four lists come from CommunityInfo once, in the constructor; each may be null, which the
     * counting code treats as an empty list.
     */
    private List<Discussion> discussionsList;
    private List<LatestStories> latestStoriesList;
    private List<Moderator> moderatorList;
    private List<CommunitySubGroup> subgroupsList;

    /**
     * info must be non-null, since its getters are called here, and requestedTab is meant to be
     * one of the three tab codes.
     */
    public CommunityInfoAdapter(Context context, int requestedTab, CommunityInfo info) {
        mContext = context;
        communityInfo = info;
        tabState = requestedTab;
        discussionsList = info.getDiscussions();
        subgroupsList = info.getSubgroups();
        latestStoriesList = info.getLatestStories();
        moderatorList = info.getModerators();
    }

    public void SetOnItemClickListener(final CommunityInfoAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only the field changes and no notify call is made here, so the caller must signal a data
     * change before the row count and types switch to the new tab.
     */
    public void setTabState(int newTabState) {
        tabState = newTabState;
    }

    /**
     * Positions 0 to 2 are fixed. In the discussions tab, position 3 is the start button and every
     * later row is a discussion; in the stories tab, every later row is a story. Otherwise the
     * information layout applies: with 2 moderators and 3 subgroups, positions 3 and 4 are
     * INFORMATION_TILE, positions 5 to 7 are subgroup tiles reusing HEAD_TILE, and position 8 is
     * RULES_TILE.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TILE;
        } else if (position == 1) {
            return JOIN_BUTTON_TILE;
        } else if (position == 2) {
            return TAB_SELECTOR_TILE;
        } else {
            int informationTabSize = moderatorList == null ? 0 : moderatorList.size();
            int subgroupTabSize = subgroupsList == null ? 0 : subgroupsList.size();
            // The moderator count is raised to at least 1, so an information row always exists;
            // with no moderators, position 3 is still an information tile, and bindInformation
            // hides its profile.
            informationTabSize = informationTabSize == 0 ? 1 : informationTabSize;
            if (tabState == DISCUSSIONS_TAB) {
                return position == 3 ? START_DISCUSSION_TILE : DISCUSSION_TILE;
            } else if (tabState == STORIES_TAB) {
                return STORY_TILE;
            } else if (position > 2 && position <= informationTabSize + 2) {
                return INFORMATION_TILE;
            } else if (position > 2 + informationTabSize + subgroupTabSize){
                return RULES_TILE;
            } else {
                // Subgroup rows reuse the header's view type so that they get a
                // CommunityViewHolder; bindCommunityTile tells the two apart by its fromHeader
                // flag.
                return HEAD_TILE;
            }
        }
    }

    /**
     * Each layout is inflated with attachToRoot false, leaving RecyclerView to add the row itself;
     * the final else serves RULES_TILE and any unlisted code.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        if (viewType == HEAD_TILE) {
            return new CommunityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_tile, parent, false));
        } else if (viewType == JOIN_BUTTON_TILE) {
            return new JoinCommunityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_join_tile, parent, false));
        } else if (viewType == TAB_SELECTOR_TILE) {
            return new CommunityToggleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_toggle_section_tile, parent, false));
        } else if (viewType == START_DISCUSSION_TILE) {
            return new StartDiscussionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_start_discussion_tile, parent, false));
        } else if (viewType == DISCUSSION_TILE) {
            return new DiscussionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_discussion_tile, parent, false));
        } else if (viewType == STORY_TILE) {
            return new StoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_story_tile, parent, false));
        } else if (viewType == INFORMATION_TILE) {
            return new InformationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_infromation_tile, parent, false));
        } else {
            return new RulesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.community_rules_tile, parent, false));
        }
    }

    /**
     * This repeats getItemViewType's position split, so both methods must change together or a
     * cast here fails. Positions become list indexes as follows: discussions start at position 4,
     * after the start button; stories and moderators start at 3; subgroups start at 3 plus the
     * adjusted moderator count.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int position) {
        if (position == 0) {
            bindCommunityTile((CommunityViewHolder) viewHolder, true, position);
        } else if (position == 1) {
            bindJoinTile((JoinCommunityViewHolder) viewHolder);
        } else if (position == 2) {
            bindToggleSelector((CommunityToggleViewHolder) viewHolder);
        } else {
            if (tabState == DISCUSSIONS_TAB) {
                if (position == 3) {
                    bindStartDiscussion((StartDiscussionViewHolder) viewHolder);
                } else {
                    bindDiscussion((DiscussionViewHolder) viewHolder, position - 4);
                }
            } else if (tabState == STORIES_TAB) {
                bindStory((StoryViewHolder) viewHolder, position - 3);
            } else {
                int informationTabSize = moderatorList == null ? 0 : moderatorList.size();
                int subgroupTabSize = subgroupsList == null ? 0 : subgroupsList.size();
                informationTabSize = informationTabSize == 0 ? 1 : informationTabSize;
                if (position > 2 && position <= informationTabSize + 2) {
                    bindInformation((InformationViewHolder) viewHolder, position - 3);
                } else if (position > 2 + informationTabSize + subgroupTabSize) {
                    bindMainInformation((RulesViewHolder) viewHolder);
                } else {
                    // With 2 moderators, position 5 gives subgroup index 5 - 3 - 2 = 0.
                    bindCommunityTile((CommunityViewHolder) viewHolder, false, position - 3 - informationTabSize);
                }
            }
        }
    }

    /**
     * A toggle gets its selected drawable and white text only when tabState equals its tab; the
     * others get the unselected drawable and the selector_text colour, so exactly one toggle is
     * highlighted while tabState holds a valid tab code.
     */
    void setStateToggleButtons(Button discussionsToggle, Button storiesToggle, Button infoToggle) {
        discussionsToggle.setBackgroundResource(tabState == DISCUSSIONS_TAB? R.drawable.selector_button_left_selected : R.drawable.selector_button_left_unselected);
        discussionsToggle.setTextColor(tabState == DISCUSSIONS_TAB? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.selector_text));
        storiesToggle.setBackgroundResource(tabState == STORIES_TAB? R.drawable.selector_button_center_selected : R.drawable.selector_button_center_unselected);
        storiesToggle.setTextColor(tabState == STORIES_TAB? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.selector_text));
        infoToggle.setBackgroundResource(tabState == INFORMATION_TAB? R.drawable.selector_button_right_selected : R.drawable.selector_button_right_unselected);
        infoToggle.setTextColor(tabState == INFORMATION_TAB? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.selector_text));
    }

    /**
     * joined true means the joined style is drawn; false means the join-community style.
     */
    void changeJoinButtonStyle(Button joinCommunityButton, boolean joined) {
        if (joined) {
            joinCommunityButton.setBackgroundResource(R.drawable.community_join_button_selected);
            joinCommunityButton.setText(mContext.getString(R.string.joined));
            joinCommunityButton.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            joinCommunityButton.setBackgroundResource(R.drawable.community_join_button_unselected);
            joinCommunityButton.setText(mContext.getString(R.string.join_community));
            joinCommunityButton.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * One recycled holder type serves both the header and the subgroups, so each branch sets the
     * close-button visibility, the padding and the background click listener, overwriting whatever
     * an earlier binding left. position is ignored for the header and is a subgroup index
     * otherwise.
     */
    void bindCommunityTile(CommunityViewHolder viewHolder, boolean fromHeader, int position) {
        if (fromHeader) {
            viewHolder.closeButton.setVisibility(View.VISIBLE);
            viewHolder.communityBlock.setPadding(0,0,0,0);
            viewHolder.communityTitle.setText(communityInfo.getCommunityInfo().getName());
            viewHolder.communityDescription.setText(communityInfo.getCommunityInfo().getDescription());
            viewHolder.joinedLabel.setVisibility(communityInfo.getCommunityInfo().isJoined() ? View.VISIBLE : View.INVISIBLE);
            // The black background stays visible wherever the loaded image does not cover the
            // view.
            viewHolder.communityBackground.setBackgroundColor(Color.BLACK);
            GlideApp.with(mContext).load(communityInfo.getCommunityInfo().getImage()).into(viewHolder.communityBackground);
            viewHolder.closeButton.setOnClickListener(view -> mItemClickListener.closeCommunity());
            // Removes any subgroup click listener a recycled holder may still carry, so tapping
            // the header image does nothing.
            viewHolder.communityBackground.setOnClickListener(null);
        } else {
            // This reads communityInfo.getSubgroups() directly rather than subgroupsList; both
            // come from the same getter.
            CommunitySubGroup subgroup = communityInfo.getSubgroups().get(position);
            // A subgroup tile has no close button and keeps the layout's 8dp padding.
            viewHolder.closeButton.setVisibility(View.GONE);
            int padding = ImageUtils.dpToPx(mContext, 8);
            viewHolder.communityBlock.setPadding(padding, padding, padding, padding);

            viewHolder.communityTitle.setText(subgroup.getName());
            viewHolder.communityDescription.setText(subgroup.getDescription());
            viewHolder.joinedLabel.setVisibility(subgroup.isJoined() ? View.VISIBLE : View.INVISIBLE);

            // An empty image string loads the placeholder drawable. The corner radius of 20 is in
            // pixels.
            GlideApp.with(mContext).load(subgroup.getImage().length() != 0 ? subgroup.getImage() : R.drawable.community_image_placeholder)
                    .placeholder(R.drawable.community_image_placeholder)
                    .transform( new CenterCrop(), new RoundedCorners(20))
                    .into(viewHolder.communityBackground);

            // The numeric id is turned into a String by concatenating it with an empty string,
            // which matches openCommunity's parameter type.
            viewHolder.communityBackground.setOnClickListener(view -> mItemClickListener.openCommunity("" + subgroup.getId()));
        }
    }

    /**
     * The button first shows the stored joined flag. A click draws the opposite of that flag and
     * then notifies the listener; the flag itself is not changed here, so the next rebind shows
     * the stored value again unless the model was updated.
     */
    void bindJoinTile(JoinCommunityViewHolder viewHolder) {
        changeJoinButtonStyle(viewHolder.joinButton, communityInfo.getCommunityInfo().isJoined());
        viewHolder.joinButton.setOnClickListener(view -> {
            changeJoinButtonStyle(viewHolder.joinButton, !communityInfo.getCommunityInfo().isJoined());
            mItemClickListener.joinCommunityAction();
        });
    }

    /**
     * The buttons do not change tabState themselves; they only pass the chosen tab code to the
     * listener.
     */
    void bindToggleSelector(CommunityToggleViewHolder viewHolder) {
        setStateToggleButtons(viewHolder.discussionsButton, viewHolder.storiesButton, viewHolder.informationButton);
        viewHolder.discussionsButton.setOnClickListener(view -> mItemClickListener.changeTabState(DISCUSSIONS_TAB));
        viewHolder.storiesButton.setOnClickListener(view -> mItemClickListener.changeTabState(STORIES_TAB));
        viewHolder.informationButton.setOnClickListener(view -> mItemClickListener.changeTabState(INFORMATION_TAB));
    }

    void bindStartDiscussion(StartDiscussionViewHolder viewHolder) {
        viewHolder.startDiscussionButton.setOnClickListener(view -> mItemClickListener.startDiscussionAction());
    }

    /**
     * Shows the comment count, the title, the author's picture or name, an optional story cover
     * and the discussion's age; position is already shifted past the start button.
     */
    @SuppressLint("SimpleDateFormat")
    void bindDiscussion(DiscussionViewHolder viewHolder, int position) {
        Discussion discussion = discussionsList.get(position);
        viewHolder.discussionComments.setText("" + discussion.getCommentsCount());
        viewHolder.discussionTitle.setText(discussion.getTitle());
        // A non-empty picture URL loads a circular image and sets avatar state 2; otherwise the
        // full name is used as text with state 1. getPicture() must be non-null because length()
        // is called on it.
        if (discussion.getUser().getPicture().length() > 0) {
            GlideApp.with(mContext).load(discussion.getUser().getPicture()).transforms(new CenterCrop())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.back)
                    .into(viewHolder.discussionUserPic);
            viewHolder.discussionUserPic.setState(2);
        } else {
            viewHolder.discussionUserPic.setText(String.valueOf(discussion.getUser().getFullName()));
            viewHolder.discussionUserPic.setState(1);
        }
        // Without a linked story the cover is set to GONE; with one it is made visible again,
        // which matters because the holder may come from a row that hid it.
        if (discussion.getStory() != null) {
            GlideApp.with(mContext).load(discussion.getStory().getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .into(viewHolder.discussionBookCover);
            viewHolder.discussionBookCover.setOnClickListener(view -> mItemClickListener.openStory("" + discussion.getStory().getId()));
            viewHolder.discussionBookCover.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discussionBookCover.setVisibility(View.GONE);
        }
        // Only the text before the first space is parsed, so a day followed by a time reads as
        // that day alone. On a ParseException the trace is printed and discussionDays keeps its
        // previous text.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date createdDay = dayFormat.parse(discussion.getDateCreated().split(" ")[0]);
            viewHolder.discussionDays.setText(new TimeAgo(mContext).timeAgo(createdDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.discussionLayout.setOnClickListener(view -> mItemClickListener.openDiscussion("" + discussion.getId()));
        // This lambda looks the discussion up again in discussionsList by position at click time,
        // instead of using the captured discussion.
        viewHolder.discussionUserPic.setOnClickListener(view -> mItemClickListener.openUserProfile(discussionsList.get(position).getUser().getUserId()));
    }

    /**
     * position is already shifted by 3 from the adapter position; each LatestStories entry wraps
     * the Story that is shown.
     */
    void bindStory(StoryViewHolder viewHolder, int position) {
        Story story = latestStoriesList.get(position).getStory();
        viewHolder.storyTitle.setText(story.getTitle());
        viewHolder.storyDescription.setText(story.getDescription());

        GlideApp.with(mContext).load(story.getCover())
                .centerCrop()
                .transform(new RoundedCorners(10))
                .placeholder(R.drawable.no_bookimage_default)
                .into(viewHolder.storyBookCover);

        viewHolder.storyBookCover.setOnClickListener(view -> mItemClickListener.openStory("" + story.getId()));
    }

    /**
     * Fills the rules tile, which is the last row of the information tab, from the community's own
     * description and member count.
     */
    private void bindMainInformation(RulesViewHolder viewHolder) {
        viewHolder.communityDescription.setText(communityInfo.getCommunityInfo().getDescription());
        viewHolder.communityMembersNumber.setText("" + communityInfo.getCommunityInfo().getNumMembers());
    }

    /**
     * position indexes moderatorList; with no moderators, the single information row hides
     * moderatorLayout and the index is not used. Every information row shows the subgroups title
     * when at least one subgroup exists, and hides it otherwise.
     */
    void bindInformation(InformationViewHolder viewHolder, int position) {
        int moderatorSize = moderatorList == null ? 0 : moderatorList.size();
        if (moderatorSize == 0) {
            viewHolder.moderatorLayout.setVisibility(View.GONE);
        } else {
            Moderator moderator = moderatorList.get(position);
            viewHolder.moderatorName.setText(moderator.getModerator().getFullName());
            if (moderator.getModerator().getPicture().length() > 0) {
                GlideApp.with(mContext).load(moderator.getModerator().getPicture()).transforms(new CenterCrop())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.back)
                        .into(viewHolder.moderatorPicture);
                viewHolder.moderatorPicture.setState(2);
            } else {
                // Without a picture URL, initials built from the first and last name are shown as
                // the avatar text.
                String initialsText = StringUtils.getInitials(moderator.getModerator().getFirstName(), moderator.getModerator().getLastName());
                viewHolder.moderatorPicture.setText(initialsText);
                viewHolder.moderatorPicture.setState(1);
            }
            viewHolder.moderatorPicture.setOnClickListener(view -> mItemClickListener.openUserProfile(moderator.getModerator().getUserId()));
        }
        int subgroupsSize = subgroupsList == null ? 0 : subgroupsList.size();
        viewHolder.communitySubgroupsTitle.setVisibility(subgroupsSize > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts the three fixed rows plus the tab's rows. Discussions add the list size plus 1 for
     * the start tile. Stories add the story count. Information adds the subgroups, one rules tile
     * and the moderator count raised to at least 1: for 2 moderators and 3 subgroups that is 3 + 3
     * + 1 + 2 = 9, matching getItemViewType's last position of 8.
     */
    @Override
    public int getItemCount() {
        int returnValue = 3;
        switch (tabState) {
            case DISCUSSIONS_TAB :
                returnValue += discussionsList == null ? 0 : discussionsList.size();
                returnValue += 1; // add one for the start discussion tile
                break;
            case STORIES_TAB :
                int latestStoriesSize =  latestStoriesList == null ? 0 : latestStoriesList.size();
                // This case returns at once instead of breaking, which gives the same result as
                // adding the count and breaking.
                return returnValue + latestStoriesSize;
            case INFORMATION_TAB :
                int moderatorCount = moderatorList == null ? 0 : moderatorList.size();
                moderatorCount = moderatorCount == 0 ? 1 : moderatorCount;
                int subgroupCount = subgroupsList == null ? 0 : subgroupsList.size();
                returnValue += subgroupCount;
                returnValue += 1; // add one for the rules tile
                returnValue += moderatorCount;
                break;
        }
        return returnValue;
    }

    /**
     * Callbacks for every interactive element; ids arrive as strings built from the model ids, and
     * changeTabState receives one of the three tab codes.
     */
    public interface OnItemClickListener {
        void changeTabState(int newState);
        void joinCommunityAction();
        void startDiscussionAction();
        void openCommunity(String communityId);
        void openUserProfile(String userID);
        void openDiscussion(String discussionId);
        void openStory(String storyId);
        void closeCommunity();
    }

    /**
     * Fields are package-private so that CommunityInfoAdapter$DiscussionViewHolder_ViewBinding, in
     * the same package, can assign them.
     */
    public class DiscussionViewHolder extends BaseViewHolder {
        @BindView(R.id.discussion_layout) RelativeLayout discussionLayout;
        @BindView(R.id.discussion_user_picture) AvatarImageView discussionUserPic;
        @BindView(R.id.discussion_title) TextView discussionTitle;
        @BindView(R.id.discussion_time) TextView discussionDays;
        @BindView(R.id.discussion_comment_number) TextView discussionComments;
        @BindView(R.id.discussion_book_cover) ImageView discussionBookCover;

        protected DiscussionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty; this row's clicks are attached as listeners in bindDiscussion instead.
         */
        @Override
        protected void onClick(View view, int position) {

        }
    }

    /**
     * Holder for every row after position 2 in the stories tab, bound by bindStory.
     */
    public class StoryViewHolder extends BaseViewHolder {
        @BindView(R.id.discussion_story_book_cover) ImageView storyBookCover;
        @BindView(R.id.discussion_story_title) TextView storyTitle;
        @BindView(R.id.discussion_story_description) TextView storyDescription;

        protected StoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {}
    }

    /**
     * Holder for the information rows that come before the subgroup tiles, bound by
     * bindInformation.
     */
    public class InformationViewHolder extends BaseViewHolder {
        @BindView(R.id.community_user_picture) AvatarImageView moderatorPicture;
        @BindView(R.id.community_user_name) TextView moderatorName;
        @BindView(R.id.community_user_status) TextView moderatorStatus;
        @BindView(R.id.community_subgroups_title) TextView communitySubgroupsTitle;
        @BindView(R.id.moderator_profile_layout) FrameLayout moderatorLayout;

        protected InformationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {}
    }

    /**
     * Holder for the single last row of the information tab, bound by bindMainInformation.
     */
    public class RulesViewHolder extends BaseViewHolder {
        @BindView(R.id.community_full_description) TextView communityDescription;
        @BindView(R.id.community_members_number_layout) LinearLayout communityNumbersLayout;
        @BindView(R.id.community_members_number) TextView communityMembersNumber;

        protected RulesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {}
    }

    /**
     * Holder for position 2 in every tab; its three buttons are restyled on each bind to reflect
     * tabState.
     */
    public class CommunityToggleViewHolder extends BaseViewHolder {
        @BindView(R.id.community_discussions_toggle_button) Button discussionsButton;
        @BindView(R.id.community_latest_stories_toggle_button) Button storiesButton;
        @BindView(R.id.community_information_toggle_button) Button informationButton;

        protected CommunityToggleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }

    /**
     * Holder for position 3 in the discussions tab only.
     */
    public class StartDiscussionViewHolder extends BaseViewHolder {
        @BindView(R.id.community_start_discussion_button) Button startDiscussionButton;

        protected StartDiscussionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }

    /**
     * Shared by the header and the subgroup tiles; bindCommunityTile resets its close button,
     * padding and click listener on every bind.
     */
    public class CommunityViewHolder extends BaseViewHolder {
        @BindView(R.id.community_tile) FrameLayout communityBlock;
        @BindView(R.id.community_tile_background) ImageView communityBackground;
        @BindView(R.id.community_title) TextView communityTitle;
        @BindView(R.id.community_description) TextView communityDescription;
        @BindView(R.id.joined_label) TextView joinedLabel;
        @BindView(R.id.community_close_button) Button closeButton;

        protected CommunityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
        }
    }

    /**
     * Holder for position 1 in every tab; its button's style follows the community's joined flag.
     */
    public class JoinCommunityViewHolder extends BaseViewHolder {
        @BindView(R.id.join_community_button) Button joinButton;

        protected JoinCommunityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }
}
