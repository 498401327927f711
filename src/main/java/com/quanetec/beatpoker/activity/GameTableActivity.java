/*
 * Drives an Android poker table screen for one human player and up to seven robot seats, acting as
 * the view side of a presenter. onCreate binds the views, resets them to an empty table, builds
 * the rule and config from stored settings, creates GameTablePresent and starts the game. Button
 * clicks and lifecycle events go to the presenter, and the presenter calls back through the
 * GameView methods to update cards, stacks, pots, states, timers and animations. Robot seats live
 * in mRobotViewGroupList, which is trimmed to the table size, and every robot index the presenter
 * passes is a position in that trimmed list. When a game ends, a static counter decides whether an
 * interstitial ad runs before the screen closes with a result code.
 */
package com.quanetec.beatpoker.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.ads.InterstitialAd;
import com.quanetec.beatpoker.common.ads.InterstitialAdFactory;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.config.DefaultInterstitialAdListener;
import com.quanetec.beatpoker.contract.GameContract.GamePresenter;
import com.quanetec.beatpoker.contract.GameContract.GameView;
import com.quanetec.beatpoker.core.blinds.Blinds;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.OutsResult;
import com.quanetec.beatpoker.core.rules.PokerConstants.ActionState;
import com.quanetec.beatpoker.core.rules.TimeoutUtil;
import com.quanetec.beatpoker.dialog.CardShowDialog;
import com.quanetec.beatpoker.dialog.EarnRewardDialog;
import com.quanetec.beatpoker.dialog.FractionPickChipDialog;
import com.quanetec.beatpoker.dialog.GameItemDialog;
import com.quanetec.beatpoker.dialog.MultiplierChipDialog;
import com.quanetec.beatpoker.dialog.OutsInfoDialog;
import com.quanetec.beatpoker.dialog.PickChipDialog;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.item.ItemUseHandler;
import com.quanetec.beatpoker.music.MusicPlayer;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.present.GameTablePresent;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.ui.AnimationUtils;
import com.quanetec.beatpoker.ui.ResourceUtils;
import com.quanetec.beatpoker.ui.ViewUtil;
import com.quanetec.beatpoker.widget.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameTableActivity extends AppCompatActivity implements GameView {

  private static final String TAG = "[BP]GameTableActivity";

  /**
   * Intent extra keys read in initData. When the extra is missing, the game type defaults to 1 and
   * the table size to 8 seats, one of them the player's, which leaves seven robots.
   */
  public static final String KEY_GAME_TYPE = "GameType";
  public static final String KEY_TABLE_POSITION_COUNT = "TablePositionCount";

  /**
   * Divisor for mADCount in onGameFinish; the ad path is taken when the remainder is 1.
   */
  private static final int AD_SKIP_COUNT = 3;

  /**
   * Static, so the count of finished games carries across instances of this activity within the
   * process. It is read and incremented only in onGameFinish.
   */
  protected static volatile int mADCount = 0;

  protected MusicPlayer mMusicPlayer;
  /**
   * Created and initialised in onCreate with a 3000L argument; only finishWithInterstitialAd uses
   * it.
   */
  protected InterstitialAd mInterstitialAdAdapter;

  /**
   * Robot seat holders in seat order 0 to 6. initViewWithData trims the list to the seats the
   * table size uses; after trimming, a list index no longer equals the holder's seat id.
   */
  protected List<ActorViewHolder> mRobotViewGroupList;
  protected ConstraintLayout mRootView;
  protected View mPlayerRootView;
  protected TextView mPlayerPotOddsView;
  protected View mPlayerBetLayout;
  protected TextView mPlayerBetStackView;
  protected ImageView mPlayerCoverView;
  protected TextView mPlayerStateView;
  protected TextView mPlayerNameView;
  protected ImageView mPlayerImgView;
  protected TextView mPlayerDeepStackView;
  protected ImageView mPlayerCard1;
  protected ImageView mPlayerCard2;
  protected TextView mPlayerPositionView;

  protected ViewGroup mLeftActionLayout;
  protected ViewGroup mRightActionLayout;
  protected View mBetBtn;
  protected View mRaiseBtn;
  protected View mCallBtn;
  protected View mCheckBtn;
  protected View mFallBtn;
  protected View mAllInBtn;

  protected ImageView mFlopCard1;
  protected ImageView mFlopCard2;
  protected ImageView mFlopCard3;
  protected ImageView mTurnCard;
  protected ImageView mRiverCard;
  protected View mPotLayout;

  protected View mPotLayout2View;
  protected TextView mPotChip1View;
  protected TextView mPotChip2View;

  protected TextView mGameRuleTextView;
  protected TextView mRoomTextView;
  /**
   * Assigned at the end of initData. Every button handler and lifecycle callback that calls it
   * relies on onCreate having already run initData.
   */
  protected GamePresenter mPresent;

  protected View mPauseView;
  protected View mStartView;
  protected View mContinueView;
  protected View mItemView;
  protected TextView mContinueCountDownView;
  protected TextView mActionCountDownView;

  /**
   * Result codes passed to setResult when the game ends: REQUEST_CODE_END_USER when the user
   * stopped it, REQUEST_CODE_END_AUTO otherwise.
   */
  public static final int REQUEST_CODE = 1;
  public static final int REQUEST_CODE_END_AUTO = 1;
  public static final int REQUEST_CODE_END_USER = 2;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Screen adaptation and the full-screen flag run before super.onCreate and setContentView, so
    // they are in effect when the layout is inflated.
    ScreenAdapter.adapt(BeatPokerApp.getContext(), this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gametable);
    // Order matters. findView fills the fields and the seven-seat list, and initViewWithOutData
    // resets those views and wires the add-seat clicks. initData then trims the seat list and
    // creates mPresent, which autoStart needs.
    findView();
    initViewWithOutData();
    initData();
    mMusicPlayer = new MusicPlayer();
    mMusicPlayer.play();
    mInterstitialAdAdapter = InterstitialAdFactory.create();
    mInterstitialAdAdapter.init(BeatPokerApp.getContext(), AdUnitIds.adUnitIdFour, 3000L);
    autoStart();
  }

  /**
   * Does nothing if mPresent is null. onResume follows and calls continueGame as well.
   */
  protected void autoStart() {
    if (mPresent != null) {
      mPresent.startGame();
    }
  }

  @Override
  protected void onDestroy() {
    // mMusicPlayer is assigned in onCreate, so it is set by the time the activity is destroyed.
    mMusicPlayer.stop();
    super.onDestroy();
  }

  protected void findView() {
    mRootView = findViewById(R.id.gametable_root);
    // Color.parseColor throws IllegalArgumentException if the stored colour string is not in a
    // form it accepts.
    mRootView.setBackgroundColor(Color.parseColor(SettingsPrefs.getTableBackgroundColor()));

    View rlt1 = findViewById(R.id.left_down_robot_layout);
    View rbl1 = findViewById(R.id.gametable_leftdown_robot_betlayout);
    TextView rbs1 = findViewById(R.id.gametable_leftdown_robot_betstack);
    TextView rbp1 = findViewById(R.id.gametable_leftdown_robot_position);
    View rm1 = findViewById(R.id.gametable_leftdown_robot_main);
    // The last constructor argument is the seat id. By their view ids, seats 0 to 6 run from
    // left-down around the top to right-down, and each holder keeps its id after the list is
    // trimmed.
    ActorViewHolder roleDown = new ActorViewHolder(rm1, rbl1, rbs1, rbp1, rlt1, 0);

    View rlt2 = findViewById(R.id.leftmid_robot_layout);
    View rbl2 = findViewById(R.id.gametable_leftmid_robot_betlayout);
    TextView rbs2 = findViewById(R.id.gametable_leftmid_robot_betstack);
    TextView rbp2 = findViewById(R.id.gametable_leftmid_robot_position);
    View rm2 = findViewById(R.id.gametable_leftmid_robot_main);
    ActorViewHolder roleLeftDown = new ActorViewHolder(rm2, rbl2, rbs2, rbp2, rlt2, 1);

    View rlt3 = findViewById(R.id.left_robot_layout);
    View rbl3 = findViewById(R.id.gametable_leftrobot_betlayout);
    TextView rbs3 = findViewById(R.id.gametable_leftrobot_betstack);
    TextView rbp3 = findViewById(R.id.gametable_leftrobot_position);
    View rm3 = findViewById(R.id.gametable_leftrobot_main);
    ActorViewHolder roleLeft = new ActorViewHolder(rm3, rbl3, rbs3, rbp3, rlt3, 2);

    View rlt4 = findViewById(R.id.top_robot_layout);
    View rbl4 = findViewById(R.id.gametable_robotbetlayout);
    TextView rbs4 = findViewById(R.id.gametable_robot_betstack);
    TextView rbp4 = findViewById(R.id.gametable_robot_position);
    View rm4 = findViewById(R.id.gametable_robot_main);
    ActorViewHolder roleTop = new ActorViewHolder(rm4, rbl4, rbs4, rbp4, rlt4, 3);

    View rlt5 = findViewById(R.id.right_robot_layout);
    View rbl5 = findViewById(R.id.gametable_rightrobot_betlayout);
    TextView rbs5 = findViewById(R.id.gametable_rightrobot_betstack);
    TextView rbp5 = findViewById(R.id.gametable_rightrobot_position);
    View rm5 = findViewById(R.id.gametable_rightrobot_main);
    ActorViewHolder roleRight = new ActorViewHolder(rm5, rbl5, rbs5, rbp5, rlt5, 4);

    View rlt6 = findViewById(R.id.rightmid_robot_layout);
    View rbl6 = findViewById(R.id.gametable_rightmid_robot_betlayout);
    TextView rbs6 = findViewById(R.id.gametable_rightmid_robot_betstack);
    TextView rbp6 = findViewById(R.id.gametable_rightmid_robot_position);
    View rm6 = findViewById(R.id.gametable_rightmid_robot_main);
    ActorViewHolder roleRightDown = new ActorViewHolder(rm6, rbl6, rbs6, rbp6, rlt6, 5);

    View rlt7 = findViewById(R.id.rightdown_robot_layout);
    View rbl7 = findViewById(R.id.gametable_rightdown_robot_betlayout);
    TextView rbs7 = findViewById(R.id.gametable_rightdown_robot_betstack);
    TextView rbp7 = findViewById(R.id.gametable_rightdown_robot_position);
    View rm7 = findViewById(R.id.gametable_rightdown_robot_main);
    ActorViewHolder roleRightAhead = new ActorViewHolder(rm7, rbl7, rbs7, rbp7, rlt7, 6);

    mPlayerRootView = findViewById(R.id.gametable_player_main);
    mPlayerPotOddsView = findViewById(R.id.gametable_player_pot_odds);
    mPlayerBetLayout = findViewById(R.id.gametable_playerbetlayout);
    mPlayerBetStackView = findViewById(R.id.gametable_playercurstack);
    mPlayerCoverView = mPlayerRootView.findViewById(R.id.gametable_cover);
    mPlayerStateView = mPlayerRootView.findViewById(R.id.gametable_role_state);
    mPlayerNameView = mPlayerRootView.findViewById(R.id.gametable_role_name);
    mPlayerImgView = mPlayerRootView.findViewById(R.id.gametable_role_actor_head);
    mPlayerDeepStackView = mPlayerRootView.findViewById(R.id.gametable_role_deepstack);
    mPlayerCard1 = mPlayerRootView.findViewById(R.id.gametable_role_actor_card1);
    mPlayerCard2 = mPlayerRootView.findViewById(R.id.gametable_role_actor_card2);
    mPlayerPositionView = findViewById(R.id.gametable_player_position);

    mLeftActionLayout = findViewById(R.id.left_action_layout);
    mRightActionLayout = findViewById(R.id.right_action_layout);
    mBetBtn = findViewById(R.id.gametable_bet);
    mRaiseBtn = findViewById(R.id.gametable_raise);
    mCallBtn = findViewById(R.id.gametable_call);
    mCheckBtn = findViewById(R.id.gametable_check);
    mFallBtn = findViewById(R.id.gametable_fall);
    mAllInBtn = findViewById(R.id.gametable_allin);

    mFlopCard1 = findViewById(R.id.gametable_flop1);
    mFlopCard2 = findViewById(R.id.gametable_flop2);
    mFlopCard3 = findViewById(R.id.gametable_flop3);
    mTurnCard = findViewById(R.id.gametable_turn);
    mRiverCard = findViewById(R.id.gametable_river);
    mPotLayout = findViewById(R.id.gametable_potlayout);

    mPotLayout2View = findViewById(R.id.potLayout2);
    // The second pot row starts hidden; updatePot shows it only when two or more pots exist.
    mPotLayout2View.setVisibility(View.GONE);
    mPotChip1View = findViewById(R.id.gametable_pot1);
    mPotChip2View = findViewById(R.id.gametable_pot2);

    mGameRuleTextView = findViewById(R.id.gametable_rule);
    mRoomTextView = findViewById(R.id.gametable_room_info);

    // Each button is wired to a private dispatch method that forwards to the public handler for
    // the same action.
    mFallBtn.setOnClickListener(this::dispatchFallBtnClick);

    mCheckBtn.setOnClickListener(this::dispatchCheckBtnClick);

    mCallBtn.setOnClickListener(this::dispatchCallBtnClick);

    mBetBtn.setOnClickListener(this::dispatchBetBtnClick);

    mRaiseBtn.setOnClickListener(this::dispatchRaiseBtnClick);

    mAllInBtn.setOnClickListener(this::dispatchAllInBtnClick);

    findViewById(R.id.gametable_back).setOnClickListener(this::dispatchEndGameBtnClick);

    findViewById(R.id.game_record).setOnClickListener(this::dispatchGameRecordBtnClick);

    findViewById(R.id.game_outs).setOnClickListener(this::dispatchGameOutsBtnClick);

    mPauseView = findViewById(R.id.gametable_round_pause);
    mStartView = findViewById(R.id.gametable_game_start);
    mContinueView = findViewById(R.id.gametable_round_continue);
    mItemView = findViewById(R.id.gametable_items);
    mContinueCountDownView = findViewById(R.id.gametable_round_countdown);
    mActionCountDownView = findViewById(R.id.gametable_action_timer);
    mPauseView.setOnClickListener(this::dispatchPauseBtnClick);
    mStartView.setOnClickListener(this::dispatchStartBtnClick);
    mContinueView.setOnClickListener(this::dispatchContinueBtnClick);
    mItemView.setOnClickListener(this::dispatchItemsBtnClick);

    // Holders are added in seat-id order, so before trimming, list index i holds seat i.
    mRobotViewGroupList = new ArrayList<>();
    mRobotViewGroupList.add(roleDown);
    mRobotViewGroupList.add(roleLeftDown);
    mRobotViewGroupList.add(roleLeft);
    mRobotViewGroupList.add(roleTop);
    mRobotViewGroupList.add(roleRight);
    mRobotViewGroupList.add(roleRightDown);
    mRobotViewGroupList.add(roleRightAhead);
  }

  /**
   * The seat accessors index the trimmed list, so id is a list position, not a seat id. An id at
   * or past the list size throws IndexOutOfBoundsException.
   */
  protected View getRobotBetLayout(int id) {
    return mRobotViewGroupList.get(id).getContainerView();
  }

  protected TextView getRobotBetStackView(int id) {
    return mRobotViewGroupList.get(id).getBetView();
  }

  protected ImageView getRobotCard1View(int id) {
    return mRobotViewGroupList.get(id).getCard1View();
  }

  protected ImageView getRobotCard2View(int id) {
    return mRobotViewGroupList.get(id).getCard2View();
  }

  protected ImageView getRobotCoverView(int id) {
    return mRobotViewGroupList.get(id).getCoverView();
  }

  protected TextView getRobotDeepStackView(int id) {
    return mRobotViewGroupList.get(id).getDeepStackView();
  }

  protected ImageView getRobotMiniCard1View(int id) {
    return mRobotViewGroupList.get(id).getBackCard1View();
  }

  protected ImageView getRobotMiniCard2View(int id) {
    return mRobotViewGroupList.get(id).getBackCard2View();
  }

  /**
   * Returns the holder's stack view, which updateDealer uses as that seat's dealer marker.
   */
  protected TextView getRobotPositionView(int id) {
    return mRobotViewGroupList.get(id).getStackView();
  }

  protected View getRobotRoleView(int id) {
    return mRobotViewGroupList.get(id).getRootView();
  }

  /**
   * Returns the seat tag view, the same view initViewWithData hides when trimming. showRobotFall
   * flies cards from it.
   */
  protected View getRobotRootView(int id) {
    return mRobotViewGroupList.get(id).getSeatTagView();
  }

  protected TextView getRobotStateView(int id) {
    return mRobotViewGroupList.get(id).getStateView();
  }

  @Override
  public void hideActionCountDownTimer() {
    mActionCountDownView.setVisibility(View.GONE);
  }

  public void hideAutoContinuePanel() {
    mContinueCountDownView.setVisibility(View.GONE);
  }

  public void hideContinueAndPauseBtn() {
    mPauseView.setVisibility(View.GONE);
    mContinueView.setVisibility(View.GONE);
  }

  @Override
  public void hidePlayerActionView() {
    // Each panel slides off its own side by its visible width: a left panel spanning x 0 to 300
    // animates translationX from 0 to -300. Visibility is not changed here; showPlayerActionView
    // slides the panels back.
    Rect leftRect = new Rect();
    mLeftActionLayout.getGlobalVisibleRect(leftRect);
    ObjectAnimator leftVisible =
        ObjectAnimator.ofFloat(mLeftActionLayout, "translationX", 0, leftRect.left - leftRect.right);
    leftVisible.setDuration(500L);
    leftVisible.start();

    Rect rightRect = new Rect();
    mRightActionLayout.getGlobalVisibleRect(rightRect);
    ObjectAnimator rightVisible =
        ObjectAnimator.ofFloat(mRightActionLayout, "translationX", 0, rightRect.right - rightRect.left);
    rightVisible.setDuration(500L);
    rightVisible.start();
  }

  protected void initData() {
    // Settings are stored as strings, and parseInt throws NumberFormatException on a non-numeric
    // value. A blind of 10 gives the constructor 10 and 20 as its first two arguments, plus the
    // rake Blinds computes for that blind and ante setting.
    int blind = Integer.parseInt(SettingsPrefs.getBlind());
    boolean isAnte = SettingsPrefs.isAnteEnabled();
    GameRule gameInfo =
        new GameRule(
            blind, blind * 2, new Blinds().calcRake(blind, isAnte),
            Integer.parseInt(SettingsPrefs.getBlindAutoIncrease()), isAnte);
    gameInfo.playerBuyInBlind = Integer.parseInt(SettingsPrefs.getPlayerBuyIn());
    gameInfo.robotBuyInBlind = Integer.parseInt(SettingsPrefs.getRobotBuyIn());

    GameConfig gameConfig = new GameConfig();
    gameConfig.tablePositionCount = getIntent().getIntExtra(KEY_TABLE_POSITION_COUNT, 8);
    gameConfig.setGameSpeed(Integer.parseInt(SettingsPrefs.getGameSpeed()));
    gameConfig.gameType = getIntent().getIntExtra(KEY_GAME_TYPE, 1);
    gameConfig.gamePlayMethod = 1;
    gameConfig.robotType = SettingsPrefs.getRobotType();
    gameConfig.isVoiceOn = SettingsPrefs.isPlayVoice();
    gameConfig.isRobotLearningOn = SettingsPrefs.isRobotLearning();
    gameConfig.setHandRange(SettingsPrefs.getPlayerHandRange(), SettingsPrefs.getRobotHandRange());
    // The room id shown in the room label comes from TimeoutUtil.randomTimeout().
    gameConfig.roomId = TimeoutUtil.randomTimeout();
    gameConfig.actionTimeOut = 0;

    Logger.log(TAG, "gameConfig:" + gameConfig);
    // initViewWithData runs before the presenter is built, so the seat list is already trimmed to
    // the table size when mPresent is created.
    initViewWithData(gameConfig, gameInfo);
    mPresent = new GameTablePresent(this, this, gameInfo, gameConfig);
  }

  protected void initPlayerView(ActorData playerData) {
    mLeftActionLayout.setVisibility(View.GONE);
    mRightActionLayout.setVisibility(View.GONE);

    // Resets the player's seat to its pre-hand look: action panels, pot odds and bet hidden, cards
    // invisible and the dealer marker gone.
    mPlayerCoverView.setActivated(false);
    mPlayerPotOddsView.setVisibility(View.GONE);
    mPlayerBetLayout.setVisibility(View.GONE);
    mPlayerStateView.setText("");
    mPlayerNameView.setText(playerData.actorName);
    mPlayerImgView.setImageResource(ResourceUtils.getPlayerImageResId(playerData.imgPath));
    int deepstack = playerData.deepStack;
    // A deep stack of 0 shows as blank. initViewWithOutData passes 0, so the player's stack is
    // blank before a game.
    mPlayerDeepStackView.setText(deepstack != 0 ? String.valueOf(deepstack) : "");
    mPlayerCard1.setVisibility(View.INVISIBLE);
    mPlayerCard2.setVisibility(View.INVISIBLE);
    mPlayerPositionView.setVisibility(View.GONE);
  }

  protected void initViewWithData(GameConfig config, GameRule gameInfo) {
    Logger.log(TAG, "initViewWithData gameConfig:" + config + " gameRule:" + gameInfo);
    // The room label is the localized prefix followed by the room id.
    mRoomTextView.setText(getString(R.string.gametable_room_info_pre) + config.roomId);
    refreshBlindView(gameInfo.bigBlind, gameInfo.smallBlind, gameInfo.ante);
    mFlopCard1.setVisibility(View.GONE);
    mFlopCard2.setVisibility(View.GONE);
    mFlopCard3.setVisibility(View.GONE);
    mTurnCard.setVisibility(View.GONE);
    mRiverCard.setVisibility(View.GONE);
    // Hide and drop the seats that the table size does not use
    int robotCount = config.tablePositionCount - 1;
    // A later call, such as showOriginalTable after onCreate, finds the list already trimmed.
    if (mRobotViewGroupList.size() == robotCount) {
      return;
    }
    // Trace for one robot: removing index 0 three times drops seats 0, 1 and 2, leaving [3, 4, 5,
    // 6]. Removing index 1 three times then drops seats 4, 5 and 6, leaving only the top seat 3.
    if (robotCount == 1) {
      mRobotViewGroupList.remove(0).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(0).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(0).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(1).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(1).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(1).getSeatTagView().setVisibility(View.GONE);
    } else if (robotCount == 3) {
      // For three robots the list shrinks as it goes: remove(0) drops seat 0, remove(1) drops seat
      // 2, remove(2) drops seat 4 and remove(3) drops seat 6, leaving seats 1, 3 and 5.
      mRobotViewGroupList.remove(0).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(1).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(2).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(3).getSeatTagView().setVisibility(View.GONE);
    } else if (robotCount == 5) {
      // For five robots, remove(1) drops seat 1 and then remove(4) hits seat 5, leaving seats 0,
      // 2, 3, 4 and 6. Any other count leaves all seven seats in the list.
      mRobotViewGroupList.remove(1).getSeatTagView().setVisibility(View.GONE);
      mRobotViewGroupList.remove(4).getSeatTagView().setVisibility(View.GONE);
    }
    mRobotViewGroupList.size();
  }

  protected void initViewWithOutData() {
    // Brings the table to its empty state before any game data exists: countdowns, pause, continue
    // and start controls hidden, and the pot at 0.
    hideAutoContinuePanel();
    hideContinueAndPauseBtn();
    hideActionCountDownTimer();
    mStartView.setVisibility(View.GONE);
    mPotChip1View.setText("0");
    // The player's actor is built from PlayerManager data with zeros for the last two values, so
    // no stack is shown.
    ActorData playerData =
        new ActorData(
            PlayerManager.getInstance().getPlayerData().playerId,
            PlayerManager.getInstance().getPlayerData().playerName,
            PlayerManager.getInstance().getPlayerData().playerImgPath,
            0,
            0);
    initPlayerView(playerData);
    // This loop runs before initData trims the list, so all seven seats are reset and get an
    // add-view click, including seats that are later removed.
    for (int i = 0; i < mRobotViewGroupList.size(); i++) {
      ActorViewHolder holder = mRobotViewGroupList.get(i);
      holder.showEmptySeat(this);
      holder.getAddView().setOnClickListener(w -> onRobotViewClick(holder, w));
    }
  }

  /**
   * Seat id s yields a robot with id s+1, the name at robotNames[s] and a random image key; s is
   * also passed as the fourth ActorData argument. The presenter receives the robot through
   * updateActor.
   */
  private void onRobotViewClick(ActorViewHolder holder, View w) {
    int position = holder.getSeatId();
    ActorData robotData =
        new ActorData(
            String.valueOf(position + 1),
            RobotProfiles.robotNames[position],
            ResourceUtils.randomPlayerImageKey(),
            position,
            0);
    mPresent.updateActor(robotData);
  }

  /**
   * Builds the same robot data as onRobotViewClick. It is reached from the head-view clicks that
   * showOriginalTable wires.
   */
  protected void onAddBtnClick(ActorViewHolder holder) {
    int position = holder.getSeatId();
    ActorData robotData =
        new ActorData(
            String.valueOf(position + 1),
            RobotProfiles.robotNames[position],
            ResourceUtils.randomPlayerImageKey(),
            position,
            0);
    mPresent.updateActor(robotData);
  }

  private void dispatchFallBtnClick(View view) {
    onFallBtnClick(view);
  }

  private void dispatchCheckBtnClick(View view) {
    onCheckBtnClick(view);
  }

  /**
   * Start is the only control that skips a public handler and calls the presenter directly.
   */
  private void dispatchStartBtnClick(View view) {
    mPresent.startGame();
  }

  private void dispatchContinueBtnClick(View view) {
    onContinueBtnClick(view);
  }

  private void dispatchItemsBtnClick(View view) {
    onItemsClick(view);
  }

  private void dispatchCallBtnClick(View view) {
    onCallBtnClick(view);
  }

  private void dispatchBetBtnClick(View view) {
    onBetBtnClick(view);
  }

  private void dispatchRaiseBtnClick(View view) {
    onRaiseBtnClick(view);
  }

  private void dispatchAllInBtnClick(View view) {
    onAllInBtnClick(view);
  }

  private void dispatchEndGameBtnClick(View view) {
    onEndGameBtnClick(view);
  }

  private void dispatchGameRecordBtnClick(View view) {
    onGameRecordBtnClick(view);
  }

  private void dispatchGameOutsBtnClick(View view) {
    onGameOutsBtnClick(view);
  }

  private void dispatchPauseBtnClick(View view) {
    onPauseBtnClick(view);
  }

  public void onAllInBtnClick(View view) {
    mPresent.allIn();
  }

  /**
   * super is not called, so pressing back does not close the activity by itself. Instead it asks
   * the presenter to end the game, the same as the table's back button.
   */
  @Override
  public void onBackPressed() {
    Logger.log(TAG, "onBackPressed");
    onEndGameBtnClick(null);
  }

  public void onBetBtnClick(View view) {
    mPresent.openBetDialog();
  }

  public void onCallBtnClick(View view) {
    mPresent.call();
  }

  public void onCheckBtnClick(View view) {
    mPresent.check();
  }

  /**
   * Hides the countdown and both round controls, then cancels the next-hand countdown before
   * calling continueGame.
   */
  public void onContinueBtnClick(View view) {
    hideAutoContinuePanel();
    hideContinueAndPauseBtn();
    mPresent.cancelNextHandCountdown();
    mPresent.continueGame();
  }

  public void onEndGameBtnClick(View view) {
    mPresent.endGame();
  }

  public void onFallBtnClick(View view) {
    mPresent.fold();
  }

  @Override
  public void onGameFinish(EndReason endReason) {
    if (!endReason.isUserStop) {
      showToast(getResources().getString(R.string.toast_game_end));
    }

    // Once every AD_SKIP_COUNT finished games an interstitial ad is shown before finishing
    int i = mADCount++ % AD_SKIP_COUNT;
    // Trace: counter values 0, 1, 2, 3 and 4 give remainders 0, 1, 2, 0 and 1, so the 2nd and 5th
    // finished games in the process take the ad path. The counter is incremented whether or not
    // the ad runs.
    if (i == 1) {
      // The delay is 3000 ms when the game ended on its own, after the end toast, and 0 ms when
      // the user stopped it.
      MainThread.getHandler()
          .postDelayed(
              () -> finishWithInterstitialAd(endReason), !endReason.isUserStop ? 3000L : 0L);
      return;
    }
    // Without an ad, the result code is set now and finish is posted under the same delay rule.
    setResult(endReason.isUserStop ? REQUEST_CODE_END_USER : REQUEST_CODE_END_AUTO);
    MainThread.getHandler().postDelayed(this::finish, !endReason.isUserStop ? 3000L : 0L);
  }

  private void finishWithInterstitialAd(EndReason endReason) {
    // The result code is set in both the dismissed and the failed-to-load callbacks, before the
    // listener's own handling runs, so it is in place on either outcome.
    mInterstitialAdAdapter.loadAndShow(
        this,
        new DefaultInterstitialAdListener(this) {
          @Override
          public void onAdDismissedFullScreenContent() {
            Log.d(TAG, "onGameFinish loadAndShow onAdClosed");
            GameTableActivity.this.setResult(
                endReason.isUserStop ? REQUEST_CODE_END_USER : REQUEST_CODE_END_AUTO);
            super.onAdDismissedFullScreenContent();
          }

          @Override
          public void onAdFailedToLoad(String errorMsg) {
            Log.d(TAG, "onGameFinish loadAndShow onAdFailedToLoad");
            GameTableActivity.this.setResult(
                endReason.isUserStop ? REQUEST_CODE_END_USER : REQUEST_CODE_END_AUTO);
            super.onAdFailedToLoad(errorMsg);
          }
        });
  }

  public void onGameOutsBtnClick(View view) {
    mPresent.showOuts();
  }

  public void onGameRecordBtnClick(View view) {
    // Opens the last-round record screen with no extras; this activity stays underneath.
    Intent intent = new Intent(this, LastRoundRecordActivity.class);
    startActivity(intent);
  }

  @Override
  public void onGameStart() {
    // Hides the add view on every remaining seat once play starts, so no more seats can be filled.
    for (int i = 0; i < mRobotViewGroupList.size(); i++) {
      mRobotViewGroupList.get(i).getAddView().setVisibility(View.GONE);
    }
  }

  public void onItemsClick(View view) {
    // The dialog receives the presenter's current item limits, which onResume reloads, and an
    // ItemUseHandler that wraps the presenter.
    GameItemDialog gameItemDialog =
        new GameItemDialog(this, mPresent.getItemLimits(), new ItemUseHandler(mPresent));
    gameItemDialog.show();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the screen pauses both the music and the round; onResume restarts the music and
    // continues the game.
    onPauseInner();
  }

  /**
   * Swaps the countdown for the continue button and cancels the next-hand countdown before
   * pausing; onContinueBtnClick undoes this.
   */
  public void onPauseBtnClick(View view) {
    hideAutoContinuePanel();
    showContinueBtn();
    mPresent.cancelNextHandCountdown();
    mPresent.pauseRound();
  }

  protected void onPauseInner() {
    mMusicPlayer.pause();
    mPresent.pauseRound();
  }

  public void onRaiseBtnClick(View view) {
    mPresent.openRaiseDialog();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onResumeInner();
  }

  protected void onResumeInner() {
    mMusicPlayer.start();
    // Item limits are reloaded on every resume, including the first one after onCreate, where
    // continueGame follows the startGame that autoStart issued.
    mPresent.loadItemLimits();
    mPresent.continueGame();
  }

  @Override
  public void onRoundFinish(EndReason endReason) {
    // The round is paused first. Only a round that ended without a user stop gets the countdown
    // panel, the pause button and a started next-hand countdown; updateAutoContinueCountDownTimer
    // then fills the panel.
    mPresent.pauseRound();
    if (!endReason.isUserStop) {
      showAutoContinuePanel();
      showPauseBtn();
      mPresent.startNextHandCountdown();
    }
  }

  @Override
  public void onRoundStart() {
    // Clears every fold cover left from the last round and hides the round controls that
    // onRoundFinish showed.
    mPlayerCoverView.setActivated(false);
    for (int i = 0; i < mRobotViewGroupList.size(); i++) {
      getRobotCoverView(i).setActivated(false);
    }
    hideAutoContinuePanel();
    hideContinueAndPauseBtn();
  }

  protected void refreshBlindView(int bigBlind, int smallBlind, int ante) {
    // Shown as the rule prefix followed by ante|small|big, the reverse of the parameter order:
    // ante 5, small 10 and big 20 give the prefix then 5|10|20.
    mGameRuleTextView.setText(
        new StringBuilder(getResources().getString(R.string.gametable_rule))
            .append(ante)
            .append("|")
            .append(smallBlind)
            .append("|")
            .append(bigBlind));
  }

  public void showAutoContinuePanel() {
    mContinueCountDownView.setVisibility(View.VISIBLE);
  }

  /**
   * A stack that FractionPickChipDialog rejects is passed straight to the presenter without
   * showing a dialog. Cancel sends nothing.
   */
  @Override
  public void showBetPickDialog(int stack, int pot) {
    if (!FractionPickChipDialog.isValidCount(stack)) {
      mPresent.bet(stack);
      return;
    }
    FractionPickChipDialog.create(
            this,
            stack,
            pot,
            new PickChipDialog.ChipSelectListener() {
              @Override
              public void onCancel() {}

              @Override
              public void onConfirm(int chipCount) {
                // The confirmed chip count is passed unchanged to mPresent.bet.
                mPresent.bet(chipCount);
              }
            })
        .show();
  }

  public void showContinueBtn() {
    mPauseView.setVisibility(View.GONE);
    mContinueView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEarnRewardDialog(ItemTypes.ItemType type) {
    EarnRewardDialog rd = new EarnRewardDialog(this, type);
    rd.show();
  }

  @Override
  public void showOneCardOfPool(Card card) {
    CardShowDialog cd = new CardShowDialog(this, card);
    cd.show();
  }

  @Override
  public void showOneHoleCardOfRobot(int index, Card card, int i) {
    // An i of 0 fills the first card view; any other value fills the second.
    if (i == 0) {
      ViewUtil.showCard(this, getRobotCard1View(index), card);
    } else {
      ViewUtil.showCard(this, getRobotCard2View(index), card);
    }
  }

  @Override
  public void showOriginalActor(ActorData data, boolean isPlayer) {
    if (isPlayer) {
      initPlayerView(data);
    } else {
      // data.tablePosition indexes the trimmed list, so it must be a list position.
      ActorViewHolder holder = mRobotViewGroupList.get(data.tablePosition);
      holder.showActor(this, data);
    }
  }

  @Override
  public void showOriginalTable(GameRule gameInfo, GameConfig config) {
    // Reuses initViewWithData, whose early return leaves the already trimmed list alone. Each
    // robot seat is then reset to empty and its head view rewired to add a robot.
    initViewWithData(config, gameInfo);
    // Loops over tablePositionCount - 1 seats, which matches the list size after trimming for the
    // counts initViewWithData handles.
    for (int i = 0; i < config.tablePositionCount - 1; i++) {
      ActorViewHolder holder = mRobotViewGroupList.get(i);
      holder.showEmptySeat(this);
      holder.getHeadView().setOnClickListener(w -> onRobotAddBtnClick(holder, w));
    }
    mPlayerCoverView.setActivated(false);
    mPlayerPotOddsView.setVisibility(View.GONE);
    mPlayerBetLayout.setVisibility(View.GONE);
    mPlayerBetStackView.setText("");
    mPlayerStateView.setText("");
    mPlayerNameView.setText(PlayerManager.getInstance().getPlayerData().playerName);
    mPlayerImgView.setImageResource(
        ResourceUtils.getPlayerImageResId(
            PlayerManager.getInstance().getPlayerData().playerImgPath));
    mPlayerDeepStackView.setText("");
    // Null cards clear the player's two card views.
    ViewUtil.showCard(this, mPlayerCard1, null);
    ViewUtil.showCard(this, mPlayerCard2, null);
    mPlayerPositionView.setVisibility(View.GONE);
  }

  private void onRobotAddBtnClick(ActorViewHolder holder, View w) {
    onAddBtnClick(holder);
  }

  public void showPauseBtn() {
    mPauseView.setVisibility(View.VISIBLE);
    mContinueView.setVisibility(View.GONE);
  }

  @Override
  public void showPlayerActionView(boolean isPreflop, boolean canCheck, int callAmount) {
    // The panels are made visible first, then slide in from off their sides over 500 ms, the
    // reverse of hidePlayerActionView.
    mLeftActionLayout.setVisibility(View.VISIBLE);
    mRightActionLayout.setVisibility(View.VISIBLE);

    Rect rect1 = new Rect();
    mLeftActionLayout.getGlobalVisibleRect(rect1);
    ObjectAnimator visible1 =
        ObjectAnimator.ofFloat(mLeftActionLayout, "translationX", rect1.left - rect1.right, 0);
    visible1.setDuration(500L);
    visible1.start();

    Rect rect2 = new Rect();
    mRightActionLayout.getGlobalVisibleRect(rect2);
    ObjectAnimator visible2 =
        ObjectAnimator.ofFloat(mRightActionLayout, "translationX", rect2.right - rect2.left, 0);
    visible2.setDuration(500L);
    visible2.start();

    // Fold and all-in are shown on every call.
    mFallBtn.setVisibility(View.VISIBLE);
    mAllInBtn.setVisibility(View.VISIBLE);

    // When isPreflop is true and callAmount is 0 or less, the bet, raise, call and check buttons
    // keep whatever visibility they had before.
    if (isPreflop) {
      // Pre-flop with an amount to call, raise is shown and bet hidden; check replaces call when
      // canCheck is true.
      if (callAmount > 0) {
        if (canCheck) {
          mBetBtn.setVisibility(View.GONE);
          mRaiseBtn.setVisibility(View.VISIBLE);
          mCallBtn.setVisibility(View.GONE);
          mCheckBtn.setVisibility(View.VISIBLE);
        } else {
          mBetBtn.setVisibility(View.GONE);
          mRaiseBtn.setVisibility(View.VISIBLE);
          mCallBtn.setVisibility(View.VISIBLE);
          mCheckBtn.setVisibility(View.GONE);
        }
      }
    } else if (callAmount > 0) {
      mBetBtn.setVisibility(View.GONE);
      mRaiseBtn.setVisibility(View.VISIBLE);
      mCallBtn.setVisibility(View.VISIBLE);
      mCheckBtn.setVisibility(View.GONE);
    } else {
      mBetBtn.setVisibility(View.VISIBLE);
      mRaiseBtn.setVisibility(View.GONE);
      mCallBtn.setVisibility(View.GONE);
      mCheckBtn.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showPlayerFall() {
    // Two card animations are posted 0 ms and 30 ms apart. The fold cover is activated at once,
    // before they run.
    for (int i = 0; i < 2; i++) {
      MainThread.getHandler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  AnimationUtils.flyCardAnimation(
                      GameTableActivity.this, mRootView, mPlayerRootView, mPotLayout);
                }
              },
              i * 30);
    }
    mPlayerCoverView.setActivated(true);
  }

  @Override
  public void showPlayerOutsInfo(List<OutsResult> list, String errMsg) {
    // A null or empty list means failure (no outs: the presenter's "too small" message). An empty
    // errMsg falls back to the generic unknown-error text.
    if (list == null || list.isEmpty()) {
      Toast.makeText(
              this,
              TextUtils.isEmpty(errMsg) ? getResources().getString(R.string.error_msg_unknown) : errMsg,
              Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // The dialog window is sized to the full screen width and half the screen height before it is
    // shown.
    OutsInfoDialog dialog = new OutsInfoDialog(this, list);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    window.clearFlags(2);
    window.setGravity(48);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    layoutParams.width = dm.widthPixels;
    layoutParams.height = dm.heightPixels / 2;
    window.setAttributes(layoutParams);
    dialog.show();
  }

  @Override
  public void showPotToPlayerStackAnimation() {
    // Five chip animations are posted at 0, 50, 100, 150 and 200 ms, flying from the pot to the
    // player's stack.
    for (int i = 0; i < 5; i++) {
      MainThread.getHandler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  AnimationUtils.flyChipAnimation(
                      GameTableActivity.this, mRootView, mPotLayout, mPlayerDeepStackView);
                }
              },
              i * 50);
    }
  }

  @Override
  public void showPotToRobotStackAnimation(final int position) {
    for (int i = 0; i < 5; i++) {
      MainThread.getHandler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  // The target view is looked up when each runnable runs, so it uses the seat list
                  // as it is at that moment.
                  AnimationUtils.flyChipAnimation(
                      GameTableActivity.this, mRootView, mPotLayout, getRobotDeepStackView(position));
                }
              },
              i * 50);
    }
  }

  @Override
  public void showRaisePickDialog(int minRaiseAmount, int playerDeepStack) {
    // When MultiplierChipDialog rejects the pair, the whole deep stack is sent as the raise
    // without a dialog. Cancelling the dialog sends nothing.
    if (!MultiplierChipDialog.isValidCount(minRaiseAmount, playerDeepStack)) {
      mPresent.raise(playerDeepStack);
      return;
    }
    MultiplierChipDialog.create(
            this,
            minRaiseAmount,
            playerDeepStack,
            new PickChipDialog.ChipSelectListener() {
              @Override
              public void onCancel() {}

              @Override
              public void onConfirm(int chipCount) {
                mPresent.raise(chipCount);
              }
            })
        .show();
  }

  @Override
  public void showRobotFall(final int index) {
    for (int i = 0; i < 2; i++) {
      MainThread.getHandler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  AnimationUtils.flyCardAnimation(
                      GameTableActivity.this, mRootView, getRobotRootView(index), mPotLayout);
                }
              },
              i * 30);
    }
    // Besides the card animations, the robot's bet chip is hidden and its fold cover activated at
    // once.
    getRobotBetLayout(index).setVisibility(View.GONE);
    getRobotCoverView(index).setActivated(true);
  }

  @Override
  public void showRobotHandleCard(int index, Card card, Card card2) {
    // Reveals both hole cards and clears the mini card views that updateRobotHandleCard filled.
    ViewUtil.showCard(this, getRobotCard1View(index), card);
    ViewUtil.showCard(this, getRobotCard2View(index), card2);
    ViewUtil.showCard(this, getRobotMiniCard1View(index), null);
    ViewUtil.showCard(this, getRobotMiniCard2View(index), null);
  }

  @Override
  public void showToast(String str) {
    // Toasts are skipped once the activity is finishing or destroyed. isDestroyed exists only from
    // API 17, so older devices check finishing alone.
    if (!isFinishing() && (Build.VERSION.SDK_INT < 17 || !isDestroyed())) {
      Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showTwoHoleCardOfRobot(int index, Card card, Card card2) {
    // Unlike showRobotHandleCard, this leaves the mini card views as they are.
    ViewUtil.showCard(this, getRobotCard1View(index), card);
    ViewUtil.showCard(this, getRobotCard2View(index), card2);
  }

  @Override
  public void updateActionCountDownTimer(int remainingTime) {
    mActionCountDownView.setVisibility(View.VISIBLE);
    // The format string receives the remaining time as its only argument.
    mActionCountDownView.setText(
        String.format(getResources().getString(R.string.gametable_action_timer), remainingTime));
  }

  @Override
  public void updateActorKnockout(int playerPosition, boolean isPlayer) {
    // A knocked-out player loses cards, bet, state, stack, pot odds and dealer marker, and gets an
    // active cover. A robot seat defers to its holder's showFolded.
    if (isPlayer) {
      mPlayerCard1.setVisibility(View.INVISIBLE);
      mPlayerCard2.setVisibility(View.INVISIBLE);
      mPlayerBetLayout.setVisibility(View.GONE);
      mPlayerStateView.setVisibility(View.GONE);
      mPlayerDeepStackView.setVisibility(View.GONE);
      mPlayerPotOddsView.setVisibility(View.GONE);
      mPlayerPositionView.setVisibility(View.GONE);
      mPlayerCoverView.setActivated(true);
    } else {
      mRobotViewGroupList.get(playerPosition).showFolded(this);
    }
  }

  @Override
  public void updateActorQuit(int position, boolean hasPlayer) {
    // Only clears a robot seat; when hasPlayer is true nothing changes.
    if (!hasPlayer) {
      mRobotViewGroupList.get(position).clearSeat(this);
    }
  }

  @Override
  public void updateAutoContinueCountDownTimer(int countDown) {
    mContinueCountDownView.setText(String.valueOf(countDown));
  }

  @Override
  public void updateDealer(int index, boolean isPlayer) {
    // Every robot's marker is hidden first so that only one seat shows the dealer. index is a list
    // position and is ignored when isPlayer is true.
    for (int i = 0; i < mRobotViewGroupList.size(); i++) {
      ActorViewHolder holder = mRobotViewGroupList.get(i);
      holder.getStackView().setVisibility(View.GONE);
    }
    if (isPlayer) {
      mPlayerPositionView.setVisibility(View.VISIBLE);
    } else {
      mPlayerPositionView.setVisibility(View.GONE);
      TextView playerPositionView = getRobotPositionView(index);
      playerPositionView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void updateFlop(Card card, Card card2, Card card3) {
    ViewUtil.showCard(this, mFlopCard1, card);
    ViewUtil.showCard(this, mFlopCard2, card2);
    ViewUtil.showCard(this, mFlopCard3, card3);
  }

  @Override
  public void updateGameBlind(int bigBlind, int smallBlind, int ante) {
    refreshBlindView(bigBlind, smallBlind, ante);
  }

  @Override
  public void updatePlayerBetStack(int amount) {
    // A zero or negative amount hides the bet chip. A positive amount shows it and hides the pot
    // odds, which share its spot; updatePlayerPotOdds does the reverse.
    if (amount <= 0) {
      mPlayerBetLayout.setVisibility(View.GONE);
      mPlayerBetStackView.setText("");
      return;
    }
    mPlayerBetLayout.setVisibility(View.VISIBLE);
    mPlayerBetStackView.setText(String.valueOf(amount));
    mPlayerPotOddsView.setVisibility(View.GONE);
  }

  @Override
  public void updatePlayerDeepStack(int amount) {
    mPlayerDeepStackView.setText(String.valueOf(amount));
  }

  @Override
  public void updatePlayerHandleCard(Card card, Card card2) {
    ViewUtil.showCard(this, mPlayerCard1, card);
    ViewUtil.showCard(this, mPlayerCard2, card2);
  }

  @Override
  public void updatePlayerPotOdds(double potOdds) {
    // Pot odds of 2.5 show as the prefix, a space, then "2.5 : 1". A value of zero or less hides
    // the label and leaves the bet chip alone.
    if (potOdds > 0.0d) {
      mPlayerPotOddsView.setVisibility(View.VISIBLE);
      mPlayerPotOddsView.setText(
          getResources().getString(R.string.gametable_potodds_pre)
              + " "
              + String.format("%.1f", potOdds)
              + " : 1");
      mPlayerBetLayout.setVisibility(View.GONE);
      return;
    }
    mPlayerPotOddsView.setVisibility(View.GONE);
  }

  @Override
  public void updatePlayerState(ActionState state) {
    mPlayerStateView.setText(ActionState.getName(state));
    if (state == ActionState.THINKING) {
      mPlayerCoverView.setSelected(true);
    } else {
      mPlayerCoverView.setSelected(false);
    }
  }

  @Override
  public void updatePot(List<Integer> potAmount) {
    // Null or empty leaves the pot views unchanged. Two or more pots fill both labels from the
    // first two entries and ignore the rest; a single pot hides the second row.
    if (potAmount != null && !potAmount.isEmpty()) {
      if (potAmount.size() >= 2) {
        mPotLayout2View.setVisibility(View.VISIBLE);
        mPotChip1View.setText(String.valueOf(potAmount.get(0)));
        mPotChip2View.setText(String.valueOf(potAmount.get(1)));
        return;
      }
      mPotLayout2View.setVisibility(View.GONE);
      mPotChip1View.setText(String.valueOf(potAmount.get(0)));
    }
  }

  @Override
  public void updateRiver(Card card) {
    ViewUtil.showCard(this, mRiverCard, card);
  }

  @Override
  public void updateRobotBetStack(int i, int amount) {
    // Same rule as updatePlayerBetStack, except robots have no pot-odds label to hide.
    if (amount <= 0) {
      getRobotBetLayout(i).setVisibility(View.GONE);
      getRobotBetStackView(i).setText("");
      return;
    }
    getRobotBetLayout(i).setVisibility(View.VISIBLE);
    getRobotBetStackView(i).setText(String.valueOf(amount));
  }

  @Override
  public void updateRobotDeepStack(int index, int amount) {
    TextView robotStack = getRobotDeepStackView(index);
    robotStack.setText(String.valueOf(amount));
  }

  @Override
  public void updateRobotHandleCard(int index, Card card, Card card2) {
    // In debug builds the robot's real cards show face up. Otherwise the large card views are
    // cleared and both mini views show the fixed Card(0, 15), whatever the real cards are.
    if (BeatPokerApp.isDebug()) {
      ViewUtil.showCard(this, getRobotCard1View(index), card);
      ViewUtil.showCard(this, getRobotCard2View(index), card2);
      return;
    }
    ViewUtil.showCard(this, getRobotCard1View(index), null);
    ViewUtil.showCard(this, getRobotCard2View(index), null);
    ViewUtil.showCard(this, getRobotMiniCard1View(index), new Card(0, 15));
    ViewUtil.showCard(this, getRobotMiniCard2View(index), new Card(0, 15));
  }

  @Override
  public void updateRobotState(int index, ActionState state) {
    getRobotStateView(index).setText(ActionState.getName(state));
    // The cover is selected only while the robot's state is THINKING, matching updatePlayerState
    // for the player.
    if (state == ActionState.THINKING) {
      getRobotCoverView(index).setSelected(true);
    } else {
      getRobotCoverView(index).setSelected(false);
    }
  }

  @Override
  public void updateTurn(Card card) {
    ViewUtil.showCard(this, mTurnCard, card);
  }
}
