// Stand-in for the host's shaded Spring PathVariable annotation.
package com.fr.third.springframework.web.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PathVariable {
    String value() default "";
}
