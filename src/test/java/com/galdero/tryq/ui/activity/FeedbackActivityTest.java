/*
 * Drives the feedback flow from the settings screen. The test types a title and a body, checks the
 * length counters, and grants the picture permissions. It then adds one picture by tapping the
 * first slot, choosing the album in the dialog and answering the captured album request directly.
 * Committing must finish the screen and show an acknowledging toast.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdero.tryq.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class FeedbackActivityTest extends MeTest {

    @Test
    public void feedbackTakesTextAndUploadedPicturesAndIsAcknowledged() throws IOException {
        login("13700110801");
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.layout_feedback).performClick();
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_title)).setText("闪退");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("打开相册时闪退了");
        // Each counter reads typed length over limit: the title has 2 characters against 20, and
        // the body has 8 against 200.
        assertEquals("2/20", ((TextView) feedback.findViewById(R.id.tv_title_size)).getText().toString());
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_content_size)).getText().toString());
        // The permissions are granted before the picture slot is tapped, so the tap below is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = feedback.findViewById(R.id.rv);
        // Position 0 exists before any picture is chosen, and it is the slot that starts picking.
        until(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // Tapping the album option launches an activity for a result. That launch is captured here
        // and answered with receiveResult instead of running a real picker.
        Intent request = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(request, Activity.RESULT_OK, picked("image/png", png("i5.png"), 0));
        // With one picture picked, the adapter holds two items: the picture plus the item that was
        // at position 0.
        until(() -> pictures.getAdapter().getItemCount() == 2);
        feedback.findViewById(R.id.layout_commit).performClick();
        // The commit uploads and submits asynchronously, and the screen finishes only once that
        // succeeds.
        until(feedback::isFinishing);
        assertEquals("我们已收到您的反馈~", toast());
    }
}
