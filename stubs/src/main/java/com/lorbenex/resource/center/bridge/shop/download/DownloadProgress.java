// Stand-in for the resource-centre library's download progress; its dialog only keeps the shown state.
package com.lorbenex.resource.center.bridge.shop.download;

public class DownloadProgress {
    private final Dialog dialog;

    public DownloadProgress(Dialog dialog) {
        this.dialog = dialog;
    }

    protected boolean accept() {
        return true;
    }

    public void updateLoadingText(String text) {
        if (accept()) {
            dialog.setText(text);
        }
    }

    public void start() {
        if (accept()) {
            dialog.setVisible(true);
        }
    }

    public void setValue(double percent) {
        if (accept()) {
            dialog.setValue(percent);
        }
    }

    public void done() {
        if (accept()) {
            dialog.setValue(1);
            dialog.setVisible(false);
        }
    }

    public Process getGenerateProcess() {
        return this::setValue;
    }

    public interface Process {
        void process(double percent);
    }

    public static class Dialog {
        private String text;
        private double value;
        private boolean visible;

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static class DownloadCancelException extends RuntimeException {
    }
}
