// Stand-in for the host's ResourceEnvProviderImpl.
package com.lorbenex.resource.center.core.env;

public class ResourceEnvProviderImpl {
}
