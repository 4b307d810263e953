// Stand-in for the tasks API's success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
