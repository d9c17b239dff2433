/*
 * Keeps both cards' remaining coupons and the coin total in the private "coupons" preferences
 * file. Constructing an instance is what runs the daily reset, before any getter is called.
 */
package common.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// On the first use of each day both cards' coupon counts are set to the "Total_creatch" setting.
public class CouponStore {
    private final SharedPreferences prefs;
    /**
     * Public so callers can write keys directly; commit writes synchronously, so an instance built
     * afterwards reads the new values.
     */
    public SharedPreferences.Editor editor;

    public CouponStore(Context context) {
        this.prefs = context.getSharedPreferences("coupons", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Any stored day that differs as a string triggers the reset: a missing one (null on first
        // use), an earlier date or a later one.
        if (!today.equals(this.prefs.getString("day", null))) {
            int coupons = new SettingsPrefs(context).prefs.getInt("Total_creatch", 10);
            this.editor.putString("day", today).putInt("coupan", coupons).putInt("coupan1", coupons).commit();
        }
    }

    public int getFirstCardCoupons() {
        return this.prefs.getInt("coupan", 0);
    }

    public int getSecondCardCoupons() {
        return this.prefs.getInt("coupan1", 0);
    }

    public int getTotalCoins() {
        return this.prefs.getInt("coins", 0);
    }

    public void setTotalCoins(int coins) {
        this.editor.putInt("coins", coins).commit();
    }
}
