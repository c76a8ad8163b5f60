/*
 * Blanks the four filter preferences before each test and drives the home screen's city picker and
 * filter dialog against seeded anchors. names reads the nicknames in the recommend adapter; pick
 * drives SelectCityActivity or SelectAreaActivity to a named entry and returns what the picker
 * produced. The first test seeds a male anchor in a district of a city and a female anchor in the
 * city itself, picks the city, filters to male, then resets the city; the second opens the picker
 * in area mode, searches it and follows it to a district.
 */
package com.galdero.tryq.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.AnchorDetailModel;
import com.galdero.tryq.model.CityModel;
import com.galdero.tryq.ui.activity.MainActivity;
import com.galdero.tryq.ui.activity.SelectAreaActivity;
import com.galdero.tryq.ui.activity.SelectCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** C3: the home filter (sex, distance, tags) and the city picker; the recommend list reloads with them. */
public class HomeFragmentFilterTest extends BackendTest {

    @Before
    public void noFilter() {
        // An empty string for each filter key means a filter saved by an earlier test cannot
        // narrow this test's list.
        for (String key : new String[]{"sp_live_filter_sex", "sp_live_filter_distance", "sp_live_filter_tags", "sp_live_filter_city"}) {
            SPUtils.getInstance().put(key, "");
        }
        // Every media source gets a default MediaInfo, so any media the home screen plays has info
        // in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Looks the name up among the children of parent returned by the server, an empty parent
     * giving the top level as called here; a missing name fails with that name.
     */
    static int city(String name, String parent) {
        for (CityModel c : NetClient.INSTANCE.getApi().getCities(parent).blockingFirst().getData()) {
            if (c.getName().equals(name)) return c.getId();
        }
        throw new AssertionError(name);
    }

    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        // HomeFragment is found among the activity's fragments, then HomeRecommendFragment among
        // its children; a missing or viewless recommend page gives an empty list, so await keeps
        // polling.
        Fragment recommend = find(find(main.getSupportFragmentManager().getFragments(), HomeFragment.class)
                .getChildFragmentManager().getFragments(), HomeRecommendFragment.class);
        if (recommend == null || recommend.getView() == null) return names;
        RecyclerView rv = recommend.getView().findViewById(R.id.rv);
        for (Object a : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) names.add(((AnchorDetailModel) a).getNickName());
        return names;
    }

    static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return f;
        return null;
    }

    /** Picks the city by name in SelectCityActivity, opened with this intent, and returns the activity's result. */
    static Intent pick(Intent opened, String name) {
        // An intent aimed at a class ending in "AreaActivity" is built as SelectAreaActivity,
        // anything else as SelectCityActivity, so the same helper follows both steps of area mode.
        Class<? extends Activity> type = opened.getComponent().getClassName().endsWith("AreaActivity")
                ? SelectAreaActivity.class : SelectCityActivity.class;
        Activity picker = Robolectric.buildActivity(type, opened).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Adapter positions include header views, so waiting for more than one item and a bound
        // holder at position 1 means at least one data row is laid out.
        await(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(1) != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int position = 0;
        while (!((CityModel) adapter.getData().get(position)).getName().equals(name)) position++;
        // Data index plus header count gives the RecyclerView position: with one header, data
        // index 3 is position 4. Scrolling there lets its holder be bound before the click.
        rv.scrollToPosition(position + adapter.getHeaderLayoutCount());
        int at = position + adapter.getHeaderLayoutCount();
        await(() -> rv.findViewHolderForAdapterPosition(at) != null);
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        // A picker that finished after the click returns its result intent; one that went on
        // instead, as the city step of area mode does, returns the activity it started next.
        return picker.isFinishing() ? shadowOf(picker).getResultIntent() : shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void theListReloadsWithTheCityAndTheMaleFilter() {
        int chengdu = city("成都市", "");
        // The male anchor sits in a district of the city, the female in the city itself; both
        // showing after the city is picked means the city filter takes in its districts.
        anchor("13700080401", "成都男主播", "sex", 0, "cityId", city("武侯区", String.valueOf(chengdu)));
        anchor("13700080402", "成都女主播", "sex", 1, "cityId", chengdu);
        login("13700080403");
        // Granted beforehand: a pending permission request would take the picker's result (fragment 1.3.6)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !names(main).isEmpty());

        // Clears starts queued during setup so the next started activity is the picker opened by
        // this click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_sel_city).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Intent result = pick(opened, "成都市");
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);
        await(() -> ((TextView) main.findViewById(R.id.tv_sel_city)).getText().toString().equals("成都市"));
        await(() -> names(main).contains("成都男主播") && names(main).contains("成都女主播"));

        main.findViewById(R.id.layout_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The filter dialog is ready once its tag list holds 8 tags.
        await(() -> ((RecyclerView) filter.findViewById(R.id.rv_tag)).getAdapter().getItemCount() == 8);
        ((RadioButton) filter.findViewById(R.id.rb_sex_male)).setChecked(true);
        filter.findViewById(R.id.tv_find).performClick();
        // Checking the male radio and tapping find reloads the list without the female anchor and
        // closes the dialog.
        await(() -> !names(main).contains("成都女主播"));
        assertTrue(names(main).contains("成都男主播"));
        assertFalse(filter.isShowing());

        // A second tap on the city field, with a city chosen, resets it: the label returns to "城市"
        // and the saved city is blank.
        main.findViewById(R.id.tv_sel_city).performClick();
        assertEquals("城市", ((TextView) main.findViewById(R.id.tv_sel_city)).getText().toString());
        assertEquals("", SPUtils.getInstance().getString("sp_live_filter_city"));
    }

    @Test
    public void thePickerSearchesLocallyAndItsAreaModeReturnsADistrict() {
        // Opens the city picker directly in area mode, without the home screen.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class)
                .putExtra("type", SelectCityActivity.Companion.getTYPE_SELECT_AREA());
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, opened).setup().get();
        RecyclerView rv = cities.findViewById(R.id.rv);
        // Six entries load; typing the search text filters them locally to one, checked at once
        // with no wait.
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 6);
        ((EditText) cities.findViewById(R.id.et_content)).setText("上海");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        await(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the single match after the header; in area mode the tap opens the area
        // picker instead of finishing.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent areaOpened = shadowOf(cities).getNextStartedActivity();
        Intent area = pick(areaOpened, "浦东新区");
        // Feeding the area result back finishes the city picker, which passes the chosen district
        // on as its own "params" extra.
        shadowOf(cities).receiveResult(areaOpened, Activity.RESULT_OK, area);
        await(cities::isFinishing);
        assertEquals("浦东新区", ((CityModel) shadowOf(cities).getResultIntent().getSerializableExtra("params")).getName());
    }
}
