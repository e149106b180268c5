// Stand-in for the host's FvsTemplateConsanguinityBuilderImpl.
package com.lorbenex.consanguinity.fvs.builder.impl;

public class FvsTemplateConsanguinityBuilderImpl {
}
