package com.galdero.tryq.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** What the tests of issue 11 (me: profile, anchor centre, certification, settings) share. */
abstract class MeTest extends BackendTest {
    /** Starts the screen that the activity started last, with its intent. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError(intent);
        return start(type, intent);
    }

    /** The user leaves the screen for another app and comes back. */
    void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == activity) controller.pause().stop().restart().resume();
        }
    }

    /** Lets the app's last answers land now rather than in the next test's sign-in. */
    @After
    public void letAnswersLand() {
        long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
    }

    /** With location allowed, picks the city and then its district in the lists that the screen opens. */
    void pickCity(Activity screen, int city, int district) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        screen.findViewById(R.id.tv_sel_city).performClick();
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        SelectCityActivity cities = next(screen, SelectCityActivity.class);
        tapRow(cities.findViewById(R.id.rv), city);
        Intent areaRequest = shadowOf(cities).peekNextStartedActivityForResult().intent;
        SelectAreaActivity areas = next(cities, SelectAreaActivity.class);
        tapRow(areas.findViewById(R.id.rv), district);
        answer(cities, areaRequest, areas);
        answer(screen, request, cities);
    }

    /** Hands the screen's finished result back to the activity that asked for it. */
    static void answer(Activity asker, Intent request, Activity answered) {
        shadowOf(asker).receiveResult(request, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /** The first view under the root that matches. */
    static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Turns the wheel of the open picker to the option and submits it. */
    static void pick(int option) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) find(picker, v -> v instanceof android.widget.NumberPicker)).setValue(option);
        withText(picker, "确定").performClick();
    }

    static void tapRow(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** What PictureSelector hands back for one picked file. */
    static Intent picked(String mimeType, String path, long duration) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType(mimeType);
        media.setDuration(duration);
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    static String png(String name) throws IOException {
        File file = new File(App.mContext.getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** A private field of a screen: where an upload's result waits for the user's next tap. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
