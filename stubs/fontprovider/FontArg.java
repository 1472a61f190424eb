// Stand-in for AndroidX FontsContractCompat.FontInfo: only the members this app calls.
package fontprovider;

import android.net.Uri;

public class FontArg {
    public Uri uri;
    public int weight;
    public boolean italic;

    public FontArg(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
