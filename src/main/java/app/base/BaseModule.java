package app.base;

import android.content.Context;

import app.base.data.remote.api.ApiService;
import app.base.data.storage.sp.SpStore;

/** A data module: its remote api and its preference store, made once from the application context. */
public abstract class BaseModule {
    protected Context context;
    protected ApiService api;
    protected SpStore spStore;

    public BaseModule(Context context) {
        this.context = context.getApplicationContext();
        this.api = createApi();
        this.spStore = createSpStore();
    }

    public abstract ApiService createApi();

    public abstract SpStore createSpStore();

    public abstract void release();
}
