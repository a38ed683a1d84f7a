/*
 * Holds one lighting scene's configuration: an integer scene type taken from the SCENE_TYPE_*
 * constants, its enable state, the effects it supports keyed by effect id, the chosen effect,
 * priorities and one effect id per effect type. The scene id, priority, brightness support,
 * main-user flag, extra Bundle and supported-effects map are fixed by the constructor. Enable
 * state, chosen effect, effect ids and the reserve parameters can change afterwards, either
 * through setters or by writing the public fields directly. getEffectConfig looks entries up in
 * the supported-effects map, and toString flattens all state into one line.
 */
package com.transsion.hubsdk.api.lighting;

import android.os.Bundle;
import android.util.SparseArray;

/**
 * Plain mutable holder with no validation: any int is accepted for scene type, effect type or
 * selection mode, so callers must pass the constants below themselves.
 */
public class TranSceneConfig {

    /**
     * Scene config: scene type constants
     */
    public static final int SCENE_TYPE_NOTIFICATION               = 1;
    /**
     * Notification scenes take the consecutive values 1 through 32 with no gaps; the next free
     * value is 33, below the in-call range that starts at 100.
     */
    public static final int SCENE_TYPE_NOTIFICATION_FACEBOOK      = 2;
    public static final int SCENE_TYPE_NOTIFICATION_FACEBOOK_MESSENGER      = 3;
    public static final int SCENE_TYPE_NOTIFICATION_WHATSAPP_MESSENGER      = 4;
    public static final int SCENE_TYPE_NOTIFICATION_GOOGLE_CHROME      = 5;
    public static final int SCENE_TYPE_NOTIFICATION_INSTAGRAM     = 6;
    public static final int SCENE_TYPE_NOTIFICATION_FACEBOOK_LITE = 7;
    public static final int SCENE_TYPE_NOTIFICATION_TELEGRAM      = 8;
    public static final int SCENE_TYPE_NOTIFICATION_SNAPCHAT     = 9;
    public static final int SCENE_TYPE_NOTIFICATION_GMAIL = 10;
    public static final int SCENE_TYPE_NOTIFICATION_GOOGLE_DUO = 11;
    public static final int SCENE_TYPE_NOTIFICATION_GOOGLE_MESSAGES = 12;
    public static final int SCENE_TYPE_NOTIFICATION_GBWHATSAPP = 13;
    public static final int SCENE_TYPE_NOTIFICATION_VK_LIVE_CHARTTING = 14;
    public static final int SCENE_TYPE_NOTIFICATION_HIBROWSER = 15;
    public static final int SCENE_TYPE_NOTIFICATION_LINE = 16;
    public static final int SCENE_TYPE_NOTIFICATION_UCBROWSER = 17;
    public static final int SCENE_TYPE_NOTIFICATION_DISCORD = 18;
    public static final int SCENE_TYPE_NOTIFICATION_IMO = 19;
    public static final int SCENE_TYPE_NOTIFICATION_OPERA_MINI = 20;
    public static final int SCENE_TYPE_NOTIFICATION_VIBER_MESSENGER = 21;
    public static final int SCENE_TYPE_NOTIFICATION_MICHAT = 22;
    public static final int SCENE_TYPE_NOTIFICATION_WHATSAPP_BUSINESS = 23;
    public static final int SCENE_TYPE_NOTIFICATION_TRUECALLER = 24;
    public static final int SCENE_TYPE_NOTIFICATION_BRAVE_BROWSER = 25;
    public static final int SCENE_TYPE_NOTIFICATION_JTWHATSAPP = 26;
    public static final int SCENE_TYPE_NOTIFICATION_CALLAPP = 27;
    public static final int SCENE_TYPE_NOTIFICATION_ZELLO_PPT_WALKIE_TALKIE = 28;
    public static final int SCENE_TYPE_NOTIFICATION_SMART_MESSAGE_APP = 29;
    public static final int SCENE_TYPE_NOTIFICATION_MISS_CALL_EVENT = 30;
    public static final int SCENE_TYPE_NOTIFICATION_GOOGLE_DIALER = 31;
    public static final int SCENE_TYPE_NOTIFICATION_TELEGRAM_WEB = 32;

    /**
     * In-call scenes: 100 is the generic call, 101 to 104 split callers by relationship, and 120
     * to 122 cover stranger calls, leaving 105 to 119 unassigned.
     */
    public static final int SCENE_TYPE_INCALL                     = 100;
    public static final int SCENE_TYPE_INCALL_FRIEND              = 101;
    public static final int SCENE_TYPE_INCALL_FAMILY              = 102;
    public static final int SCENE_TYPE_INCALL_COLLEAGUE           = 103;
    public static final int SCENE_TYPE_INCALL_OTHERS              = 104;
    public static final int SCENE_TYPE_INCALL_STRANGER_HARASSMENT = 120;
    public static final int SCENE_TYPE_INCALL_STRANGER_FRAUD      = 121;
    public static final int SCENE_TYPE_INCALL_STRANGER_OTHERS     = 122;

    /** Game scenes, grouped per game. */
    public static final int SCENE_TYPE_GAME_CENTER_ENTER = 300;
    public static final int SCENE_TYPE_GAME_LAUNCH = 301;

    /**
     * Each game has a base value (310, 350, 400, 440) for the game itself, and its in-game events
     * count upward from base+1; for MLBB that runs 311 to 323, for HOK 351 to 365.
     */
    public static final int SCENE_TYPE_GAME_MLBB = 310;
    public static final int SCENE_TYPE_GAME_MLBB_FIRST_BLOOD = 311;
    public static final int SCENE_TYPE_GAME_MLBB_KILL_1 = 312;
    public static final int SCENE_TYPE_GAME_MLBB_KILL_2 = 313;
    public static final int SCENE_TYPE_GAME_MLBB_KILL_3 = 314;
    public static final int SCENE_TYPE_GAME_MLBB_KILL_4 = 315;
    public static final int SCENE_TYPE_GAME_MLBB_KILL_5 = 316;
    public static final int SCENE_TYPE_GAME_MLBB_HIGH_KILL_1 = 317;
    public static final int SCENE_TYPE_GAME_MLBB_HIGH_KILL_2 = 318;
    public static final int SCENE_TYPE_GAME_MLBB_UNSTOPPABLE = 319;
    public static final int SCENE_TYPE_GAME_MLBB_MONSTER_KILL = 320;
    public static final int SCENE_TYPE_GAME_MLBB_GODLIKE = 321;
    public static final int SCENE_TYPE_GAME_MLBB_LEGENDARY = 322;
    public static final int SCENE_TYPE_GAME_MLBB_VICTORY = 323;

    public static final int SCENE_TYPE_GAME_HOK = 350;
    public static final int SCENE_TYPE_GAME_HOK_FIRST_BLOOD = 351;
    public static final int SCENE_TYPE_GAME_HOK_KILL_1 = 352;
    public static final int SCENE_TYPE_GAME_HOK_KILL_2 = 353;
    public static final int SCENE_TYPE_GAME_HOK_KILL_3 = 354;
    public static final int SCENE_TYPE_GAME_HOK_KILL_4 = 355;
    public static final int SCENE_TYPE_GAME_HOK_KILL_5 = 356;
    public static final int SCENE_TYPE_GAME_HOK_KILL_6 = 357;
    public static final int SCENE_TYPE_GAME_HOK_KILL_7 = 358;
    public static final int SCENE_TYPE_GAME_HOK_KILL_8 = 359;
    public static final int SCENE_TYPE_GAME_HOK_MONSTER_KILL = 360;
    public static final int SCENE_TYPE_GAME_HOK_DOMINATE = 361;
    public static final int SCENE_TYPE_GAME_HOK_LEGENDARY = 362;
    public static final int SCENE_TYPE_GAME_HOK_SWEEP = 363;
    public static final int SCENE_TYPE_GAME_HOK_UNRIVALED = 364;
    public static final int SCENE_TYPE_GAME_HOK_VICTORY = 365;

    public static final int SCENE_TYPE_GAME_PUBG = 400;
    public static final int SCENE_TYPE_GAME_PUBG_FIRE = 401;
    public static final int SCENE_TYPE_GAME_PUBG_DRIVE = 402;
    public static final int SCENE_TYPE_GAME_PUBG_JUMP = 403;
    public static final int SCENE_TYPE_GAME_PUBG_LAND = 404;
    public static final int SCENE_TYPE_GAME_PUBG_SCOPE_OPEN = 405;
    public static final int SCENE_TYPE_GAME_PUBG_SCOPE_4X = 406;
    public static final int SCENE_TYPE_GAME_PUBG_SCOPE_6X = 407;
    public static final int SCENE_TYPE_GAME_PUBG_SCOPE_8X = 408;

    public static final int SCENE_TYPE_GAME_FF = 440;
    public static final int SCENE_TYPE_GAME_FF_FIRE = 441;
    public static final int SCENE_TYPE_GAME_FF_SCOPE_OPEN = 442;
    public static final int SCENE_TYPE_GAME_FF_KILL = 443;

    /**
     * Music is declared after the game constants but its value, 200, lies below them, so
     * declaration order says nothing about numeric order.
     */
    public static final int SCENE_TYPE_MUSIC                      = 200;

    /** The SceneConfig type of the "party light" panel. */
    public static final int SCENE_TYPE_PARTY = 210;

    /**
     * Voice assistant scenes run contiguously from 220 to 226, with 220 as the trigger and the
     * rest as its sub-states.
     */
    public static final int SCENE_TYPE_VOICE_ASSISTANT = 220; // for voice assistant trigger
    public static final int SCENE_TYPE_VOICE_ASSISTANT_WAKE = 221; // for voice assistant wake up
    public static final int SCENE_TYPE_VOICE_ASSISTANT_REPLY = 222; // for voice assistant reply
    public static final int SCENE_TYPE_VOICE_ASSISTANT_EYES = 223; // for voice assistant eyes
    /** for voice unhappy */
    public static final int SCENE_TYPE_VOICE_ASSISTANT_UNHAPPY = 224;
    /** for voice smile */
    public static final int TSCENE_TYPE_VOICE_ASSISTANT_SMILE = 225;
    public static final int SCENE_TYPE_VOICE_ASSISTANT_BLINK = 226; // for voice blink


    /**
     * scene config: scene type of booting/charging/battery-low health-monitor
     *
     **/
    public static final int SCENE_TYPE_BOOTING                      = 700;
    /**
     * BATTERY_FULL is 702 and CHARGING 701, so the 700 to 705 system range stays contiguous even
     * though these two are listed out of numeric order.
     */
    public static final int SCENE_TYPE_BATTERY_FULL                 = 702;
    public static final int SCENE_TYPE_CHARGING                     = 701;
    public static final int SCENE_TYPE_BATTERY_LOW                  = 703;
    public static final int SCENE_TYPE_HEALTH_MONITOR               = 704;

    /** The SceneConfig type of the "Global Switch" panel. */
    public static final int SCENE_TYPE_GLOBAL_SWITCH = 705;

    /** scene config: scene type is game streaming */
    public static final int SCENE_TYPE_GAME_STREAMING = 20000;

    /** SCENE_TYPE_CUSTOM_EFFECT_FRAME_CONTROL: custom scene config for custom effect frame control */
    public static final int SCENE_TYPE_CUSTOM_EFFECT_FRAME_CONTROL = 20001;

    /** Camera functionalities. */
    public static final int SCENE_TYPE_CAMERA_RECORD = 800;
    /**
     * Camera scenes: 800 and 801 are single features, while 810 is the countdown base with 811 to
     * 813 as its per-length variants.
     */
    public static final int SCENE_TYPE_SHIELD_FLASH = 801;
    public static final int SCENE_TYPE_CAMERA_COUNTDOWN = 810;
    public static final int SCENE_TYPE_CAMERA_COUNTDOWN_3 = 811;
    public static final int SCENE_TYPE_CAMERA_COUNTDOWN_5 = 812;
    public static final int SCENE_TYPE_CAMERA_COUNTDOWN_10 = 813;

    /** Timer. */
    public static final int SCENE_TYPE_TIMER            = 820;
    /**
     * Timer follows the same base-plus-state pattern: 820 base, 821 running, 822 paused.
     */
    public static final int SCENE_TYPE_TIMER_RUNNING    = 821;
    public static final int SCENE_TYPE_TIMER_PAUSE      = 822;

    /** Interact with the widget. */
    public static final int SCENE_TYPE_WIDGET_INTERACT    = 830;

    /** Volume change. */
    public static final int SCENE_TYPE_VOLUME_CHANGE = 840;
    /**
     * Volume uses 840 for any change and 841 for reaching maximum.
     */
    public static final int SCENE_TYPE_VOLUME_MAX = 841;

    /** SmartDevice connect. */
    public static final int SCENE_TYPE_SMART_DEVICE_CONNECT = 850;

    /**
     * Values 860 to 863 are single scenes with no sub-states.
     */
    public static final int SCENE_TYPE_FLIP = 860;

    public static final int SCENE_TYPE_NFC = 861;

    public static final int SCENE_TYPE_SCREEN_FLASH = 862;
    public static final int SCENE_TYPE_SHAKE = 863;

    /** Cameralight preview*/
    public static final int SCENE_TYPE_PREVIEW_MASTER = 1000;
    /**
     * Preview start and stop are 1000 and 1999, bracketing the stepless brightness value 1010
     * declared below.
     */
    public static final int SCENE_TYPE_PREVIEW_STOP = 1999;

    /** Stepless brightness setting */
    public static final int SCENE_TYPE_STEPLESS_BRIGHTNESS = 1010;

    /**
     * The sentinel -1 lies outside every scene type above, all of which are positive, so it cannot
     * collide with a real scene id.
     */
    public static final int SCENE_ID_DEFAULT = -1;

    /**
     * Effect config: effect config constants
     **/
    public static final int EFFECT_SELECTION_MODE_NORMAL                  = 0;
    /** Exclusion mode: Only one of constant and intermittent can be selected. */
    public static final int EFFECT_SELECTION_MODE_CONSTANT_OR_INTERMITTENT = 1;
    /** Exclusion mode: Only one of fixed and random can be selected. */
    public static final int EFFECT_SELECTION_MODE_FIXED_OR_RANDOM          = 2;

    /**
     * The -1 default sits outside the range 0 to 3 used by the real effect types.
     */
    public static final int EFFECT_TYPE_DEFAULT     = -1;
    /** Long light effect. */
    public static final int EFFECT_TYPE_CONSTANT = 0;
    /** Blink effect. */
    public static final int EFFECT_TYPE_INTERMITTENT = 1;
    /**
     * RANDOM and FIXED form the pair governed by EFFECT_SELECTION_MODE_FIXED_OR_RANDOM, as
     * CONSTANT and INTERMITTENT do for mode 1.
     */
    public static final int EFFECT_TYPE_RANDOM     = 2;
    public static final int EFFECT_TYPE_FIXED       = 3;

    /**
     * These -1 sentinels cover effect id, color and loop; the per-type id fields below start at 0,
     * not at this value.
     */
    public static final int EFFECT_ID_DEFAULT = -1;
    public static final int EFFECT_COLOR_DEFAULT = -1;
    public static final int EFFECT_LOOP_DEFAULT = -1;

    /**
     * Set once by the constructor and never changed; no setter exists for it.
     */
    private final boolean mIsMainUser;
    private final int mSceneId;
    /** Whether this scene is enabled. */
    private boolean mIsEnable;
    /**
     * Unlike the final constructor values, the chosen effect can be replaced later through
     * setChooseEffect.
     */
    private int mChooseEffect;
    /**
     * Fixed at construction; mSubPriority below is the mutable companion value.
     */
    private final int mPriority;
    private final boolean mSupportBrightness;

    /**
     * Public and mutable: writing these directly has the same effect as the matching setters,
     * since the setters only assign.
     */
    public int mEffectSelectionMode = EFFECT_SELECTION_MODE_NORMAL;
    public int mEffectType = EFFECT_TYPE_DEFAULT;
    /**
     * One id is kept per effect type, so changing mEffectType does not lose the id stored for
     * another type.
     */
    public int mConstantEffectId = 0;
    public int mIntermittentEffectId = 0;
    public int mFixedEffectId = 0;
    public int mRandomEffectId = 0;
    public boolean mIsAffectedByGlobalSwitch = true;
    /**
     * mSupportCustomEffect has no getter or setter; it is reached only as a public field and
     * appears in toString.
     */
    public boolean mSupportCustomEffect = false;
    public boolean mSupportColor = false;
    public boolean mSupportLightingDisplay = false;

    /** For ldm fft */
    public int mFft = 0;
    /** For ldm loop */
    public int mLoop = 0;
    /** For ldm ledmode_name */
    public String mLedModeName;
    /** For ldm reserve parameter 1 */
    public int mPara1 = 0;
    /** For ldm reserve parameter 2 */
    public int mPara2 = 0;
    /** For ldm reserve parameter 3 */
    public int mPara3 = 0;
    public int mSubPriority = 0;

    /**
     * Kept by reference exactly as passed, possibly null, so later changes to the caller's Bundle
     * show through getExtraData.
     */
    private final Bundle mBundle;
    /**
     * Never null after construction, and shared by reference with whoever passed it and with
     * callers of getSupportEffects.
     */
    private final SparseArray<TranEffectConfig> mSupportEffects;

    /**
     * Copies arguments straight into fields without range checks; a null bundle stays null. The
     * public fields keep their declared defaults, e.g. mEffectType starts at -1 and
     * mIsAffectedByGlobalSwitch at true.
     */
    public TranSceneConfig(int sceneId, boolean isEnable, SparseArray<TranEffectConfig>
            supportEffects,  int chooseEffect, int priority, boolean supportBrightness,
            boolean isMainUser, Bundle bundle) {
        mSceneId = sceneId;
        mIsEnable = isEnable;
        // Substituting an empty SparseArray lets getEffectConfig and toString work for a scene
        // built with no effects.
        mSupportEffects = supportEffects == null ? new SparseArray<>() : supportEffects;
        mChooseEffect = chooseEffect;
        mPriority = priority;
        mSupportBrightness = supportBrightness;
        mIsMainUser = isMainUser;
        mBundle = bundle;
    }

    public int getChooseEffect() {
        return mChooseEffect;
    }

    public int getConstantEffectId() {
        return mConstantEffectId;
    }

    /**
     * SparseArray.get returns null for an id that is not present, so callers must handle null;
     * e.g. getEffectConfig(5) on a scene whose keys are 1 and 3 yields null.
     */
    public TranEffectConfig getEffectConfig(int effectId) {
        if (mSupportEffects == null) {
            return null;
        }

        return mSupportEffects.get(effectId);
    }

    public int getEffectSelectionMode() {
        return mEffectSelectionMode;
    }

    public int getEffectType() {
        return mEffectType;
    }

    public boolean getEnable() {
        return mIsEnable;
    }

    /**
     * Returns the stored Bundle itself, not a copy, and may be null.
     */
    public Bundle getExtraData() {
        return mBundle;
    }

    public int getFft() {
        return mFft;
    }

    public int getFixedEffectId() {
        return mFixedEffectId;
    }

    public int getIntermittentEffectId() {
        return mIntermittentEffectId;
    }

    public String getLedModeName() {
        return mLedModeName;
    }

    public int getLoop() {
        return mLoop;
    }

    public int getPara1() {
        return mPara1;
    }

    public int getPara2() {
        return mPara2;
    }

    public int getPara3() {
        return mPara3;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getRandomEffectId() {
        return mRandomEffectId;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public int getSubPriority() {
        return mSubPriority;
    }

    /**
     * Returns the internal map, so puts or removes through it change this scene's supported
     * effects.
     */
    public SparseArray<TranEffectConfig> getSupportEffects() {
        return mSupportEffects;
    }

    public boolean isAffectedByGlobalSwitch() {
        return mIsAffectedByGlobalSwitch;
    }

    public boolean isMainUser() {
        return mIsMainUser;
    }

    public boolean isSupportBrightness() {
        return mSupportBrightness;
    }

    public boolean isSupportColor() {
        return mSupportColor;
    }

    public boolean isSupportLightingDisplay() {
        return mSupportLightingDisplay;
    }

    /**
     * Like every setter here, only assigns; no range or constant check is made.
     */
    public void setAffectedByGlobalSwitch(boolean affectedByGlobalSwitch) {
        mIsAffectedByGlobalSwitch = affectedByGlobalSwitch;
    }

    /**
     * Accepts any int; nothing ties it to a key in mSupportEffects.
     */
    public void setChooseEffect(int chooseEffect) {
        mChooseEffect = chooseEffect;
    }

    public void setConstantEffectId(int constantEffectId) {
        mConstantEffectId = constantEffectId;
    }

    public void setEffectSelectionMode(int effectSelectionMode) {
        mEffectSelectionMode = effectSelectionMode;
    }

    public void setEffectType(int effectType) {
        mEffectType = effectType;
    }

    /**
     * mIsEnable is the only constructor-set flag that can change later.
     */
    public void setEnable(boolean enable) {
        mIsEnable = enable;
    }

    public void setFft(int fft) {
        mFft = fft;
    }

    public void setFixedEffectId(int fixedEffectId) {
        mFixedEffectId = fixedEffectId;
    }

    public void setIntermittentEffectId(int intermittentEffectId) {
        mIntermittentEffectId = intermittentEffectId;
    }

    public void setLedModeName(String name) {
        mLedModeName = name;
    }

    public void setLoop(int loop) {
        mLoop = loop;
    }

    public void setPara1(int para1) {
        mPara1 = para1;
    }

    public void setPara2(int para2) {
        mPara2 = para2;
    }

    public void setPara3(int para3) {
        mPara3 = para3;
    }

    public void setRandomEffectId(int randomEffectId) {
        mRandomEffectId = randomEffectId;
    }

    public void setSubPriority(int subPriority) {
        mSubPriority = subPriority;
    }

    public void setSupportColor(boolean b) {
        mSupportColor = b;
    }

    public void setSupportLightingDisplay(boolean isSupport) {
        this.mSupportLightingDisplay = isSupport;
    }

    /**
     * Prints every field but renders the supported effects as a count plus ids only, in ascending
     * order since SparseArray keeps keys sorted; for keys 3 and 7 that part reads
     * mSupportEffects=[size=2, effectIds=[3, 7]], and for an empty map mSupportEffects=[size=0].
     */
    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("TranSceneConfig{");
        res.append("mSceneId=").append(mSceneId);
        res.append(", mIsEnable=").append(mIsEnable);
        res.append(", mChooseEffect=").append(mChooseEffect);
        res.append(", mPriority=").append(mPriority);
        res.append(", mSupportBrightness=").append(mSupportBrightness);
        res.append(", mIsMainUser=").append(mIsMainUser);
        res.append(", mEffectSelectionMode=").append(mEffectSelectionMode);
        res.append(", mEffectType=").append(mEffectType);
        res.append(", mConstantEffectId=").append(mConstantEffectId);
        res.append(", mIntermittentEffectId=").append(mIntermittentEffectId);
        res.append(", mFixedEffectId=").append(mFixedEffectId);
        res.append(", mRandomEffectId=").append(mRandomEffectId);
        res.append(", mIsAffectedByGlobalSwitch=").append(mIsAffectedByGlobalSwitch);
        res.append(", mSupportCustomEffect=").append(mSupportCustomEffect);
        res.append(", mSupportColor=").append(mSupportColor);
        res.append(", mSupportLightingDisplay=").append(mSupportLightingDisplay);
        res.append(", mFft=").append(mFft);
        res.append(", mLoop=").append(mLoop);
        // mLedModeName has no initializer, so it appends as the text null until setLedModeName is
        // called.
        res.append(", mLedModeName=").append(mLedModeName);
        res.append(", mPara1=").append(mPara1);
        res.append(", mPara2=").append(mPara2);
        res.append(", mPara3=").append(mPara3);
        res.append(", mSubPriority=").append(mSubPriority);
        res.append(", mSupportEffects=[");
        if (mSupportEffects != null) {
            res.append("size=").append(mSupportEffects.size());
            // The id list is skipped for an empty map, so no empty brackets are printed.
            if (mSupportEffects.size() > 0) {
                res.append(", effectIds=[");
                for (int i = 0; i < mSupportEffects.size(); i++) {
                    // The separator goes before every id except the first, which avoids a trailing
                    // comma.
                    if (i > 0) {
                        res.append(", ");
                    }
                    // keyAt gives the effect id at index i; the TranEffectConfig values themselves
                    // are not printed.
                    res.append(mSupportEffects.keyAt(i));
                }
                res.append("]");
            }
        } else {
            res.append("null");
        }
        res.append("], mBundle=");
        // The Bundle's own toString is used as is; mBundle is null when the constructor received
        // null.
        if (mBundle != null) {
            res.append(mBundle.toString());
        } else {
            res.append("null");
        }
        res.append("}");
        return res.toString();
    }
}
