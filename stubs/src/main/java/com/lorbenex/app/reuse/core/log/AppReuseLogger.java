// Stand-in for the reuse engine's logger.
package com.lorbenex.app.reuse.core.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AppReuseLogger {

    private static final AppReuseLogger INSTANCE = new AppReuseLogger();

    private final Logger logger = Logger.getLogger("com.lorbenex.app.reuse");

    public static AppReuseLogger getLogger() {
        return INSTANCE;
    }

    public void error(String message, Throwable e) {
        logger.log(Level.SEVERE, message, e);
    }

    public void error(String format, Object... args) {
        logger.log(Level.SEVERE, format(format, args));
    }

    public void error(Throwable e, String format, Object... args) {
        logger.log(Level.SEVERE, format(format, args), e);
    }

    public void warn(String message, Throwable e) {
        logger.log(Level.WARNING, message, e);
    }

    public void debug(String message, Throwable e) {
        logger.log(Level.FINE, message, e);
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(format.substring(from)).toString();
    }
}
