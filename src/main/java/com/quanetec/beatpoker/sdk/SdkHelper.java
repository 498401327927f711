/*
 * Static entry points for a host app. initSdk hands the context to StrategyProvider and
 * ContextHolder, installs a newly built Retrofit on the ApiClient singleton, starts UserSession
 * and then runs the server check. Two getters return rule providers from StrategyProvider.
 */
package com.quanetec.beatpoker.sdk;

import android.content.Context;

import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.core.listener.ContextHolder;
import com.quanetec.beatpoker.network.ApiClient;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.rules.RuleProvider;

/**
 * @desc sdk使用帮助类,
 */
public class SdkHelper {

    /**
     * Robot rules come from getAltRules, not from the default set that players get.
     */
    public static RuleProvider getRobotRuleSet() {
        return StrategyProvider.getAltRules();
    }

    /**
     * @desc 获取策略配置规则，默认的
     */
    public static RuleProvider getPlayerRuleSet() {
        return StrategyProvider.getDefaultRules();
    }

    /**
     * @desc 初始化sdk
     */
    public static void initSdk(Context context) {
        StrategyProvider.init(context);
        ContextHolder.init(context);
        ApiClient.getInstance().setRetrofit(ApiClient.createRetrofit());
        UserSession.init();
        NetWorkApiFactory.checkServer();
    }
}
