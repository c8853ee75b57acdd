package com.norvavo.android.common;

import com.norvavo.android.protocol.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;

/**
 * Stack trace information carrier object
 */
public class DebugInfo {
    /**
     * Fields start as empty strings and zero, so an instance built without data still serializes
     * to four non-null values.
     */
    String stacktrace = "";
    String file = "";
    int line = 0;
    String function = "";

    DebugInfo() {
    }

    DebugInfo(String file, int line, String function, String stacktrace) {
        this.file = file;
        this.line = line;
        this.function = function;
        this.stacktrace = stacktrace;
    }

    /**
     * Generates debug info from a Throwable
     *
     * @param ex Throwable
     * @return DebugInfo ready to be serialized
     */
    public static DebugInfo fromThrowable(Throwable ex) {
        if (ex == null)
            return new DebugInfo();

        // printStackTrace writes the full trace, including causes, into this buffer, and it is
        // read back as a string below.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os);
        ex.printStackTrace(ps);
        // Frame 0 is the innermost frame, the point where the throwable was created, so file, line
        // and function describe that spot.
        StackTraceElement[] frames = ex.getStackTrace();
        if (frames.length == 0)
            return fromString(os.toString().replace("\t", "  "));
        StackTraceElement tip = frames[0];
        String file = tip.getFileName();
        int line = tip.getLineNumber();
        String function = tip.getClassName() + "." + tip.getMethodName();
        // Tabs in the trace become two spaces each.
        return new DebugInfo(file, line, function, os.toString().replace("\t", "  "));
    }

    /**
     * Generates debug info from a string of a stack trace.
     *
     * @param stackTrace string of a stack trace.
     * @return DebugInfo ready to be serialized.
     */
    public static DebugInfo fromString(String stackTrace) {
        // A trace given only as text has no parsed frame, so these fixed markers and line -1 fill
        // the file, line and function fields.
        return new DebugInfo("file_not_set", -1, "function_not_set", stackTrace);
    }

    /**
     * Converts debug info to a JSON object
     *
     * @return serialized debug info
     */
    public JSONObject toJson() {
        // All four keys are always written, even when they hold the empty defaults.
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "stacktrace", stacktrace);
        JsonUtils.safePut(jsonObject, "file", file);
        JsonUtils.safePut(jsonObject, "line", line);
        JsonUtils.safePut(jsonObject, "function", function);
        return jsonObject;
    }
}
