package b.b.k;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class: both screens call only
 * android.app.Activity's members on it.
 */
public class l extends Activity {
}
