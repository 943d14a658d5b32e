/*
 * Robolectric tests of the category picker and the filtered story lists, run through AppHost
 * against a stub server with ana signed in on MainActivity. The tests open lists from the picker,
 * from a story's subcategory and from the header. Assertions read the rendered rows, the fields of
 * the recorded requests to shell/mobile/filter/category/, and the stub store or local database.
 * Paging is driven by reading rows far down the list, which scrolls it. Failures are simulated by
 * taking an endpoint down at a chosen moment, either before the action or after the first page has
 * loaded.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.data.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Request;

/** J12: the category picker (ChangeCategoryFragment) and the lists of a category, subcategory or hashtag. */
@RunWith(RobolectricTestRunner.class)
public class FilteredListFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        // Every test starts from the main tabs with ana signed in.
        host = AppHost.start();
        host.signIn("ana");
        host.launch(MainActivity.class, null);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void pickedCategoryListsItsStoriesSortedPagedOnScrollAndAMicrofictionCanBeLiked() throws Exception {
        host.click("header_categories_button");
        String screen = host.screen();
        // The picker lists the five seeded categories alphabetically after its Close entry.
        assertTrue(screen, screen.contains("Categories\nClose\nFantasy\nMystery\nPoetry\nRomance\nScience Fiction"));
        // The picker also saves the categories in the local Room database, which the reopening
        // test relies on.
        assertEquals(5, AppDatabase.getInstance(RuntimeEnvironment.getApplication()).categoryDao().count());

        // Index 2 of Fantasy, Mystery, Poetry… is Poetry.
        host.clickRow("category_list", 2);
        assertEquals("Poetry", ((TextView) host.view("header_title")).getText().toString());
        assertEquals("Ode to Tuesday", title(0));
        // The first request is page 0 in the default sort.
        assertPage("6001", "0", "default");

        // 10 stories and 2 microfictions; the 11th story comes with the next page.
        assertEquals("Luna de papel", title(10));
        assertPage("6001", "1", "default");

        // Changing the sort must restart from page 0 in the new order and page on from there.
        host.click("sort_by");
        host.pick("Popularity");
        assertPage("6001", "0", "popularity");
        assertEquals("Kettle Haiku", title(0));
        assertEquals("Luna de papel", title(10));
        assertPage("6001", "1", "popularity");

        // Row 11 is a microfiction (rows 0–9 are stories and rows 10–11 hold the other entries).
        // Its like button sends microstory_id 10201, and the server appends ana's id 1 after the
        // existing liker 3.
        host.clickRow("filtered_user_list", 11, "microfiction_like");
        assertEquals("10201", host.request("shell/mobile/microfiction/like/").field("microstory_id"));
        assertEquals("[3,1]", host.server.store().find("microfictions", "id", 10201).path("likes").toString());
    }

    @Test
    public void languageFilterKeepsTheStoriesInThatLanguage() throws Exception {
        host.click("header_categories_button");
        host.clickRow("category_list", 2);
        host.click("language");
        host.pick("Español");
        // Español is sent as language_id 11002, and only the two Spanish stories remain.
        assertEquals("11002", host.request("shell/mobile/filter/category/").field("language_id"));
        assertEquals(2, ((RecyclerView) host.view("filtered_user_list")).getAdapter().getItemCount());
        assertEquals("Versos del puerto", title(0));
    }

    @Test
    public void storysSubcategoryListsTheStoriesOfThatSubcategory() throws Exception {
        // Opening StoryActivity directly with story 6002 as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "6002");
        host.launch(StoryActivity.class, intent);
        host.click("story_subcategory");
        // A subcategory is requested through sub_category_id, not category_id, and its name
        // becomes the action bar title.
        assertEquals("6001", host.request("shell/mobile/filter/category/").field("sub_category_id"));
        assertEquals("Haiku", ((StoryActivity) host.top()).getSupportActionBar().getTitle().toString());
        assertEquals(2, ((RecyclerView) host.view("filtered_user_list")).getAdapter().getItemCount());
        assertEquals("Snow Haiku", title(1));
    }

    @Test
    public void closingThePickerReturnsToTheTabsAndReopeningItReadsTheKeptCategories() throws Exception {
        host.click("header_categories_button");
        host.click("header_share_cancel");
        // Closing the picker restores the "Stories" header and shows the tab bar again.
        assertEquals("Stories", ((TextView) host.view("header_title")).getText().toString());
        assertEquals(View.VISIBLE, host.view("tab_layout").getVisibility());

        host.click("header_categories_button");
        assertTrue(host.screen().contains("Science Fiction"));
        // Exactly one categories request over both openings means the second opening read the kept
        // list.
        assertEquals(1, host.requests("shell/list/categories/").size());
    }

    @Test
    public void categoriesAnsweredWithAnErrorShowTheErrorDialog() throws Exception {
        // The categories endpoint is taken down before the picker is first opened.
        host.down("shell/list/categories/");
        host.click("header_categories_button");
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong. Please try again."));
    }

    @Test
    public void aFailedPageIsAskedAgainOnTheNextScroll() throws Exception {
        host.click("header_categories_button");
        host.clickRow("category_list", 2);
        // The endpoint fails only after page 0 has loaded, so the scroll to row 11 asks for page 1
        // and gets an error.
        host.down("shell/mobile/filter/category/");
        host.row("filtered_user_list", 11);
        assertTrue(host.screen(), host.screen().contains("Something went wrong. Please try again."));
        // button1 is the dialog's positive button, which dismisses the error.
        host.click("button1");
        // Scrolling back up and down again triggers a second attempt at the end of the list.
        host.row("filtered_user_list", 0);
        host.row("filtered_user_list", 11);
        List<String> pages = new ArrayList<>();
        for (Request r : host.requests("shell/mobile/filter/category/")) pages.add(r.field("page"));
        // Pages 0, then the failed 1, then 1 again: the failed page is not treated as loaded.
        assertEquals("[0, 1, 1]", pages.toString());
    }

    @Test
    public void aCategoryWithNothingInItHidesTheSpinner() throws Exception {
        // Horror, with id 5 and no stories, sorts second among the categories, so it is picked at
        // index 1.
        host.server.store().insert("categories", host.server.store().object().put("id", 5).put("name", "Horror"));
        host.click("header_categories_button");
        host.clickRow("category_list", 1);
        assertEquals("Horror", ((TextView) host.view("header_title")).getText().toString());
        // An empty result must still hide the loading spinner.
        assertEquals(View.GONE, host.view("progressBar").getVisibility());
    }

    @Test
    public void aCardRecycledFromACompletedStoryShowsInProgressInPlainGrey() throws Exception {
        // Story 6001 is given status_id 2 before the list loads.
        host.server.store().find("stories", "id", 6001).put("status_id", 2);
        host.click("header_categories_button");
        host.clickRow("category_list", 2);
        RecyclerView list = (RecyclerView) host.view("filtered_user_list");
        View card = host.row("filtered_user_list", 0);
        // The card drawn for row 0 is bound again with position 1, as a recycled view would be.
        // Any styling left over from its first story must therefore be reset.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card), 1);
        TextView status = card.findViewById(R.id.story_frequency);
        // The status text must be light grey and not bold after rebinding.
        assertEquals(ContextCompat.getColor(card.getContext(), R.color.light_grey), status.getCurrentTextColor());
        assertFalse(status.getTypeface() != null && status.getTypeface().isBold());
    }

    /**
     * host.row brings the row into view, so reading a far position also scrolls the list.
     */
    private String title(int position) throws InterruptedException {
        return ((TextView) host.row("filtered_user_list", position).findViewById(R.id.txt_story)).getText().toString();
    }

    /** That page of the category was asked for, in that sort order. */
    private void assertPage(String category, String page, String sortBy) {
        // Each request becomes "category page sort", for example "6001 1 popularity". The check is
        // a membership test, so it ignores request order and passes if any earlier request
        // matches.
        List<String> asked = new ArrayList<>();
        for (Request r : host.requests("shell/mobile/filter/category/")) {
            asked.add(r.field("category_id") + " " + r.field("page") + " " + r.field("sort_by"));
        }
        assertTrue(asked.toString(), asked.contains(category + " " + page + " " + sortBy));
    }
}
