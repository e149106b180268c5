/*
 * Adapts the shop download progress callbacks to an AppCloseableProgressDialog over the designer
 * frame. Each call first checks accept(), so when that returns false nothing is shown or updated.
 * Value and text updates are queued to the Swing event thread. Pressing cancel sets a flag, closes
 * the dialog and runs the registered cancel functions, and the next setValue call then throws
 * DownloadCancelException to its caller.
 */
package com.talmeria.plugin.app.reuse.center.browser.progress;

import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class AppDownloadProgressAdaptor extends DownloadProgress {

    /**
     * Built for every instance; its cancel button is routed to cancel() instead of only closing
     * the window.
     */
    private final AppCloseableProgressDialog closeableProgressDialog = new AppCloseableProgressDialog(DesignerContext.getDesignerFrame()) {
        @Override
        protected void doClose() {
            AppDownloadProgressAdaptor.this.cancel();
        }

        @Override
        protected String closeText() {
            return Toolkit.i18nText("FR-Plugin_Cancel_Download");
        }
    };

    private boolean canceled = false;

    private final List<Runnable> cancelFunctions = new ArrayList<>();

    public void addCancelFunction(Runnable runnable) {
        cancelFunctions.add(runnable);
    }

    public AppDownloadProgressAdaptor() {
        super(new DownloadProgress.Dialog());
    }

    /**
     * percent is a fraction of the maximum: with a maximum of 100, 0.429 gives 42.9, which is
     * truncated to 42. Cancellation is detected here, on the caller's thread.
     */
    public void setValue(double percent) {
        if (!accept()) {
            return;
        }

        if (canceled) {
            throw new DownloadProgress.DownloadCancelException();
        }

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                closeableProgressDialog.setProgressValue((int) (closeableProgressDialog.getProgressMaximum() * percent));
            }
        });
    }

    @Override
    public void updateLoadingText(String text) {
        if (!accept()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            closeableProgressDialog.updateLoadingText(text);
        });
    }

    @Override
    public void start() {
        if (!accept()) {
            return;
        }
        closeableProgressDialog.setVisible(true);
    }

    @Override
    public void done() {
        if (!accept()) {
            return;
        }
        // Fills the bar to its maximum before hiding and disposing the dialog.
        closeableProgressDialog.setProgressValue(closeableProgressDialog.getProgressMaximum());
        dispose();
    }

    private void dispose() {
        if (!accept()) {
            return;
        }
        closeableProgressDialog.setVisible(false);
        closeableProgressDialog.dispose();
    }

    /**
     * The flag is set before the dialog closes, and the cancel functions then run in the order
     * they were added.
     */
    private void cancel() {
        if (!accept()) {
            return;
        }
        this.canceled = true;
        this.dispose();

        for (Runnable cancelFunction : cancelFunctions) {
            cancelFunction.run();
        }
    }
}
