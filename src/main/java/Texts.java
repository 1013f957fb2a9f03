/*
 * The program's texts by id, read once from one UTF-8 resource of `id=text` lines. A line that
 * starts with # is a comment, and \n in a text stands for a line break.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reading the bytes to the end before decoding keeps a character that takes several UTF-8 bytes in
 * one piece.
 */
public final class Texts {

    private Hashtable texts = new Hashtable();

    public Texts(String path) {
        String data;
        try {
            InputStream in = getClass().getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1)
                bytes.write(b);
            in.close();
            data = new String(bytes.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // On a read failure the table stays empty, so get returns null for every id.
            return;
        }
        int start = 0;
        while (start < data.length()) {
            int end = data.indexOf('\n', start);
            if (end < 0)
                end = data.length();
            String line = data.substring(start, end);
            // The scan moves past the line break, so a last line without one ends the loop at the
            // data's end.
            start = end + 1;
            int equals = line.indexOf('=');
            if (line.startsWith("#") || equals < 0)
                continue;
            // A CRLF file would otherwise leave its carriage return at the end of each text.
            if (line.endsWith("\r"))
                line = line.substring(0, line.length() - 1);
            // The key is trimmed, but the text keeps everything after the first '=', further '='
            // included; a later line with the same id replaces the earlier one.
            texts.put(Integer.valueOf(line.substring(0, equals).trim()), unescape(line.substring(equals + 1)));
        }
    }

    public final String get(int id) {
        return (String) texts.get(new Integer(id));
    }

    private static String unescape(String text) {
        StringBuffer result = new StringBuffer();
        int start = 0;
        int escape;
        // The two-character escape becomes one line break, and the scan resumes past it: "a\\nb"
        // gives 'a', a break, then 'b'.
        while ((escape = text.indexOf("\\n", start)) >= 0) {
            result.append(text.substring(start, escape)).append('\n');
            start = escape + 2;
        }
        return result.append(text.substring(start)).toString();
    }
}
