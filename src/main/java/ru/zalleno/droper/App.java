/*
 * Application subclass that, on creation, stores itself as a static singleton, creates a
 * ListenerHolder, starts Fabric with Crashlytics, and builds a NoteDao wrapped in a
 * NoteRepository. Other code reaches the repository and the listener holder through getInstance(),
 * which returns null until onCreate has run.
 */
package ru.zalleno.droper;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import ru.zalleno.droper.database.NoteDao;
import ru.zalleno.droper.database.NoteRepository;
import ru.zalleno.droper.receivers.ListenerHolder;

public class App extends Application {

    private static App instance;

    private ListenerHolder receiverHub;
    private NoteDao       component;
    private NoteRepository store;

    public static App getInstance() {
        return instance;
    }

    public NoteRepository getStore() {
        return store;
    }

    public ListenerHolder getReceiverHub() {
        return receiverHub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before anything else is set up, so code that runs during the
        // rest of onCreate can already reach it.
        App.instance = this;
        this.receiverHub = new ListenerHolder();

        DroperLog.error("Application Constructor");

        // The Crashlytics core is built with disabled(false), so crash reporting is switched on.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        // Create the data access component.
        component = new NoteDao(this);
        store = new NoteRepository(component);
    }

}
