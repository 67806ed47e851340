package trace;

import app.core.LineSeparatorHolder;

public class DefaultStackTraceFormatter implements StackTraceFormatter {

    @Override
    public String formatTrace(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder(256);
        if (stack == null || stack.length == 0) {
            return null;
        }
        if (stack.length == 1) {
            return '\u0009' + "" + '\u2500' + ' ' + stack[0].toString();
        }
        int length = stack.length;
        for (int i = 0; i < length; i++) {
            StackTraceElement e = stack[i];
            if (i != length - 1) {
                sb.append('\u0009');
                sb.append('\u251c');
                sb.append(' ');
                sb.append(e.toString());
                sb.append(LineSeparatorHolder.LINE_SEPARATOR);
            } else {
                sb.append('\u0009');
                sb.append('\u2514');
                sb.append(' ');
                sb.append(e.toString());
            }
        }
        return sb.toString();
    }
}
