/*
 * Walks a new account through the profile-completion screen: avatar, nickname, sex and birthday.
 * Each missing step is shown by pressing Next and reading the toast it raises. Taps go through
 * tap, which resets the click delay and idles the main looper, so their effects can be asserted
 * right away. At the end the test reads the saved profile straight from the server's own endpoint.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.LoadingDialog;
import com.galdero.tryq.other.ViewClickDelay;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collections;

public class FillInfoActivityTest extends BackendTest {
    /**
     * The screen under test, which every helper reads. The test sets it before any helper is
     * called.
     */
    private FillInfoActivity fill;

    private void tap(View view) {
        // Clears the stored click hash before each tap, so repeated taps on the same view are not
        // dropped by the click delay.
        ViewClickDelay.INSTANCE.setHash(0);
        view.performClick();
        // Runs the work the click posted to the main looper before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void next(int toast) {
        tap(fill.findViewById(R.id.btn_next));
        // Compares the latest toast with the expected string resource, so each call checks which
        // step the screen still asks for.
        assertEquals(fill.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /** The view under root whose text is the given one. */
    private static View text(View root, String text) {
        // Depth-first search in child order; the first match wins, and null comes back when no
        // view under root carries that text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = text(((ViewGroup) root).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user picks a picture in PictureSelector (which ignores taps within 800 ms of the last). */
    private void pick(File picture) throws InterruptedException {
        Thread.sleep(800);
        tap(fill.findViewById(R.id.layout_sel_avatar));
        // The avatar tap starts the picker for a result. The result is built from a LocalMedia
        // that holds only the file's path, so the path need not point to a real file.
        ShadowActivity.IntentForResult pick = shadowOf(fill).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        shadowOf(fill).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void avatarNicknameSexAndBirthdayCompleteTheProfile() throws Exception {
        login("13700070301");
        fill = Robolectric.buildActivity(FillInfoActivity.class).setup().get();
        next(R.string.pls_sel_avatar);

        // A picture that can't be uploaded leaves no loading dialog behind
        File picture = File.createTempFile("avatar", ".png");
        // gone.png is never created, so uploading it fails, and the screen must stay on the avatar
        // step.
        pick(new File(picture.getParent(), "gone.png"));
        await(() -> !LoadingDialog.INSTANCE.isShowing());
        next(R.string.pls_sel_avatar);

        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 60×60 PNG at full quality into the temp file, so the second pick can
            // upload.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(picture);
        // Next leads on once the picture is uploaded and checked
        await(() -> {
            tap(fill.findViewById(R.id.btn_next));
            return fill.findViewById(R.id.et_nickname) != null;
        });

        next(R.string.pls_edit_your_nickname);
        ((EditText) fill.findViewById(R.id.et_nickname)).setText("小满");
        next(R.string.pls_sel_sex2);
        ((RadioButton) fill.findViewById(R.id.rb_sex_female)).setChecked(true);
        next(R.string.pls_sel_your_birthday);
        tap(fill.findViewById(R.id.layout_birthday));
        // Confirms the date dialog without moving it, which keeps its default date.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The default year is 18 years before the current one; if the clock's year is Y, the label
        // shows Y − 18.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 18;
        assertEquals(String.valueOf(year), ((TextView) fill.findViewById(R.id.tv_birthday_year)).getText().toString());
        tap(fill.findViewById(R.id.btn_next));
        // Pressing Next on the last step opens a confirm dialog, and the profile is only submitted
        // after its OK.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok));

        await(fill::isFinishing);
        // Finishing the screen must also have started MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
        // The profile as the server keeps it (the app's model reads no sex or birthday)
        HttpURLConnection own = (HttpURLConnection) new URL(server().address + "/v1/u/own").openConnection();
        // Sends the signed-in user's token in the Authorization header, so the server returns this
        // account's profile.
        own.setRequestProperty("Authorization", UserHelper.INSTANCE.getUserToken());
        JsonObject user = JsonParser.parseReader(new InputStreamReader(own.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("小满", user.get("nickName").getAsString());
        // The server stores sex as 1 here, matching the female button checked earlier.
        assertEquals(1, user.get("sex").getAsInt());
        // The first four characters of the stored birthday are the year, which must equal the Y −
        // 18 shown on screen.
        assertEquals(year, Integer.parseInt(user.get("birthday").getAsString().substring(0, 4)));
        assertFalse(user.get("avatar").getAsString().isEmpty());
    }
}
