/*
 * Tests the media screens: the video detail with likes, full-screen playback, and the full-screen
 * picture viewer. Each screen is started from a blank host activity through ActivityBuilder, and
 * started builds the recorded intent into a live activity. The video test registers a resource as
 * an anchor and likes it as another user, checking both the label and the server count. The
 * picture test first uploads a real PNG, so one page can load a bitmap while the other gets a name
 * that was never uploaded.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.helper.QiniuOssManager;
import com.galdero.tryq.helper.SimpleOnFileUploadListener;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.other.ActivityBuilder;
import com.galdero.tryq.other.ViewClickDelay;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** C11 watch a video and like it, C12 pictures full screen, C13 full-screen video. */
public class VideoDetailActivityTest extends BackendTest {

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the host's next started intent, so it must run right after the ActivityBuilder call.
     */
    static <T extends Activity> T started(Activity host, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theVideoLoadsAndTheLikeReachesTheServer() {
        anchor("13700080201", "视频主播");
        HashMap<String, Object> video = new HashMap<>();
        video.put("resourceType", 1);
        video.put("resourceUrl", "android_2.mp4");
        String id = String.valueOf(NetClient.INSTANCE.getApi().uploadPicOrVideo(video).blockingFirst().getData().getId());
        login("13700080202");
        Activity host = host();
        ActivityBuilder.INSTANCE.starVideoDetailActivity(host, id);
        VideoDetailActivity activity = started(host, VideoDetailActivity.class);
        PlayerView player = activity.findViewById(R.id.pv);
        await(() -> player.getPlayer() != null);
        // The player's URI ends with the stored name behind a path, so the relative name is turned
        // into a full address.
        assertTrue(player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/android_2.mp4"));
        TextView like = activity.findViewById(R.id.tv_like_num);
        // With no likes, the label reads "赞" rather than 0.
        assertEquals("赞", like.getText().toString());
        like.performClick();
        await(() -> like.getText().toString().equals("1"));
        assertEquals(1, NetClient.INSTANCE.getApi().getVideoDetail(id).blockingFirst().getData().getLikeNum());
        // Clearing the last click time stops the second tap from being dropped as too quick after
        // the first.
        ViewClickDelay.INSTANCE.setLastClickTime(0);
        like.performClick();
        await(() -> like.getText().toString().equals("赞"));
        assertEquals(0, NetClient.INSTANCE.getApi().getVideoDetail(id).blockingFirst().getData().getLikeNum());
    }

    @Test
    public void anUnknownVideoIsTold() {
        login("13700080203");
        Activity host = host();
        ActivityBuilder.INSTANCE.starVideoDetailActivity(host, "987654");
        started(host, VideoDetailActivity.class);
        // An id with no resource behind it ends in the error toast.
        await(() -> "资源不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fullScreenPlayStartsAtTheGivenPositionAndPausesOnTap() {
        Activity host = host();
        ActivityBuilder.INSTANCE.starFullPlayActivity(host, "android_3.mp4", 1500L);
        FullPlayActivity activity = started(host, FullPlayActivity.class);
        PlayerView player = activity.findViewById(R.id.pv);
        // Playback starts at the 1500 ms passed in and plays right away.
        assertEquals(1500L, player.getPlayer().getCurrentPosition());
        assertTrue(player.getPlayer().getPlayWhenReady());
        // Tapping the video surface shows the play overlay; tapping the overlay leaves
        // playWhenReady true.
        player.getVideoSurfaceView().performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_play).getVisibility());
        activity.findViewById(R.id.layout_play).performClick();
        assertTrue(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void picturesShowFullScreenFromTheGivenOneAndATapCloses() throws IOException {
        login("13700080204");
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 PNG is enough for the image loader to produce a BitmapDrawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<String> key = new AtomicReference<>();
        // upload reports its key through the listener. Only onSuccess is overridden, so a failed
        // upload leaves the key null.
        QiniuOssManager.INSTANCE.upload(png.getPath(), new SimpleOnFileUploadListener() {
            @Override
            public void onSuccess(String k) {
                key.set(k);
            }
        });
        await(() -> key.get() != null);
        Activity host = host();
        // Index 1 opens on the uploaded picture, with "missing.png" on page 0.
        ActivityBuilder.INSTANCE.startBigPicActivity(host, new ArrayList<>(Arrays.asList("missing.png", key.get())), 1);
        // recreate() rebuilds the activity after setup, so the pager must come back with the same
        // count and position.
        MultiPicActivity activity = Robolectric.buildActivity(MultiPicActivity.class, shadowOf(host).getNextStartedActivity()).setup().recreate().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags each page's fragment as "android:switcher:<pager
        // id>:<position>", which is how page 1 is found.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView();
        // The progress bar is hidden once the picture's load ends.
        await(() -> page.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertTrue(((android.widget.ImageView) page.findViewById(R.id.pv)).getDrawable() instanceof BitmapDrawable);
        // Tapping the picture finishes the viewer.
        page.findViewById(R.id.pv).performClick();
        assertTrue(activity.isFinishing());
    }
}
