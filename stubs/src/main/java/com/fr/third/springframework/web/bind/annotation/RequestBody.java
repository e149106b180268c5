// Stand-in for the host's RequestBody.
package com.fr.third.springframework.web.bind.annotation;

public @interface RequestBody {
}
