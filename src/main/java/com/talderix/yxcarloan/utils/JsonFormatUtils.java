package com.talderix.yxcarloan.utils;

/**
 * Indents JSON text for the HTTP monitor; other text comes back unchanged.
 */
public class JsonFormatUtils {

    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return json;
        }
        StringBuilder out = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (inString) {
                out.append(c);
                if (c == '\\' && i + 1 < trimmed.length()) {
                    out.append(trimmed.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    out.append(c);
                    break;
                case '{':
                case '[':
                    out.append(c).append('\n');
                    indent(out, ++indent);
                    break;
                case '}':
                case ']':
                    out.append('\n');
                    indent(out, --indent);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    indent(out, indent);
                    break;
                case ':':
                    out.append(": ");
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    private static void indent(StringBuilder out, int level) {
        for (int i = 0; i < level; i++) {
            out.append("    ");
        }
    }
}
