// Stand-in for the app set ID client: a UUID kept in private preferences.
package idclient;

import android.content.Context;
import android.content.SharedPreferences;

import idinfo.IdInfo;

import java.util.UUID;

import tasks.Task;

public final class IdClient {
    private final Context context;

    public IdClient(Context context) {
        this.context = context;
    }

    public synchronized Task requestId() {
        SharedPreferences prefs = context.getSharedPreferences("appset_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Task(new IdInfo(id));
    }
}
