// Stand-in for the host's shaded Spring RequestBody annotation.
package com.fr.third.springframework.web.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestBody {
}
