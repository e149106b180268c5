/*
 * Serves the browser page's calls into the designer. A lazily created singleton wraps one
 * AppResourceCenter and turns its results into strings or JavaScript callback invocations. Simple
 * getters return values directly. The shop download, apply, get and post calls each start a named
 * worker thread from ModuleContext's executor and later settle the page's promise by invoking
 * resolve or reject. Download and apply share one pattern: parse the request, build a progress
 * adaptor that only shows a dialog when a progress title is present, run the operation, and treat
 * cancellation as a resolve with an empty string.
 */
package com.talmeria.plugin.app.reuse.center.browser.jscalljava;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.IShopResponse;
import com.fr.design.DesignerEnvManager;
import com.fr.design.login.DesignerLoginHelper;
import com.fr.design.login.DesignerLoginSource;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.module.ModuleContext;
import com.fr.plugin.wysiwyg.ContextUtils;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.reuse.center.browser.progress.AppDownloadProgressAdaptor;
import com.talmeria.plugin.app.reuse.center.service.AppResourceCenter;
import com.talmeria.plugin.app.reuse.ui.api.center.AppResourceManagerAction;
import com.teamdev.jxbrowser.js.JsFunction;

import java.util.HashMap;

public class JSCallJavaBridgeService {

    /**
     * One AppResourceCenter serves every call on the singleton, including calls running at the
     * same time on separate worker threads.
     */
    private final AppResourceCenter service = new AppResourceCenter();

    /**
     * The instance is built when the holder class is first initialized, so creation is lazy and
     * JVM class initialization keeps it to a single instance.
     */
    public static JSCallJavaBridgeService getInstance() {
        return JSCallJavaBridgeServiceHolder.INSTANCE;
    }

    public static class JSCallJavaBridgeServiceHolder {
        private static final JSCallJavaBridgeService INSTANCE = new JSCallJavaBridgeService();
    }

    private JSCallJavaBridgeService() {
    }

    /**
     * Returns the login name from the service; when the lookup throws, the name stays as the empty
     * string and the error is logged.
     */
    public String getUserName() {
        String name = "";
        try {
            name = service.getUsername();
        } catch (Exception e) {
            AppReuseLogger.getLogger().error(e, "get user name failed.", e.getMessage());
        }

        // An empty name opens the designer login dialog over the resource manager dialog, but the
        // method still returns the empty value it has, so the page must handle an empty name.
        if (StringUtils.isEmpty(name)) {
            DesignerLoginHelper.showLoginDialog(
                    DesignerLoginSource.NORMAL,
                    new HashMap<>(),
                    AppResourceManagerAction.getDialog()
            );
        }
        return name;
    }

    /**
     * Reads the stored designer login name without falling back to the login dialog.
     */
    public String onlyGetLoginUserName() {
        return DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
    }

    /**
     * Downloads the shop resource described by data on a worker thread and settles the page's
     * promise with the service's result string.
     */
    public void downloadReuseFromShop(String data, JsFunction resolve, JsFunction reject) {
        ModuleContext.getExecutor().newThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Parsed before the try so both catch blocks can still read the request;
                        // the cancel handler logs its shop id, group path and name.
                        IResourceCenter.DownloadReuseRequest downloadParsedRequest = service.parseDownloadData(data);
                        try {
                            // An empty progress title makes accept() return false, which turns
                            // every adaptor call into a no-op, so the download runs without a
                            // visible dialog.
                            boolean showProgress = StringUtils.isNotEmpty(downloadParsedRequest.progressTitle);
                            DownloadProgress downloadProgress = new AppDownloadProgressAdaptor() {
                                @Override
                                protected boolean accept() {
                                    return showProgress;
                                }
                            };
                            String result = service.downloadReuseFromShop(downloadParsedRequest, downloadProgress);
                            invoke(resolve, result);
                        } catch (DownloadProgress.DownloadCancelException e) {
                            // Cancelling from the progress dialog is not treated as an error: the
                            // page receives resolve with an empty string, and only an info line is
                            // logged.
                            invoke(resolve, "");
                            FineLoggerFactory.getLogger().info("cancel download, id4shop is {}, groupPath is{}, name is {}",
                                    downloadParsedRequest.id4Shop, downloadParsedRequest.groupPath, downloadParsedRequest.name);
                        } catch (Exception e) {
                            // Any other failure rejects with the exception message, which is null
                            // for exceptions created without one.
                            invoke(reject, e.getMessage());
                            FineLoggerFactory.getLogger().error(e.getMessage(), e);
                        }
                    }
                },
                "JSCallJavaBridgeService.downloadReuseFromShop"
        ).start();
    }

    /**
     * Passes url and params to the service's shop getter on a worker thread and forwards the
     * response content to the page.
     */
    public void getSthFromShop(String url, String params, JsFunction resolve, JsFunction reject) {
        ModuleContext.getExecutor().newThread(
                () -> {
                    try {
                        IShopResponse response = service.getSthFromShop(url,params);
                        // Only status 200 counts as success; any other code, such as 404 or 500,
                        // passes the response content to reject instead.
                        JsFunction invokeHandler = response.getStatusCode() == 200 ? resolve : reject;
                        invoke(invokeHandler, response.getContent());
                    } catch (Exception e) {
                        AppReuseLogger.getLogger().error(e, e.getMessage());
                        invoke(reject, e.getMessage());
                    }
                },
                "JSCallJavaBridgeService.getSthFromShop"
        ).start();
    }

    /**
     * Calls the JavaScript function with a null receiver and the given values as its arguments;
     * every resolve and reject in this class goes through here.
     */
    private void invoke(JsFunction function, Object... objects) {
        function.invoke(null, objects);
    }

    /**
     * Adds the designer version and the plugin id to the service's creation info, then returns it
     * serialized as a JSON string.
     */
    public String getReuseEnvInfo() {
        JSONObject createInfo = service.getReuseCreateInfo();
        createInfo.put("designerVersion", GeneralUtils.getVersion());
        createInfo.put("involvePlugins", ContextUtils.getPluginId());
        return createInfo.toString();
    }


    public String getLocale() {
        return service.getLocale();
    }

    /**
     * Follows the same flow as getSthFromShop but posts params with usefulType to the given url;
     * status 200 resolves, and any other status or exception rejects.
     */
    public void postToShop(String url, Integer usefulType, String params, JsFunction resolve, JsFunction reject) {
        ModuleContext.getExecutor().newThread(
                () -> {
                    try {
                        IShopResponse response = service.postSthToShop(url, usefulType, params);
                        JsFunction invokeHandler = response.getStatusCode() == 200 ? resolve : reject;
                        invoke(invokeHandler, response.getContent());
                    } catch (Exception e) {
                        FineLoggerFactory.getLogger().error(e.getMessage(), e);
                        invoke(reject, e.getMessage());
                    }
                },
                "JSCallJavaBridgeService.postSthToShop"
        ).start();
    }

    /**
     * Mirrors downloadReuseFromShop, including the progress-title check and resolving with an
     * empty string on cancel, but calls the service's apply operation.
     */
    public void applyReuseFromShop(String data, JsFunction resolve, JsFunction reject) {
        ModuleContext.getExecutor().newThread(
                new Runnable() {
                    @Override
                    public void run() {
                        IResourceCenter.DownloadReuseRequest request = service.parseDownloadData(data);
                        try {
                            boolean showProgress = StringUtils.isNotEmpty(request.progressTitle);
                            DownloadProgress downloadProgress = new AppDownloadProgressAdaptor() {
                                @Override
                                protected boolean accept() {
                                    return showProgress;
                                }
                            };

                            String result = service.applyReuseFromShop(request, downloadProgress);
                            invoke(resolve, result);
                        } catch (DownloadProgress.DownloadCancelException e) {
                            invoke(resolve, "");
                            FineLoggerFactory.getLogger().info("cancel download, id4shop is {}, groupPath is{}, name is {}",
                                    request.id4Shop, request.groupPath, request.name);
                        } catch (Exception e) {
                            invoke(reject, e.getMessage());
                            FineLoggerFactory.getLogger().error(e.getMessage(), e);
                        }
                    }
                },
                "JSCallJavaBridgeService.applyReuseFromShop"
        ).start();
    }

    /**
     * Fire-and-forget: posts the metric body to the fixed /appmarket/metric path on a worker
     * thread. There is no callback, and failures are only logged.
     */
    public void submitMarketMetric(String body) {
        ModuleContext.getExecutor().newThread(
                () -> {
                    try {
                        service.postSthToShop("/appmarket/metric", body);
                    } catch (Exception e) {
                        FineLoggerFactory.getLogger().error(e.getMessage(), e);
                    }
                },
                "JSCallJavaBridgeService.submitMetric"
        ).start();
    }
}
