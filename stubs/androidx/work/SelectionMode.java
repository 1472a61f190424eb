// Stand-in for a font style matcher's selector: only the members this app calls.
package androidx.work;

public class SelectionMode {
    // 0 selects among FontArg entries, anything else among FontInfo entries.
    public final int kind;

    public SelectionMode(int kind) {
        this.kind = kind;
    }
}
