/*
 * Enum with two constants, TEXTURE_2D and TEXTURE_EXT, that select a program type.
 */
package com.transsion.common.mediacodec.record.renderer;

public enum TextureOffScreenRenderer$ProgramType {
		TEXTURE_2D, TEXTURE_EXT,
	}
