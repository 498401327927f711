/*
 * Holds two lazily loaded RuleFileLoader instances, one for each rule file, plus the application
 * context. init stores the context and warms both loaders on a single-thread executor. Each getter
 * returns the cached loader or loads it on the calling thread. JsonBasedStrategy uses the loaders,
 * and LinearLearnStrategy reads the context.
 */
package com.quanetec.beatpoker.robotstrategy.b;

import android.content.Context;

import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.robotstrategy.rules.RuleFileLoader;
import com.quanetec.beatpoker.robotstrategy.rules.RuleProvider;

public class StrategyProvider {
    protected static volatile RuleFileLoader defaultRules;
    protected static volatile RuleFileLoader altRules;
    protected static Context appContext;

    /**
     * The field is assigned only after loadRules returns, so the volatile read never hands out a
     * loader that is still loading.
     */
    public static RuleProvider getAltRules() {
        if (altRules != null) {
            return altRules;
        }
        RuleFileLoader loader = new RuleFileLoader();
        loader.loadRules("rules2.so");
        altRules = loader;
        return loader;
    }

    public static Context getContext() {
        return appContext;
    }

    public static RuleProvider getDefaultRules() {
        if (defaultRules != null) {
            return defaultRules;
        }
        RuleFileLoader loader = new RuleFileLoader();
        loader.loadRules("rules.so");
        defaultRules = loader;
        return loader;
    }

    /**
     * Must run before any LinearLearnStrategy is built, because that constructor opens its
     * database with the context stored here.
     */
    public static void init(Context context) {
        appContext = context;
        TaskRunner.getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getDefaultRules();
                getAltRules();
            }
        });
    }

    protected static void release() {
    }
}
