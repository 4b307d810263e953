// Stand-in for the ads SDK's initialisation callback.
package adinit;

public interface InitListener {
    void onInitialized();
}
