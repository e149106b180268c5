// Stand-in for the host's formula calculator; parses formula text into nodes.
package com.fr.script;

import com.fr.parser.BinaryExpression;
import com.fr.parser.DatasetFunctionCall;
import com.fr.parser.FunctionCall;
import com.fr.parser.StringLiteral;
import com.fr.stable.script.Expression;
import com.fr.stable.script.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recursive-descent parser over one formula: each LEVELS entry is a precedence tier from ||
 * (loosest) to ^ (tightest), and operands at one tier collect into a single BinaryExpression, so
 * "1+2*3" gives a BinaryExpression of 1 and a BinaryExpression of 2 and 3. A leading "=" is
 * dropped, blank input gives null, and leftover text throws IllegalArgumentException. OPERATORS
 * lists longer operators first so "<=" is not read as "<". A name, dot and name followed by
 * parentheses becomes a DatasetFunctionCall whose arguments are parsed but dropped.
 */
public class Calculator {

    private static final List<List<String>> LEVELS = Arrays.asList(Arrays.asList("||"), Arrays.asList("&&"),
            Arrays.asList("==", "=", "<>", "!=", ">=", "<=", ">", "<"), Arrays.asList("&"),
            Arrays.asList("+", "-"), Arrays.asList("*", "/", "%"), Arrays.asList("^"));
    private static final String[] OPERATORS = {"||", "&&", "==", "<>", "!=", ">=", "<=", "=", ">", "<", "&", "+", "-", "*", "/", "%", "^"};

    private String text;
    private int pos;

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public Expression parse(String formula) {
        String s = formula == null ? "" : formula.trim();
        text = s.startsWith("=") ? s.substring(1) : s;
        pos = 0;
        if (text.trim().isEmpty()) {
            return null;
        }
        Node node = expression(0);
        if (skip() < text.length()) {
            throw error();
        }
        return new Expression(node);
    }

    private Node expression(int level) {
        if (level == LEVELS.size()) {
            return unary();
        }
        List<Node> nodes = new ArrayList<>();
        nodes.add(expression(level + 1));
        for (String op = operator(); op != null && LEVELS.get(level).contains(op); op = operator()) {
            pos += op.length();
            nodes.add(expression(level + 1));
        }
        return nodes.size() == 1 ? nodes.get(0) : new BinaryExpression(nodes.toArray(new Node[0]));
    }

    private String operator() {
        skip();
        for (String op : OPERATORS) {
            if (text.startsWith(op, pos)) {
                return op;
            }
        }
        return null;
    }

    private Node unary() {
        char c = peek();
        if (c == '-' || c == '+' || c == '!') {
            pos++;
            return new Term(unary());
        }
        return primary();
    }

    private Node primary() {
        char c = peek();
        if (c == '(') {
            pos++;
            Node node = expression(0);
            expect(')');
            return node;
        }
        if (c == '"' || c == '\'') {
            return string(c);
        }
        if (c == '[' || c == '{') {
            pos++;
            return new Term(list(c == '[' ? ']' : '}'));
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return new Term(text.substring(start, pos));
        }
        String name = name();
        if (peek() == '(') {
            pos++;
            return new FunctionCall(name, list(')'));
        }
        if (peek() == '.') {
            pos++;
            skip();
            String member = name();
            if (peek() == '(') {
                pos++;
                list(')');
                return new DatasetFunctionCall(name);
            }
            name += "." + member;
        }
        return new Term(name);
    }

    private String name() {
        if (!isNameChar(peek()) || Character.isDigit(text.charAt(pos))) {
            throw error();
        }
        int start = pos;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '[') {
                for (int depth = 0; pos < text.length(); pos++) {
                    depth += text.charAt(pos) == '[' ? 1 : text.charAt(pos) == ']' ? -1 : 0;
                    if (depth == 0) {
                        break;
                    }
                }
                if (pos == text.length()) {
                    throw error();
                }
            } else if (!isNameChar(c) && !((c == ':' || c == '!') && pos + 1 < text.length() && isNameChar(text.charAt(pos + 1)))) {
                break;
            }
            pos++;
        }
        return text.substring(start, pos);
    }

    private Node[] list(char end) {
        List<Node> nodes = new ArrayList<>();
        if (peek() == end) {
            pos++;
            return new Node[0];
        }
        nodes.add(expression(0));
        while (peek() == ',') {
            pos++;
            nodes.add(expression(0));
        }
        expect(end);
        return nodes.toArray(new Node[0]);
    }

    private Node string(char quote) {
        StringBuilder sb = new StringBuilder();
        for (pos++; pos < text.length(); pos++) {
            char c = text.charAt(pos);
            if (c == quote) {
                pos++;
                return new StringLiteral(sb.toString());
            }
            if (c == '\\' && pos + 1 < text.length()) {
                c = text.charAt(++pos);
            }
            sb.append(c);
        }
        throw error();
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@' || c > 127;
    }

    private char peek() {
        return skip() < text.length() ? text.charAt(pos) : 0;
    }

    private int skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos;
    }

    private void expect(char c) {
        if (peek() != c) {
            throw error();
        }
        pos++;
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("Cannot parse formula at " + pos + ": " + text);
    }

    private static final class Term implements Node {

        private final Object content;

        private Term(Object content) {
            this.content = content;
        }
    }
}
