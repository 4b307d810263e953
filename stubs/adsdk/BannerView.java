// Stand-in for the ads SDK's banner view: a plain label naming its unit once loaded.
package adsdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public final class BannerView extends TextView {
    public final String unitId;

    public BannerView(Context context, String unitId) {
        super(context);
        this.unitId = unitId;
    }

    public void load(RequestConfig request) {
        setText(TextUtils.isEmpty(unitId) ? "" : "Ad: " + unitId);
    }
}
