// Stand-in for the host's Controller.
package com.fr.third.springframework.stereotype;

public @interface Controller {
}
