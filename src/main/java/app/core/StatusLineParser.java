/*
 * Parses an HTTP response status line into an okhttp StatusLine holding protocol, code and reason
 * text. It accepts the HTTP/1.0, HTTP/1.1 and "ICY " forms; anything else raises a
 * ProtocolException that quotes the line.
 */
package app.core;

import java.net.ProtocolException;

import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;
import text.numeric.StringHelpers;

public abstract class StatusLineParser {
    public static final StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Protocol version;
        int codeStart;
        String message;
        if (StringHelpers.startsWith(statusLine, "HTTP/1.", false)) {
            // At least nine characters are needed so that the version digit at index 7 and the
            // separator at index 8 exist; "HTTP/1.1" alone is rejected.
            if (!(statusLine.length() >= 9)) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            } else if (statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            } else {
                // Subtracting 48, the code of '0', turns the minor version digit into its value;
                // only 0 and 1 are accepted.
                switch (statusLine.charAt(7) - 48) {
                    case 0:
                        version = Protocol.HTTP_1_0;
                        break;
                    case 1:
                        version = Protocol.HTTP_1_1;
                        break;
                    default:
                        throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                codeStart = 9;
            }
        } else {
            if (StringHelpers.startsWith(statusLine, "ICY ", false)) {
                version = Protocol.HTTP_1_0;
                // An ICY line is read as HTTP/1.0, with the code starting right after the
                // four-character prefix.
                codeStart = 4;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        }
        // Three code characters must follow codeStart, for example indices 9 to 11 in "HTTP/1.1
        // 200".
        if (!(statusLine.length() >= codeStart + 3)) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        } else {
            try {
                String substring = statusLine.substring(codeStart, codeStart + 3);
                // A non-numeric code throws NumberFormatException, which the catch below turns
                // into the same ProtocolException.
                int code = Integer.parseInt(substring);
                // With nothing after the code the message is empty, as in "ICY 200". Otherwise a
                // single space must follow and the rest is the message, so "HTTP/1.1 404 Not
                // Found" gives 404 and "Not Found".
                if (statusLine.length() <= codeStart + 3) {
                    message = "";
                } else if (statusLine.charAt(codeStart + 3) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                } else {
                    message = statusLine.substring(codeStart + 4);
                }
                return new StatusLine(version, code, message);
            } catch (NumberFormatException invalidCode) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        }
    }
}
