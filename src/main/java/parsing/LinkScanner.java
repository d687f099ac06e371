/*
 * Scans the parts of a CommonMark link (destination, label and title) in a character sequence from
 * a start index, returning an end index or -1 when the text cannot form that part. A backslash
 * followed by a character that Parsing.isEscapable accepts is stepped over as a pair, so an
 * escaped delimiter never ends or rejects a scan. scanLinkTitle relies on scanQuotedContent to
 * find its closer. Several methods return input.length() when they reach the end, so callers must
 * tell that apart from a found delimiter.
 */
package parsing;

import org.commonmark.internal.util.Parsing;

public class LinkScanner {

    /**
     * In the angle form the result is the index just after '>'; for example "<a b>" from 0 gives
     * 5. A newline, another '<' or the end of input gives -1.
     */
    public static int scanLinkDestination(CharSequence input, int pos) {
        if (pos >= input.length()) return -1;
        if (input.charAt(pos) == '<') {
            pos++;
            while (true) {
                if (pos >= input.length()) return -1;
                char c = input.charAt(pos);
                if (c == '\n' || c == '<') return -1;
                if (c == '>') return pos + 1;
                // An escaped character is skipped together with its backslash
                if (c == '\\' && Parsing.isEscapable(input, pos + 1)) {
                    pos++;
                }
                pos++;
            }
        } else {
            return scanRawDestination(input, pos);
        }
    }

    /**
     * Returns the index of the first space, NUL, control character or unbalanced ')', or the input
     * length. For example, "a(b)c)" from 0 returns 5, at the unmatched ')'. The result is -1 when
     * a space or control character comes first or the nesting goes too deep.
     */
    private static int scanRawDestination(CharSequence input, int pos) {
        int parenDepth = 0;
        int start = pos;
        while (pos < input.length()) {
            char c = input.charAt(pos);
            if (c == ' ' || c == '\0') return pos == start ? -1 : pos;
            if (c == '\\' && Parsing.isEscapable(input, pos + 1)) {
                pos++;
            } else if (c == '(') {
                // Parentheses nested deeper than 32 levels are rejected
                if (++parenDepth > 32) return -1;
            } else if (c == ')') {
                if (parenDepth == 0) return pos;
                parenDepth--;
            } else if (Character.isISOControl(c)) {
                return pos == start ? -1 : pos;
            }
            pos++;
        }
        return input.length();
    }

    /**
     * Returns the index of the first unescaped ']', -1 at an unescaped '[', or the input length if
     * neither appears. For example, a\]b] from 0 steps over the escaped bracket and returns 4.
     */
    public static int scanLinkLabel(CharSequence input, int pos) {
        while (pos < input.length()) {
            switch (input.charAt(pos)) {
                case '\\':
                    if (Parsing.isEscapable(input, pos + 1)) {
                        pos++;
                    }
                    break;
                case '[':
                    return -1;
                case ']':
                    return pos;
            }
            pos++;
        }
        return input.length();
    }

    public static int scanLinkTitle(CharSequence input, int pos) {
        if (pos >= input.length()) return -1;
        char endChar;
        switch (input.charAt(pos)) {
            case '"':
                endChar = '"';
                break;
            case '\'':
                endChar = '\'';
                break;
            case '(':
                endChar = ')';
                break;
            default:
                return -1;
        }

        // Content starts after the opening delimiter; both -1 (an unescaped '(' inside a
        // parenthesized title) and the input length (no closer) make the title fail.
        int end = scanQuotedContent(input, pos + 1, endChar);
        if (end == -1 || end >= input.length()) return -1;

        if (input.charAt(end) == endChar) {
            return end + 1;
        }
        return -1;
    }

    /**
     * Returns the index of the first unescaped endChar, or the input length if there is none. When
     * endChar is ')', an unescaped '(' returns -1, so parenthesized titles cannot nest.
     */
    public static int scanQuotedContent(CharSequence input, int pos, char endChar) {
        while (pos < input.length()) {
            char c = input.charAt(pos);
            if (c == '\\' && Parsing.isEscapable(input, pos + 1)) {
                pos++;
            }
            else if (c == endChar) {
                return pos;
            }
            else if (endChar == ')' && c == '(') {
                return -1;
            }
            pos++;
        }
        return input.length();
    }
}
