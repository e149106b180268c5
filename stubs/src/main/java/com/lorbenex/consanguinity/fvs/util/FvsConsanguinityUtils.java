// Stand-in for the host's FvsConsanguinityUtils.
package com.lorbenex.consanguinity.fvs.util;

public class FvsConsanguinityUtils {
}
