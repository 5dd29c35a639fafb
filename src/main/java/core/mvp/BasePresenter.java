package core.mvp;

/** Presenter bound to one view for its lifetime. */
public abstract class BasePresenter<V> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public abstract void start();

    public abstract void destroy();
}
