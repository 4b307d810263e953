// Stand-in for the tasks API's Task, always complete.
package tasks;

public final class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Task addSuccessListener(SuccessListener listener) {
        // Calls back inline, unlike the real Task, which calls back later on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
