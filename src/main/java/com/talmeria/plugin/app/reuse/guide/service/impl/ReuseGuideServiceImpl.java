package com.talmeria.plugin.app.reuse.guide.service.impl;

import com.fr.stable.StringUtils;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.guide.service.ReuseGuideService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the users who finished the guide in a workspace file, one name a line.
 */
public class ReuseGuideServiceImpl implements ReuseGuideService {

    private static final String PATH = "assist/app_reuse/guide_completed.txt";

    @Override
    public synchronized boolean needGuide(String userName) {
        return !completedUsers().contains(userName);
    }

    @Override
    public synchronized void completeGuide(String userName) {
        Set<String> users = completedUsers();
        // A blank name is not recorded, so such a user keeps getting the guide.
        if (!StringUtils.isBlank(userName) && users.add(userName)) {
            WorkContext.getWorkResource().write(PATH, String.join("\n", users).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Set<String> completedUsers() {
        Set<String> users = new LinkedHashSet<>();
        if (WorkContext.getWorkResource().exist(PATH)) {
            String text = new String(WorkContext.getWorkResource().readFully(PATH), StandardCharsets.UTF_8);
            users.addAll(Arrays.asList(text.split("\n")));
            users.remove("");
        }
        return users;
    }
}
