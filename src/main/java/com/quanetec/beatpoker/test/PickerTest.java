/*
 * Tests CardPicker and the croupier's open-hand refresh by comparing deck snapshots taken before
 * and after each call. A snapshot copies every Card by color and number into a new list, and
 * assertDiffCount compares two snapshots position by position to limit how many slots a call may
 * change. testPicker builds every combination of four open-hand flags and runs pickOpenCards with
 * each one for every color. The refresh and swap tests check where specific cards end up.
 * runAllTests first verifies a shuffled deck per color, then runs the three tests in turn,
 * stopping at the first IllegalArgumentException.
 */
package com.quanetec.beatpoker.test;

import android.util.Log;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.CardPicker;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.rules.SuitUtil;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;

import java.util.ArrayList;
import java.util.List;

public class PickerTest {


    private static final String TAG="[BP]PickerTest";

    /**
     * Each flag combination gets 10 newly shuffled decks; a pick that changes either of the first
     * two cards may differ from the snapshot in at most 2 positions.
     */
    private void testPickOpenHand(List<Integer> openHandList, int[] openHandTypeArray, int color){

        for(int i =0; i<openHandList.size();i++){
            for(int k = 0; k<10; k++) {
                CardPicker cardPicker= new CardPicker(color);
                cardPicker.shuffle();
                List<Card> allCardsBefore= new ArrayList<>();
                for(Card i1:cardPicker.getCardList()){
                    allCardsBefore.add(new Card(i1.color, i1.number));
                }
                List<Card> openHandCardList = cardPicker.pickOpenCards(openHandList.get(i));
                List<Card> allCardsAfter= new ArrayList<>();
                for(Card i2:cardPicker.getCardList()){
                    allCardsAfter.add(new Card(i2.color, i2.number));
                }
                Log.d(TAG, "pickOpenHandTest type:"+openHandList.get(i)+" k:"+k+" openHandList:"+openHandCardList);
                if (!allCardsBefore.get(0).equals(allCardsAfter.get(0))|| !allCardsBefore.get(1).equals(allCardsAfter.get(1))) {
                    assertDiffCount(allCardsBefore,allCardsAfter,2, "pickOpenHandTest error 1");
                }
            }
        }

        for(int j = 0; j<openHandTypeArray.length;j++){
            // ORing with 0xFFFFFFFF sets every bit, so each pass of this loop calls pickOpenCards
            // with -1, and the deck must come back with no positions changed.
            int openHandType = 0xFFFFFFFF|openHandTypeArray[j];
            CardPicker cardPicker= new CardPicker(color);
            cardPicker.shuffle();
            List<Card> allCardsBefore= new ArrayList<>();
            for(Card i1:cardPicker.getCardList()){
                allCardsBefore.add(new Card(i1.color, i1.number));
            }
            List<Card> openHandCardList = cardPicker.pickOpenCards(openHandType);
            List<Card> allCardsAfter= new ArrayList<>();
            for(Card i2:cardPicker.getCardList()){
                allCardsAfter.add(new Card(i2.color, i2.number));
            }
            Log.d(TAG, "testPicker all type:"+openHandType+" openHandList:"+openHandCardList);
            assertDiffCount(allCardsBefore,allCardsAfter,0, "pickOpenHandTest error 2");
        }
    }


    /**
     * Builds flag unions depth-first: from i, each flag not yet in i is ORed in, and each new
     * value is recorded and expanded while repeats are skipped. Starting from 0 with the four
     * single-bit flags, the list ends as 1, 3, 7, 15, 11, 5, 13, 9, 2, 6, 14, 10, 4, 12, 8, which
     * is all 15 non-empty combinations; 0 itself is never added.
     */
    private void buildSubsets(int i,int[] as, List<Integer> subsetList){
        for(int j=0;j<as.length;j++){
            if((as[j]&i)==as[j]){
                continue;
            }
            int nextI=as[j]|i;
            if(subsetList.contains(nextI)){
                continue;
            }

            subsetList.add(nextI);
            buildSubsets(nextI,as,subsetList);
        }
    }

    /**
     * Counts the indices where the two lists hold unequal cards and throws if that count exceeds
     * the target; list2 must be at least as long as list1. Example: [A,B,C] against [B,A,C]
     * differs at two positions, which passes a target of 2 but fails 0.
     */
    protected void assertDiffCount(List<Card> list1, List<Card> list2, int targetDiffCount, String errMsg){

        int diffCount=0;
        for(int i = 0; i<list1.size();i++){
            if(!list1.get(i).equals(list2.get(i))){
                diffCount+=1;
            }
        }

        if(diffCount>targetDiffCount){
            throw new IllegalArgumentException(errMsg+"diff:"+targetDiffCount+" realDiff:"+diffCount);
        }
    }

    protected void testPicker(){
        int[] openHandTypeArray = {0b00001,0b00010,0b00100,0b01000};
        List<Integer> openHandList = new ArrayList<>();
        buildSubsets(0b0000,openHandTypeArray,openHandList);

        SuitUtil.forEachColor(color->
        {
            testPickOpenHand(openHandList,openHandTypeArray,color);
        });
    }

    protected void testRefreshOpenHand(){
        Actor resultPlayer = new DefaultOrganizedRobot("-1", "robotAsPlayer", "bp_npi_0",1, true);

        for(int i =0; i<100 ;i++){
            // A new GameManager each round gives a fresh table and deck; only the robot player is
            // reused.
            GameManager gameManager = new GameManager(new GameRule(), new GameConfig(), null);
            Croupier croupier = gameManager.getTable();
            List<Card> preCardList=new ArrayList<>();
            for(Card i1:croupier.getCardPicker().getCardList()){
                preCardList.add(new Card(i1.color, i1.number));
            }

            Card handcard11 = croupier.getCardPicker().pickCard();
            Card handcard12 = croupier.getCardPicker().pickCard();

            resultPlayer.putHandCard(handcard11,handcard12);
            Log.d(TAG, "player prehandcardlist:"+resultPlayer.getHandCard1()+" "+resultPlayer.getHandCard2());

            // After the refresh, the deck must start with the player's two hand cards, and at most
            // 4 positions may differ from the snapshot taken before the two picks.
            croupier.refreshOpenHand(resultPlayer);

            List<Card> cardList=new ArrayList<>();
            for(Card i1:croupier.getCardPicker().getCardList()){
                cardList.add(new Card(i1.color, i1.number));
            }

            Log.d(TAG, "player afterHandcardlist:"+resultPlayer.getHandCard1()+" "+resultPlayer.getHandCard2());
            if(!cardList.get(0).equals(resultPlayer.getHandCard1())||!cardList.get(1).equals(resultPlayer.getHandCard2())){
                throw new IllegalArgumentException("refreshOpenHandTest error");
            }
            assertDiffCount(preCardList, cardList,4, "refreshOpenHandTest error 2");
        }
    }

    protected  void testSwapCards(){
        SuitUtil.forEachColor(color-> {
            CardPicker cardPicker = new CardPicker(color);
            cardPicker.shuffle();

            List<Card> cardList=new ArrayList<>();
            for(Card i1:cardPicker.getCardList()){
                cardList.add(new Card(i1.color, i1.number));
            }
            // Swaps the cards now at positions 0 and 1, so the check expects them exchanged in the
            // new snapshot.
            cardPicker.swapCards(cardPicker.getCardAt(0),cardPicker.getCardAt(1));
            List<Card> cardList2=new ArrayList<>();
            for(Card i1:cardPicker.getCardList()){
                cardList2.add(new Card(i1.color, i1.number));
            }

            if(!cardList.get(0).equals(cardList2.get(1))||!cardList.get(1).equals(cardList2.get(0))) {
                throw new IllegalArgumentException("swapTest error");
            }
            Log.d(TAG, "swapTest aftercardlist:"+cardPicker.getCardList());
        });


    }

    public void runAllTests() {

        SuitUtil.forEachColor(color-> {
            CardPicker picker = new CardPicker(color);
            picker.shuffle();
            picker.verifyDeck();
        });

        testPicker();
        testRefreshOpenHand();
        testSwapCards();
    }

}
