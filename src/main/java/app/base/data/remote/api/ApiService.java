package app.base.data.remote.api;

/** A module's client of a remote service. */
public interface ApiService {
}
