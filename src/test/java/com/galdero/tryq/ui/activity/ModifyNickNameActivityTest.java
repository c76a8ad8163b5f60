/*
 * Drives the three one-line editors for nickname, signature and introduction through the shared
 * submit helper, checking each one's refusal toasts and the result it hands back. The
 * sensitive-word list is loaded from the nickname screen and awaited first, and the sensitive
 * checks on the two later screens rely on it, so the three blocks must run in this order.
 */
package com.galdero.tryq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdero.tryq.R;
import com.galdero.tryq.helper.SensitiveHelper;
import com.galdero.tryq.utils.SensitiveWordUtil;

import org.junit.Test;

public class ModifyNickNameActivityTest extends MeTest {

    /**
     * Fills the editor's text field and taps the title bar's right action, the submit path all
     * three screens share.
     */
    static void submit(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.tv_title_right).performClick();
    }

    @Test
    public void theEditorsRefuseEmptyAndSensitiveText() {
        ModifyNickNameActivity nickname = start(ModifyNickNameActivity.class, new Intent().putExtra("params", "ab中文"));
        SensitiveHelper.INSTANCE.init(nickname);
        // Loading is not finished when init returns, so this waits for a known word before any
        // refusal is tested.
        await(() -> SensitiveWordUtil.INSTANCE.contains("赌博"));
        // A Chinese character counts twice against the 16
        assertEquals("6/16", ((TextView) nickname.findViewById(R.id.tv_text_num)).getText().toString());
        submit(nickname, "");
        assertEquals("请输入昵称", toast());
        submit(nickname, "爱赌博的人");
        assertEquals("内容包含敏感词", toast());
        assertFalse(nickname.isFinishing());
        // The nickname comes back with its leading space kept, unlike the introduction below,
        // which is returned trimmed.
        submit(nickname, " 阿十一");
        assertEquals(Activity.RESULT_OK, shadowOf(nickname).getResultCode());
        assertEquals(" 阿十一", shadowOf(nickname).getResultIntent().getStringExtra("params"));

        ModifySignActivity sign = start(ModifySignActivity.class, new Intent());
        submit(sign, "");
        assertEquals("写一句个性签名吧", toast());
        submit(sign, "不碰毒品");
        assertEquals("内容包含敏感词", toast());
        assertFalse(sign.isFinishing());

        ModifyIntroActivity intro = start(ModifyIntroActivity.class, new Intent());
        submit(intro, "");
        assertEquals("介绍一下自己吧", toast());
        submit(intro, " 喜欢唱歌 ");
        assertTrue(intro.isFinishing());
        assertEquals("喜欢唱歌", shadowOf(intro).getResultIntent().getStringExtra("params"));
    }
}
