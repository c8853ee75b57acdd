/*
 * Carries crash details (file, line, function and printed stack trace) built from a Throwable, a
 * raw string or JSON. toJson writes the same four keys that fromJsonString reads. The no-argument
 * constructor gives an empty record, which isEmpty reports and which the factories return when
 * there is nothing to parse.
 */
package com.norvavo.android.common;

import android.text.TextUtils;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugInfo {

    String stacktrace = "";
    String file = "";
    int line = 0;
    String function = "";

    DebugInfo() {
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(stacktrace)
                && TextUtils.isEmpty(file)
                && TextUtils.isEmpty(function)
                && line == 0;
    }

    public DebugInfo(String file,
              int line,
              String function,
              String stacktrace) {

        // Each string goes through Strings.ensure, while line is stored as given.
        this.file = Strings.ensure(file);
        this.line = line;
        this.function = Strings.ensure(function);
        this.stacktrace = Strings.ensure(stacktrace);
    }

    public static DebugInfo fromThrowable(Throwable ex) {
        if (ex == null) {
            return new DebugInfo();
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os);

        // The whole trace, including any causes, is printed into the byte buffer; tabs are later
        // replaced by two spaces.
        ex.printStackTrace(ps);

        if (ex.getStackTrace().length == 0) {
            return new DebugInfo("", 0, "", os.toString().replace("\t", "  "));
        }
        // The top frame is where the throwable was raised; for example, a frame for method run in
        // class a.B gives the function "a.B.run".
        StackTraceElement tip = ex.getStackTrace()[0];
        String file = tip.getFileName();
        int line = tip.getLineNumber();
        String function = tip.getClassName() + "." + tip.getMethodName();

        return new DebugInfo(file, line, function, os.toString().replace("\t", "  "));
    }

    public static DebugInfo fromString(String stackTrace) {
        return new DebugInfo("file_not_set", -1, "function_not_set", stackTrace);
    }

    public static DebugInfo fromJsonString(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            String file = jsonObject.getString("file");
            int line = jsonObject.getInt("line");
            String function = jsonObject.getString("function");
            String stacktrace = jsonObject.getString("stacktrace");
            return new DebugInfo(file, line, function, stacktrace);
        } catch (JSONException e) {
            // Malformed JSON or a missing key throws JSONException, and both that and a
            // NullPointerException yield an empty record.
            return new DebugInfo();
        } catch (NullPointerException e) {
            return new DebugInfo();
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "stacktrace", stacktrace);
        JsonUtils.safePut(jsonObject, "file", file);
        JsonUtils.safePut(jsonObject, "line", line);
        JsonUtils.safePut(jsonObject, "function", function);
        return jsonObject;
    }

    /**
     * Sums the three string lengths and leaves out line; for example, a 100-character trace,
     * "A.java" and "A.run" give 111.
     */
    public long getLength() {
        return stacktrace.length()
                + file.length()
                + function.length();
    }
}
