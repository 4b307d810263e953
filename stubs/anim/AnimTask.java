// Stand-in for the animation library's task: a result and the listeners waiting for it.
package anim;

import java.util.ArrayList;
import java.util.List;

public class AnimTask {
    public volatile TaskResult result;
    public final List<ResultListener> successListeners = new ArrayList<>();
    public final List<ResultListener> failureListeners = new ArrayList<>();
}
