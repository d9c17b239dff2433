/*
 * Runs one of two daily scratch cards, chosen by the integer extra "value" of the starting intent
 * (1 or 2). setupFirstCard or setupSecondCard picks winAmount from the stored coin total, writes
 * it under the card and installs a scratch listener. Once the reported scratch value passes 0.5,
 * the listener hides the card. If coupons remain, it shows the win panel, and winType records
 * which card was revealed. Tapping the collect panel then calls the matching redeem method, which
 * credits the coins, logs the entry and spends a coupon, and the matching setup then prepares the
 * next card. With no coupons left, the end dialog sends the user back to MainAct.
 */
package com.lorsadex.dailyscratchcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.k.l;

import common.app.helper.CouponStore;
import common.app.helper.DatabaseHelper;
import common.app.helper.NativeAdListener;
import common.app.helper.SettingsPrefs;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.github.jinatonic.confetti.CommonConfetti;

import in.myinnos.androidscratchcard.ScratchCard;

public class ScratchcardActivity extends l {
    public Context appContext;
    public CouponStore couponStore;
    /**
     * Coupon count computed during the last redeem, held only between reading the store and
     * writing the decremented value back.
     */
    public int couponsLeft = 0;
    public DatabaseHelper databaseHelper;
    public LinearLayout connectionLayout;
    public TextView messageText;
    public SettingsPrefs preferences;
    public RelativeLayout collectLayout;
    public RelativeLayout mainLayout;
    public ImageView backButton;
    public ScratchCard scratchCard;
    public TextView totalCoinText;
    public TextView winText;
    public RelativeLayout winLayout;
    /**
     * Coin total after the last credit, cached here by the redeem methods when the stored total
     * was already non-zero.
     */
    public int coinTotal = 0;
    /**
     * Coins chosen by the latest setup call. They are shown under the card and credited by the
     * next collect tap, so they must stay unchanged between reveal and collect.
     */
    public int winAmount = 0;
    /**
     * 0 when nothing is waiting to be collected, 1 or 2 after the first or second card has been
     * revealed. The scratch listeners set it and the collect tap resets it.
     */
    public int winType = 0;

    // Plays a particle burst over the given view, drawn on top of the whole content view.
    public void showConfetti(ViewGroup viewGroup) {
        // The burst view is added to the activity's content root at full size so it can draw over
        // every other view. Each call adds another such view to the root.
        ViewGroup rootView = findViewById(android.R.id.content);
        e.a.a.e.a_2 particleExplosionView = new e.a.a.e.a_2(this);
        rootView.addView(particleExplosionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        particleExplosionView.setParticleRadius(5.0f);
        e.a.a.a.a_2 particleEffectExplode = new e.a.a.a.a_2(null);
        particleEffectExplode.s = 1000;
        particleEffectExplode.o = 0.0f;
        particleEffectExplode.p = 0.0f;
        particleExplosionView.setEffector(particleEffectExplode);
        particleExplosionView.setBloomListener(new e.a.a.b.a_2() {
        });
        particleExplosionView.a(viewGroup);
    }

    @Override
    public void onBackPressed() {
        // After the helper runs, the activity closes itself and explicitly opens MainAct, so
        // leaving this screen lands on MainAct rather than only returning to the previous screen.
        BackPressHelper.handleBackPress();
        finish();
        startActivity(new Intent(this, MainAct.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchcardactivity);
        this.connectionLayout = findViewById(R.id.l2);
        AudienceNetworkAds.initialize(this);
        if (isNetworkAvailable()) {
            this.connectionLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout adContainer = findViewById(R.id.native_ad_container);
        ImageView imgfree = findViewById(R.id.imgfree);
        // Ad setup errors are caught and printed, so a failed ad does not stop the rest of
        // onCreate from wiring up the screen.
        try {
            NativeAd nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener(this, nativeAd, imgfree, adContainer));
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mainLayout = findViewById(R.id.rel_main);
        this.winLayout = findViewById(R.id.rel_win);
        this.collectLayout = findViewById(R.id.rel_collect);
        // Tapping collect plays the confetti, credits the revealed win and sets the card up for the
        // next coupon.
        this.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScratchcardActivity.this.showConfetti(ScratchcardActivity.this.collectLayout);
                // winType selects which card's coupon is spent. Redeem runs before setup so the
                // next card's win amount and coupon label use the updated coin total and coupon
                // count.
                if (ScratchcardActivity.this.winType == 1) {
                    ScratchcardActivity.this.redeemFirstCoupon();
                    ScratchcardActivity.this.setupFirstCard();
                } else if (ScratchcardActivity.this.winType == 2) {
                    ScratchcardActivity.this.redeemSecondCoupon();
                    ScratchcardActivity.this.setupSecondCard();
                }
                // Resetting winType means a second tap before the next reveal plays the confetti
                // but credits nothing.
                ScratchcardActivity.this.winType = 0;
                ScratchcardActivity.this.winLayout.setVisibility(View.GONE);
                // Brings the card back for the next scratch; the preceding redeem or setup call
                // has already reset its cover drawable.
                ScratchcardActivity.this.scratchCard.setVisibility(View.VISIBLE);
            }
        });
        this.appContext = this;
        this.couponStore = new CouponStore(this.appContext);
        this.preferences = new SettingsPrefs(this);
        this.totalCoinText = findViewById(R.id.txt_total_coin);
        this.winText = findViewById(R.id.textViewWin);
        this.scratchCard = findViewById(R.id.scratchCard);
        this.messageText = findViewById(R.id.txtmsg);
        this.backButton = findViewById(R.id.img_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScratchcardActivity.this.onBackPressed();
            }
        });
        this.databaseHelper = new DatabaseHelper(this);
        // A missing extra reads as 0. Any value other than 1 or 2 sets up neither card, leaving
        // the scratch card without a listener and winAmount at 0.
        if (getIntent().getIntExtra("value", 0) == 1) {
            setupFirstCard();
        }
        if (getIntent().getIntExtra("value", 0) == 2) {
            setupSecondCard();
        }
    }

    // Adds the win to the coin total and uses up one coupon of the first card.
    public void redeemFirstCoupon() {
        // A stored count of 0, or one above the Total_creatch setting (10 when unset), zeroes the
        // coupan key and credits nothing. For example, 11 coupons with the default limit are reset
        // to 0.
        if (this.couponStore.getFirstCardCoupons() > this.preferences.prefs.getInt("Total_creatch", 10) || this.couponStore.getFirstCardCoupons() == 0) {
            this.couponStore.editor.putInt("coupan", 0);
            this.couponStore.editor.commit();
            this.messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            this.winText.setText("");
            return;
        }
        // Both branches leave the stored total equal to the old total plus winAmount: 40 plus 7
        // stores 47, and a total of 0 plus 7 stores 7.
        if (this.couponStore.getTotalCoins() != 0) {
            this.coinTotal = this.couponStore.getTotalCoins() + this.winAmount;
            this.couponStore.setTotalCoins(this.coinTotal);
            this.totalCoinText.setText("" + this.coinTotal);
        } else {
            this.couponStore.setTotalCoins(this.winAmount);
            this.totalCoinText.setText("" + this.winAmount);
        }
        // Records the credit through the database helper under this card's label before the coupon
        // is spent.
        this.databaseHelper.addSpin("Scratch card 1", this.winAmount);
        // Decrements from a fresh read and commits before the label below reads the count again,
        // so 5 coupons show as 4.
        this.couponsLeft = this.couponStore.getFirstCardCoupons() - 1;
        this.couponStore.editor.putInt("coupan", this.couponsLeft);
        this.couponStore.editor.commit();
        ((TextView) findViewById(R.id.txtCopanTotal)).setText("आज के लिए आपके पास " + this.couponStore.getFirstCardCoupons() + " कूपन हे !");
        // Restores the scratch cover so the next card starts hidden.
        this.scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }

    // Adds the win to the coin total and uses up one coupon of the second card.
    public void redeemSecondCoupon() {
        // Same limit check and reset as redeemFirstCoupon, applied to the second card's count and
        // its coupan1 key. Crediting and the decrement then follow the first card's steps under
        // the second card's label.
        if (this.couponStore.getSecondCardCoupons() > this.preferences.prefs.getInt("Total_creatch", 10) || this.couponStore.getSecondCardCoupons() == 0) {
            this.couponStore.editor.putInt("coupan1", 0);
            this.couponStore.editor.commit();
            this.messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            this.winText.setText("");
            return;
        }
        if (this.couponStore.getTotalCoins() != 0) {
            this.coinTotal = this.couponStore.getTotalCoins() + this.winAmount;
            this.couponStore.setTotalCoins(this.coinTotal);
            this.totalCoinText.setText("" + this.coinTotal);
        } else {
            this.couponStore.setTotalCoins(this.winAmount);
            this.totalCoinText.setText("" + this.winAmount);
        }
        this.databaseHelper.addSpin("Scratch card 2", this.winAmount);
        this.couponsLeft = this.couponStore.getSecondCardCoupons() - 1;
        this.couponStore.editor.putInt("coupan1", this.couponsLeft);
        this.couponStore.editor.commit();
        ((TextView) findViewById(R.id.txtCopanTotal)).setText("आज के लिए आपके पास " + this.couponStore.getSecondCardCoupons() + " कूपन हे !");
        this.scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }

    /**
     * Prepares the first card: it chooses winAmount when coupons remain, installs the reveal
     * listener and refreshes the total and coupon labels. With zero coupons winAmount keeps its
     * previous value, and the listener later opens the end dialog instead of the win panel.
     */
    public void setupFirstCard() {
        if (this.couponStore.getFirstCardCoupons() == 0) {
            this.messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            this.winText.setText("");
        } else {
            // The more coins already collected, the smaller the possible win.
            if (this.couponStore.getTotalCoins() > 3500) {
                // Tiers are tested from the highest threshold down and only the first match
                // applies. For example, a total of 2500 fails the 3500 and 3000 tests and calls
                // a(0, 5).
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 1);
            } else if (this.couponStore.getTotalCoins() > 3000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 2);
            } else if (this.couponStore.getTotalCoins() > 2000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 5);
            } else if (this.couponStore.getTotalCoins() > 1000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 7);
            } else {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 12);
            }
            this.winText.setText(this.winAmount + "");
        }
        this.scratchCard.setOnScratchListener(new ScratchCard.a_2() {
            @Override
            public void a(ScratchCard scratchCard, float percent) {
                // Acts once the reported value passes 0.5. The coupon count is re-read here, so a
                // count that reached zero after setup leads to the end dialog instead of a win.
                if (percent > 0.5d) {
                    scratchCard.setVisibility(View.GONE);
                    if (ScratchcardActivity.this.couponStore.getFirstCardCoupons() != 0) {
                        CommonConfetti.explosion(ScratchcardActivity.this.mainLayout, ScratchcardActivity.this.mainLayout.getWidth() / 2, ScratchcardActivity.this.mainLayout.getHeight() / 2, new int[]{Color.RED, Color.GRAY, Color.BLUE}).oneShot();
                        ScratchcardActivity.this.winLayout.setVisibility(View.VISIBLE);
                        ((TextView) ScratchcardActivity.this.findViewById(R.id.txt_win1)).setText("" + ScratchcardActivity.this.winAmount);
                        // Marks the first card as waiting for collection; the collect handler
                        // reads this value and then resets it.
                        ScratchcardActivity.this.winType = 1;
                        return;
                    }
                    ScratchcardActivity.this.showEndDialog();
                }
            }
        });
        this.totalCoinText.setText(" " + this.couponStore.getTotalCoins());
        ((TextView) findViewById(R.id.txtCopanTotal)).setText("आज के लिए आपके पास " + this.couponStore.getFirstCardCoupons() + " कूपन हे !");
        this.scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }

    /**
     * Mirrors setupFirstCard for the second card, with its own coupon count and winType 2. Its
     * tier above 3000 passes 3 instead of 2.
     */
    public void setupSecondCard() {
        if (this.couponStore.getSecondCardCoupons() == 0) {
            this.messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            this.winText.setText("");
        } else {
            // The more coins already collected, the smaller the possible win.
            if (this.couponStore.getTotalCoins() > 3500) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 1);
            } else if (this.couponStore.getTotalCoins() > 3000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 3);
            } else if (this.couponStore.getTotalCoins() > 2000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 5);
            } else if (this.couponStore.getTotalCoins() > 1000) {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 7);
            } else {
                this.winAmount = c.d.a.a.c.d.a_2.a(0, 12);
            }
            this.winText.setText(this.winAmount + "");
        }
        this.scratchCard.setOnScratchListener(new ScratchCard.a_2() {
            @Override
            public void a(ScratchCard scratchCard, float percent) {
                // Same reveal logic as the first card's listener, but it reads the second card's
                // coupon count.
                if (percent > 0.5d) {
                    scratchCard.setVisibility(View.GONE);
                    if (ScratchcardActivity.this.couponStore.getSecondCardCoupons() != 0) {
                        CommonConfetti.explosion(ScratchcardActivity.this.mainLayout, ScratchcardActivity.this.mainLayout.getWidth() / 2, ScratchcardActivity.this.mainLayout.getHeight() / 2, new int[]{Color.RED, Color.GRAY, Color.BLUE}).oneShot();
                        ScratchcardActivity.this.winLayout.setVisibility(View.VISIBLE);
                        ((TextView) ScratchcardActivity.this.findViewById(R.id.txt_win1)).setText("" + ScratchcardActivity.this.winAmount);
                        ScratchcardActivity.this.winType = 2;
                        return;
                    }
                    ScratchcardActivity.this.showEndDialog();
                }
            }
        });
        this.totalCoinText.setText(" " + this.couponStore.getTotalCoins());
        ((TextView) findViewById(R.id.txtCopanTotal)).setText("आज के लिए आपके पास " + this.couponStore.getSecondCardCoupons() + " कूपन हे !");
        this.scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }

    /**
     * Builds the out-of-coupons dialog from the coinsave layout. Because it is not cancelable,
     * back presses and outside touches leave it open, and its button is the only way out: it
     * closes the dialog and leaves through onBackPressed.
     */
    public void showEndDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.coinsave, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button dialogButton = dialogView.findViewById(R.id.savemoney);
        dialogButton.setText("OK");
        ((TextView) dialogView.findViewById(R.id.msg)).setText("आपके खाते में स्क्रैच समाप्त हो गई हे. कल आपको नई स्क्रैच कार्ड दिए जायेंगे।");
        final AlertDialog dialog = builder.create();
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                ScratchcardActivity.this.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Plays YoYo's Pulse technique for 700 ms with a repeat count of 2 on the img_chips view.
     */
    public void pulseChips() {
        YoYo.with(Techniques.Pulse).duration(700).repeat(2).playOn(findViewById(R.id.img_chips));
    }
}
