/*
 * Forwards a config-parameters completion callback to ActionScript as an asynchronous status event
 * on the FREContext given at construction.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.dataeye.ConfigParamsUpdateListener;

class ConfigParamsCompleteListener implements ConfigParamsUpdateListener {
    final DEUpdateFunction owner;
    private final FREContext context;

    ConfigParamsCompleteListener(DEUpdateFunction owner, FREContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void callback() {
        // The ActionScript listener receives a StatusEvent with code DataeyeConfigParamsComplete
        // and level Complete.
        context.dispatchStatusEventAsync("DataeyeConfigParamsComplete", "Complete");
    }
}
