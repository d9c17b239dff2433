/*
 * Robolectric tests that drive the app through its screens. Helpers open MainAct, tap a button and
 * build the target screen from the intent it started, so extras match the real flow. Scratching is
 * done with touch strokes on the ScratchCard view, and results are checked through on-screen
 * texts, CouponStore and the history list. Each test gets a fresh Robolectric application, so
 * preferences and the database begin empty and the day's coupons start at the default of 10.
 */
package com.lorsadex.dailyscratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.app.helper.CouponStore;
import common.app.helper.SettingsPrefs;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Builds a fresh MainAct on each call; the shadow records the started intent instead of
     * launching anything.
     */
    static Intent tap(int buttonId) {
        MainAct main = Robolectric.setupActivity(MainAct.class);
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idling the main looper runs whatever the screen posted during setup, so the state being
     * asserted has settled.
     */
    static <T extends Activity> T openFromMain(int buttonId, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, tap(buttonId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ScratchcardActivity card(int buttonId) {
        return openFromMain(buttonId, ScratchcardActivity.class);
    }

    /**
     * Sends one down, one move and one up event at time 0. ScratchCard interpolates along the
     * move, so this single stroke clears a whole horizontal band.
     */
    static void drag(View card, float y, float toX) {
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static void scratchAll(ScratchcardActivity activity) {
        // Strokes 20 px apart leave every cell centre within 10 px of a stroke. That is inside
        // ScratchCard's 20 dp radius (20 px at density 1), so the whole cover clears.
        for (int y = 0; y <= activity.scratchCard.getHeight(); y += 20) {
            drag(activity.scratchCard, y, activity.scratchCard.getWidth());
        }
    }

    // Scratches the card open and taps Collect; returns the revealed win.
    static int revealAndCollect(int buttonId) {
        ScratchcardActivity activity = card(buttonId);
        scratchAll(activity);
        // parseInt throws if the win text is not a plain number, which fails the test early.
        int win = Integer.parseInt(text(activity, R.id.txt_win1));
        activity.collectLayout.performClick();
        return win;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CouponStore store() {
        return new CouponStore(RuntimeEnvironment.getApplication());
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainActButtonsStartTheirScreens() {
        Intent card1 = tap(R.id.btn_card1);
        assertEquals(ScratchcardActivity.class.getName(), card1.getComponent().getClassName());
        assertEquals(1, card1.getIntExtra("value", 0));
        Intent card2 = tap(R.id.btn_card2);
        assertEquals(ScratchcardActivity.class.getName(), card2.getComponent().getClassName());
        assertEquals(2, card2.getIntExtra("value", 0));
        assertEquals(Transaction.class.getName(), tap(R.id.btn_history).getComponent().getClassName());
    }

    @Test
    public void openCardShowsItsCouponsAndDrawsAWin() {
        ScratchcardActivity activity = card(R.id.btn_card1);
        // The count shown comes from the default Total_creatch of 10.
        assertEquals("आज के लिए आपके पास 10 कूपन हे !", text(activity, R.id.txtCopanTotal));
        // The expected coin text starts with a space.
        assertEquals(" 0", text(activity, R.id.txt_total_coin));
        int win = Integer.parseInt(text(activity, R.id.textViewWin));
        assertTrue(win >= 0 && win <= 12);

        // A value that is neither 1 nor 2 is expected to leave the coupon text empty.
        Intent other = new Intent(activity, ScratchcardActivity.class).putExtra("value", 3);
        assertEquals("", text(Robolectric.buildActivity(ScratchcardActivity.class, other).setup().get(), R.id.txtCopanTotal));
    }

    @Test
    public void scratchRevealsTheWinAndCollectCreditsItOnce() {
        ScratchcardActivity activity = card(R.id.btn_card2);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        int mainChildren = activity.mainLayout.getChildCount();
        // A short stroke near the top clears too small a share of the cover to reveal the win.
        drag(activity.scratchCard, 10, 60);
        assertEquals(View.VISIBLE, activity.scratchCard.getVisibility());

        scratchAll(activity);
        assertEquals(View.GONE, activity.scratchCard.getVisibility());
        assertEquals(View.VISIBLE, activity.winLayout.getVisibility());
        // Revealing is expected to add at least one child to mainLayout.
        assertTrue(activity.mainLayout.getChildCount() > mainChildren);
        assertEquals("" + activity.winAmount, text(activity, R.id.txt_win1));
        assertEquals(2, activity.winType);
        int win = activity.winAmount;

        activity.collectLayout.performClick();
        // Collecting adds exactly one view to the content frame, and that view is expected to
        // remove itself later.
        assertEquals(children + 1, content.getChildCount());
        assertEquals("आज के लिए आपके पास 9 कूपन हे !", text(activity, R.id.txtCopanTotal));
        assertEquals(View.GONE, activity.winLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.scratchCard.getVisibility());
        // A second tap must not credit again: the coins still equal one win, and only card 2's
        // count dropped, from 10 to 9.
        activity.collectLayout.performClick();
        assertEquals(win, store().getTotalCoins());
        assertEquals(9, store().getSecondCardCoupons());
        assertEquals(10, store().getFirstCardCoupons());
        // After a second of looper time, the view added on collect is expected to have removed
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void scratchWithNoCouponsEndsAtMainAct() {
        // store() runs today's reset first and the put then overrides it; a later store() on the
        // same day keeps 0.
        store().editor.putInt("coupan", 0).commit();
        ScratchcardActivity activity = card(R.id.btn_card1);
        assertEquals("आपके खाते में स्क्रैच समाप्त हो गई हे.", text(activity, R.id.txtmsg));
        scratchAll(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the dialog's savemoney button is expected to finish the card screen and open
        // MainAct.
        dialog.findViewById(R.id.savemoney).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainAct.class.getName(), started(activity));
    }

    @Test
    public void countAboveTheLimitIsRefusedAndReset() {
        // The test expects 15, above the day's 10, to be refused: the count resets to 0, no coins
        // are credited and no history row is written.
        store().editor.putInt("coupan", 15).commit();
        revealAndCollect(R.id.btn_card1);
        assertEquals(0, store().getFirstCardCoupons());
        assertEquals(0, store().getTotalCoins());
        assertEquals(0, openFromMain(R.id.btn_history, Transaction.class).transactionList.size());
    }

    @Test
    public void backImageAndBackKeyLeaveToMainAct() {
        ScratchcardActivity activity = card(R.id.btn_card1);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainAct.class.getName(), started(activity));

        activity = card(R.id.btn_card2);
        // Both key events are sent because Activity acts on back at key up, after a tracked key
        // down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(MainAct.class.getName(), started(activity));
    }

    @Test
    public void pulseChipsAnimatesTheChips() {
        ScratchcardActivity activity = card(R.id.btn_card1);
        // With the choreographer paused, frames advance only through idleFor, so 22 steps of 16 ms
        // give 352 ms of animation.
        ShadowChoreographer.setPaused(true);
        activity.pulseChips();
        for (int frame = 0; frame < 22; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // At that point the chips are expected to be near 1.1 times their scale, within 0.02.
        assertEquals(1.1f, activity.findViewById(R.id.img_chips).getScaleX(), 0.02f);
    }

    @Test
    public void winsShrinkByCoinTier() {
        ScratchcardActivity activity = card(R.id.btn_card1);
        // Each row is {card, coin total, highest win expected}. For example, card 1 at 1000 coins
        // may reach 12 but at 1001 only 7, and card 2 at 3001 reaches 3.
        int[][] tiers = {{1, 1000, 12}, {1, 1001, 7}, {1, 2000, 7}, {1, 2001, 5}, {1, 3000, 5}, {1, 3001, 2}, {1, 3500, 2}, {1, 3501, 1}, {2, 3001, 3}, {2, 3500, 3}};
        for (int[] tier : tiers) {
            activity.couponStore.setTotalCoins(tier[1]);
            int max = 0;
            // 300 draws make it near certain that the top value appears; the max must equal the
            // tier's limit, not just stay under it.
            for (int i = 0; i < 300; i++) {
                if (tier[0] == 1) {
                    activity.setupFirstCard();
                } else {
                    activity.setupSecondCard();
                }
                max = Math.max(max, activity.winAmount);
            }
            assertEquals("card " + tier[0] + " at " + tier[1], tier[2], max);
        }
    }

    @Test
    public void adAreaShowsOnlyWithANetworkAndImgfreeOnNoFill() {
        ScratchcardActivity online = card(R.id.btn_card1);
        assertEquals(View.VISIBLE, online.connectionLayout.getVisibility());
        // NativeAd always reports no fill here, so the ad container is expected hidden and imgfree
        // shown.
        assertEquals(View.GONE, online.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.imgfree).getVisibility());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the whole ad area is expected to be hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, card(R.id.btn_card1).connectionLayout.getVisibility());
    }

    @Test
    public void bothCardsGetTheDailyCouponsOncePerDay() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before any CouponStore exists, so today's first reset gives both cards 4.
        new SettingsPrefs(context).prefs.edit().putInt("Total_creatch", 4).commit();
        assertEquals(4, store().getSecondCardCoupons());
        store().editor.putInt("coupan", 1).commit();
        assertEquals(1, store().getFirstCardCoupons());
        // An old day forces the next store() to reset card 1 from 1 back to 4.
        store().editor.putString("day", "2000-01-01").commit();
        assertEquals(4, store().getFirstCardCoupons());
    }

    @Test
    public void historyListsEachCollectedWinWithTheTotal() {
        Transaction empty = openFromMain(R.id.btn_history, Transaction.class);
        // Empty history shows no rows and a total of "0".
        assertEquals(0, empty.recyclerView.getChildCount());
        assertEquals("0", text(empty, R.id.txt_total_coin));

        int first = revealAndCollect(R.id.btn_card1);
        int second = revealAndCollect(R.id.btn_card2);
        Transaction history = openFromMain(R.id.btn_history, Transaction.class);
        RecyclerView list = history.recyclerView;
        assertEquals(2, list.getChildCount());
        // Rows come in collection order, each named after its card.
        assertEquals("Scratch card 1", rowText(list.getChildAt(0), R.id.txt_name));
        assertEquals("" + first, rowText(list.getChildAt(0), R.id.txt_value));
        assertEquals("Scratch card 2", rowText(list.getChildAt(1), R.id.txt_name));
        assertEquals("" + second, rowText(list.getChildAt(1), R.id.txt_value));
        // The time matches DatabaseHelper's dd-MM-yyyy HH:mm:ss pattern.
        assertTrue(rowText(list.getChildAt(1), R.id.txt_time).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // The total is the sum of both wins.
        assertEquals("" + (first + second), text(history, R.id.txt_total_coin));

        history.backButton.performClick();
        assertTrue(history.isFinishing());
    }
}
