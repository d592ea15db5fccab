package support.outline;

import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * String helpers shared by the list and detail screens.
 */
public final class OutlineSupport {
    private OutlineSupport() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Formats the first count arguments into the view's text.
     */
    public static void setFormattedText(Object[] args, int count, String format, String checkMessage, TextView view) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, checkMessage);
        view.setText(text);
    }
}
