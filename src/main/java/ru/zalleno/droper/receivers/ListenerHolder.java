package ru.zalleno.droper.receivers;

/**
 * Holds at most one listener; setListener replaces it, and notifyListener calls it only when one
 * is set.
 */
public class ListenerHolder {
    private Listener listener;

    public void notifyListener() {
        if (listener != null)
            listener.onEvent();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent();
    }
}
