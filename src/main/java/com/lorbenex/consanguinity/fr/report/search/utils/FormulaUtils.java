/*
 * Pulls string arguments out of formula text. The public String entry point parses the formula
 * with a Calculator and inspects the top node. It hands each function call to the FunctionCall
 * overload. That overload reads the literal at argumentIndex when the call's name matches;
 * otherwise it descends into nested calls and binary operands. All hits collect into one list in
 * encounter order, so duplicates are kept. getFormulaPureContent separately strips a ${...}
 * wrapper from formula text.
 */
package com.lorbenex.consanguinity.fr.report.search.utils;

import com.fr.log.FineLoggerFactory;
import com.fr.parser.BinaryExpression;
import com.fr.parser.DatasetFunctionCall;
import com.fr.parser.FunctionCall;
import com.fr.parser.StringLiteral;
import com.fr.script.Calculator;
import com.fr.stable.StringUtils;
import com.fr.stable.script.Expression;
import com.fr.stable.script.Node;

import java.util.ArrayList;
import java.util.List;

public class FormulaUtils {
    private static final String LEFT_BRACKET = "${";
    private static final String RIGHT_BRACKET = "}";

    /**
     * A parse failure or any other exception is logged, and the list gathered so far is returned,
     * so callers get an empty or partial list instead of an exception.
     */
    public static List<String> fetchArgument(String formula, String functionName, int argumentIndex) {
        List<String> result = new ArrayList<>();
        try {
            Expression expression = Calculator.createCalculator().parse(formula);
            if (expression != null) {
                fetchArgument(expression, functionName, argumentIndex, result);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
        }
        return result;
    }

    /**
     * Only the top node is inspected here. For a binary expression, only its direct FunctionCall
     * operands are searched, so operands that are nested binaries or plain references yield
     * nothing at this level.
     */
    private static void fetchArgument(Expression expression, String functionName, int argumentIndex, List<String> result) {
        Node node = expression.getConditionalExpression();
        if (node instanceof BinaryExpression) {
            BinaryExpression binaryExpression = (BinaryExpression) node;
            Node[] nodes = binaryExpression.getNodes();
            if (nodes != null) {
                for (Node subNode : nodes) {
                    if (subNode instanceof FunctionCall) {
                        FunctionCall functionCall = (FunctionCall) subNode;
                        result.addAll(fetchArgument(functionCall, functionName, argumentIndex));
                    }
                }
            }
        } else if (node instanceof FunctionCall) {
            FunctionCall functionCall = (FunctionCall) node;
            result.addAll(fetchArgument(functionCall, functionName, argumentIndex));
        } else if (node instanceof DatasetFunctionCall) {
            //bottomQn(DS0,"10" ,StringArray(["客户", "商品"],"EXC"),client)
            DatasetFunctionCall functionCall = (DatasetFunctionCall) node;
            // A dataset call contributes its source name whatever functionName and argumentIndex
            // are.
            result.add(functionCall.getSourceName());
        }
    }

    public static List<String> fetchArgument(FunctionCall functionCall, String functionName, int argumentIndex) {
        List<String> result = new ArrayList<>();
        Node[] subNodes = functionCall.getArguments();
        if (subNodes != null) {
            // Names match ignoring case. A call with another name only acts as a container: each
            // argument that is a function call, or a binary expression with function-call
            // operands, is searched recursively.
            if (!StringUtils.equalsIgnoreCase(functionCall.getName(), functionName)) {
                for (Object subNode : subNodes) {
                    fetchIfFunctionCall(functionName, argumentIndex, subNode, result);
                    fetchIfBinary(functionName, argumentIndex, subNode, result);
                }
            } else {
                // On a name match, only the argument at argumentIndex is read, and only if it is a
                // string literal; argumentIndex 1 looks at subNodes[1], the second argument. Calls
                // nested inside a matching call's arguments are not searched, and an index past
                // the end adds nothing.
                for (int i = 0; i < subNodes.length; i++) {
                    Object subNode = subNodes[i];
                    if (i == argumentIndex) {
                        if (subNode instanceof StringLiteral) {
                            StringLiteral stringLiteral = (StringLiteral) subNode;
                            try {
                                // The literal is evaluated with a fresh Calculator to get its
                                // text; a failure is logged at debug level and that argument is
                                // skipped.
                                result.add(stringLiteral.eval(Calculator.createCalculator()).toString());
                            } catch (Exception e) {
                                FineLoggerFactory.getLogger().debug(e, e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private static void fetchIfFunctionCall(String functionName, int argumentIndex, Object subNode, List<String> result) {
        if (subNode instanceof FunctionCall) {
            result.addAll(fetchArgument((FunctionCall) subNode, functionName, argumentIndex));
        }
    }

    /**
     * Only one binary level is unwrapped here: operands that are themselves binary expressions are
     * not descended into.
     */
    private static void fetchIfBinary(String functionName, int argumentIndex, Object subNode, List<String> result) {
        if (subNode instanceof BinaryExpression) {
            Node[] nodes = ((BinaryExpression) subNode).getNodes();
            if (nodes != null) {
                for (Node node : nodes) {
                    fetchIfFunctionCall(functionName, argumentIndex, node, result);
                }
            }
        }
    }

    public static String getFormulaPureContent(String formula) {
        if (formula.startsWith(LEFT_BRACKET) && formula.endsWith(RIGHT_BRACKET)) {
            // The cut starts one character past "${", so three leading characters are dropped:
            // "${=SUM(A1)}" (length 11) becomes substring(3, 10), "SUM(A1)". Text that lacks
            // either the prefix or the suffix comes back unchanged.
            return formula.substring(LEFT_BRACKET.length() + 1, formula.length() - 1);
        }
        return formula;
    }
}
