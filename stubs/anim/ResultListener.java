// Stand-in for the animation library's task listener.
package anim;

public interface ResultListener {
    void onResult(Object result);
}
