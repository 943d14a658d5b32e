package com.zenvatia.inkspired.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.FcmNotification;
import com.zenvatia.inkspired.fragments.ViewPagerFragment;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.NotifUtils;

/**
 * The main screen: a shared header (avatar, back button, title, search field, categories, search
 * and share/cancel buttons) above ViewPagerFragment, which holds the tabs and the container for
 * full-screen fragments. The fragments set the header up for themselves; once the back stack is
 * empty again the tabs and their header come back.
 *
 * Launch extras (as utils/NotifUtils writes them, or a push's data that it reads): "fragment", "item_id" and
 * "subitem_id" are stored as an FcmNotification row, which DiscoverFragment opens; "position" selects a tab.
 */
public class MainActivity extends BaseActivity {

    private static final String PAGER_TAG = "ViewPagerFragment";

    public boolean openUserOnDeepLink = false;
    public String userNameToOpen = "";
    public boolean openMicrofictionOnDeepLink = false;
    public String microfiction_id = "";
    /**
     * Last section of the pocket library tab: 0 following, 1 reading lists, 2 offline.
     */
    public int currentPocketLibraryPosition = 0;

    private AppBarLayout appBarLayout;
    private RelativeLayout header;
    private CircledImageView avatar;
    private ImageButton leftButton;
    private TextView txtMainTitle;
    private RelativeLayout layoutSearch;
    private EditText fldSearch;
    private ImageButton categoriesBtn;
    private ImageButton rightButton;
    private Button btnShareCancel;

    private ViewPagerFragment viewPagerFragment;
    private int pendingTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appBarLayout = findViewById(R.id.app_bar_layout);
        header = findViewById(R.id.main_header);
        avatar = findViewById(R.id.header_avatar);
        leftButton = findViewById(R.id.header_left_button);
        txtMainTitle = findViewById(R.id.header_title);
        layoutSearch = findViewById(R.id.header_search_layout);
        fldSearch = findViewById(R.id.header_search_field);
        categoriesBtn = findViewById(R.id.header_categories_button);
        rightButton = findViewById(R.id.header_right_button);
        btnShareCancel = findViewById(R.id.header_share_cancel);

        LoggedInUser user = HawkPlus.getLoggedInUser();
        if (user != null) {
            GlideApp.with(this).load(user.getPicture()).placeholder(R.drawable.empty_avatar).centerCrop().into(avatar);
            setUserPremium(user.isPremium());
        }
        avatar.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            viewPagerFragment = new ViewPagerFragment();
            fm.beginTransaction().add(R.id.main_content, viewPagerFragment, PAGER_TAG).commit();
            routeLaunchExtras(getIntent());
        } else {
            viewPagerFragment = (ViewPagerFragment) fm.findFragmentByTag(PAGER_TAG);
        }
        fm.addOnBackStackChangedListener(() -> {
            if (fm.getBackStackEntryCount() == 0) {
                setTopMenuVisibility(true);
                profileAvatarVisibility(true);
                viewPagerFragment.resetToDefault();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeLaunchExtras(intent);
    }

    private void routeLaunchExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // A tapped push opens the app with the push's data as launch extras ("open_view" and its ids), which
        // Splashscreen hands on: NotifUtils makes them the intent of the screen to open, here or in another activity.
        if (extras.containsKey("open_view")) {
            Intent target = NotifUtils.buildPendingIntent(this, extras);
            if (!getClass().getName().equals(target.getComponent().getClassName())) {
                startActivity(target);
                return;
            }
            extras = target.getExtras();
        }
        String fragment = extras.getString("fragment");
        if (fragment != null) {
            AppDatabase.getInstance(this).fcmnotificationDao().insert(
                    new FcmNotification(fragment, extras.getString("item_id"), extras.getString("subitem_id")));
        }
        if (extras.containsKey("position")) {
            pendingTab = extras.getInt("position");
        }
    }

    /**
     * Runs after the fragments resumed, so the tab chosen by the launch extras wins over the
     * pager's own last page.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingTab >= 0) {
            viewPagerFragment.changeTab(pendingTab);
            pendingTab = -1;
        }
    }

    /**
     * Sets which header controls show: the left button with its icon, the right (search) button
     * with its icon, the share/cancel button with its text, the categories button, and the title.
     * An icon of 0 keeps the current one.
     */
    public void setTopBarVisibilityOptions(boolean showLeft, int leftIcon, boolean showRight, int rightIcon,
                                           boolean showShareCancel, String shareCancelText,
                                           boolean showCategories, String title) {
        leftButton.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        if (leftIcon != 0) leftButton.setImageResource(leftIcon);
        rightButton.setVisibility(showRight ? View.VISIBLE : View.GONE);
        if (rightIcon != 0) rightButton.setImageResource(rightIcon);
        btnShareCancel.setVisibility(showShareCancel ? View.VISIBLE : View.GONE);
        btnShareCancel.setText(shareCancelText);
        categoriesBtn.setVisibility(showCategories ? View.VISIBLE : View.GONE);
        layoutSearch.setVisibility(View.GONE);
        txtMainTitle.setVisibility(View.VISIBLE);
        txtMainTitle.setText(title);
    }

    /**
     * The search field takes the place of the title and the avatar.
     */
    public void openingSearch() {
        txtMainTitle.setVisibility(View.GONE);
        avatar.setVisibility(View.GONE);
        showKeyboard();
    }

    /**
     * The header leaves search mode; the fragment sets its own buttons back.
     */
    public void closingSearch() {
        layoutSearch.setVisibility(View.GONE);
        txtMainTitle.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        closeKeyboard();
    }

    /**
     * A premium user's avatar gets a green ring.
     */
    public void setUserPremium(boolean premium) {
        if (premium) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(ContextCompat.getColor(this, R.color.light_green));
            avatar.setBackground(ring);
        } else {
            avatar.setBackground(null);
        }
    }

    public void profileAvatarVisibility(boolean visible) {
        avatar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUserNameHeaderTxt(String text) {
        txtMainTitle.setText(text);
    }

    /**
     * Shows or hides the whole header.
     */
    public void setTopMenuVisibility(boolean visible) {
        appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the header fully shown and in place while the content scrolls.
     */
    public void disableAppBarScroll() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) header.getLayoutParams();
        params.setScrollFlags(0);
        header.setLayoutParams(params);
        appBarLayout.setExpanded(true);
    }

    /**
     * The container for full-screen fragments; asking for it hides the tabs' pager.
     */
    public FrameLayout getContainer() {
        return viewPagerFragment.getContainer();
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public RelativeLayout getLayoutSearch() {
        return layoutSearch;
    }

    public EditText getFldSearch() {
        return fldSearch;
    }

    public Button getBtnShareCancel() {
        return btnShareCancel;
    }

    public ImageButton getCategoriesBtn() {
        return categoriesBtn;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public TextView getTxtMainTitle() {
        return txtMainTitle;
    }
}
