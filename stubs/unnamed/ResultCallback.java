// Stand-in for a concurrency library's result callback (not available here).
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
