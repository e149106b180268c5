// Stand-in for the host's PathVariable.
package com.fr.third.springframework.web.bind.annotation;

public @interface PathVariable {
}
