// Stand-in for ViewPagerBottomSheet's BottomSheetUtils (biz.laenger.android.vpbs, not served by any
// registry): lets a bottom sheet scroll the list of the ViewPager page that is shown: once a page
// has settled, nested scrolling stays on only in it and the sheet looks for its scrolling child again.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetUtils {
    /** Does nothing unless the ViewPager is already inside a bottom sheet. */
    public static void setupViewPager(final ViewPager viewPager) {
        View sheet = viewPager;
        while (sheet != null && !(sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior)) {
            ViewParent parent = sheet.getParent();
            sheet = parent instanceof View ? (View) parent : null;
        }
        if (sheet == null) {
            return;
        }
        final View bottomSheet = sheet;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset != 0f) {
                    return;
                }
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View page = viewPager.getChildAt(i);
                    setNestedScrolling(page, page.getLeft() - viewPager.getPaddingLeft() == viewPager.getScrollX());
                }
                bottomSheet.requestLayout();
            }
        });
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) {
            view.setNestedScrollingEnabled(enabled);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setNestedScrolling(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }
}
