/*
 * Checks the four-page guide. The register button must show only on the last page, where the ci
 * view is hidden, and it must lead to LoginActivity. A recreated guide must still hold exactly
 * four picture pages.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.ui.fragment.GuidePicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends BackendTest {

    @Test
    public void theLastPageLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        View register = guide.findViewById(R.id.layout_register);
        assertEquals(4, vp.getAdapter().getCount());
        // Page 2 is the third of four, and the register button is still hidden there.
        vp.setCurrentItem(2);
        assertEquals(View.GONE, register.getVisibility());
        vp.setCurrentItem(3);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.ci).getVisibility());
        // Tapping register finishes the guide and starts the login screen.
        register.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenKeepsThePages() {
        // recreate() stands in for a configuration change such as rotation, so the fragments are
        // restored from saved state.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().recreate().get();
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp)).getAdapter().getCount());
        int pages = 0;
        // Only GuidePicFragment instances are counted, since the fragment manager may hold others.
        // Exactly four means the restore neither dropped nor duplicated any page.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof GuidePicFragment)) continue;
            assertEquals(R.drawable.ic_default_grey, ((GuidePicFragment) page).getAny());
            pages++;
        }
        assertEquals(4, pages);
    }
}
