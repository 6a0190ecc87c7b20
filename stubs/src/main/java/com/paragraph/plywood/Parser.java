/*
 * Parses only the declaration form described below, unlike a VRML parser: USE, ROUTE and PROTO
 * fail as node types, and a node body can hold only declarations, not plain values such as
 * translation 1 2 3.
 */
package com.paragraph.plywood;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Vector;

/**
 * Stand-in for the VRML engine's parser. It reads nodes written as VRML writes Script node
 * interfaces:
 * <pre>
 * [DEF name] Type { declaration* }
 * declaration: eventIn|eventOut|field|exposedField FieldType name [value]
 * </pre>
 * with values in VRML notation: numbers, TRUE or FALSE, "strings", [ ... ] for several values,
 * NULL or a node for SFNode, and width height components then one number per pixel for SFImage.
 * Commas are white space and # starts a comment.
 */
class Parser {
    private static final String KINDS = " eventIn eventOut field exposedField ";

    private final Browser browser;
    private final StreamTokenizer in;

    Parser(Browser browser, String text) {
        this.browser = browser;
        in = new StreamTokenizer(new StringReader(text));
        in.resetSyntax();
        in.wordChars(33, 255);
        in.whitespaceChars(0, ' ');
        in.whitespaceChars(',', ',');
        in.ordinaryChar('[');
        in.ordinaryChar(']');
        in.ordinaryChar('{');
        in.ordinaryChar('}');
        // StreamTokenizer ends a quoted string at the end of its line and turns C escapes such as
        // \n into characters, unlike VRML, where a string may span lines.
        in.quoteChar('"');
        in.commentChar('#');
    }

    Node[] parseNodes() throws SyntaxException {
        Vector nodes = new Vector();
        while (next() != StreamTokenizer.TT_EOF) {
            in.pushBack();
            nodes.addElement(parseNode());
        }
        Node[] result = new Node[nodes.size()];
        nodes.copyInto(result);
        return result;
    }

    private Node parseNode() throws SyntaxException {
        String name = null;
        String type = word("a node type");
        if (type.equals("DEF")) {
            name = word("a DEF name");
            type = word("a node type");
        }
        Node node = new Node(browser, type, name);
        expect('{', "after " + type);
        while (next() != '}') {
            in.pushBack();
            String kind = word("eventIn, eventOut, field, exposedField or '}'");
            if (KINDS.indexOf(" " + kind + " ") < 0)
                throw fault("eventIn, eventOut, field, exposedField or '}' expected, found " + kind);
            String typeName = word("a field type");
            Field field = Field.create(typeCode(typeName));
            if (field == null)
                throw fault("unknown field type " + typeName);
            String fieldName = word("a field name");
            field.node = node;
            if (hasValue())
                field.value = parseValue(field);
            node.fields.put(fieldName, field);
            node.kinds.put(fieldName, kind);
        }
        return node;
    }

    private boolean hasValue() throws SyntaxException {
        int token = next();
        in.pushBack();
        return token != '}' && token != StreamTokenizer.TT_EOF
                && !(token == StreamTokenizer.TT_WORD && KINDS.indexOf(" " + in.sval + " ") >= 0);
    }

    private Object parseValue(Field field) throws SyntaxException {
        if (!(field instanceof MField))
            return parseElement(field.type);
        // The single-valued type of each multi-valued type from MFColor (216) to MFVec3f (224).
        int elementType =
                new int[] { 203, 205, 215, 207, 209, 210, 211, 212, 213 }[field.type - 216];
        Vector list = new Vector();
        if (next() != '[') {
            in.pushBack();
            list.addElement(parseElement(elementType));
        } else {
            while (next() != ']') {
                in.pushBack();
                list.addElement(parseElement(elementType));
            }
        }
        return list;
    }

    private Object parseElement(int type) throws SyntaxException {
        switch (type) {
        case 202: {
            String value = word("TRUE or FALSE");
            if (!value.equals("TRUE") && !value.equals("FALSE"))
                throw fault("TRUE or FALSE expected, found " + value);
            return Boolean.valueOf(value.equals("TRUE"));
        }
        case 203:
        case 213: return floats(3);
        case 205: return new Float(number());
        case 206: return image();
        case 207: return new Integer(integer());
        case 209: {
            if (next() == StreamTokenizer.TT_WORD && in.sval.equals("NULL"))
                return null;
            in.pushBack();
            return parseNode();
        }
        case 210: return floats(4);
        case 211:
            if (next() != '"')
                throw fault("a string expected");
            return in.sval;
        case 212: return floats(2);
        default: return new Double(number());
        }
    }

    private float[] floats(int n) throws SyntaxException {
        float[] value = new float[n];
        for (int i = 0; i < n; i++)
            value[i] = (float) number();
        return value;
    }

    private double number() throws SyntaxException {
        String number = word("a number");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            throw fault("a number expected, found " + number);
        }
    }

    private int integer() throws SyntaxException {
        String number = word("an integer");
        try {
            // Long.decode reads a leading 0 as octal, so 010 gives 8 here where VRML gives 10.
            return (int) Long.decode(number).longValue();
        } catch (NumberFormatException e) {
            throw fault("an integer expected, found " + number);
        }
    }

    /**
     * Each pixel is one number whose components are its bytes, the first component highest.
     */
    private int[] image() throws SyntaxException {
        int width = integer();
        int height = integer();
        int components = integer();
        int[] image = new int[3 + width * height * components];
        image[0] = width;
        image[1] = height;
        image[2] = components;
        for (int pixel = 0; pixel < width * height; pixel++) {
            int value = integer();
            for (int c = components - 1; c >= 0; c--) {
                image[3 + pixel * components + c] = value & 0xFF;
                value >>>= 8;
            }
        }
        return image;
    }

    private static int typeCode(String typeName) {
        for (int i = 0; i < Field.TYPE_NAMES.length; i++)
            if (typeName.equals(Field.TYPE_NAMES[i]))
                return 202 + i;
        return 0;
    }

    private String word(String what) throws SyntaxException {
        if (next() != StreamTokenizer.TT_WORD)
            throw fault(what + " expected, found " + found());
        return in.sval;
    }

    private void expect(char token, String where) throws SyntaxException {
        if (next() != token)
            throw fault("'" + token + "' expected " + where + ", found " + found());
    }

    private String found() {
        switch (in.ttype) {
        case StreamTokenizer.TT_EOF: return "the end";
        case StreamTokenizer.TT_WORD: return in.sval;
        case '"': return "a string";
        default: return "'" + (char) in.ttype + "'";
        }
    }

    private int next() throws SyntaxException {
        try {
            return in.nextToken();
        } catch (IOException e) {
            throw fault(e.toString());
        }
    }

    private SyntaxException fault(String message) {
        return new SyntaxException("line " + in.lineno() + ": " + message);
    }
}
