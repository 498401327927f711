/*
 * Pairs a ranking list of user profit entries with the current user's own entry. testData fills
 * both with sample values instead of data passed in.
 */
package com.quanetec.beatpoker.common.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfitListDataBean {
    protected List<UserProfitBean> topProfitList;
    protected UserProfitBean curUserProfit;

    public ProfitListDataBean() {
    }

    public UserProfitBean getCurUserProfit() {
        return curUserProfit;
    }

    public List<UserProfitBean> getTopProfitList() {
        return topProfitList;
    }

    /**
     * Replaces both fields. The list ends with five entries scoring 100, 101, 102, 103 and 100,
     * and the first and last are the same curUserProfit object, so a change to one shows in both.
     */
    public void testData() {
        topProfitList = new ArrayList<>();
        curUserProfit = new UserProfitBean();
        curUserProfit.setUserId("780387ca32ac0672b3492b88d2b7a1da");
        curUserProfit.setNickName("newNickName");
        curUserProfit.setRanking(1);
        curUserProfit.setLastUpdateTime(new Date());
        curUserProfit.setScore(100);
        topProfitList.add(curUserProfit);

        {
            // Each copy shares curUserProfit's id, nickname, ranking 1 and Date object, and
            // differs only in score.
            UserProfitBean newUserProfitBean = new UserProfitBean(curUserProfit);
            newUserProfitBean.setScore(101);
            topProfitList.add(newUserProfitBean);
        }
        {
            UserProfitBean newUserProfitBean = new UserProfitBean(curUserProfit);
            newUserProfitBean.setScore(102);
            topProfitList.add(newUserProfitBean);
        }
        {
            UserProfitBean newUserProfitBean = new UserProfitBean(curUserProfit);
            newUserProfitBean.setScore(103);
            topProfitList.add(newUserProfitBean);
        }
        topProfitList.add(curUserProfit);
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show up here.
     */
    public ProfitListDataBean(List<UserProfitBean> topProfitList, UserProfitBean curUserProfit) {
        this.topProfitList = topProfitList;
        this.curUserProfit = curUserProfit;
    }
}
