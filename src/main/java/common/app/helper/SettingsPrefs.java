/*
 * Exposes the private "settings" preferences file; CouponStore reads Total_creatch from it.
 */
package common.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    public SharedPreferences prefs;

    public SettingsPrefs(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
