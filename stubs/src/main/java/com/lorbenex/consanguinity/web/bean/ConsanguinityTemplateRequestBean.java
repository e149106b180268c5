// Stand-in for the host's ConsanguinityTemplateRequestBean.
package com.lorbenex.consanguinity.web.bean;

public class ConsanguinityTemplateRequestBean {
}
