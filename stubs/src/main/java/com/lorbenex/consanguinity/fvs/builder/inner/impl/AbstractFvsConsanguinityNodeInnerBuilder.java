// Stand-in for the lineage library's builder for one kind of dashboard template node.
package com.lorbenex.consanguinity.fvs.builder.inner.impl;

import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fvs.bean.context.TemplateConsanguinityContext;
import com.lorbenex.consanguinity.fvs.bean.node.FvsConsanguinityNode;

import java.util.List;

public abstract class AbstractFvsConsanguinityNodeInnerBuilder<T> {

    protected abstract List<FvsConsanguinityNode<?>> childNodes(String nodeType, String nodeID, T target, TemplateConsanguinityContext context);

    protected abstract List<Consanguinity> buildConsanguinityList(String nodeType, String nodeID, String nodeName, T target, TemplateConsanguinityContext context);

    public List<Consanguinity> build(String nodeType, String nodeID, String nodeName, T target, TemplateConsanguinityContext context) {
        return buildConsanguinityList(nodeType, nodeID, nodeName, target, context);
    }
}
