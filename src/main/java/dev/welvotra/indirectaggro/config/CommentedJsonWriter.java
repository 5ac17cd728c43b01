/*
 * Renders a Gson JSON tree as indented text in which any object field can be preceded by //
 * comment lines looked up by that field's dotted path. The public entry starts at the root with an
 * empty path and depth 0. appendObject and appendValue then recurse through nested objects,
 * extending the path with each key. Arrays print their elements as compact JSON with no comments.
 * Every line break goes through appendNewLine, which indents two spaces per depth level.
 */
package dev.welvotra.indirectaggro.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import lombok.experimental.UtilityClass;

import org.jetbrains.annotations.Nullable;

/**
 * Writes config JSON with a comment line block above each field that has one.
 */
@UtilityClass
public class CommentedJsonWriter {
    private static final String INDENT = "  ";

    /**
     * Serializes the JSON tree with each field preceded by the comment registered for its dotted path, if any.
     */
    public static String createAndGetCommentedJson(JsonObject root, Map<String, String> comments) {
        StringBuilder text = new StringBuilder();
        appendObject(text, root, comments, "", 0);
        text.append(System.lineSeparator());
        return text.toString();
    }

    private static void appendObject(StringBuilder text, JsonObject object, Map<String, String> comments, String path, int depth) {
        text.append('{');

        boolean first = true;
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!first) {
                text.append(',');
            }
            first = false;

            // For key "radius" inside the object at path "attribution" this gives
            // "attribution.radius". At the root the path is just the key, with no leading dot.
            String childPath = path.isEmpty() ? entry.getKey() : path + "." + entry.getKey();
            // The comment is emitted after the separating comma and before the key's line, so it
            // sits on its own lines directly above the field it describes.
            appendComment(text, comments.get(childPath), depth + 1);

            appendNewLine(text, depth + 1);
            text.append('"').append(entry.getKey()).append("\": ");
            appendValue(text, entry.getValue(), comments, childPath, depth + 1);
        }

        // The closing brace goes on a fresh line at the parent's depth. An empty object therefore
        // renders as "{", a newline, then "}".
        appendNewLine(text, depth);
        text.append('}');
    }

    private static void appendValue(StringBuilder text, JsonElement value, Map<String, String> comments, String path, int depth) {
        if (value.isJsonObject()) {
            appendObject(text, value.getAsJsonObject(), comments, path, depth);
        } else if (value.isJsonArray()) {
            // No path or comment map is passed on, so nothing inside an array can carry a comment.
            appendArray(text, value.getAsJsonArray(), depth);
        } else {
            // Primitive or null: its JSON rendering is already the JSON value.
            text.append(value);
        }
    }

    private static void appendArray(StringBuilder text, JsonArray array, int depth) {
        // An empty array stays on one line instead of having its brackets on separate lines.
        if (array.isEmpty()) {
            text.append("[]");
            return;
        }

        text.append('[');
        boolean first = true;
        for (JsonElement element : array) {
            if (!first) {
                text.append(',');
            }
            first = false;

            appendNewLine(text, depth + 1);
            // Each element, even a nested object, is written as single-line JSON on its own
            // indented line.
            text.append(element);
        }
        appendNewLine(text, depth);
        text.append(']');
    }

    private static void appendComment(StringBuilder text, @Nullable String comment, int depth) {
        if (comment == null) {
            return;
        }

        // A multi-line comment becomes one // line per segment, each at the same indentation as
        // the field.
        for (String line : comment.split("\n")) {
            appendNewLine(text, depth);
            text.append("// ").append(line);
        }
    }

    private static void appendNewLine(StringBuilder text, int depth) {
        // Uses the platform separator, so line endings differ between operating systems.
        text.append(System.lineSeparator());
        text.append(INDENT.repeat(depth));
    }
}
