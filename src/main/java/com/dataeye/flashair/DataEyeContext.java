/*
 * Supplies the AIR runtime with the table that routes each ActionScript function name to the
 * native FREFunction that handles it. The runtime calls getFunctions when the extension context is
 * created, and later calls from ActionScript look up handlers by these string keys. The handlers
 * hold no state between calls; each reads its arguments from the FREObject array and forwards them
 * to the analytics library. dispose does nothing, as this context holds no native resources of its
 * own.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class DataEyeContext extends FREContext {
	
	public DataEyeContext() {}

    @Override
    public Map getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("initConfig", new DEInitConfigFunction());
        functionMap.put("onResume", new DEOnResumeFunction());
        functionMap.put("onPause", new DEOnPauseFunction());
        functionMap.put("onKillProcessOrExit", new DEOnKillProcessOrExitFunction());
        // The key setUploadTime routes to DESetUploadIntervalFunction, so the ActionScript name
        // and the class name differ.
        functionMap.put("setUploadTime", new DESetUploadIntervalFunction());
        functionMap.put("setDebugMode", new DESetDebugModeFunction());
        functionMap.put("setReportMode", new DESetReportModeFunction());
        functionMap.put("setVersion", new DESetVersionFunction());
        functionMap.put("reportError", new DEReportErrorFunction());
        functionMap.put("getUID", new DEGetUIDFunction());
        functionMap.put("uploadNow", new DEUploadNowFunction());
        functionMap.put("login", new DELoginFunction());
        functionMap.put("loginWithGameServer", new DELoginWithGameServerFunction());
        functionMap.put("logout", new DELogoutFunction());
        functionMap.put("setAccountType", new DESetAccountTypeFunction());
        functionMap.put("setLevel", new DESetLevelFunction());
        functionMap.put("setAge", new DESetAgeFunction());
        functionMap.put("setGender", new DESetGenderFunction());
        functionMap.put("setGameServer", new DESetGameServer());
        functionMap.put("getAccountId", new DEGetAccountIdFunction());
        functionMap.put("addTag", new DEAddTagFunction());
        functionMap.put("removeTag", new DERemoveTagFunction());
        functionMap.put("paymentSuccess", new DEPaymentSuccessFunction());
        functionMap.put("paymentSuccessInLevel", new DEPaymentSuccessInLevelFunction());
        functionMap.put("setCoinNum", new DESetCoinNumFunction());
		functionMap.put("lostCoin", new DELostCoinFunction());
		functionMap.put("gainCoin", new DEGainCoinFunction());
		functionMap.put("lostCoinInLevel", new DELostCoinInLevelFunction());
		functionMap.put("gainCoinInLevel", new DEGainCoinInLevelFunction());
		functionMap.put("onEventBeforeLogin", new DEEventBeforeLoginFunction());
		functionMap.put("onEventCount", new DEEventCountFunction());
		functionMap.put("onEvent", new DEEventFunction());
		functionMap.put("onEventLabel", new DEEventLabelFunction());
		functionMap.put("onEventMap", new DEEventMapFunction());
		functionMap.put("onEventDuration", new DEEventDurationFunction());
		functionMap.put("onEventDurationLabel", new DEEventDurationLabelFunction());
		functionMap.put("onEventDurationMap", new DEEventDurationMapFunction());
		functionMap.put("onEventBegin", new DEEventBegin());
		functionMap.put("onEventBeginMap", new DEEventBeginMap());
		functionMap.put("onEventEnd", new DEEventEnd());
		functionMap.put("onEventBeginFlag", new DEEventBeginFlag());
		functionMap.put("onEventEndFlag", new DEEventEndFlag());
		// These three entries use the short keys play, lost and gain, not the Coin-style names
		// used above.
		functionMap.put("play", new DECardGamesPlayFunction());
		functionMap.put("lost", new DECardGamesLostFunction());
		functionMap.put("gain", new DECardGamesGainFunction());
		// The update handler registers a completion listener that later sends a
		// DataeyeConfigParamsComplete status event back through the context.
		functionMap.put("update", new DEUpdateFunction());
		functionMap.put("getParameterString", new DEGetParameterStringFunction());
		// The key getParameterLong routes to DEGetParameterIntFunction; the ActionScript name and
		// the class name differ here too.
		functionMap.put("getParameterLong", new DEGetParameterIntFunction());
		functionMap.put("getParameterBoolean", new DEGetParameterBoolFunction());
		functionMap.put("itemBuy", new DEItemBuyFunction());
		functionMap.put("itemGet", new DEItemGetFunction());
		functionMap.put("itemUse", new DEItemUseFunction());
		functionMap.put("itemBuyInLevel", new DEItemBuyInLevelFunction());
		functionMap.put("itemGetInLevel", new DEItemGetInLevelFunction());
		functionMap.put("itemUseInLevel", new DEItemUseInLevelFunction());
		functionMap.put("taskBegin", new DETaskBeginFunction());
		functionMap.put("taskComplete", new DETaskCompleteFunction());
		functionMap.put("taskFail", new DETaskFailFunction());
		// The level entries at the end map begin, complete and fail to their own handlers, and the
		// map is returned as the full set of callable names.
		functionMap.put("levelBegin", new DELevelBeginFunction());
		functionMap.put("levelComplete", new DELevelCompleteFunction());
		functionMap.put("levelFail", new DELevelFailFunction());
        return functionMap;
    }

    /**
     * There is nothing to release on disposal, so the body stays empty.
     */
    @Override
    public void dispose() {}

}
