// Stand-in for the vivo ad SDK's init callback (the method name's spelling is the callers').
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
