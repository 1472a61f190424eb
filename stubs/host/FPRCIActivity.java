// Stand-in for a library's empty host Activity: only the members this app calls.
package host;

import android.app.Activity;

public class FPRCIActivity extends Activity {
}
