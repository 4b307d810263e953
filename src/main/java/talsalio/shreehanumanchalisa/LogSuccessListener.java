/*
 * Logs the ID from a successful IdInfo result at error level; any other result type throws on the
 * cast.
 */
package talsalio.shreehanumanchalisa;

import android.util.Log;

import idinfo.IdInfo;

import tasks.SuccessListener;

public final class LogSuccessListener implements SuccessListener {

    @Override
    public final void onSuccess(Object obj) {
        IdInfo info = (IdInfo) obj;
        String id = info.id;
        Log.e("TAG==","onSuccess-ID: " + id);
    }
}
