// Stand-in for the host's ConsanguinityEntryBean.
package com.lorbenex.consanguinity.web.bean;

public class ConsanguinityEntryBean {
}
