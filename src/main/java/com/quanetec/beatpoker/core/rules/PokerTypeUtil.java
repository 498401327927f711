/*
 * Static checks find poker hand patterns in a list of Card objects and, on a match, append the
 * cards that form the pattern to caller-supplied lists or copy one card into a Card holder. Suit
 * checks tally color into a five-slot array and rank checks tally number into a fifteen-slot
 * array, so colors must lie in 0..4 and numbers in 0..14, with the ace as 14. Straight checks drop
 * adjacent duplicate ranks, which assumes input sorted from high to low, then try a low-ace copy.
 * isRoyalFlush and isStraightFlush chain isFlush into the four-argument isStraight, and the
 * hole-card checks build on isOnePair.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.core.data.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PokerTypeUtil {

  private static final String LOG_TAG = "[BP]PokerTypeUtil";

  /**
   * Maps a rank symbol, ignoring case, to its value: 2 to 9 as themselves, T to 10, J to 11, Q to
   * 12, K to 13 and A to 14; any other string, or null, yields 0.
   */
  public static int parseCardNumber(String num) {
    int number = 0;
    if ("A".equalsIgnoreCase(num)) {
      number = 14;
    } else if ("2".equalsIgnoreCase(num)) {
      number = 2;
    } else if ("3".equalsIgnoreCase(num)) {
      number = 3;
    } else if ("4".equalsIgnoreCase(num)) {
      number = 4;
    } else if ("5".equalsIgnoreCase(num)) {
      number = 5;
    } else if ("6".equalsIgnoreCase(num)) {
      number = 6;
    } else if ("7".equalsIgnoreCase(num)) {
      number = 7;
    } else if ("8".equalsIgnoreCase(num)) {
      number = 8;
    } else if ("9".equalsIgnoreCase(num)) {
      number = 9;
    } else if ("T".equalsIgnoreCase(num)) {
      number = 10;
    } else if ("J".equalsIgnoreCase(num)) {
      number = 11;
    } else if ("Q".equalsIgnoreCase(num)) {
      number = 12;
    } else if ( "K".equalsIgnoreCase(num)) {
      number = 13;
    }

    return number;
  }

  /**
   * 有三张花色相同的牌
   * 
   * @param cards 传入要匹配的牌
   * @param reseverCards 返回花色相同的牌
   * @return 是否成功
   */
  public static boolean hasThreeSameSuit(List<Card> cards, List<Card> reseverCards) {
    boolean isSuccess = false;
    // Null cards are skipped while counting, and a color outside 0..4 would overrun the array.
    int[] suitCount = new int[5];
    for (Card c : cards) {
      if (c == null) continue;
      suitCount[c.color]++;
    }
    // The first suit index holding exactly three cards wins, so a suit with four or more cards
    // does not count as three here.
    int suitWanted = 0;
    for (int i = 0; i < 5; i++) {
      if (suitCount[i] == 3) {
        isSuccess = true;
        suitWanted = i;
        break;
      }
    }
    // All cards of the chosen suit are appended in input order, which for a hit is exactly three
    // cards.
    if (isSuccess) {
      for (Card c : cards) {
        if (c.color == suitWanted) {
          if (reseverCards != null) {
            reseverCards.add(c); // 返回3张花色相同的牌
          }
        }
      }
    }

    return isSuccess;
  }

  /**
   * Looks for three distinct ranks that fit inside a five-rank span and needs a non-empty list
   * sorted by rank from high to low. Example: A,5,3 becomes A,5,3,1 after the low-ace copy; the
   * window A,5,3 fails because 14 > 3+4, the window 5,3,1 passes because 5 <= 1+4, and the result
   * 5,3,1 is rewritten to A,5,3.
   */
  public static boolean hasThreeCardStraight(List<Card> cards, List<Card> reseverCards) {
    List<Card> tempCards = new ArrayList<Card>();
    Card tempCard = null;
    // Consecutive cards of equal rank keep only the first, so with sorted input each rank appears
    // once.
    for (Card card : cards) {
      if (tempCard == null) {
        tempCards.add(card);
      } else if (tempCard.number == card.number) {
        continue;
      } else {
        tempCards.add(card);
      }
      tempCard = card;
    }

    // 判断A可作1处理
    boolean flag = false;
    // With sorted input the first card is the highest, so an ace can only be here; a copy ranked 1
    // goes to the end so that low runs can end on it.
    if (tempCards.get(0).number == 14) {
      Card newCard = new Card(tempCards.get(0).color, 1); // 用A的花色生成1
      tempCards.add(newCard);
      flag = true;
    }

    // 判断3张顺子
    boolean isSuccess = false;
    // Windows are tried from the top down, so the highest qualifying trio is the one taken.
    for (int i = 0; i < tempCards.size() - 2; i++) {
      // 判断3张牌在5个点数范围内
      if (tempCards.get(i).number <= tempCards.get(i + 2).number + 4) {
        isSuccess = true;
        if (reseverCards != null) {// 能获取连子而且
          reseverCards.addAll(tempCards.subList(i, i + 3));
        }
        break;
      }
      if (tempCards.get(i).number == tempCards.get(i + 2).number + 3) {
        isSuccess = true;
        reseverCards.addAll(tempCards.subList(i, i + 3));
        break;
      }
    }

    // 判断完成后，再次将A变为14
    if (flag && isSuccess) { // 有三连顺能获取连子而且
      if (reseverCards != null) {
        // The low-ace copy can only be the last card of a window, so checking the last element is
        // enough; it is replaced by an ace of 14 at the front to keep high-to-low order.
        if (reseverCards.get(reseverCards.size() - 1).number == 1) { // 如果三连顺包含A,234
          Card a = new Card(tempCards.get(0).color, 14);
          reseverCards.remove(reseverCards.size() - 1);
          reseverCards.add(0, a);
        }
      }
    }

    return isSuccess;
  }

  /**
   * 是不是同花 如果同花的话返回同在同一花色的牌,back为true时超过5张只返回前五张 传入的数组
   * 必须由大到小
   * 
   * @param cards 传入要判断的卡牌
   * @param fiveCards 如果是同花的话返回同在同一花色的牌,back为true时超过5张只返回前五张
   * @param back 取得fiveCards后是否截取前5张
   * @return 是同花返回true，否则返回false
   **/
  public static boolean isFlush(List<Card> cards, List<Card> fiveCards, boolean back) {
    // The first suit index with five or more cards is taken, and all its cards are appended in
    // input order, so with sorted input they come out highest first.
    int[] suitCount = new int[5];
    for (Card c : cards) {
      suitCount[c.color]++;
    }
    int suitWanted = 0;
    boolean isSuccess = false;
    for (int i = 0; i < 5; i++) {
      if (suitCount[i] >= 5) {
        suitWanted = i;
        isSuccess = true;
        break;
      }
    }
    if (isSuccess) {
      for (Card c : cards) {
        if (c.color == suitWanted && fiveCards != null) {
          fiveCards.add(c); // 返回所有花色相同的牌
        }
      }
      // With back set, everything past the fifth card is cleared; for example seven hearts shrink
      // to the first five.
      if (back && fiveCards != null) {
        fiveCards.subList(5, fiveCards.size()).clear();
      }
    }

    return isSuccess;
  }

  /**
   * 有四张花色相同的牌
   * 
   * @param cards 传入要匹配的牌
   * @param reseverCards 返回花色相同的牌
   * @return 是否成功
   */
  public static boolean hasFourSameSuit(List<Card> cards, List<Card> reseverCards) {
    boolean isSuccess = false;
    // Same tally as hasThreeSameSuit but for exactly four of one suit, so a suit holding five
    // cards does not match here.
    int[] suitCount = new int[5];
    for (Card c : cards) {
      if (c == null) continue;
      suitCount[c.color]++;
    }
    int suitWanted = 0;
    for (int i = 0; i < 5; i++) {
      if (suitCount[i] == 4) {
        isSuccess = true;
        suitWanted = i;
        break;
      }
    }
    if (isSuccess) {
      for (Card c : cards) {
        if (c.color == suitWanted) {
          if (reseverCards != null) {
            reseverCards.add(c); // 返回4张花色相同的牌
          }
        }
      }
    }

    return isSuccess;
  }


  /**
   * Finds a rank held four or more times and copies the first card of any other rank into rearCard
   * by overwriting its color and number; rearCard is left untouched when every card shares the
   * rank.
   */
  public static boolean isFourOfAKind(List<Card> cards, List<Card> fourCards, Card rearCard) {
    boolean isSuccess = false;
    int[] sizeCount = new int[15];
    for (Card c : cards) {
      sizeCount[c.number]++;
    }
    int numberWanted = -1;
    // The loop has no break, so the highest rank held four or more times wins.
    for (int i = 0; i < 15; i++) {
      if (sizeCount[i] >= 4) {
        isSuccess = true;
        numberWanted = i;
      }
    }
    if (isSuccess) {
      boolean hasRear = false;
      for (Card c : cards) {
        if (c.number == numberWanted) {
          if (fourCards != null) {
            fourCards.add(c); // 返回4张点数相同的牌
          }
        } else if (!hasRear) {
          if (rearCard != null) {// 取得4带1的1
            rearCard.color = c.color;
            rearCard.number = c.number;
          }
          hasRear = true;
        }
      }
    }
    return isSuccess;
  }

  /**
   * 葫芦
   * 
   * @param fiveCard 传入5张牌
   * @param threeofACard 成功后返回三条牌
   * @param twoofACard 成功后返回一对牌
   * @return 是否成功
   */
  public static boolean isFullHouse(List<Card> fiveCard, List<Card> threeofACard,
      List<Card> twoofACard) {
    boolean isSuccess = true;
    int numberCount[] = new int[15];
    for (Card c : fiveCard) {
      numberCount[c.number]++;
    }

    int pairNum = -1;
    int pairsCount = 0;
    int threeOfAKindNum = -1;
    int threeOfAKindCount = 0;
    // Ranks are scanned from 14 down. Before a trip is found, an exact count of 3 sets the trip
    // and any other count of 2 or more sets the pair if none is set yet; once a trip exists, any
    // count of 2 or more, a second trip included, can fill the pair. Example: K,K,9,9,9 gives pair
    // 13 and trip 9, while K,K,K,9,9,9 gives trip 13 and pair 9.
    for (int i = 14; i >= 0; i--) {
      if (threeOfAKindCount == 1 && numberCount[i] >= 2) {
        if (pairsCount == 0) {
          pairNum = i;
          pairsCount = 1;
        }
        continue;
      }
      if (numberCount[i] == 3) {
        if (threeOfAKindCount == 0) {
          threeOfAKindNum = i;
          threeOfAKindCount = 1;
        }
        continue;
      }
      if (numberCount[i] >= 2) {
        if (pairsCount == 0) {
          pairNum = i;
          pairsCount = 1;
        }
      }
    }

    if (pairsCount == 0 || threeOfAKindCount == 0) {
      isSuccess = false;
    } else {
      // Every trip card is kept but at most two pair cards, so a second trip used as the pair
      // gives two of its three cards; the cap also counts anything already in twoofACard.
      for (Card c : fiveCard) {
        if (c.number == threeOfAKindNum && threeofACard != null) {
          threeofACard.add(c);
        } else if (c.number == pairNum && twoofACard != null) {
          if(twoofACard.size() < 2) {
            twoofACard.add(c);
          }
        }
      }
    }
    return isSuccess;
  }

  /**
   * Same dedupe and low-ace handling as the three-card check; four distinct ranks must span
   * exactly four steps with one rank missing, as in 9-8-6-5.
   */
  public static boolean hasFourCardStraight(List<Card> cards, List<Card> reseverCards) {
    List<Card> tempCards = new ArrayList<Card>();
    Card tempCard = null;
    for (Card card : cards) {
      if (tempCard == null) {
        tempCards.add(card);
      } else if (tempCard.number == card.number) {
        continue;
      } else {
        tempCards.add(card);
      }
      tempCard = card;
    }

    // 判断A可作1处理
    boolean flag = false;
    if (tempCards.get(0).number == 14) {
      Card newCard = new Card(tempCards.get(0).color, 1); // 用A的花色生成1
      tempCards.add(newCard);
      flag = true;
    }

    // 判断顺子
    boolean isSuccess = false;
    // Because the ends must differ by exactly 4, four consecutive ranks such as 9-8-7-6 do not
    // match. Example: A,5,4,2 becomes A,5,4,2,1; the window A,5,4,2 fails, the window 5,4,2,1
    // passes since 5 = 1+4, and it is returned as A,5,4,2.
    for (int i = 0; i < tempCards.size() - 3; i++) {
      if (tempCards.get(i).number == tempCards.get(i + 3).number + 4) {
        isSuccess = true;
        if (reseverCards != null) {
          reseverCards.addAll(tempCards.subList(i, i + 4));
        }
        break;
      }
    }

    // 判断完成后，再次将A变为14
    if (flag && isSuccess) { // 有四张顺能获取连子而且
      if (reseverCards != null) {
        if (reseverCards.get(reseverCards.size() - 1).number == 1) { // 如果四张顺包含A
          Card a = new Card(tempCards.get(0).color, 14);
          reseverCards.remove(reseverCards.size() - 1);
          reseverCards.add(0, a);
        }
      }
    }

    return isSuccess;
  }


  /**
   * 有对子 并且返回一对和剩余三张
   * 
   * @param cards 传入要匹配的牌
   * @param pairCards 返回对子的牌
   * @param threeLeftCards 返回除一对外剩余的牌
   * @return 是否成功
   */
  public static boolean isOnePair(List<Card> cards, List<Card> pairCards, List<Card> threeLeftCards) {
    int numberCount[] = new int[15];
    for (Card c : cards) {
      numberCount[c.number]++;
    }
    int number = 0;
    // Scanning from 14 down to 1 picks the highest rank held exactly twice; three or four of a
    // rank are not a pair here, and 0 means none was found.
    for (int i = 14; i > 0; i--) {
      if (numberCount[i] == 2) { // 对子
        number = i;
        break;
      }
    }

    if (number != 0) { // 有一组对子
      // Every pair card is appended; other cards fill threeLeftCards in input order until it holds
      // three, counting anything it already held.
      for (Card c : cards) {
        if (c.number == number) {
          if (pairCards != null) {
            pairCards.add(c);
          }
        } else {
          if (threeLeftCards != null) {
            if (threeLeftCards.size() < 3) {
              threeLeftCards.add(c);
            }
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * 判断是否有顺子
   * 
   * @param cards
   *          输入参数
   * @param givenCards
   *          很参数，需要返回的对象
   * @return yes/No
   */
  public static boolean isStraight(List<Card> cards, List<Card> givenCards) {
    boolean isSuccess = false;
    List<Card> tempCards = new ArrayList<Card>();
    Card tempCard = null;
    for (Card card : cards) {
      if (tempCard == null) {
        tempCards.add(card);
      } else if (tempCard.number == card.number) {
        continue;
      } else {
        tempCards.add(card);
      }
      tempCard = card;
    }

    // 判断A可作1处理
    boolean flag = false;
    if (tempCards.get(0).number == 14) {
      Card newCard = new Card(tempCards.get(0).color, 1); // 用A的花色生成1
      tempCards.add(newCard);
      flag = true;
    }

    // For each start index, passCount counts how many cards in a row pass wasOneNumberBigger
    // against their predecessor; the first start that reaches four returns the first four cards of
    // that run.
    for (int i = 0; i < tempCards.size(); i++) {
      int passCount = 1;
      int j = i + 1;
      for (; j < tempCards.size(); j++) {
        if (!tempCards.get(j - 1).wasOneNumberBigger(tempCards.get(j))) {
          break;
        } else {
          passCount++;
        }
      }
      if (passCount >= 4) {// 4张不同数字的牌都是连续的
        isSuccess = true;
        if (givenCards != null) {// 返回满足条件的牌
          givenCards.addAll(tempCards.subList(i, i + 4));
        }
        break;
      }
    }

    // 判断完成后，再次将A变为14
    if (flag && isSuccess) { // 有顺而且是A234的情况
      if (givenCards != null) {
        // A trailing rank-1 copy is swapped for an ace of 14 at the front, so 4,3,2,1 comes back
        // as A,4,3,2.
        if (givenCards.get(givenCards.size() - 1).number == 1) { // 如果是A234，则去掉最后元素并将A插入到头部
          Card a = new Card(tempCards.get(0).color, 14);
          givenCards.remove(givenCards.size() - 1);
          givenCards.add(0, a);
        }
      }
    }

    return isSuccess;
  }

  /**
   * 是否是对子,给定的2张牌和对子点数相同
   * 
   * @param cards 判断的5张牌
   * @param oneCard1 对子
   * @param oneCard2 除对子外剩余的牌
   * @param threeOfAKindCard 包含了三条的关键牌
   * @param card1 其中的一张三条
   * @param card2 其中的一张三条
   * @return 是否符合以上条件
   */
  public static boolean isPairMatchingCards(List<Card> cards, List<Card> oneCard1,
      List<Card> oneCard2, List<Card> threeOfAKindCard, Card card1, Card card2) {
    // Null output lists are replaced by local lists so isOnePair can still collect the pair whose
    // first card is compared below; the caller then sees none of it.
    if (oneCard1 == null) {
      oneCard1 = new ArrayList<Card>();
    }
    if (oneCard2 == null) {
      oneCard2 = new ArrayList<Card>();
    }
    // Passes only when a pair exists, threeOfAKindCard is non-empty, the pair card gives 1 from
    // compare against threeOfAKindCard's first card, the pair card gives 0 against card1, and
    // card1 gives 0 against card2.
    if (isOnePair(cards, oneCard1, oneCard2) && oneCard1 != null && !oneCard1.isEmpty() &&
        threeOfAKindCard != null && !threeOfAKindCard.isEmpty() &&
        oneCard1.get(0).compare(threeOfAKindCard.get(0)) == 1 &&
        oneCard1.get(0).compare(card1) == 0 && card1.compare(card2) == 0) {
      return true;
    }
    return false;
  }

  /**
   * The flush cards are checked for a straight, which must start with ace and king; A gives the
   * rank the ace takes when played low.
   */
  public static boolean isRoyalFlush(List<Card> cards, List<Card> royalFlushCards, int A) {
    List<Card> list1 = new ArrayList<Card>();
    ArrayList<Card> list2 = new ArrayList<Card>();
    // isFlush runs with back false, so every suited card reaches the straight check rather than
    // only the first five.
    boolean isFlush = isFlush(cards, list1, false);
    boolean isStraightFlush = false;
    if (isFlush) {
      isStraightFlush = isStraight(list1, list2, true, A);
    }
    // A low-ace straight is also rewritten to start with 14, so requiring 13 as the second card is
    // what rules it out.
    if (isFlush && isStraightFlush && list2.get(0).number == 14 && list2.get(1).number == 13) {
      if (royalFlushCards != null) {
        royalFlushCards.addAll(list2);
      }
      return true;
    }
    return false;

  }

  /**
   * 判断是否有顺子
   * 
   * @param cards
   *          输入参数
   * @param givenCards
   *          很参数，需要返回的对象
   * @return yes/No
   */
  public static boolean isStraight(List<Card> cards, List<Card> givenCards, boolean needAllCard, int A) {
    boolean isSuccess = false;
    List<Card> tempCards = new ArrayList<Card>();
    Card tempCard = null;
    for (Card card : cards) {
      if (tempCard == null) {
        tempCards.add(card);
      } else if (tempCard.number == card.number) {
        continue;
      } else {
        tempCards.add(card);
      }
      tempCard = card;
    }

    // 判断A可作1处理
    boolean flag = false;
    // The low-ace copy takes its rank from the caller's A, and the rewrite below looks for that
    // same rank at the end of the result.
    if (tempCards.get(0).number == 14) {
      Card newCard = new Card(tempCards.get(0).color, A); // 用A的花色生成1
      tempCards.add(newCard);
      flag = true;
    }

    for (int i = 0; i < tempCards.size(); i++) {
      int passCount = 1;
      int j = i + 1;
      for (; j < tempCards.size(); j++) {
        if (!tempCards.get(j - 1).wasOneNumberBigger(tempCards.get(j))) {
          break;
        } else {
          passCount++;
        }
      }
      // A run of five or more qualifies; needAllCard true returns only its first five cards, while
      // false returns the whole run of passCount cards, so six in a row gives six.
      if (passCount >= 5) {// 5张不同数字的牌都是连续的
        isSuccess = true;
        if (givenCards != null) {// 返回满足条件的牌
          if (needAllCard) {
            givenCards.addAll(tempCards.subList(i, i + 5));
          } else {
            givenCards.addAll(tempCards.subList(i, passCount + i));
          }
        }
        break;
      }
    }

    // 判断完成后，再次将A变为14
    if (flag && isSuccess) { // 有顺而且是A2345的情况
      if (givenCards != null) {
        // Only a result ending in the low-ace copy is rewritten; any other run keeps its order.
        if (givenCards.get(givenCards.size() - 1).number == A) { // 如果是A2345，则去掉最后元素并将A插入到头部
          Card a = new Card(tempCards.get(0).color, 14);
          givenCards.remove(givenCards.size() - 1);
          givenCards.add(0, a);
        }
      }
    }

    return isSuccess;
  }

  /**
   * 同花顺
   * 
   * @param cards 传入的5张牌
   * @param straightFlush 成功后返回同花顺的牌
   * @return 是否成功
   */
  public static boolean isStraightFlush(List<Card> cards, List<Card> straightFlush, int A) {
    ArrayList<Card> tempFive = new ArrayList<Card>();
    ArrayList<Card> tempStraight = new ArrayList<Card>();
    // All cards of the first suit with five or more go to the straight check, which with
    // needAllCard true hands back exactly five of them, and straightFlush receives them only on
    // success.
    boolean isFlush = isFlush(cards, tempFive, false);
    boolean isStraightFlush = false;
    if (isFlush) {
      isStraightFlush = isStraight(tempFive, tempStraight, true, A);
    }
    if (isFlush && isStraightFlush) {
      if (straightFlush != null) {
        straightFlush.addAll(tempStraight);
      }
      return true;
    }
    return false;
  }

  /** 三条 */
  public static boolean isThreeOfAKind(List<Card> cards, List<Card> threeOfAKind, List<Card> leftTwo) {
    boolean isSuccess = false;
    int numberCount[] = new int[15];
    for (Card c : cards) {
      numberCount[c.number]++;
    }
    int number = -1;
    // Ranks are scanned upward from 0 and the loop stops at the first exact count of 3, so with
    // two trips the lower rank is chosen, and four of a rank does not match.
    for (int i = 0; i < 15; i++) {
      if (numberCount[i] == 3) { // 三条只有一个
        number = i;
        isSuccess = true;
        break;
      }
    }
    if (isSuccess) {
      // Up to two other cards are copied in input order, the cap counting anything leftTwo already
      // held.
      for (Card c : cards) {
        if (c.number == number) {
          if (threeOfAKind != null) {
            threeOfAKind.add(c);
          }
        } else {
          if (leftTwo != null) {
            if (leftTwo.size() < 2) {
              leftTwo.add(c);
            }
          }
        }
      }
    }
    return isSuccess;
  }

  /**
   * 对子与三条的关键牌点数相同，并且与给定的两张牌之一点数相同
   * 
   * @param cards 5张牌
   * @param twoOfAKind 对子
   * @param leftCards 剩下的牌
   * @param threeOfAKind 三条里的1张牌
   * @param oca 同三条里面的另一张牌
   * @param ocb 同三条里面的另一张牌
   */
  public static boolean isThreeOfAKindWithHole(List<Card> cards, List<Card> twoOfAKind,
      List<Card> leftCards, List<Card> threeOfAKind, Card oca, Card ocb) {

    // Null lists are swapped for local ones so isOnePair can still fill them for the checks below.
    if (twoOfAKind == null) {
      twoOfAKind = new ArrayList<Card>();
    }
    if (leftCards == null) {
      leftCards = new ArrayList<Card>();
    }
    // Passes when the highest exact pair gives 0 from compare against the first card of
    // threeOfAKind and against at least one of oca and ocb.
    if (isOnePair(cards, twoOfAKind, leftCards) && twoOfAKind != null
        && !twoOfAKind.isEmpty() && threeOfAKind != null
        && !threeOfAKind.isEmpty() &&

        twoOfAKind.get(0).compare(threeOfAKind.get(0)) == 0 &&

        (twoOfAKind.get(0).compare(oca) == 0 || twoOfAKind.get(0).compare(ocb) == 0)) {
      return true;
    }
    return false;
  }

  /**
   * 特殊3带2 青龙2带1
   * 
   * @param cards 判断的5张牌
   * @param aCards 青龙里面的1张牌
   * @param backCards(可以为空) 除aCards外剩余的牌
   * @param leftCards 与aCards比较点数的牌
   * @param ACard 同三条里面的另一张牌
   * @param rearCard 同三条里面的另一张牌
   * @return 是否符合以上条件
   */
  public static boolean isSpecialQuads(List<Card> cards, List<Card> aCards, List<Card> backCards, List<Card> leftCards,
      Card ACard, Card rearCard) {
    if (aCards == null) {
      aCards = new ArrayList<Card>();
    }
    if (backCards == null) {
      backCards = new ArrayList<Card>();
    }
    // Requires a pair whose first card gives 0 from compare against the first card of leftCards.
    if (isOnePair(cards, aCards, backCards) && aCards != null
        && !aCards.isEmpty() && leftCards != null
        && !leftCards.isEmpty() &&

    aCards.get(0).compare(leftCards.get(0)) == 0) {

      Card n13 = null;
      // The partner card n13 depends on the pair: when the pair card compares equal to Card(4, 14)
      // it is Card(4, 13), otherwise it is Card(4, 14).
      if (aCards.get(0).compare(new Card(4, 14)) == 0) {
        n13 = new Card(4, 13);
      } else {
        n13 = new Card(4, 14);
      }

      // ACard and rearCard must between them match both the pair card and n13, in either order.
      if ((aCards.get(0).compare(ACard) == 0 || aCards.get(0).compare(rearCard) == 0) &&
          (n13.compare(ACard) == 0 || n13.compare(rearCard) == 0)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 有两对
   * 
   * @param fiveCard 传入5张牌
   * @param firstPaitCards 成功后返回大对子
   * @param secondPaitCards 成功后返回小对子
   * @return 是否成功
   */
  public static boolean isTwoPair(List<Card> fiveCard, List<Card> firstPaitCards, List<Card> secondPaitCards,
      Card leftCard) {
    boolean isSuccess = true;
    int numberCount[] = new int[15];
    for (Card c : fiveCard) {
      numberCount[c.number]++;
    }

    List<Integer> pairNumIndexList = new ArrayList<Integer>();
    int pairCount = 0;
    // Ranks held exactly twice are gathered from 14 down, so the list is already high to low;
    // trips and quads are ignored.
    for (int i = 14; i > 0; i--) {
      if (numberCount[i] == 2) {
        pairNumIndexList.add(i);
        pairCount++;
      }
    }

    if (pairCount < 2) {
      isSuccess = false;
    } else {
      // 将两个对子进行降序排序
      Collections.sort(pairNumIndexList, new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
          return (o2.compareTo(o1));
        }
      });

      boolean hasLeft = false;
      // The two highest pairs fill the two lists, and the first card of any other rank, a third
      // pair included, is copied into leftCard by overwriting its fields. Example: K,K,8,8,4,4,A
      // gives the K pair, the 8 pair and, as leftCard, whichever of the 4s and the ace comes first
      // in input order.
      for (Card c : fiveCard) {
        if (c.number == pairNumIndexList.get(0)) {
          if (firstPaitCards != null) {
            firstPaitCards.add(c);
          }
        } else if (c.number == pairNumIndexList.get(1)) {
          if (secondPaitCards != null) {
            secondPaitCards.add(c);
          }
        } else {
          if (!hasLeft) {
            if (leftCard != null) {
              leftCard.color = c.color;
              leftCard.number = c.number;
            }
            hasLeft = true;
          }
        }
      }
    }
    return isSuccess;
  }

}
