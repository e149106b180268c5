// Stand-in for the host's ConsanguinityMapBean.
package com.lorbenex.consanguinity.web.bean;

public class ConsanguinityMapBean {
}
