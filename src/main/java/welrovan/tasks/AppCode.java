package welrovan.tasks;

/** The app code that the service hands out at login. */
public final class AppCode {
    /** An app code is a number, alone or before a ':' and the rest of the code. */
    public static boolean isValid(String appCode) {
        String id = appCode.contains(":") ? appCode.substring(0, appCode.indexOf(':')) : appCode;
        try {
            Integer.parseInt(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
