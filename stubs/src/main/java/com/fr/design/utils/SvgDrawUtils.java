// Stand-in for the host's SvgDrawUtils.
package com.fr.design.utils;

public class SvgDrawUtils {
}
