/*
 * Runs one local poker game on top of a Croupier table. The Croupier does the dealing and betting,
 * and this class relays its callbacks to a single GameListener. startGame installs that relay,
 * starts the blind timer, records the starting big blind and starts the table. Each later hand
 * goes through playTurn, which may raise the blinds, records the hand start for replay and begins
 * the round. When a round ends, replay and last-round data are saved on an IO thread. The listener
 * is then told on the main thread, and when the game is over the player's profit is settled.
 */
package com.quanetec.beatpoker.core.game;

import android.util.Log;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.core.blinds.Blinds;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.replay.LastRoundRecorder;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.role.croupier.CroupierCallback;
import com.quanetec.beatpoker.core.rules.PokerConstants.ActionState;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.core.sound.SoundManager;
import com.quanetec.beatpoker.core.state2.State;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 游戏管理器<br>
 * 管理整个游戏回合，对[Table]进行调用<br>
 * @see Croupier
 */
public class GameManager implements Table {

	private static final String TAG = "[BP]GameManager";
	/**
	 * 游戏桌
	 */
	protected Croupier table;
	/**
	 * 记录游戏历程，生成游戏回放
	 */
	protected ReplayRecorder history;
	/**
	 * 游戏玩家
	 */
	protected Actor owner;
	/**
	 * 游戏事件监听器
	 */
	protected GameListener listener;
	/**
	 * 上次涨盲注时间 单位毫秒
	 */
	protected long lastBlindTickMillis;
	/**
	 * Set by the round end that ends the game, so the game ends only once
	 */
	protected boolean finished;
	/**
	 * Big blind at game start, used for the buy-in
	 */
	private int buyInBigBlind;

	/**
	 * Leaves table, history and listener null for subclasses, which must set them before any other
	 * method is called.
	 */
	protected GameManager() {
		//默认管理器
	}

	public GameManager(GameRule rule, GameConfig config, GameListener listener) {
		this.table = new Croupier(rule,config);
		this.history = new ReplayRecorder();
		this.listener = listener;
		// Sound is turned on or off once here from the config. Since SoundManager is a shared
		// singleton, this setting applies to the whole app.
		SoundManager.getInstance()
				.setEnabled(config.isVoiceOn);
		this.lastBlindTickMillis = 0;
	}

	/**
	 * 暂停牌局
	 */
	@Override
	public void pauseRound() {
		table.pauseRound();
	}

	/**
	 * 开始游戏
	 */
	@Override
	public void startGame() {
		// The callback must be set before table.startGame() below, so the table's first events
		// already reach the listener.
		table.setCallback(new CroupierCallback() {

			@Override
			public void onActorStateChanged(Actor actor, PlayerStatus status) {
				listener.onActorStateChanged(actor, status);
			}

			@Override
			public void onBet(Actor actor, int chips) {
				listener.onBet(actor,chips);
			}

			@Override
			public void onBlind(Actor actor, int chips) {
				listener.onBlind(actor,chips);
			}

			@Override
			public void onPotWon(List<Integer> results) {
				listener.onPotWon(results);
			}

			@Override
			public void onActionTaken(Actor actor, ActionState action) {
				listener.onActionTaken(actor,action);
			}

			@Override
			public void onActorRemoved(Actor actor) {
				listener.onActorRemoved(actor);
			}

			@Override
			public void onTurn(Card card) {
				listener.onTurn(card);

			}

			@Override
			public void onHoleCardsDealt(Actor actor, Card smallBlind, Card bigBlind) {
				listener.onHoleCardsDealt(actor,smallBlind,bigBlind);
			}

			@Override
			public void onDealerMoved(Actor actor) {
				listener.onDealerMoved(actor);
			}

			@Override
			public void onRiver(Card card) {
				listener.onRiver(card);
			}
			@Override
			public void onFlop(Card flop1, Card flop2, Card flop3) {
				listener.onFlop(flop1,flop2,flop3);
			}
			/**
			 *游戏结束,将数据记录到数据库
			 * 下一轮牌局(本地会保存牌谱)
			 * @param roundEndInfo
			 */
			@Override
			public void onRoundEnd(RoundEndInfo roundEndInfo) {
				Log.d(TAG, "onRoundFinish roundEndInfo:" + roundEndInfo);
				// After game over, a round end (next-hand timer, quit) saves, uploads and finishes nothing
				if (finished) {
					return;
				}
				// The flag is set right away, before the background save starts. A second round
				// end that arrives while saving is still running is therefore ignored by the check
				// above.
				finished = roundEndInfo.isUserStop() || roundEndInfo.getLiveActorCount() < 2;
				Observable.fromAction(() -> {
							//生成牌谱并保存
							//保存牌桌信息,玩家信息
							if (!roundEndInfo.isUserStop() && !GameManager.this.table.getConfig().wasReplay()) {
								history.recordTable(
										GameManager.this.table.getConfig(),
										GameManager.this.table.getPot(),
										GameManager.this.table.getBetTracker());

								// The second-resolution timestamp is the replay's key. Two saves
								// in the same second would get the same key.
								String now = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date());
								//保存到数据库
								String json = history.toJson();
								// The key is stored as the last replay only if the save reports
								// success.
								if(ReplayManager.getInstance()
										.saveReplay(now, json)) {
									CorePreferences.setLastRoundReplay(now);
								}

								//保存上局牌局数据
								LastRoundRecorder.saveLastRound(roundEndInfo,
										getTable().getSeats().getActors(),
										getTable().getPot().getFlop1(),
										getTable().getPot().getFlop2(),
										getTable().getPot().getFlop3(),
										getTable().getPot().getTurn(),
										getTable().getPot().getRiver());
							}
						})
						.onErrorResumeNext(e -> {
							Log.e(TAG, "save round data failed", e);
							return Observable.empty();
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), () -> {

							// This runs on the main thread only after the save work has finished,
							// so the listener sees the saved replay and last-round data.
							listener.onRoundEnd(roundEndInfo);
							//积分更新和监听
							if (roundEndInfo.isUserStop() || roundEndInfo.getLiveActorCount() < 2) {
								//游戏结束了，更新积分
								settleProfit();
								listener.onGameFinish(new EndReason(roundEndInfo.isUserStop(), roundEndInfo.getLiveActorCount()));
							}
						});
			}

			@Override
			public void onRoundStart() {
				SoundManager.getInstance()
						.playShuffle();
				listener.onRoundStart();
			}
		});
		// The blind clock starts at game start, so the first raise can come no sooner than one
		// full interval later.
		lastBlindTickMillis = System.currentTimeMillis();
		// The starting big blind is kept apart from the rule, because increaseBlindIfDue changes
		// the rule's blinds while settleProfit needs the buy-in value.
		buyInBigBlind = table.getRule().bigBlind;
		table.startGame();
		listener.onGameStart();
	}

	@Override
	public int getPotTotal() {
		return getTable().getPot().getTotalPot();
	}

	@Override
	public Actor getOwner() {
		return owner;
	}

	@Override
	public boolean isStarted() {
		return table.isStarted();
	}

	@Override
	public void continueGame() {
		// Between hands this deals a new hand. In the middle of a hand it only resumes the paused
		// round.
		if (table.isRoundOver()) {
			playTurn();
		} else {
			table.resumeRound();
		}
	}

	@Override
	public void stopRound() {
		table.stopRound();
	}

	@Override
	public boolean isRoundOver() {
		return table.isRoundOver();
	}

	@Override
	public Card drawCard() {
		return table.drawCard();
	}

	@Override
	public int getCallAmount() {
		return getTable().getBetTracker().getAmount();
	}

	@Override
	public void seatActors(Actor owner, List<Actor> robots) {
		// The owner is seated first and the robots after it in the order given, and the listener
		// hears of each join in that same order.
		this.owner = owner;
		List<Actor> actors = new ArrayList<>();
		actors.add(owner);
		actors.addAll(robots);
		table.getSeats().addActors(actors);
		for (Actor actor : actors) {
			listener.onActorJoin(actor);
		}
	}

	@Override
	public List<Card> getBoardCards() {
		return getTable().getPot().getCards();
	}

	@Override
	public Actor pickRandomOtherActor() {
		return table.pickRandomOtherActor();
	}

	@Override
	public void refreshOpenHand(Actor button) {
		getTable().refreshOpenHand(button);
	}

	@Override
	public State getCurrentState() {
		return table.getRoundFlow().getCurrentState();
	}

	@Override
	public GameConfig getConfig() {
		return table.getConfig();
	}

	@Override
	public int getTotalChips(Actor actor) {
		return getTable().getTotalChips(actor);
	}

	@Override
	public GameRule getRule() {
		return table.getRule();
	}

	@Override
	public Actor getCurrentPlayer() {
		return getTable().getBetTracker().getCurrentActor();
	}

	/**
	 * 涨盲注
	 * @return 是否涨盲了
	 */
	protected boolean increaseBlindIfDue() {
		// A zero or negative interval turns automatic blind raises off.
		if (table.getRule().blindAutoIncreaseTimeByMinute <=0) {
			return false;
		}
		long current = System.currentTimeMillis();
        // The interval is in minutes and is turned into milliseconds. For example, 5 minutes gives
        // 5 * 60 * 1000 = 300000 ms, so the blinds rise on the first hand dealt more than 300000
        // ms after the last raise.
        if (current - lastBlindTickMillis > table.getRule().blindAutoIncreaseTimeByMinute * 60 * 1000) {
        	// The timer is reset even when the next step finds no higher blind, so the next check
        	// waits a full interval again.
        	lastBlindTickMillis = current;
			Blinds blinds = new Blinds();
			int nextSmallBlind = blinds.nextChipValue(table.getRule().smallBlind);
			// When nextChipValue returns the same small blind, no higher level exists, so nothing
			// changes and false is returned.
			if (nextSmallBlind != table.getRule().smallBlind) {
				int ante = blinds.calcRake(nextSmallBlind, table.getRule().isAnteOn);
				// The big blind is derived from the new small blind, not from the old big blind.
				int nextBigBlind = blinds.doubleAmount(nextSmallBlind);
				table.setBlinds(nextBigBlind, nextSmallBlind, ante);
				boolean level = Blinds.isMaxChip(nextSmallBlind);
				listener.onBlindsChanged(nextBigBlind, nextSmallBlind, ante, level);
				return true;
			}
		}
		return false;
	}


	public Croupier getTable() {
		return table;
	}

	/**
	 * 打牌
	 */
	protected void playTurn() {
		increaseBlindIfDue();
		// If the table refuses to start a new round, no replay start is recorded.
		if (!table.startNewRound()) {
			return;
		}
		// The copy minus the owner gives the robot list. Its size becomes robotCount, and the
		// current seat index is stored as the deal index before the replay start is recorded.
		List<Actor> actors = new ArrayList<>(table.getSeats().getActors());
		actors.remove(owner);
		table.getConfig().robotCount = actors.size();
		table.getRule().dealIndex = table.getSeats().getCurrentIndex();
		history.recordStart(table.getRule(),table.getConfig(), owner, actors);
		table.beginRound();
	}

	protected void settleProfit() {
        // Profit is uploaded only for game type 1; every other type skips settlement.
        if (table.getConfig().gameType != 1) {
            return;
        }
		// Profit is the final stack minus the buy-in. For example, a buy-in of 100 big blinds at a
		// starting big blind of 20 is 2000 chips, so a final stack of 2600 gives a profit of 600,
		// and a stack of 1500 gives -500.
		int profit = owner.getDeepStack() - table.getRule().playerBuyInBlind*buyInBigBlind;
		AppLogger.log(TAG, "updateProfit playerBuyIn:{},bigBlind:{},getDeepStack:{}"
                ,table.getRule().playerBuyInBlind,buyInBigBlind,owner.getDeepStack());
        NetWorkApiFactory.getApi().updateProfit(UserSession.getInstance()
				.getUserId(), UserSession.getInstance().getToken(), profit, null);
    }
}
