// Stand-in for the host's user service.
package com.fr.decision.webservice.v10.user;

import javax.servlet.http.HttpServletRequest;

public class UserService {

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId(String userName) {
        return userName;
    }

    public String getCurrentUserIdFromCookie(HttpServletRequest req) {
        throw new UnsupportedOperationException();
    }
}
