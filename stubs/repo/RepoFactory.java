// Stand-in for the realtime database's repo manager.
package repo;

public final class RepoFactory {

    public static Repo create(String info, RepoContext config) {
        return new Repo(info, config);
    }
}
