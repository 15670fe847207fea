/*
 * Robolectric checks of the main activity's shell. The bottom navigation and the ViewPager2 stay
 * in step in both directions, and each tab shows its own fragment, resumed and visible, with its
 * own status bar colour. Back has to be pressed twice before the activity finishes.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.fragment.AiModelFragment;
import com.bridabex.nebulanotes.fragment.FolderBaseFragment;
import com.bridabex.nebulanotes.fragment.HomeFragment;
import com.bridabex.nebulanotes.fragment.MeFragment;
import com.bridabex.nebulanotes.fragment.ToolsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTest {

    @Test
    public void eachTabShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        ViewPager2 pager = activity.findViewById(R.id.home_view_pager);
        int[] items = {R.id.navigation_home, R.id.navigation_folder_base, R.id.navigation_ai_model,
                R.id.navigation_tools, R.id.navigation_profile};
        Class<?>[] pages = {HomeFragment.class, FolderBaseFragment.class, AiModelFragment.class,
                ToolsFragment.class, MeFragment.class};
        int[] statusBarColors = {R.color.color_home_top, R.color.white, R.color.white, R.color.white,
                R.color.me_card_end};
        // Walking from the last tab down to index 0 selects the profile tab first and leaves the
        // pager on home at the end.
        for (int i = items.length - 1; i >= 0; i--) {
            navigation.setSelectedItemId(items[i]);
            // Page changes and fragment transactions are posted to the main looper, so it is
            // drained before anything is asserted.
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position
            // unless getItemId is overridden.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(shown));
            assertTrue(shown.isResumed());
            assertTrue(shown.getView().isShown());
            assertEquals(activity.getColor(statusBarColors[i]), activity.getWindow().getStatusBarColor());
        }
        // The reverse direction: jumping the pager to index 3 without smooth scroll must select
        // the tools item.
        pager.setCurrentItem(3, false);
        assertEquals(R.id.navigation_tools, navigation.getSelectedItemId());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press leaves the activity open; a second one, sent straight after,
        // finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
