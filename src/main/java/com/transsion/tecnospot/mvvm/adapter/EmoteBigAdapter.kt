package com.transsion.tecnospot.mvvm.adapter

import com.transsion.tecnospot.R

/** The grid of large emojis (stickers) of an emoji panel; a tap picks that emoji. */
class EmoteBigAdapter : EmoteAdapter(R.layout.item_emote_big)
