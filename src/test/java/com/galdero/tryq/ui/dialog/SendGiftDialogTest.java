/*
 * Sends gifts from a chat with an anchor through the gift dialog and checks charging, combos and
 * refusal. openGifts waits for the chat's anchor detail, taps the gift button and returns the
 * dialog once its pager has an adapter; tapGift clicks one item on the dialog's first page. Per
 * the assertions, two taps on a gift send it once, a third sends it again as combo 2, and a gift
 * beyond the balance is refused with a toast, nothing sent and the balance unchanged.
 */
package com.galdero.tryq.ui.dialog;

import static com.galdero.tryq.ui.activity.ChatActivityTest.history;
import static com.galdero.tryq.ui.activity.ChatActivityTest.loginAs;
import static com.galdero.tryq.ui.activity.ChatActivityTest.openChat;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdero.tryq.BackendTest;
import com.galdero.tryq.R;
import com.galdero.tryq.im.custom.gift.GiftAttachment;
import com.galdero.tryq.model.GiftModel;
import com.galdero.tryq.ui.activity.ChatActivity;
import com.galdero.tryq.ui.activity.ChatActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SendGiftDialogTest extends BackendTest {

    /** Signs in a new user who becomes an anchor, named after the phone; returns the anchor's id. */
    public static String loginAnchor(String phone) {
        // The anchor helper returns an int id; it is turned into a string because openChat takes
        // the anchor id as text.
        return String.valueOf(anchor(phone, "主播" + phone));
    }

    static SendGiftDialog openGifts(ChatActivity chat) {
        // Waits for the chat's anchor detail to load before tapping the gift button.
        await(() -> chat.getMAnchorDetail$main() != null);
        chat.findViewById(R.id.layout_send_gift).performClick();
        // The dialog is taken as the last fragment added to the chat's fragment manager; waiting
        // until it is a SendGiftDialog covers a commit that lands later.
        await(() -> !chat.getSupportFragmentManager().getFragments().isEmpty()
                && chat.getSupportFragmentManager().getFragments().get(chat.getSupportFragmentManager().getFragments().size() - 1) instanceof SendGiftDialog);
        SendGiftDialog dialog = (SendGiftDialog) chat.getSupportFragmentManager().getFragments().get(chat.getSupportFragmentManager().getFragments().size() - 1);
        // A pager adapter means the gift pages exist, so tapGift can find the first page.
        await(() -> ((ViewPager) dialog.requireView().findViewById(R.id.vp)).getAdapter() != null);
        return dialog;
    }

    /** Taps the gift at the position of the dialog's first page. */
    static void tapGift(SendGiftDialog dialog, int position) {
        // The first child fragment is taken as the first gift page, and its root view is the
        // RecyclerView itself.
        Fragment page = dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) page.requireView();
        // findViewHolderForAdapterPosition returns null until the item is laid out, so the wait
        // precedes the click.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @After
    public void closeChats() {
        // Closes the chats a test opened through ChatActivityTest's helper, so they do not carry
        // into the next test.
        ChatActivityTest.closeChats();
    }

    @Test
    public void aGiftTappedTwiceIsPaidForAndShowsInTheChat() {
        String anchor = loginAnchor("13700100021");
        loginAs("13700100022");
        paidRecharge("recharge_60");
        ChatActivity chat = openChat(anchor);
        SendGiftDialog dialog = openGifts(chat);
        assertEquals("60", ((TextView) dialog.requireView().findViewById(R.id.tv_balance)).getText().toString());
        tapGift(dialog, 0);
        tapGift(dialog, 0);
        // Two taps give one gift message in the team's history; the balance going from 60 to 59
        // puts the rose at position 0 at 1 coin.
        await(() -> history(chat.getMGroupAccId()).size() == 1);
        GiftModel gift = ((GiftAttachment) history(chat.getMGroupAccId()).get(0).getAttachment()).giftModel;
        assertEquals("玫瑰", gift.getShowName());
        assertEquals("59", ((TextView) dialog.requireView().findViewById(R.id.tv_balance)).getText().toString());
        // A single gift tip appears in the chat's reward area.
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.reward_layout)).getChildCount());
    }

    @Test
    public void theSameGiftAgainIsACombo_andAGiftBeyondTheBalanceIsRefused() {
        String anchor = loginAnchor("13700100023");
        loginAs("13700100024");
        paidRecharge("recharge_60");
        ChatActivity chat = openChat(anchor);
        SendGiftDialog dialog = openGifts(chat);
        tapGift(dialog, 0);
        tapGift(dialog, 0);
        tapGift(dialog, 0);
        await(() -> history(chat.getMGroupAccId()).size() == 2);
        // The third tap sends a second message with combo 2; the reward area still holds one tip,
        // updated to "X 2 " with its trailing space, and the balance is 60 - 1 - 1 = 58.
        assertEquals(2, ((GiftAttachment) history(chat.getMGroupAccId()).get(1).getAttachment()).giftModel.getCombo());
        ViewGroup tips = chat.findViewById(R.id.reward_layout);
        assertEquals(1, tips.getChildCount());
        assertEquals("X 2 ", ((TextView) tips.getChildAt(0).findViewById(R.id.tv_gift_num)).getText().toString());

        // The gift at position 4 costs more than the 58 coins left, so two taps bring the shortage
        // toast; the history stays at two messages and the balance at 58.
        tapGift(dialog, 4);
        tapGift(dialog, 4);
        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, history(chat.getMGroupAccId()).size());
        assertEquals("58", ((TextView) dialog.requireView().findViewById(R.id.tv_balance)).getText().toString());
    }
}
