// Stand-in for the host's user service.
package com.fr.decision.webservice.v10.user;

import com.fr.design.DesignerEnvManager;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class UserService {

    private static final String LOGIN_COOKIE = "login_user";

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId(String userName) {
        return userName;
    }

    public String getCurrentUserIdFromCookie(HttpServletRequest req) {
        String user = DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
        for (Cookie cookie : req.getCookies() == null ? new Cookie[0] : req.getCookies()) {
            if (LOGIN_COOKIE.equals(cookie.getName()) && !user.isEmpty() && user.equals(cookie.getValue())) {
                return getCurrentUserId(user);
            }
        }
        throw new IllegalStateException("Not logged in: no " + LOGIN_COOKIE + " cookie of the login user");
    }
}
