// Stand-in for ViewPagerBottomSheet's ViewPagerBottomSheetDialog (biz.laenger.android.vpbs, not
// served by any registry): Material's bottom-sheet dialog; BottomSheetUtils.setupViewPager points
// its scrolling at the shown page.
package biz.laenger.android.vpbs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ViewPagerBottomSheetDialog extends BottomSheetDialog {
    public ViewPagerBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
