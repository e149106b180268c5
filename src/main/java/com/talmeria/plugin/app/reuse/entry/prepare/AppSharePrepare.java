/*
 * Starts and stops the app-sharing runtime, three RPC services, the example and app database
 * registries and the two consanguinity services. Apart from the runtime call, each step runs
 * through wrapWithTryCatch, so failures are logged and later steps continue. stop stops the
 * consanguinity services in the reverse of their start order, then drops the RPC services and
 * resets the data source factory.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.lorbenex.app.reuse.core.data.ReuseDataSourceFactory;
import com.lorbenex.consanguinity.ConsanguinityCenter;
import com.lorbenex.consanguinity.fvs.FvsConsanguinityManager;
import com.fr.workspace.engine.base.FineObjectPool;
import com.fr.workspace.pool.WorkRPCType;
import com.talmeria.plugin.app.encapsulation.service.ApplicationService;
import com.talmeria.plugin.app.encapsulation.service.ReportEntryService;
import com.talmeria.plugin.app.encapsulation.service.impl.ApplicationServiceImpl;
import com.talmeria.plugin.app.encapsulation.service.impl.ReportEntryServiceImpl;
import com.talmeria.plugin.app.reuse.core.rpc.DecisionService;
import com.talmeria.plugin.app.reuse.core.rpc.impl.DecisionServiceImpl;
import com.talmeria.plugin.app.reuse.data.engine.AppDBRegistry;
import com.talmeria.plugin.app.reuse.entry.AppSharePluginRuntime;
import com.talmeria.plugin.app.reuse.example.ExampleDBRegistry;

public class AppSharePrepare extends BasePrepare {

    public static AppSharePrepare INSTANCE = new AppSharePrepare();

    @Override
    public void start() {
        // Called outside wrapWithTryCatch, so an exception from getInstance leaves start at once
        // and none of the steps below run.
        AppSharePluginRuntime.getInstance();
        wrapWithTryCatch(this::prepareRPCService);
        wrapWithTryCatch(() -> ExampleDBRegistry.getInstance().register());
        wrapWithTryCatch(() -> AppDBRegistry.getInstance().register());
        wrapWithTryCatch(ConsanguinityCenter::start);
        wrapWithTryCatch(FvsConsanguinityManager::start);
    }

    @Override
    public void stop() {
        // destroy() is not wrapped either; if it throws, none of the cleanup steps below run.
        AppSharePluginRuntime.getInstance().destroy();
        wrapWithTryCatch(() -> ExampleDBRegistry.getInstance().unregister());
        wrapWithTryCatch(() -> AppDBRegistry.getInstance().unregister());
        wrapWithTryCatch(FvsConsanguinityManager::stop);
        wrapWithTryCatch((ConsanguinityCenter::stop));
        wrapWithTryCatch(this::removeRPCService);
        wrapWithTryCatch(this::closeConnPool);
    }

    private void prepareRPCService() {
        FineObjectPool.getInstance().add(DecisionService.class, WorkRPCType.Simple, new DecisionServiceImpl());
        FineObjectPool.getInstance().add(ApplicationService.class, WorkRPCType.Simple, new ApplicationServiceImpl());
        FineObjectPool.getInstance().add(ReportEntryService.class, WorkRPCType.Simple, new ReportEntryServiceImpl());
    }


    private void removeRPCService() {
        FineObjectPool.getInstance().remove(DecisionService.class);
        FineObjectPool.getInstance().remove(ApplicationService.class);
        FineObjectPool.getInstance().remove(ReportEntryService.class);
    }


    /**
     * Runs last, after the database registries have been unregistered.
     */
    private void closeConnPool() {
        ReuseDataSourceFactory.reset();
    }
}
