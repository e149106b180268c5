// Stand-in for the host's UserService.
package com.fr.decision.webservice.v10.user;

public class UserService {
}
