// Stand-in for the host's BizEntity.
package com.lorbenex.app.reuse.core.entity;

public class BizEntity {
}
