// Stand-in for the vivo ad SDK's native express ad view: a frame holding a label with the
// position id; attaching it is the show, tapping it is the close.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;
    private boolean destroyed;

    VivoNativeExpressView(Context context, String positionId, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        TextView label = new TextView(context);
        label.setText(positionId);
        addView(label);
        setOnClickListener(v -> {
            if (!destroyed && this.listener != null) {
                this.listener.onAdClose(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed && listener != null) {
            listener.onAdShow(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
