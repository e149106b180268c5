// Stand-in for the host's web dispatch: the mounted controllers by their mappings, and web files through the mounted editors.
package com.fr.start.server;

import com.fr.base.TemplateUtils;
import com.fr.decision.fun.impl.AbstractControllerRegisterProvider;
import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.decision.webservice.annotation.TemplateAuth;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.design.DesignerEnvManager;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.fun.impl.AbstractFileContentEditorProvider;
import com.fr.state.SateVariableManager;
import com.fr.third.springframework.web.bind.annotation.PathVariable;
import com.fr.third.springframework.web.bind.annotation.RequestBody;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestParam;
import com.fr.web.file.RequestFileSource;
import com.fr.web.utils.WebUtils;
import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class EmbedRequestHandler extends AbstractHandler {

    private static final Map<Class<?>, Object> CONTROLLERS = new ConcurrentHashMap<>();

    @Override
    public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse res) throws IOException {
        base.setHandled(true);
        // The query alone: reading form parameters here would use up a JSON body.
        if (String.valueOf(req.getQueryString()).matches("(.*&)?op=resource(&.*)?")) {
            webFile(req.getParameter("resource"), res);
            return;
        }
        Method route = null;
        Class<?> routeController = null;
        Map<String, String> vars = null;
        boolean pathFound = false;
        for (Object provider : PluginModule.ExtraDecision.getAgent().getArray("ControllerRegisterProvider")) {
            for (Class<?> controller : ((AbstractControllerRegisterProvider) provider).getControllers()) {
                String prefix = path(controller.getAnnotation(RequestMapping.class));
                for (Method m : controller.getMethods()) {
                    RequestMapping mapping = m.getAnnotation(RequestMapping.class);
                    Map<String, String> found = mapping == null ? null : match(prefix + path(mapping), target);
                    if (found == null) {
                        continue;
                    }
                    pathFound = true;
                    boolean methodFits = mapping.method().length == 0;
                    for (Object method : mapping.method()) {
                        methodFits |= method.toString().equals(req.getMethod());
                    }
                    if (methodFits && (route == null || found.size() < vars.size())) {
                        route = m;
                        routeController = controller;
                        vars = found;
                    }
                }
            }
        }
        if (route == null) {
            error(res, pathFound ? HttpServletResponse.SC_METHOD_NOT_ALLOWED : HttpServletResponse.SC_NOT_FOUND, (pathFound ? "Method not allowed: " : "Not found: ") + req.getMethod() + " " + target);
            return;
        }
        call(routeController, route, vars, req, res);
    }

    private static void call(Class<?> controller, Method route, Map<String, String> vars, HttpServletRequest req, HttpServletResponse res) throws IOException {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(controller.getClassLoader());
        try {
            if (route.isAnnotationPresent(TemplateAuth.class) && DesignerEnvManager.getEnvManager().getDesignerLoginUsername().isEmpty()) {
                error(res, HttpServletResponse.SC_UNAUTHORIZED, "No designer login user");
                return;
            }
            if (route.isAnnotationPresent(LoginStatusChecker.class)) {
                try {
                    UserService.getInstance().getCurrentUserIdFromCookie(req);
                } catch (RuntimeException e) {
                    error(res, HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
                    return;
                }
            }
            Object instance = CONTROLLERS.computeIfAbsent(controller, c -> {
                try {
                    // Controllers are made once per class by their no-argument constructor and
                    // then reused; Spring would create them as beans and inject their
                    // dependencies, which stay unset here.
                    return c.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            });
            // The returned value is dropped, so a controller must write to the response itself;
            // Spring would write a @ResponseBody result into the response body.
            route.invoke(instance, arguments(route, vars, req, res));
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            cause.printStackTrace();
            error(res, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(cause.getMessage()));
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    private static Object[] arguments(Method route, Map<String, String> vars, HttpServletRequest req, HttpServletResponse res) throws IOException {
        Class<?>[] types = route.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation a : route.getParameterAnnotations()[i]) {
                if (a instanceof PathVariable) {
                    args[i] = vars.get(((PathVariable) a).value());
                } else if (a instanceof RequestParam) {
                    String value = req.getParameter(((RequestParam) a).value());
                    value = value == null ? ((RequestParam) a).defaultValue() : value;
                    // Only boolean parameters are converted and other types get the raw string; a
                    // missing parameter takes the annotation default, an empty string unless set,
                    // whereas Spring converts to any parameter type and rejects a missing required
                    // one with status 400.
                    args[i] = types[i] == boolean.class ? Boolean.valueOf(value) : value;
                } else if (a instanceof RequestBody) {
                    args[i] = EmbedJson.decodeValue(req.getReader().lines().collect(Collectors.joining("\n")), types[i]);
                }
            }
            if (types[i] == HttpServletRequest.class) {
                args[i] = req;
            } else if (types[i] == HttpServletResponse.class) {
                args[i] = res;
            }
        }
        return args;
    }

    private static String path(RequestMapping mapping) {
        String[] paths = mapping == null ? new String[0] : mapping.value().length > 0 ? mapping.value() : mapping.path();
        // Only the first of several mapped paths is used, while Spring maps the handler to each of
        // them.
        return paths.length > 0 ? paths[0] : "";
    }

    private static Map<String, String> match(String pattern, String target) {
        String[] want = pattern.replaceAll("^/+|/+$", "").split("/+");
        String[] got = target.replaceAll("^/+|/+$", "").split("/+");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            // Only literal segments and whole-segment {name} variables are understood; Ant
            // wildcards such as * or ** match only themselves here, unlike in Spring.
            if (want[i].startsWith("{") && want[i].endsWith("}") && !got[i].isEmpty()) {
                vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return vars;
    }

    private static void webFile(String path, HttpServletResponse res) throws IOException {
        List<ClassLoader> loaders = new ArrayList<>(Collections.singletonList(EmbedRequestHandler.class.getClassLoader()));
        for (Object provider : PluginModule.ExtraDecision.getAgent().getArray("ControllerRegisterProvider")) {
            loaders.add(provider.getClass().getClassLoader());
        }
        String name = path == null ? "" : path.replaceFirst("^/+", "");
        for (ClassLoader loader : loaders) {
            InputStream in = loader.getResourceAsStream(name);
            if (in == null) {
                continue;
            }
            RequestFileSource file = new RequestFileSource(path, IOUtils.toString(in, StandardCharsets.UTF_8));
            in.close();
            for (Object editor : PluginModule.ExtraCore.getAgent().getArray("FileContentEditorProvider")) {
                if (((AbstractFileContentEditorProvider) editor).accept(file)) {
                    file = new RequestFileSource(path, ((AbstractFileContentEditorProvider) editor).modify(file));
                }
            }
            PrintWriter writer = WebUtils.createPrintWriter(res);
            WebUtils.setResourceContentType(name, res);
            try {
                TemplateUtils.dealWithTemplate(IOUtils.toInputStream(file.getContent(), StandardCharsets.UTF_8), "UTF-8", writer,
                        Collections.singletonMap("fineServletURL", SateVariableManager.get("fineServletURL")));
            } catch (Exception e) {
                throw new IOException(e.getMessage(), e);
            }
            writer.flush();
            return;
        }
        error(res, HttpServletResponse.SC_NOT_FOUND, "Not found: " + path);
    }

    private static void error(HttpServletResponse res, int status, String message) throws IOException {
        if (res.isCommitted()) {
            return;
        }
        res.reset();
        res.setStatus(status);
        WebUtils.printAsString(res, message);
    }
}
