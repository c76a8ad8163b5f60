/*
 * Drives the anchor centre screen against the test backend. Each test signs in a fresh anchor and
 * opens the centre, then works its signature, tags, city, height, background, album and video tab
 * through the UI. It then reads the stored result back from the server with own() or mine(). A
 * screen opened for a result is handled in a fixed order: click, peek the request, build the next
 * screen with next(), act on it, then pass its result back with answer(). Server writes land after
 * the UI acts, so server checks are polled with until or made after an until on the screen.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.PicOrVideoModel;
import com.galdero.tryq.model.AnchorInfoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public class AnchorUserInfoActivityTest extends MeTest {

    /**
     * Blocks on the first response of the profile request, so assertions compare against what the
     * server stored rather than what the screen shows. CertificateActivityTest reuses it for the
     * same reason.
     */
    static AnchorInfoModel own() {
        return NetClient.INSTANCE.getApi().getAnchorUserInfo().blockingFirst().getData();
    }

    /** The anchor centre as the Mine page opens it, with its profile tab loaded. */
    AnchorUserInfoActivity openCentre() {
        AnchorUserInfoActivity centre = start(AnchorUserInfoActivity.class, null);
        TextView nickname = centre.findViewById(R.id.tv_sel_nickname);
        // A non-empty nickname marks that the profile has been loaded into the screen, so the
        // tests below click on fields that are already filled.
        until(() -> nickname.getText().length() > 0);
        return centre;
    }

    @Test
    public void theSignatureIsEditedAndSaved() {
        anchor("13700110101", "主播101");
        AnchorUserInfoActivity centre = openCentre();
        centre.findViewById(R.id.layout_sign).performClick();
        // The request is peeked, which leaves it queued as a started activity, and kept for
        // answer() once the signature screen is done.
        Intent request = shadowOf(centre).peekNextStartedActivityForResult().intent;
        ModifySignActivity sign = next(centre, ModifySignActivity.class);
        ((EditText) sign.findViewById(R.id.et_content)).setText(" 今天也要开心 ");
        // The text typed above has a space at each end, and both checks below expect it trimmed,
        // on screen and on the server.
        sign.findViewById(R.id.tv_title_right).performClick();
        answer(centre, request, sign);
        TextView shown = centre.findViewById(R.id.tv_sign);
        until(() -> "今天也要开心".equals(shown.getText().toString()));
        assertEquals("今天也要开心", own().getSignature());
    }

    @Test
    public void tagsCityAndHeightAreSaved() {
        anchor("13700110102", "主播102");
        AnchorUserInfoActivity centre = openCentre();
        // Tags: the two held are ticked; a fifth is refused; the four go to the server
        centre.findViewById(R.id.layout_skill_tag).performClick();
        // Peeked rather than taken, as for the signature, so the same request can be answered
        // after the tag screen closes.
        Intent request = shadowOf(centre).peekNextStartedActivityForResult().intent;
        SelectTagsActivity tags = next(centre, SelectTagsActivity.class);
        RecyclerView all = tags.findViewById(R.id.rv);
        // Rows 2, 3 and 4 are tapped on top of the two tags already held: row 2 makes 3, row 3
        // makes 4, and row 4 would make 5, so it is refused with the four-tag limit toast.
        for (int position = 2; position < 5; position++) tapRow(all, position);
        assertEquals("最多选择4个标签", toast());
        tags.findViewById(R.id.tv_title_right).performClick();
        answer(centre, request, tags);
        // The save reaches the server only after the tag screen's result is handled, so the count
        // is polled before the labels are compared in server order.
        until(() -> own().getTags().size() == 4);
        assertEquals("唱歌,跳舞,游戏,聊天", labels(own().getTags()));
        // City: with location allowed, the city list, then its districts
        pickCity(centre, 1, 0);
        TextView city = centre.findViewById(R.id.tv_sel_city);
        // The shown city ends with the district suffix only once the district pick has gone
        // through, so this waits out both picks before the screen is compared with the server.
        until(() -> city.getText().toString().endsWith("区"));
        assertEquals(city.getText().toString(), own().getCity().getName());
        // Height: saved when the field loses focus
        EditText height = centre.findViewById(R.id.et_info_height);
        height.requestFocus();
        height.setText("172");
        // Moving focus to the weight field takes it off the height field; setting the text alone
        // sends nothing, so without this step the poll below would never see 172.
        centre.findViewById(R.id.et_info_weight).requestFocus();
        until(() -> own().getHeight() == 172);
    }

    /**
     * Joins tag labels with commas in list order. The separator is empty while the builder is
     * still empty, so there is no leading comma, and an empty list gives an empty string.
     */
    static String labels(java.util.List<com.galdero.tryq.model.TagModel> tags) {
        StringBuilder out = new StringBuilder();
        for (com.galdero.tryq.model.TagModel t : tags) out.append(out.length() == 0 ? "" : ",").append(t.getLabel());
        return out.toString();
    }

    @Test
    public void aPictureBecomesTheProfileBackground() throws IOException {
        anchor("13700110103", "主播103");
        AnchorUserInfoActivity centre = openCentre();
        pickerReady();
        centre.findViewById(R.id.layout_background).performClick();
        // Here the request is taken, not peeked, because the picker is never built as an activity;
        // its result is faked straight away with receiveResult.
        Intent request = shadowOf(centre).getNextStartedActivityForResult().intent;
        // The last argument of picked is a duration in milliseconds: 0 for a still image, 9000 for
        // the short clip below, and 75000 in the video test, which the server reports as 01:15.
        shadowOf(centre).receiveResult(request, Activity.RESULT_OK, picked("image/png", png("f4.png"), 0));
        PreviewBackgroundActivity preview = next(centre, PreviewBackgroundActivity.class);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_bg).getVisibility());
        preview.findViewById(R.id.layout_confirm).performClick();
        until(preview::isFinishing);
        assertTrue(own().getBackdrop().startsWith("android_"));
        // Backdrop type 0 marks a picture; after the video below it becomes 1.
        assertEquals(0, own().getBackdropType());
        // A short video plays in the preview and becomes the background too
        pickerReady();
        centre.findViewById(R.id.layout_background).performClick();
        request = shadowOf(centre).getNextStartedActivityForResult().intent;
        shadowOf(centre).receiveResult(request, Activity.RESULT_OK, picked("video/mp4", mp4("f4.mp4"), 9000));
        PreviewBackgroundActivity video = next(centre, PreviewBackgroundActivity.class);
        assertEquals(View.VISIBLE, video.findViewById(R.id.pv).getVisibility());
        video.findViewById(R.id.layout_confirm).performClick();
        until(video::isFinishing);
        assertTrue(own().getBackdrop().endsWith(".mp4"));
        assertEquals(1, own().getBackdropType());
    }

    /**
     * Writes a 12-byte file in the app cache that opens like an MP4 (a size field, then the ftyp
     * box type and the mp42 brand) and returns its path.
     */
    static String mp4(String name) throws IOException {
        File video = new File(App.mContext.getCacheDir(), name);
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        return video.getPath();
    }

    /** The album (F5) or videos (F6) tab of the centre, loaded, with the add tile first. */
    RecyclerView tab(AnchorUserInfoActivity centre, int index) {
        ((ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(index);
        // Relies on the fragment manager listing the pages in pager order, so index picks the same
        // page the pager was just moved to.
        Fragment page = centre.getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Picks the item's entry in its operation menu (the bottom dialog). */
    static void operate(RecyclerView list, int position, int entry) {
        // The row's view holder is null until the list lays it out, so it is polled before its
        // operate button is clicked.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_operate).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv), entry);
    }

    /**
     * Lists the signed-in user's own uploads of one resource type straight from the server; the
     * tests pass 0 for pictures and 1 for videos.
     */
    static List<PicOrVideoModel> mine(int resourceType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceType", resourceType);
        return NetClient.INSTANCE.getApi().getMyPicVideoListUser(params).blockingFirst().getData().getRecords();
    }

    @Test
    public void albumPicturesAreUploadedMadePrivateAndDeleted() throws IOException {
        anchor("13700110104", "主播104");
        AnchorUserInfoActivity centre = openCentre();
        RecyclerView album = tab(centre, 2);
        pickerReady();
        // Position 0 is the add tile, so tapping it launches the picker; after the upload the
        // adapter holds 2 items, the tile and the new picture at position 1.
        tapRow(album, 0);
        Intent request = shadowOf(centre).getNextStartedActivityForResult().intent;
        shadowOf(centre).receiveResult(request, Activity.RESULT_OK, picked("image/png", png("f5.png"), 0));
        until(() -> mine(0).size() == 1 && album.getAdapter().getItemCount() == 2);
        assertTrue(mine(0).get(0).isOvert());
        // In the picture menu, entry 2 makes the picture private and entry 4 deletes it, after
        // which only the tile is left and the count falls back to 1.
        operate(album, 1, 2);
        until(() -> !mine(0).get(0).isOvert());
        operate(album, 1, 4);
        until(() -> mine(0).isEmpty() && album.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aVideoIsUploadedWithACoverAndItsDuration() throws IOException {
        anchor("13700110105", "主播105");
        AnchorUserInfoActivity centre = openCentre();
        RecyclerView videos = tab(centre, 1);
        pickerReady();
        tapRow(videos, 0);
        Intent request = shadowOf(centre).getNextStartedActivityForResult().intent;
        // 75000 ms is 75 seconds, which the server is expected to store as the duration 01:15.
        shadowOf(centre).receiveResult(request, Activity.RESULT_OK, picked("video/mp4", mp4("f6.mp4"), 75000));
        until(() -> mine(1).size() == 1 && videos.getAdapter().getItemCount() == 2);
        PicOrVideoModel uploaded = mine(1).get(0);
        assertTrue(uploaded.getResourceUrl().endsWith(".mp4"));
        assertTrue(uploaded.getCoverImgUrl().endsWith(".jpg"));
        assertEquals("01:15", uploaded.getDuration());
        // In the video menu, entry 0 sets the video as the background (type 1, with the same URL)
        // and entry 3 deletes it.
        operate(videos, 1, 0);
        until(() -> own().getBackdropType() == 1);
        assertEquals(uploaded.getResourceUrl(), own().getBackdrop());
        operate(videos, 1, 3);
        until(() -> mine(1).isEmpty());
    }
}
