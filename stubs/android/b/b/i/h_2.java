package b.b.i;

/**
 * Plain stand-in for a class of an obfuscated library that can't be had. ListenPaperModel only
 * shows that a() is called on the shared instance before the score is shown; what it did is not
 * known, so a() does nothing.
 */
public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 b() {
        return INSTANCE;
    }

    public void a() {
    }
}
