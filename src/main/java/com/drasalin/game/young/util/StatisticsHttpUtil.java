/*
 * Reports app activation, registration, daily-active and paying-member counts to a stats service.
 * Every method sends the same body, channel_id "1", through OkhttpManager.post to its own endpoint
 * with a null callback. The caller therefore gets no reply and no failure, and the call returns
 * without waiting.
 */
package com.drasalin.game.young.util;

import com.pelbelia.common.http.OkhttpManager;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHttpUtil {
    public static void addAPPActivateCount() {
        Map<String, String> parms = new HashMap<>();
        parms.put("channel_id", "1");
        // With a null callback, OkhttpManager skips parsing the reply entirely.
        OkhttpManager.post("http://stats.example/game_inter/appCollect/addAPPActivateCountP.do", parms, null);
    }

    public static void addAPPRegisterCount() {
        Map<String, String> parms = new HashMap<>();
        parms.put("channel_id", "1");
        OkhttpManager.post("http://stats.example/game_inter/appCollect/addAPPRegisterCountP.do", parms, null);
    }

    public static void addAPPDayActiveCount() {
        Map<String, String> parms = new HashMap<>();
        parms.put("channel_id", "1");
        OkhttpManager.post("http://stats.example/game_inter/appCollect/addAPPDayActiveCountP.do", parms, null);
    }

    public static void addAPPPayMemberCount() {
        Map<String, String> parms = new HashMap<>();
        parms.put("channel_id", "1");
        OkhttpManager.post("http://stats.example/game_inter/appCollect/addAPPPayMemberCountP.do", parms, null);
    }
}
