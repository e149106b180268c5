// Stand-in for the host's designer texts: the key's text from the host's locale bundles, else the key.
package com.fr.design.i18n;

import com.fr.locale.InterProviderFactory;

public class Toolkit {

    public static String i18nText(String key) {
        String text = InterProviderFactory.getProvider().getLocText(key);
        return text == null || text.isEmpty() ? key : text;
    }
}
