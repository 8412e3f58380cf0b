package newenergy.android.utils;

public class Strings {
    /** True for null, empty and whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
