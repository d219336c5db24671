// Stand-in for kotlin.text.StringsKt (replace) under its shrunk name.
package h4;

public final class k {
    public static String b0(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
