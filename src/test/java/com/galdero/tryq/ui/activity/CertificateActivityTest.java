/*
 * Runs the anchor application screen through its steps: avatar and nickname, real-name signing,
 * then the anchor's info. It also checks the result panel shown for pending, approved and refused
 * applications. The current step is recognised by which view exists, so each step begins with an
 * until on one of its views. signedUp completes the signing through the API so later tests skip
 * the browser, and realNameSignedBefore then walks the shortened path. The server approves
 * automatically unless a test turns off store.autoApprove, which that test restores in finally.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdero.tryq.R;
import com.galdero.tryq.base.App;
import com.galdero.tryq.helper.UserHelper;
import com.galdero.tryq.http.NetClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class CertificateActivityTest extends MeTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills in the info step as a woman of 168 cm with the fourth tag and a city, submits it and waits for the pending result. */
    void submitInfo(CertificateActivity certificate) {
        certificate.findViewById(R.id.tv_sel_sex).performClick();
        // pick(1) chooses the second sex option; the main test reads it back from the server as
        // sex 1.
        pick(1);
        type(certificate, R.id.et_info_height, "168");
        type(certificate, R.id.et_info_weight, "51.5");
        certificate.findViewById(R.id.layout_skill_tag).performClick();
        Intent request = shadowOf(certificate).peekNextStartedActivityForResult().intent;
        SelectTagsActivity tags = next(certificate, SelectTagsActivity.class);
        // Row 3 is the fourth tag; the main test expects it back as the anchor's first tag.
        tapRow(tags.findViewById(R.id.rv), 3);
        tags.findViewById(R.id.tv_title_right).performClick();
        answer(certificate, request, tags);
        pickCity(certificate, 2, 1);
        App.Companion.setMLocation(null); // no location fix: the application goes without coordinates
        certificate.findViewById(R.id.btn_confirm).performClick();
        // The result
        until(() -> certificate.findViewById(R.id.tv_cer_result) != null);
        // This text is the pending result, shown after submission until the application is
        // reviewed.
        assertEquals("资料已提交，请等待审核", ((TextView) certificate.findViewById(R.id.tv_cer_result)).getText().toString());
    }

    /** A user with avatar and nickname who signed the real name before. */
    static void signedUp(String phone, String nickName, String name, String idCard) throws IOException {
        login(phone);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("avatar", "android_" + phone + ".png");
        profile.put("nickName", nickName);
        NetClient.INSTANCE.getApi().updateUserInfo(profile).blockingFirst();
        // The callback does nothing, so the poll below is what waits for the refreshed user to
        // carry the new avatar.
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        until(() -> !App.Companion.getMCurrentUser().getAvatar().isEmpty());
        // Opening the signing page URL returned for this name and ID card signs it; the body is
        // read to the end and dropped.
        String page = NetClient.INSTANCE.getApi().getPiggyUrl(name, idCard).blockingFirst().getData();
        try (InputStream in = new URL(page).openStream()) {
            in.readAllBytes();
        }
    }

    /** From the avatar step, the real name signed before leads straight to the info step. */
    static void realNameSignedBefore(CertificateActivity certificate, String name, String idCard) {
        until(() -> certificate.findViewById(R.id.btn_certificate) != null);
        certificate.findViewById(R.id.btn_certificate).performClick();
        until(() -> certificate.findViewById(R.id.et_idcard) != null);
        type(certificate, R.id.et_name, name);
        type(certificate, R.id.et_idcard, idCard);
        // Submitting a name and ID card already signed shows a dialog instead of opening the
        // browser, and its OK button leads on to the info step.
        tapAgain(certificate.findViewById(R.id.btn_certificate));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        assertEquals("你已完成实名认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        until(() -> certificate.findViewById(R.id.tv_sel_sex) != null);
    }

    @Test
    public void anApplicationRunsAvatarRealNameAndInfoAndMakesAnAnchor() throws IOException {
        login("13700110201");
        CertificateActivity certificate = start(CertificateActivity.class, null);
        until(() -> certificate.findViewById(R.id.btn_certificate) != null);
        // Avatar and nickname
        certificate.findViewById(R.id.btn_certificate).performClick();
        // Submitting before any avatar is chosen is refused with a prompt to pick one.
        assertEquals("请选择头像", toast());
        pickerReady();
        certificate.findViewById(R.id.layout_sel_avatar).performClick();
        Intent request = shadowOf(certificate).getNextStartedActivityForResult().intent;
        shadowOf(certificate).receiveResult(request, Activity.RESULT_OK, picked("image/png", png("f8.png"), 0));
        Object step = certificate.getSupportFragmentManager().getFragments().get(0);
        // The first fragment is the avatar step; its field mCurrentAvatarUrl is read by reflection
        // and polled until the upload has stored a server name in it.
        await(() -> String.valueOf(field(step, "mCurrentAvatarUrl")).startsWith("android_"));
        type(certificate, R.id.et_username, "认证201");
        tapAgain(certificate.findViewById(R.id.btn_certificate));
        // Real name: the sign page opens in the browser; back in the app, the result is asked for
        until(() -> certificate.findViewById(R.id.et_idcard) != null);
        type(certificate, R.id.et_name, "张三");
        type(certificate, R.id.et_idcard, "110101199003070011");
        certificate.findViewById(R.id.btn_certificate).performClick();
        // A one-slot array lets the lambda keep the browser intent across polls, since a lambda
        // can only capture effectively final locals; started intents of other kinds are taken and
        // ignored.
        Intent[] opened = new Intent[1];
        until(() -> {
            Intent next = shadowOf(certificate).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) opened[0] = next;
            return opened[0] != null;
        });
        Intent page = opened[0];
        // Coming back to the app makes the screen ask for the signing result; the page has not
        // been opened yet, so the answer is that signing is not done.
        leaveAndReturn(certificate);
        until(() -> toast().equals("尚未完成签署"));
        // Opening the page from the browser intent completes the signing, so the next return moves
        // on to the info step.
        try (InputStream in = new URL(page.getDataString()).openStream()) {
            in.readAllBytes();
        }
        leaveAndReturn(certificate);
        // The anchor's info
        until(() -> certificate.findViewById(R.id.tv_sel_sex) != null);
        certificate.findViewById(R.id.btn_confirm).performClick();
        // Confirming without a sex is refused with a prompt to choose one.
        assertEquals("请选择性别", toast());
        submitInfo(certificate);
        // The cached user is refreshed so the poll can see it become an anchor once the
        // application is approved.
        UserHelper.INSTANCE.refreshUserInfo(null, user -> null);
        until(() -> App.Companion.getMCurrentUser().isAnchor());
        assertEquals("认证201", App.Companion.getMCurrentUser().getNickName());
        assertEquals(1, AnchorUserInfoActivityTest.own().getSex());
        assertEquals("聊天", AnchorUserInfoActivityTest.own().getTags().get(0).getLabel());
        assertEquals(168, AnchorUserInfoActivityTest.own().getHeight());
        // On the result panel, confirm closes the screen.
        certificate.findViewById(R.id.btn_confirm).performClick();
        assertTrue(certificate.isFinishing());
    }

    @Test
    public void backAsksDuringTheFormAndAnApplicantSeesTheResult() {
        login("13700110202");
        CertificateActivity form = start(CertificateActivity.class, null);
        until(() -> form.findViewById(R.id.btn_certificate) != null);
        // Back on the form opens a two-button dialog: its ok button keeps the screen open and its
        // cancel button leaves it.
        form.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_ok).performClick();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doubledialog_cancel).performClick();
        assertTrue(form.isFinishing());

        anchor("13700110203", "认证203");
        // An anchor who is already approved lands directly on the success result.
        CertificateActivity result = start(CertificateActivity.class, null);
        until(() -> result.findViewById(R.id.tv_cer_result) != null);
        assertEquals("恭喜你，认证成功", ((TextView) result.findViewById(R.id.tv_cer_result)).getText().toString());
        result.findViewById(R.id.btn_confirm).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aRealNameSignedBeforeGoesStraightToTheInfo() throws IOException {
        signedUp("13700110204", "认证204", "李四", "110101199003070022");
        realNameSignedBefore(start(CertificateActivity.class, null), "李四", "110101199003070022");
    }

    @Test
    public void anApplicationResubmittedAfterARefusalWaitsAgain() throws IOException {
        signedUp("13700110205", "认证205", "王五", "110101199003070033");
        HashMap<String, Object> application = new HashMap<>();
        application.put("sex", "1");
        // With auto-approval off, the submission stays pending so the test can refuse it
        // explicitly with approveAnchor(..., false).
        server().store.autoApprove = false;
        try {
            NetClient.INSTANCE.getApi().setAnchorInfoBehind(application).blockingFirst();
            server().store.approveAnchor(App.Companion.getMCurrentUser().getId(), false);
            CertificateActivity certificate = start(CertificateActivity.class, null);
            until(() -> certificate.findViewById(R.id.tv_cer_result) != null);
            assertEquals("审核未通过，请修改资料后重新提交", ((TextView) certificate.findViewById(R.id.tv_cer_result)).getText().toString());
            // On a refused result, confirm takes the user back to the start of the application,
            // where the earlier signing leads straight to the info step.
            certificate.findViewById(R.id.btn_confirm).performClick();
            realNameSignedBefore(certificate, "王五", "110101199003070033");
            submitInfo(certificate);
        } finally {
            server().store.autoApprove = true;
        }
    }
}
