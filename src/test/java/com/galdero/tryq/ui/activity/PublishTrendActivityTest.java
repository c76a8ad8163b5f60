/*
 * Publishes trends as an anchor from the newest-trends feed and checks them coming back: pictures
 * with a topic, a single video, and the editor's refusals and exit prompt. The static helpers
 * follow the screen's order. They open the editor from the feed's button, pick files through the
 * add tile's bottom menu and the album's result, publish through the confirm dialog, then pull the
 * feed until its top trend has the content. Picked files hold known bytes, so the uploaded copies
 * can be fetched back and compared.
 */
package com.galdero.tryq.ui.activity;

import static com.galdero.tryq.TrendData.host;
import static com.galdero.tryq.TrendData.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.SensitiveHelper;
import com.galdero.tryq.model.TopicListModel;
import com.galdero.tryq.model.TrendModel;
import com.galdero.tryq.other.ExtendKt;
import com.galdero.tryq.other.OtherUtil;
import com.galdero.tryq.ui.fragment.TrendListFragment;
import com.galdero.tryq.utils.SensitiveWordUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PublishTrendActivityTest extends BackendTest {

    /** A file of the album, as PictureSelector hands it back. */
    static LocalMedia media(String name, String mimeType) throws IOException {
        // Each file holds the bytes of its own name, so the uploaded copies can be told apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("bytes of " + name).getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        return media;
    }

    static PublishTrendActivity openFromTheFeed(AppCompatActivity feed) {
        // The publish button is tapped only once the hosted feed shows it.
        until(() -> feed.findViewById(R.id.fab).isShown());
        feed.findViewById(R.id.fab).performClick();
        // Builds the editor from the intent the feed just started.
        return Robolectric.buildActivity(PublishTrendActivity.class, started(PublishTrendActivity.class)).setup().get();
    }

    /** Taps the add tile and picks the nth choice of the bottom menu, and these files if any; returns that menu's choices. */
    static List<String> pick(PublishTrendActivity activity, int choice, LocalMedia... picked) {
        pickerReady();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The add tile is the last item of the media list, after any picked files.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_pic).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        until(() -> menu.findViewHolderForAdapterPosition(0) != null);
        @SuppressWarnings("unchecked")
        List<String> choices = new ArrayList<>(((BaseQuickAdapter<String, ?>) menu.getAdapter()).getData());
        menu.findViewHolderForAdapterPosition(choice).itemView.performClick();
        // With no files given, only the menu is exercised and no album result is sent.
        if (picked.length == 0) return choices;
        // The choice opens the album screen for a result, which is answered with the given files
        // as if they had been picked.
        Intent selector = startedForResult(activity, PictureSelectorActivity.class).intent;
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (LocalMedia media : picked) list.add(media);
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        return choices;
    }

    static void publishConfirmed(PublishTrendActivity activity) {
        activity.findViewById(R.id.tv_title_right).performClick();
        // Publishing asks for confirmation in a two-button dialog, and OK is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
        until(activity::isFinishing);
    }

    /** The feed's newest trend after a pull to refresh, once it is the one with this content. */
    @SuppressWarnings("unchecked")
    static TrendModel refreshed(AppCompatActivity feed, String content) {
        RecyclerView rv = feed.findViewById(R.id.rv);
        SmartRefreshLayout srl = feed.findViewById(R.id.srl);
        // Waits for the layout to be idle before starting the pull.
        until(() -> srl.getState() == RefreshState.None);
        srl.autoRefresh();
        List<TrendModel> data = ((BaseQuickAdapter<TrendModel, ?>) rv.getAdapter()).getData();
        // Polls the adapter's data until the top trend has the content, since the refresh is
        // answered later.
        until(() -> !data.isEmpty() && data.get(0).getContent().equals(content));
        return data.get(0);
    }

    @Test
    public void anAnchorPublishesPicturesWithATopicAndTheTrendShowsInTheFeed() throws IOException {
        anchor("13700090031", "发布主播");
        // An earlier trend with this topic makes it findable in the topic search.
        publish("#九号海边# 去年");
        AppCompatActivity feed = host(TrendListFragment.newInstance(TrendListFragment.TYPE_NEW, "", "", true));
        PublishTrendActivity activity = openFromTheFeed(feed);
        EditText content = activity.findViewById(R.id.et_content);
        content.setText("今天 ");
        // Puts the cursor after the three characters 今, 天 and the space, so the topic lands at the
        // end: 今天 #九号海边#.
        content.setSelection(3);

        activity.findViewById(R.id.layout_topic).performClick();
        Intent searchTopic = startedForResult(activity, SearchTopicActivity.class).intent;
        Activity topics = Robolectric.buildActivity(SearchTopicActivity.class, searchTopic).setup().get();
        RecyclerView rv = topics.findViewById(R.id.rv);
        @SuppressWarnings("unchecked")
        List<TopicListModel> found = ((BaseQuickAdapter<TopicListModel, ?>) rv.getAdapter()).getData();
        ((EditText) topics.findViewById(R.id.et_input)).setText("九号海");
        // Typing part of the topic finds exactly the one published above.
        until(() -> found.size() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the topic screen's result back to the editor that asked for it.
        shadowOf(activity).receiveResult(searchTopic, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("今天 #九号海边#", content.getText().toString());

        // Chooses the album and returns two images.
        List<String> choices = pick(activity, 0, media("a.jpg", "image/jpeg"), media("b.png", "image/png"));
        assertEquals(2, choices.size());
        RecyclerView pictures = activity.findViewById(R.id.rv);
        // Two pictures plus the add tile make 3 items.
        until(() -> pictures.getAdapter().getItemCount() == 3);
        publishConfirmed(activity);

        TrendModel trend = refreshed(feed, "今天 #九号海边#");
        // Resource type 1 marks pictures; the video test below expects 2.
        assertEquals(1, trend.getResourceType());
        List<String> keys = OtherUtil.INSTANCE.getSourceUrls(trend.getResourceUrl());
        Set<String> stored = new HashSet<>();
        for (String key : keys) {
            // Each stored key is turned into a URL and read back; comparing sets ignores the
            // upload order.
            try (InputStream in = new URL((String) ExtendKt.handlePicHttp(key)).openStream()) {
                stored.add(new String(in.readAllBytes()));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("bytes of a.jpg", "bytes of b.png")), stored);
        // The trend carries a city name even though none was picked in the editor.
        assertEquals("北京市", trend.getCityName());
    }

    @Test
    public void aVideoIsPublishedAloneAndItsDetailShowsThePlayer() throws IOException {
        anchor("13700090032", "视频主播");
        AppCompatActivity feed = host(TrendListFragment.newInstance(TrendListFragment.TYPE_NEW, "", "", true));
        PublishTrendActivity activity = openFromTheFeed(feed);
        ((EditText) activity.findViewById(R.id.et_content)).setText("视频来了");
        // The menu offers two choices, and the second one picks the video.
        assertEquals(Arrays.asList("相册", "视频"), pick(activity, 1, media("v.mp4", "video/mp4")));
        RecyclerView media = activity.findViewById(R.id.rv);
        until(() -> media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).isShown());
        // A video leaves no add tile, so the list holds only the video, marked by its play icon.
        assertEquals(1, media.getAdapter().getItemCount());
        publishConfirmed(activity);

        TrendModel trend = refreshed(feed, "视频来了");
        assertEquals(2, trend.getResourceType());
        TrendDetailActivity detail = TrendDetailActivityTest.open(trend.getId(), "", "");
        until(() -> detail.findViewById(R.id.fl_video).isShown());
        // The detail shows the player and hides the picture grid.
        assertTrue(detail.findViewById(R.id.pv).isShown());
        assertFalse(detail.findViewById(R.id.rv_pic).isShown());
    }

    @Test
    public void emptyOrSensitiveTextIsNotPublishedAndADraftIsLeftOnlyAfterConfirming() throws Exception {
        anchor("13700090033", "规则主播");
        AppCompatActivity feed = host(TrendListFragment.newInstance(TrendListFragment.TYPE_NEW, "", "", true));
        PublishTrendActivity activity = openFromTheFeed(feed);
        // The word list is not ready when init returns, so this waits for a known word before the
        // sensitive check.
        SensitiveHelper.INSTANCE.init(activity);
        until(() -> SensitiveWordUtil.INSTANCE.contains("赌博"));
        activity.findViewById(R.id.tv_title_right).performClick();
        // Publishing empty text is refused with the publish hint toast.
        assertEquals(activity.getString(R.string.hint_publish), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("来赌博");
        tapAgain(activity.findViewById(R.id.tv_title_right));
        assertEquals("内容包含敏感词", ShadowToast.getTextOfLatestToast());

        // once a picture is in, the menu offers no video
        assertEquals(Arrays.asList("相册"), pick(activity, 0, media("c.jpg", "image/jpeg")).subList(0, 1));
        RecyclerView pictures = activity.findViewById(R.id.rv);
        // One picture plus the add tile.
        until(() -> pictures.getAdapter().getItemCount() == 2);
        // Without files, only the menu is opened and its choices are returned.
        assertEquals(Arrays.asList("相册"), pick(activity, 0));

        // With text and a picture, leaving asks for confirmation, and cancel keeps the editor
        // open.
        activity.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sure_exit_this_edit), ((TextView) leave.findViewById(R.id.tv_doubledialog_content)).getText().toString());
        leave.findViewById(R.id.btn_doubledialog_cancel).performClick();
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
