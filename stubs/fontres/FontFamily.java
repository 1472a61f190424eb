// Stand-in for AndroidX FontResourcesParserCompat.FontFamilyFilesResourceEntry: only the members this app calls.
package fontres;

public class FontFamily {
    public FontInfo[] entries;

    public FontFamily(FontInfo[] entries) {
        this.entries = entries;
    }
}
