// Stand-in for the dashboard plug-in's Store: the widgets of a template's stories.
package com.fr.plugin.wysiwyg.component;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Store implements Iterable<JSONWidget> {
    private final List<JSONWidget> widgets = new ArrayList<>();

    public void addWidget(JSONWidget widget) {
        widgets.add(widget);
    }

    @Override
    public Iterator<JSONWidget> iterator() {
        return widgets.iterator();
    }
}
