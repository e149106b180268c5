// Stand-in for the host's logger, on java.util.logging.
package com.fr.log;

import java.util.logging.Level;

public final class FineLoggerFactory {

    private static final Logger LOGGER = new Logger();

    private FineLoggerFactory() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {

        private final java.util.logging.Logger log = java.util.logging.Logger.getLogger("com.fr");

        public void debug(String msg, Object... args) {
            log(Level.FINE, null, msg, args);
        }

        public void debug(Throwable e, String msg, Object... args) {
            log(Level.FINE, e, msg, args);
        }

        public void info(String msg, Object... args) {
            log(Level.INFO, null, msg, args);
        }

        public void error(String msg, Object... args) {
            log(Level.SEVERE, null, msg, args);
        }

        public void error(Throwable e, String msg, Object... args) {
            log(Level.SEVERE, e, msg, args);
        }

        private void log(Level level, Throwable e, String msg, Object[] args) {
            if (!log.isLoggable(level)) {
                return;
            }
            String text = String.valueOf(msg);
            StringBuilder out = new StringBuilder();
            int from = 0;
            int i = 0;
            for (int at = text.indexOf("{}"); at >= 0 && i < args.length; at = text.indexOf("{}", from)) {
                out.append(text, from, at).append(args[i++]);
                from = at + 2;
            }
            out.append(text.substring(from));
            if (e == null && args.length > i && args[args.length - 1] instanceof Throwable) {
                e = (Throwable) args[args.length - 1];
            }
            log.log(level, out.toString(), e);
        }
    }
}
