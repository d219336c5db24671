package welrovan.tasks;

import java.util.Locale;

/** The locale of the ads' date texts. */
public final class DateFormatter {
    public static final Locale locale = new Locale("ru");
}
