/*
 * Rejects request paths: a non-empty path that the platform's strict resource check flags, or that
 * is exactly "..", is logged and turned into SpecialCharProhibitException.
 */
package com.talmeria.plugin.app.encapsulation.util;

import com.fr.BaseWebUtils;
import com.fr.decision.webservice.exception.general.SpecialCharProhibitException;
import com.fr.log.FineLoggerFactory;
import com.fr.stable.StringUtils;

public class FVSContextUtil {

    public static void checkInvalidPathIgnoreEmpty(String path){
        if(!StringUtils.isEmpty(path)){
            checkInvalidPath(path);
        }
    }

    private static void checkInvalidPath(String path){
        if(invalidPath(path)){
            FineLoggerFactory.getLogger().error("com.fr.plugin.wysiwyg.ContextUtils.checkInvalidPath invalid path: {}", path);
            throw new SpecialCharProhibitException();
        }
    }

    /**
     * Both tests run: ".." alone fails even if the strict check accepts it, while "a/.." rests on
     * the strict check only.
     */
    public static boolean invalidPath(String path){
        return BaseWebUtils.isStrictInvalidResourcePath(path) || StringUtils.equals(path, "..");
    }
}
