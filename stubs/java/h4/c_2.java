// Stand-in for kotlin.text.StringsKt (trim) under its shrunk name.
package h4;

public final class c_2 {
    public static CharSequence u0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
