// Stand-in for the realtime database repo: the server is a local JSON file.
package repo;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;

public final class Repo {
    public final RepoContext context;

    public Repo(String info, RepoContext context) {
        this.context = context;
    }

    // Reads the file (system property database.file) afresh each time; no file is an empty database.
    public Object read(DataPath path) {
        File file = new File(System.getProperty("database.file", "stubs/database.json"));
        if (!file.exists()) {
            return null;
        }
        Object value;
        try {
            value = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        for (String key : path.keys) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
