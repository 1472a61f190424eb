// Stand-in for AndroidX FontResourcesParserCompat.FontFileResourceEntry: only the members this app calls.
package fontres;

public class FontInfo {
    public int weight;
    public boolean italic;
    public int resourceId;
    public String fileName;

    public FontInfo(int weight, boolean italic, int resourceId, String fileName) {
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
        this.fileName = fileName;
    }
}
